/*
 * Second-diagnosis order view: getDate and getContent replace a null with an empty string,
 * queryStatus maps a status code to its label and queryTextColor maps it to gray or teal.
 */
package com.obribex.commons.entity;

import android.graphics.Color;

/***
 * 二次诊断 响应对象
 *
 */
public class PlusResponseBean {
    public String          userId;//患者id
    public String          doctorId;//医生id
    public String          id;//订单id
    public String          userName;//患者名称
    public String          doctorName;//医生名称
    public String          userHeadUrl;//患者头像
    public String          doctorHeadUrl;//医生头像
    public String          date;//下单时间
    public String          messageTime;//回复时间
    public String          messageContent;//留言内容
    public Integer         status;//二次诊断状态 (2:已结束-已完成, 3:完成支付,
    // 4:小秘书确认服务,5:医生拒绝服务,8审核未通过,7. 医生已确认 6. 待支付)
    public Integer         type;
    public Integer         count;


    public String getDate() {
        return date == null ? "" : date;
    }

    public String getContent() {

        // A null doctorName leaves the fixed text around an empty name.
        return "我向" + (doctorName == null ? "" : doctorName) + "医生发起的一次线下会诊";
    }


    /**
     * Reads the argument, not the field; null or an unlisted code such as 1 gives an empty string.
     */
    public String queryStatus(Integer status) {

        String text = "";
        if (status == null) return "";
        switch (status) {
            case 2:
                text = "已结束";
                break;
            case 3:
                text = "完成支付";
                break;
            case 4:
                text = "小秘书确认";
                break;
            case 5:
                text = "医生拒绝会诊，订单结束";
                break;
            case 7:
                text = "医生已确认";
                break;
            case 6:
                text = "待支付";
                break;
            case 8:
                text = "审核未通过";
                break;
        }
        return text;
    }

    /**
     * Null, 2, 5 and 8 give #666666 and every other code, listed or not, gives #39bfad; the color
     * string is parsed on each call.
     */
    public int queryTextColor(Integer status) {
        int color;
        if (status == null) return Color.parseColor("#666666");

        switch (status) {
            case 2:
            case 5:
            case 8:
                color = Color.parseColor("#666666");
                break;
            default:
                color = Color.parseColor("#39bfad");
                break;
        }
        return color;
    }

}
