package com.obribex.commons.entity;

/**
 * Creates or changes a shortcut reply (quick response or medicine library entry).
 */
public class ModifyShortcutReplyCommand {
    private String id;
    private String content;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
