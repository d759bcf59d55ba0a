/*
 * Carries one consultation or message record and turns a type code into display text.
 * getTitleWithType builds a heading from the user or doctor name, and getTimeWithType picks either
 * date or messageTime. Both methods read the type passed in as an argument, not the type field, so
 * callers must pass the code themselves.
 */
package com.obribex.doctor.ui.entity.Response;

public class RecordDTOEntity {

    public int count;

    public String date;

    //提问医生头像
    public String doctorHeadUrl;

    //提问医生ID
    public String doctorId;

    //提问医生名字
    public String doctorName;

    //提问ID
    public String id;

    //推送消息
    public String messageContent;

    //推送时间
    public String messageTime;

    //问诊开始时间
    public String remindTime;

    //问诊信息状态1准备开始，2已经开始
    public Integer status;

    public Integer surplusNum;

    public int type;

    //被提问用户头像
    public String userHeadUrl;

    //被提问用户ID
    public String userId;

    //被提问用户名字
    public String userName;

    /**
     * Types 1 to 3 use the user name and fall back to an empty name, while types 6 and 7 use the
     * doctor name and fall back to "--". Any other type, including 0, 4 and 5, returns an empty
     * string. Example: type 6 with doctorName null gives 我向--医生发起的咨询.
     */
    public String getTitleWithType(int type) {
        String title = "";
        switch(type){
            case 1:  title = (userName == null?"":userName) + "用户的问诊咨询";
                break;
            case 2:  title = (userName == null?"":userName) + "用户的随访咨询";
                break;
            case 3:  title = (userName == null?"":userName) + "用户的线下会诊";
                break;
            case 6:  title = "我向" + (doctorName == null?"--":doctorName) + "医生发起的咨询";
                break;
            case 7:  title = (doctorName == null?"--":doctorName) + "医生向我发起的咨询";
                break;
        }
        return title;
    }

    /**
     * Types 0, 1, 2, 6 and 7 return date, and type 3 returns messageTime. A null value becomes an
     * empty string, and every other type also returns an empty string.
     */
    public String getTimeWithType(int type) {
        String desc = "";
        switch(type){
            case 0:
                desc = date == null?"":date;
                break;
            case 1:  desc = date == null?"":date;
                break;
            case 2:  desc = date == null?"":date;
                break;
            case 6:  desc = date == null?"":date;
                break;
            case 7:
                desc = date == null?"":date;
                break;
            case 3:
                desc = messageTime == null?"":messageTime;
                break;
        }
        return desc;
    }

}
