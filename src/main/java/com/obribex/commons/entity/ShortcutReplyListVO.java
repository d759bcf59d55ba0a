/*
 * Holds a list of shortcut replies behind a getter and setter; toString uses the list's own
 * toString, which prints each ShortcutReplyVO.
 */
package com.obribex.commons.entity;

import java.util.List;

public class ShortcutReplyListVO {

    private List<ShortcutReplyVO> shortcutReplyList;

    public List<ShortcutReplyVO> getShortcutReplyList() {
        return shortcutReplyList;
    }

    public void setShortcutReplyList(List<ShortcutReplyVO> shortcutReplyList) {
        this.shortcutReplyList = shortcutReplyList;
    }

    @Override
    public String toString() {
        return "ShortcutReplyListVO{" +
                "shortcutReplyList=" + shortcutReplyList +
                '}';
    }
}
