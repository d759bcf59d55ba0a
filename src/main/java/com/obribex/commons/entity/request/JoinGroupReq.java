/*
 * Asks to join a group by its creator and creator type, through either system recruitment or
 * doctor review.
 */
package com.obribex.commons.entity.request;

public class JoinGroupReq {
    public String creatorId;
    public int creatorType;
    public int type;//1--系统招募加入群组 2 需要医生审核的加入群组

    public JoinGroupReq(String creatorId, int creatorType,int type) {
        this.creatorId = creatorId;
        this.creatorType = creatorType;
        this.type = type;
    }
}
