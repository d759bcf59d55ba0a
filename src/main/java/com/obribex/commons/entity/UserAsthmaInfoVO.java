/*
 * Holds a user's asthma summary: severity grade, peak expiratory flow, last attack date, recent
 * symptom count, control level, and whether a record can be generated.
 */
package com.obribex.commons.entity;

public class UserAsthmaInfoVO {
    /**
     * 病情分级
     */
    public String accidentLevel;
    /**
     * 	呼气流速峰值（bmp/min）
     */
    public int examMark;

    /**
     *最近一次发作时间
     */
    public String latestActDate;
    /**
     * 	近一个月第二症状次数（50分以下/70%以下,不足一次算一次）
     */
    public int symptomTimes;
    /**
     * 	控制水平 0:控制良好 1:部分控制 2:完全控制 3:未控制
     */
    public int controlInfo;
    /**
     * true:可以生成档案 false:不可以生成档案
     */
    public boolean asthma;


    @Override
    public String toString() {
        // Prints all six fields and quotes the two string fields, so a null accidentLevel shows as
        // accidentLevel='null'.
        return "UserAsthmaInfoVO{" +
                "accidentLevel='" + accidentLevel + '\'' +
                ", examMark=" + examMark +
                ", latestActDate='" + latestActDate + '\'' +
                ", symptomTimes=" + symptomTimes +
                ", controlInfo=" + controlInfo +
                ", asthma=" + asthma +
                '}';
    }
}
