/*
 * Single-field body for a notice. The sole constructor takes the text, so no no-argument
 * constructor exists.
 */
package com.obribex.doctor.ui.entity.dynamic;

public class CreateNoticeCommand {
    public CreateNoticeCommand(String notice){
        this.notice = notice;
    }
    public String notice;
}
