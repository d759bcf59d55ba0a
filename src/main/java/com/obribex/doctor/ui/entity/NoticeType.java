/*
 * Plain public fields for a chat group's notice setting; the numbers default to 0 and
 * currentEnabled to false.
 */
package com.obribex.doctor.ui.entity;

public class NoticeType {

    public String chatGroupId;
    public String chatGroupCreatorId;
    public String memberId;
    public int memberNumber;
    public int chatGroupMemberStatus;

    public boolean currentEnabled;
}
