package com.obribex.commons.entity;

/**
 * The body of a text message.
 */
public class TextMsgBody extends MsgBodyExt {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
