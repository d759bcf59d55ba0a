/*
 * A bean that holds an id and a text content, each read and written through its own getter and
 * setter.
 */
package com.obribex.commons.entity;

/**
 * A shortcut reply of the doctor.
 */
public class ShortcutReplyVO {
    private String id;
    private String content;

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
}
