/*
 * Collects the string keys and integer codes that screens share: typed extra names numbered for
 * several values of one type, action names ending in FILTER, page, fee, platform and destination
 * codes, web page addresses, link schemes and date patterns. It holds no state. Every member is
 * static final, so the ints, the boolean and the string literals are compile-time constants copied
 * into each class that reads them at build time, and a changed value only takes effect once those
 * classes are recompiled. Integer codes are unique only within their own group, since several
 * groups reuse 0, 1 and 2.
 */
package com.obribex.commons.common.config;

/**
 * 该类定义全局的key,FRAGMENT/ACTIVITY IntentExtra
 */
public class ConstantKeys {
    /**
     * Generic extra names numbered by position, so a screen that passes several booleans uses
     * BOOLEAN0, BOOLEAN1 and so on. Sender and receiver must use the same numbered key, because a
     * typed get on another name returns the type's default instead of failing.
     */
    public static final String BOOLEAN_KEY = "BOOLEAN";
    public static final String BOOLEAN_KEY0 = "BOOLEAN0";
    public static final String BOOLEAN_KEY1 = "BOOLEAN1";
    public static final String BOOLEAN_KEY2 = "BOOLEAN2";
    public static final String BOOLEAN_KEY3 = "BOOLEAN3";

    /**
     * INTEGERS, INTEGER_ARRAY, INTEGER0 and the plain INTEGER further down are four separate
     * names, so a value put under one is never found under another.
     */
    public static final String INTEGERS_KEY = "INTEGERS";
    public static final String INTEGER_ARRAY_KEY = "INTEGER_ARRAY";
    public static final String INTEGER_KEY0 = "INTEGER0";
    public static final String INTEGER_KEY1 = "INTEGER1";
    public static final String INTEGER_KEY2 = "INTEGER2";
    public static final String PARCELABLE_KEY = "PARCELABLE";
    public static final String PARCELABLE_KEY0 = "PARCELABLE0";
    public static final String SERIALIZABLE_KEY = "SERIALIZABLE";
    public static final String SERIALIZABLE_KEY0 = "SERIALIZABLE0";
    public static final String SERIALIZABLE_KEY1 = "SERIALIZABLE1";

    /**
     * Pager types form the group 0 to 2. CUSTOM_ANIMATION_TYPE is negative, so it cannot equal any
     * of them if they are tested in one switch.
     */
    public static final int DOCTOR_PAGER_TYPE = 0;
    public static final int HOME_PAGER_TYPE = 1;
    public static final int Card_PAGER_TYPE = 2;
    public static final int CUSTOM_ANIMATION_TYPE = -4728;
    /**
     * These share 1 and 2 with other groups here, such as HOME_PAGER_TYPE and CHILD_TYPE, so an
     * int alone does not say which group it belongs to.
     */
    public static final int USE_EXIT_TYPE = 1;
    public static final int USE_NEW_TYPE = 2;
    public static final int CHILD_TYPE = 1;
    public static final int ADULT_TYPE = 0;
    /**
     * The four fee codes run 1 to 4 and alternate: the odd values 1 and 3 are the FREE kinds and
     * the even values 2 and 4 are the FEE kinds, with the system pair below the doctor pair.
     */
    public static final int DOCTOR_FEE = 4;
    public static final int DOCTOR_FREE = 3;
    public static final int SYSTEM_FEE = 2;
    public static final int SYSTEM_FREE = 1;
    public static final String STRING_KEY_EXT1 = "STRING1";
    public static final String STRING_KEY_EXT2 = "STRING2";
    public static final String STRING_KEY_EXT3 = "STRING3";
    public static final String STRING_KEY_EXT4 = "STRING4";
    public static final String ADJUST_TASK_RESULT_KEY = "ADJUST_TASK_RESULT_KEY";
    public static final String ADJUST_TASK_OPTION_KEY = "ADJUST_TASK_OPTION_KEY";
    public static final String INTEGER_KEY = "INTEGER";
    public static final String STRING_KEY_EXT0 = "STRING0";
    public static final String DOUBLE_KEY_EXT0 = "DOUBLE_KEY_EXT0";
    public static final String STRING_KEY_EXT5 = "STRING5";
    public static final String STRING_KEY_EXT6 = "STRING6";
    public static final String DIVIDER = "_0x11_";
    public static final String SCHEDULE_YYYY_MM_ID = "(&)";

    public static final String BOOKING_SERVICE_FILTER = "BOOKING_SERVICE_FILTER";

    /**
     * The values differ in case style, "Double" against "FLOAT", and extra names are
     * case-sensitive, so code using a literal must match the exact value.
     */
    public static final String DOUBLE_KEY = "Double";
    public static final String FLOAT_KEY = "FLOAT";
    /**
     * 数据库更新通知
     */
    public static final String UPDATE_KEY = "UPDATE";
    /**
     * 伪标记
     */
    public static final String PSEUDO = "PSEUDO";
    /**
     * 查询用户医生提醒即将到期的医生
     */
    public static final String SCHEDULE_QUERY_FILTER = "SCHEDULE_QUERY_FILTER";

    /**
     * 查询当前月份医生的排班医生信息
     */
    public static final String DOCTOR_SCHEDULE_QUERY_FILTER = "DOCTOR_SCHEDULE_QUERY_FILTER";

    /**
     * 查询排班详情
     */
    public static final String SCHEDULE_DETAIL_QUERY_FILTER = "SCHEDULE_DETAIL_QUERY_FILTER";

    public static final String SCHEDULE_COUNT_FILTER = "SCHEDULE_COUNT_FILTER";
    public static final String DoctorSchedule_KEY = "DoctorSchedule_KEY";
    /**
     * The value drops the leading D of the constant name and is "ScheduleDetail_KEY".
     */
    public static final String DScheduleDetail_KEY = "ScheduleDetail_KEY";

    /**
     * 用户的状态
     */
    public static final String STRATEGY_TYPE = "STRATEGY_TYPE";

    public static final String STRING_KEY = "STRING";
    public static final String FLOAT_KEY_EXT0 = "FLOAT_KEY_EXT0";

    /**
     * 接收同步关注消息
     */
    public static final String SYNC_ATTENTION_DOCTOR_KEY = "SYNC_ATTENTION_DOCTOR";
    public static final String HEALTH_RECORD_OPTIONS_STR = "HEALTH_RECORD_OPTIONS_STR";

    /**
     * 结束当前Activity
     */
    public static final String FINISH_FILTER = "FINISH_FILTER";


    public static final String ADD_MEMBER_FILTER = "ADD_MEMBER_FILTER";

    public static final String DELETE_SCHEDULE_FILTER = "DELETE_SCHEDULE_FILTER";
    public static final String SCHEDULE_TIME_FILTER = "SCHEDULE_TIME_FILTER";
    public static final String DAY_ITEM_CLICK_FILTER = "DAY_ITEM_CLICK_FILTER";
    public static final String DEPART_KEY = "DEPART_KEY";


    /**
     * 今日用药刷新
     */
    public static final String DAILY_MEDICINE_REFRESH_FILTER = "DAILY_MEDICINE_REFRESH_FILTER";
    /**
     * 历史用药刷新
     */
    public static final String HISTORY_MEDICINE_REFRESH_FILTER = "HISTORY_MEDICINE_REFRESH_FILTER";

    /**
     * 监测简介URL
     */
    public static final String CONTROL_STATUS_DESC_URL = "http://data.provider.example/page/share/healthplan/asthma/controllevel/desc.html";

    public static final String PEF_MEDIA_URL = "http://data.provider.example/page/share/healthplan/asthma/pef/pef_desc.html";


    public static final String EASY_BENEFIT_SUMMARY_URL = "http://data.provider.example/page/doctor_intro.html";
    public static final String EZB_DOCTOR_J_PUSH_DEBUG_ALIAS = "EZB_DOCTOR_J_PUSH_DEBUG_ALIAS";
    public static final String EZB_MASS_J_PUSH_DEBUG_ALIAS = "EZB_MASS_J_PUSH_DEBUG_ALIAS";
    public static final String EZB_IMECAN_J_PUSH_DEBUG_ALIAS = "EZB_IMECAN_J_PUSH_DEBUG_ALIAS";
    public static final int DOCTOR_RECEIVE_TYPE = 1;
    public static final int TEAM_RECEIVE_TYPE = 2;
    public static final String RESULT_OK_KEY = "RESULT_OK_KEY";
    public static final String RESULT_NULL_KEY = "RESULT_NULL_KEY";

    /**
     * PLANURL_FREE and PLANURL_FEE hold different addresses, while PLANIMAG_FREE and PLANIMAG_FEE
     * hold the same one, so both plan kinds show one image.
     */
    public static final String PLANURL_FREE = "http://data.provider.example/page/share/healthplan/asthma/freeplan.html";
    public static final String PLANIMAG_FREE = "http://pic.provider.example/promotiondata/images/share_icon.png";
    public static final String PLANURL_FEE = "http://data.provider.example/page/share/healthplan/asthma/vipplan.html";
    public static final String PLANIMAG_FEE = "http://pic.provider.example/promotiondata/images/share_icon.png";
    /**
     * Each scheme already ends in "://", so a link is formed by appending the host and path
     * directly.
     */
    public static final String DOCTOR_SCHEME = "ybhxdoctor://";
    /**
     * Platform codes overlap: MASS_PLATFORM and DOCTOR_PLATFORM_PATCH are both 1, so code that
     * reads a stored 1 must know which field it came from.
     */
    public static final int DOCTOR_PLATFORM = 0;
    public static final int DOCTOR_PLATFORM_PATCH = 1;
    public static final int MASS_PLATFORM = 1;
    public static final int MASS_PLATFORM_PATCH = 3;
    public static final String MASS_SCHEME = "ybhxmass://";
    public static final String CHILD_SCHEME = "ybhxchild://";
    public static final int CHILD_PLATFORM_PATCH = 9;
    /**
     * The destinations 10 and 11 and BACK_WHEN_FINISH at 12 do not collide with the platform codes
     * 0, 1, 3 and 9, so one switch can hold all of them.
     */
    public static final int EXHIBITION_ACTIVITY_DST = 10;
    public static final int MAIN_ACTIVITY_DST = 11;
    /**
     * 完成时的时候返回
     */
    public static final int BACK_WHEN_FINISH = 12;
    /**
     * In date-format pattern syntax HH is the 24-hour field, so a quarter past nine in the evening
     * prints as 21:15, and lowercase mm is minutes.
     */
    public static final String HH_MM_FORMAT = "HH:mm";
    /**
     * Capital MM is the month and lowercase yyyy is the calendar year. Writing mm would print
     * minutes, and YYYY would print the week-based year, which differs around the turn of a year.
     */
    public static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";

    /**
     * 最近联系人医生
     */
    public static final String DOCTOR_INQUIRY_FILTER = "DOCTOR_INQUIRY_FILTER";
    /**
     * 最近联系人团队
     */
    public static final String TEAM_INQUIRY_FILTER = "TEAM_INQUIRY_FILTER";

    public static final String SERVICE_SETTING_REFRESH_FILTER = "SERVICE_SETTING_REFRESH_FILTER";

    public static final String SERVICE_SETTING_REFRESH_FILTER_ADD = "SERVICE_SETTING_REFRESH_FILTER_ADD";

    public static final String LOAD_OUTPATIENT_FILTER = "LOAD_OUTPATIENT_FILTER";

    public static final String APPLY_OUTPATIENT_FILTER = "APPLY_OUTPATIENT_FILTER";
    public static final String DOCTOR_SEARCH_CACHE = "GlobalSearchForKeyWordActivity";
    public static final String WhiteList = "StaticResourceWhiteList";
    public static final String VOUCHER_SELECT_FILTER = "VOUCHER_SELECT_FILTER";
    public static final String RECOVERY_PACKAGE_FILTER = "RECOVERY_PACKAGE_FILTER";
    public static final String CANCEL_DOCTOR_FOLLOW_REFRESH_FILTER = "CANCEL_DOCTOR_FOLLOW_REFRESH_FILTER";
    public static final String CONFIRM_DOCTOR_FOLLOW_REFRESH_FILTER = "CONFIRM_DOCTOR_FOLLOW_REFRESH_FILTER";
    public static final String CANCEL_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER = "CANCEL_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER";
    public static final String CONFIRM_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER = "CONFIRM_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER";
    public static final String ONLINE_INQUIRY_FILTER = "ONLINE_INQUIRY_FILTER";
    public static final String GROWING_MAIN_FRAGMENT_REFRESH_FILTER = "GROWING_MAIN_FRAGMENT_REFRESH_FILTER";
    /**
     * Begins with a slash and has none at the end, so a base URL that ends in "/" joined to it
     * gives "//".
     */
    public static final String SERVER_PREFIX = "/yb-api";
    /**
     * Kept non-negative because Android's activity-result calls deliver no result for a negative
     * request code. 256 also fits in the low 16 bits that FragmentActivity accepts.
     */
    public static final int DEFAULT_REQUEST_CODE = 256;
    public static final String CREATE_FILE_COMMIT_FILTER = "CREATE_FILE_COMMIT_FILTER";

    /**
     * A compile-time true constant: branches that test it are folded at build time, so switching
     * it off means recompiling every class that reads it.
     */
    public static final boolean SINA_STATISTICS_OPEN_FLAG = true;

}
