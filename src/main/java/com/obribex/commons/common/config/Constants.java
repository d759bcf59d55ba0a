/*
 * Holds app-wide key names for stored or passed values, integer status codes, sentinels for
 * invalid values and a page size. It also has four mutable static fields, WX_APP_ID, picResUri,
 * picUri and ACTIVITY_ID, that other code writes and reads as state for the whole process. The
 * three Strings start as null and ACTIVITY_ID starts at 0 until something assigns them. Unlike the
 * final constants they are not copied into callers at build time, so each read sees the current
 * value. They are not volatile, so a write on one thread needs other synchronization to become
 * visible on another.
 */
package com.obribex.commons.common.config;

/**
 * 该类定义全局通用的字段
 */
public class Constants {

    /**
     * 微信APP_ID
     */

    public static String WX_APP_ID;

    /**
     * Null until assigned at runtime. Concatenating a path onto it before then puts the text
     * "null" in front of the path.
     */
    public static String picResUri;
    public static String picUri;


    public static final String BUNDLE_KEY = "BUNDLE_SERIALIZABLE";

    /**
     * 标志成功获取数据
     */
    public static final int GETDATA_SUCESS = 1;

    /**
     * 没有数据
     */
    public static final int GETDATA_NULL = 0;

    /**
     * 获取数据失败
     */
    public static final int GETDATA_FAILED = -1;

    /**
     * 网络错误
     */
    public final static int GETDATA_NET_ERROR = -2;


    /**
     * SDCARD 错误
     */
    public static final int SDCARD_ERROR = -3;

    /**
     * 返回数据
     */
    public static final String DATA = "data";

    /**
     * 医生id
     */
    public static final String DOCTORID = "doctorid";


    public static final String CHATTYPE = "chatType";

    /**
     * 推送消息的发送方id
     */
    public static final String SENDERID = "senderId";

    /**
     * 消息类型
     */
    public static final String MSGTYPE = "msgType";

    /**
     * "mSesstionType" and SESSIONTYPE's "sessionType" are different keys, so a value stored under
     * one is not read back under the other.
     */
    public static final String MSESSTIONTYPE = "mSesstionType";

    /**
     * 会话的类型
     */
    public static final String SESSIONTYPE = "sessionType";

    /**
     * 医生名称
     */
    public static final String NAME = "name";

    /**
     * 服务
     */
    public static final String SERVICE = "service";

    /**
     * 简介
     */
    public static final String INTRODUCE = "introduce";

    public static final String CARDINFO = "cardInfo";

    public static final String DOCTOR = "doctor";

    /**
     * 我的专家
     */
    public static final String MYDOCTORID = "mydoctorid";

    /**
     * 我的团队
     */
    public static final String MYDOCTORTEAMID = "mydoctorteamid";

    public static final String ORDER = "order";
    /**
     * 团队id
     */
    public static final String TEAMID = "teamid";

    /**
     * 活动id
     */
    public static int ACTIVITY_ID = 0;
    /**
     * 标志删改数据
     */
    public static final int MODIFY_DATA = 3;
    /**
     * 标志刷新数据
     */
    public static final int REFRESH_DATA = 4;
    /**
     * 标志退出群聊成功
     */
    public static final int QUIT_SUCESS = 2;

    /**
     * 是否新的通知没看
     */
    public static final String NOTICE = "notice";
    /**
     * Key casing is mixed: TEAMNAME, ISVIP and ISNEWHOMEFRAGMENT are capitals, while most others
     * are lower camel case. Lookups are case-sensitive, so the exact value must be used.
     */
    public static final String TEAMNAME = "TEAMNAME";

    /**
     * The value is the generic "state", not the constant's long name, and it is distinct from
     * STATUS's "status" below.
     */
    public static final String INQUIRYSTREAMFORMSTATE = "state";


    public static final String STATUS = "status";

    public static final String ISVIP = "ISVIP";

    public static final String SCAN_CODE = "scanCode";

    public static final String CACHE_QUERY_USER_ME = "query_user_me";


    public static final String KEYWORD = "keyWord";

    public static final String INQUIRYID = "inquiryId";


    public static final String COUNT = "count";


    /**
     * Prompt text shown to the user, asking them to describe a disease or symptom so customer
     * service can recommend a doctor. It is display text, not a key.
     */
    public static final String MANUAL_DUIDER_TIPS = "请描述您的疾病或症状，方便客服为您推荐医生";

    public static final String FILENAME = "fileName";

    public static final String ISFINISH = "isfinish";

    public static final String ISNEWHOMEFRAGMENT = "ISNEWHOMEFRAGMENT";

    public static final String TYPE = "type";

    public static final String SUB_URL = "sub_url";

    /**
     * 立即开通的费用
     */
    public static final String CHARGENUM = "chargenum";
    /**
     * 续费时的费用弹窗字符串
     */
    public static final String CHARGESTR = "chargestr";
    public static final String FRIENDS_CIRCLE_DISCOUNT = "friendsCircleDiscount";


    public static final String ISSELECT = "isselect";


    /**
     * 设置全局的 用户id key
     */
    public static final String KEYID = "keyid";

    public static final String PROVICE = "provice";

    public static final String CURPOS = "cur_pos";

    public static final String PHONE = "phone";

    /**
     * 设置全局的 用户pwd key
     */
    public static final String PWD = "pwd";

    /**
     * 设置是否医生回复标记
     */
    public static final String ISREPLY = "is_reply";

    public static final String FILL_MASS_NAME = "fillMassName";


    public static final String CITY = "city";

    /**
     * 设置改变图片key
     */
    public static final String IMG_URL = "img_url";

    /**
     * 当前选中城市历史保存key
     */
    public static final String SELECTED_CITY_KEY = "CITY_KEY";

    /**
     * 当前列表缓存
     */
    public static final String HOSVISION = "hosvision";

    /**
     * 红点
     */
    public static final String HASMSG = "hasmsg";

    public static final String SESSIONID = "sessionId";


    public static final String MASS_NAME = "massName";

    /**
     * 编辑监测计划的缓存
     */
    public final static String PLAN = "Plan";
    /**
     * An ID of 0 means no record, so a real record whose ID is 0 would be taken as invalid.
     */
    public static final int INVAILD_ID = 0;
    public static final String INVAILD_NUll = "";

    /**
     * -1 sits just below the first valid index, 0, the same not-found convention as List.indexOf.
     * The what, version and time sentinels reuse -1, so a real version or time of -1 cannot be
     * told apart from unset.
     */
    public static final int INVAILD_INDEX = -1;
    public static final int INVAILD_WHAT = -1;
    public static final int INVAILD_VERSION = -1;
    public static final int INVAILD_TIME = -1;
    public static final String INVAILD_STR = "";

    /**
     * Items per page, so a list of 25 items takes three pages of 10, 10 and 5.
     */
    public static final int PAGE_SIZE = 10;
}
