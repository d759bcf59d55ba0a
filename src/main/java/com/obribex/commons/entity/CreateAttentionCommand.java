/*
 * Request object for following a doctor. Its constructors set doctorId, and optionally channel,
 * and always leave doctorTeamId null.
 */
package com.obribex.commons.entity;

/**
 * 关注表达对象
 */
public class CreateAttentionCommand {
    public String doctorTeamId;
    public String doctorId;
    /**
     * 渠道:如果是doctorTeamId这个字段就是渠道编号   如果是doctorId 就是doctor的渠道编号
     */
    public String channel;

    public CreateAttentionCommand(String doctorId) {
        this.doctorId = doctorId;
    }

    public CreateAttentionCommand(String doctorId,String channel) {
        this.channel = channel;
        this.doctorId = doctorId;
    }
}
