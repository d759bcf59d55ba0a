/*
 * Message body for a course activity. It extends MsgBodyExt with the course's id, name, start and
 * end times, introduction page URL and icon URL, all kept as text.
 */
package com.obribex.commons.entity;

public class ActivityMsgBody extends MsgBodyExt {
    public String id;
    public String courseName;
    public String courseTimeFrom;
    public String courseTimeTo;
    public String courseIntroductionUrl;
    public String courseIconUrl;

    /**
     * Prints every field in declaration order with its value in single quotes, so a null field
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "ActivityMsgBody{" +
                "id='" + id + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseTimeFrom='" + courseTimeFrom + '\'' +
                ", courseTimeTo='" + courseTimeTo + '\'' +
                ", courseIntroductionUrl='" + courseIntroductionUrl + '\'' +
                ", courseIconUrl='" + courseIconUrl + '\'' +
                '}';
    }
}
