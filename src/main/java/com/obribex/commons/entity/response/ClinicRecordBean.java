/*
 * One clinic conversation row for a list, with doctor and user details, status fields, and two
 * helpers that map a status code to a label and a text colour.
 */
package com.obribex.commons.entity.response;

import android.graphics.Color;

public class ClinicRecordBean {
    public String doctorName;
    public String userId;
    public String userName;
    public String userHeadUrl;
    public String messageTime;
    public String messageContent;
    public String doctorId;
    public String doctorHeadUrl;
    public String doctorTeamId;
    public String id;
    public String date;// 范围时间
    public int sessionSubStatus;//聊天状态（0解决，1未解决，2服务中，3等待专家回答）

    public Integer count;
    public Integer status;//0、1 正在进行，其余已完结
    public Integer type;//0、初始义诊，1、义诊评价之后的自动付费服务，2、义诊自动转私聊，3、私聊自动转义诊,4、会诊

    /**
     * The parameter shadows the status field, so the label depends only on the argument. 0 and 1
     * give the in-progress text, any other number gives the finished text, and null gives an empty
     * string.
     */
    public String queryStatus(Integer status) {
        if(status != null) {
            switch (status) {
                case 0://未评价
                case 1://已评价
                    return "正在进行";
                case 2://服务已过期
                case 3://专家解决，等待评价
                case 4://专家已回答，用户未解决
                case 5://用户未解决，等待专家回答
                default:
                    return "已完结";
            }
        }
        return "";
    }

    /**
     * Follows the same split as queryStatus: 0 and 1 get the green colour and every other number
     * gets grey.
     */
    public int queryTextColor(Integer status) {
        if(status != null) {
            switch (status){
                case 0:
                case 1:
                    return Color.parseColor("#2AC28A");
                default:
                    return Color.parseColor("#666666");
            }
        }
        // Unlike queryStatus, which returns an empty label for null, a null status gets the
        // in-progress green colour here.
        return Color.parseColor("#2AC28A");
    }

}
