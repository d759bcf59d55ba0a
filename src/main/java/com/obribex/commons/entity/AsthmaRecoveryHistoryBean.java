/*
 * Plain record of one recovery-history entry that links a doctor and a user, with a type, date,
 * status, message content and time, and a count.
 */
package com.obribex.commons.entity;

public  class AsthmaRecoveryHistoryBean {
    public String id;
    public Integer type;
    public String date;
    public String doctorId;
    public String doctorName;
    public String doctorHeadUrl;
    public String userId;
    public String userName;
    public String userHeadUrl;
    public Integer status;
    public String messageContent;
    public String messageTime;
    public Integer count;
}
