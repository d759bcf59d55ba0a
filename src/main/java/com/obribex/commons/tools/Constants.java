/*
 * Shared constants: sentinels for missing strings, ids, indices, versions and times; integer
 * result codes for data loading and follow-up actions; and string keys such as data, name and
 * phone. Most fields are final. ACTIVITY_ID, picUri and picResUri are mutable statics, so any code
 * can change them, and they act as process-wide state.
 */
package com.obribex.commons.tools;

public class Constants {
    /**
     * INVAILD_STR and INVAILD_NUll hold the same value, so a comparison cannot tell them apart.
     */
    public static final String INVAILD_STR = "";
    public static final String INVAILD_NUll = "";
    /**
     * INVAILD_ID is 0 while the index, what, version and time sentinels are -1, so an id of 0
     * counts as invalid but an index of 0 does not.
     */
    public static final int INVAILD_ID = 0;
    public static final int INVAILD_INDEX = -1;
    public static final int INVAILD_WHAT = -1;
    public static final int INVAILD_VERSION = -1;
    public static final int INVAILD_TIME = -1;

    /**
     * Codes run from 1 down to -3; GETDATA_NULL equals INVAILD_ID (0), so checks must not mix the
     * two groups.
     */
    public static final int GETDATA_SUCESS = 1;
    public static final int GETDATA_NULL = 0;
    public static final int GETDATA_FAILED = -1;
    public static final int GETDATA_NET_ERROR = -2;
    public static final int SDCARD_ERROR = -3;

    /**
     * These continue upward from GETDATA_SUCESS, so the values 1 through 4 do not collide with one
     * another.
     */
    public static final int QUIT_SUCESS = 2;
    public static final int MODIFY_DATA = 3;
    public static final int REFRESH_DATA = 4;

    /**
     * Not final: it starts at 0 and any caller can reassign it.
     */
    public static int ACTIVITY_ID = 0;

    public static final int PAGE_SIZE = 10;

    /**
     * Keys mix casing styles (data, keyWord, cur_pos, ISVIP), so each must be matched exactly as
     * written.
     */
    public static final String DATA = "data";
    public static final String FILENAME = "fileName";
    public static final String CURPOS = "cur_pos";

    public static final String BUNDLE_KEY = "BUNDLE_SERIALIZABLE";

    /**
     * 本地城市选择pref key
     */
    public static final String SELECTED_CITY_KEY = "CITY_KEY";

    public static final String NOTICE = "notice";

    public static final String MYDOCTORID = "mydoctorid";

    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String CARDINFO = "cardInfo";
    public static final String COUNT = "count";
    public static final String PWD = "pwd";
    public static final String DOCTORID = "doctorid";
    public static final String IMG_URL = "img_url";
    public static final String SERVICE = "service";
    public static final String HOSVISION = "hosvision";
    public static final String INTRODUCE = "introduce";
    public static final String DOCTOR = "doctor";
    public static final String CITY = "city";
    public static final String PROVICE = "provice";
    public static final String KEYWORD = "keyWord";
    public static final String ORDER = "order";

    // 添加跳转至照片URI，以及自定义拍摄照片保存的文件名
    public static String picUri;
    /**
     * Like picUri, not final and null until assigned.
     */
    public static String picResUri;
    public static final String HASMSG = "hasmsg";
    public static final String INQUIRYID = "inquiryId";

    public static  final String ISFINISH="isfinish";


    public static final String  PLAN="Plan";
    public static final String ISREPLY = "is_reply";

    public static final String MSGTYPE = "msgType";
    public static final String SENDERID = "senderId";
    public static final String SESSIONID = "sessionId";
    /**
     * 标识该用户是否为VIP
     */
    public static final String ISVIP = "ISVIP";
    /**
     * str:聊天时间付费
     */
    public static final String CHARGESTR = "chargestr";
    /**
     * num:聊天条数付费
     */
    public static final String CHARGENUM = "chargenum";
    public static final String CHATTYPE = "chatType";

    public static final String STATUS = "status";
    public static final String ISSELECT = "isselect";

    /**
     * 问诊单急慢性类型 type
     */
    public static final String TYPE = "type";

    /**
     * 问诊单:1:新建不同于新问诊
     */
    public static final String INQUIRYSTREAMFORMSTATE = "state";


    public static final String SUB_URL = "sub_url";
}
