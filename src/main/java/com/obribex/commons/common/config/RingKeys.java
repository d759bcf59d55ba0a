/*
 * Defines the string keys for ring notifications tied to activities, covering login, symptom and
 * medicine updates, health data, orders, schedule addresses, bookings, payment, date and medicine
 * selection, video, lessons, friends and code scanning. Every field is a static final String, and
 * keys are matched by value, so two constants with the same value are interchangeable.
 */
package com.obribex.commons.common.config;

/**
 * 该类定义响铃的keys
 * 主要指相关Activity关联的响铃keys
 */
public class RingKeys {
    public static final String RELATIVE_DOCTOR_DETAIL_KEY = "RELATIVE_DOCTOR_DETAIL_KEY";
    /**
     * 登陆成功后的filter
     **/
    public static final String LOGIN_SUCCESS_FILTER = "LOGIN_SUCCESS";


    public static final String UPDATE_SYMPTOM_GROWING_KEY = "UPDATE_SYMPTOM_GROWING_KEY";
    /**
     * 刷新用药列表
     */
    public static final String DAILY_MEDICINE_REFRESH_RING_KEY = "DAILY_MEDICINE_REFRESH_RING_KEY";

    /**
     * 刷新用药列表
     */
    public static final String HISTORY_MEDICINE_REFRESH_RING_KEY = "HISTORY_MEDICINE_REFRESH_RING_KEY";
    /**
     * 刷新订单
     */
    public final static String ORDER_REFRESH_KEY = "ORDER_REFRESH_KEY";

    /**
     * 删除日程地址
     */
    public static final String DELETE_SCHEDULE_ADDRESS_RING_KEY = "DELETE_SCHEDULE_ADDRESS_RING_KEY";
    /**
     * 刷新日程地址
     */
    public static final String REFRESH_SCHEDULE_ADDRESS_RING_KEY = "REFRESH_SCHEDULE_ADDRESS_RING_KEY";
    /**
     * Delete, refresh and select for schedule addresses are three distinct keys, so a listener for
     * one does not receive the other two.
     */
    public static final String SELECT_SCHEDULE_ADDRESS_RING_KEY = "SELECT_SCHEDULE_ADDRESS_RING_KEY";

    public static final String SEND_QUERY_SELECTED_BOOKING_RING_KEY = "SEND_QUERY_SELECTED_BOOKING_RING_KEY";

    /**
     * 微信支付成功通知
     */
    public static final String WeiXin_Pay_Success_key = "WEIXIN_PAY_SUCCESS";

    /*****需要存取Sharepreference等存储的key放在ConstantKeys，其他放在这里*******/

    //这是打开day的key
    public static final String SELECTED_DATE_RING_KEY = "SELECTED_DATE_RING_KEY";
    public static final String MEDICINE_ASSOCIATION_RING_KEY = "MEDICINE_ASSOCIATION_RING_KEY";
    /**
     * VIDEO_FRAGMENT further down holds this same value, so a listener keyed on either one
     * receives what is sent under both.
     */
    public static final String VIDEO_SWITCHER = "VIDEO_SWITCHER";

    //刷新健康数据页面图表
    public static final String HEALTH_DATA_REFRESH_RING_KEY = "HEALTH_DATA_REFRESH_RING_KEY";


    /**
     * Differs from MEDICINE_ASSOCIATION_RING_KEY only by its SELECT_ prefix, and the two are
     * separate keys.
     */
    public static final String SELECT_MEDICINE_ASSOCIATION_RING_KEY = "SELECT_MEDICINE_ASSOCIATION_RING_KEY";

    public static final String SELECTED_MEDICINE_RING_KEY = "SELECTED_MEDICINE_RING_KEY";
    /**
     * Same value as VIDEO_SWITCHER, so the two are the same key.
     */
    public static final String VIDEO_FRAGMENT = "VIDEO_SWITCHER";

    public static final String MEDICINE_RECORD_REFRESH_KEY = "MEDICINE_RECORD_REFRESH_KEY";
    public static final String LESSON_VIDEO_REFRESH_KEY = "LESSON_VIDEO_REFRESH_KEY";
    /**
     * These values repeat their constant names exactly and must be matched character for
     * character.
     */
    public static final String FRIEND_LIST_ACTIVITY = "FRIEND_LIST_ACTIVITY";
    public static final String SWEEP_CODE_SUCCESS_ACTIVITY = "SWEEP_CODE_SUCCESS_ACTIVITY";
    public static final String CRATE_NEW_MEDICINE_SCHEDULE = "CRATE_NEW_MEDICINE_SCHEDULE";

}
