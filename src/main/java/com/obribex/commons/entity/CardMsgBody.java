/*
 * Coupon message body extending MsgBodyExt with a coupon id, a scene name, a per-person limit and
 * taken count, an amount and a claim link.
 */
package com.obribex.commons.entity;

public class CardMsgBody extends MsgBodyExt {
    public String id;
    public String useSceneName;
    /*使用限制,0表示无限制*/
    public int eachPersonLimited;
    /*已领取*/
    public int eachPersonHasGet;
    /*抵扣金额(分)*/
    public String deductionAmount;
    /*领券页链接*/
    public String voucherUrl;
}
