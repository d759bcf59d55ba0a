/*
 * Describes one offline consultation entry with the same fields as InquiryBean, but its status
 * codes map to their own labels and colours. queryStatus and queryTextColor take the status as a
 * parameter and differ on unknown codes: 0, 1 or any code above 8 gets an empty label but the
 * default colour.
 */
package com.obribex.commons.entity.response;

import android.graphics.Color;

public class OfflineBean {
    public String id;
    public String doctorId;
    public String doctorHeadUrl;
    public String doctorName;
    public String userId;
    public String userHeadUrl;
    public String userName;
    public String messageTime;
    public Integer count;
    /**
     * Boxed, so passing it straight into the query methods throws NullPointerException when it is
     * null.
     */
    public Integer status;
    public String date;

    /**
     * 1-快速问诊
     * 2-专业问诊
     * 3-就诊结果
     * 4-复诊问诊
     * 5-我给好友名医建议
     * 6-我给好友名医建议2
     * 7-评估
     * 8-好友向名医咨询
     * 11-评估申请名医
     * 12-随访才能申请医生
     */
    public Integer type;
    public String messageContent;
    /**
     * Returns "" for a null date.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * A null doctorName becomes "", leaving the rest of the sentence in place.
     */
    public String getContent() {
        return "我向"+(doctorName==null?"":doctorName)+"医生发起的一次线下会诊";
    }

    /**
     * Each of codes 2 through 8 has its own label; any other code keeps the initial "", so status
     * 1 returns "".
     */
    public String queryStatus(int status) {
        String result="";
        switch (status) {
            // 2-已结束
            case 2:
                result="已结束";
                break;
            // 3-完成支付
            case 3:
                result="完成支付";
                break;
            // 4-小秘书确认
            case 4:
                result="小秘书确认";
                break;
            // 6-待支付
            case 6:
                result="待支付";
                break;
            // 7-医生已确认
            case 7:
                result="医生已确认";
                break;
            // 8-未通过
            case 8:
                result="审核未通过";
                break;
            // 5-医生拒绝会诊
            case 5:
                result="医生拒绝会诊，订单结束";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Only 2, 5 and 8 (ended, doctor refused, review not passed) get the muted colour; every other
     * code, unknown ones included, gets the default colour.
     */
    public int queryTextColor(int status) {
        int result;
        switch (status) {
            // 2-已结束
            // 5-医生拒绝会诊
            // 8-小秘书审核未通过
            case 2:
            case 5:
            case 8:
                result = Color.parseColor("#666666");
                break;
            default:
                result = Color.parseColor("#39bfad");
                break;
        }
        return result;
    }
}
