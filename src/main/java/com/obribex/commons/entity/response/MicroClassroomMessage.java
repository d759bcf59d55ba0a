/*
 * Adds classroom fields to PushMsg; microClassroomType starts at INNER_DEFINE_TYPE (12) unless set
 * to SPEAKING_DISABLE_TYPE (10) or SPEAKING_ENABLE_TYPE (11).
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PushMsg;

public class MicroClassroomMessage extends PushMsg {
    public static final int SPEAKING_DISABLE_TYPE = 10;
    public static final int SPEAKING_ENABLE_TYPE = 11;
    public static final int INNER_DEFINE_TYPE = 12;

    public String infoListId;
    public int operation;
    public String senderClientKey;
    public String scope;//范围

    public int microClassroomType=INNER_DEFINE_TYPE;
    public int sessionSubStatus;

}
