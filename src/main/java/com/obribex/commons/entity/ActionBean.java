package com.obribex.commons.entity;

/**
 * 点击事件的bean类。包括开始结束时间、内容等
 */
public class ActionBean {
    public int t;//事件类型
    public String c;//事件内容
    /**
     * Type and both times are primitives, so unset values read as 0.
     */
    public String p;//事件参数
    public long st; //事件开始时间
    public long et;//事件结束时间
}
