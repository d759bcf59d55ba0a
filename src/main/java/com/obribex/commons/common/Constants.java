package com.obribex.commons.common;

/**
 * This class defines shared constants. DOCTOR_PLATFORM 0 and MASS_PLATFORM 1 are the only values
 * the adapters' setPlatform accepts.
 */
public class Constants {
    /**
     * This constant defines the default request code
     */
    public static final int DEFAULT_REQUEST_CODE = 256;


    /**
     * This constant defines the time format: yyyy-MM-dd
     */
    public static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
    /**
     * This constant defines the time format: HH:mm
     */
    public static final String HH_MM_FORMAT = "HH:mm";


    public static final int CUSTOM_ANIMATION_TYPE = -4728;
    public static final String DIVIDER = "_0x11_";
    /**
     * This constant defines the key for update
     */
    public static final String UPDATE_KEY = "UPDATE";
    /**
     * This constant defines the key for string data
     */
    public static final String STRING_KEY_EXT0 = "STRING0";
    /**
     * This constant defines the key for string data
     */
    public static final String STRING_KEY_EXT1 = "STRING1";
    /**
     * This constant defines the key for string data
     */
    public static final String STRING_KEY_EXT2 = "STRING2";
    /**
     * This constant defines the key for string data
     */
    public static final String STRING_KEY_EXT3 = "STRING3";
    /**
     * These constants define key names. Each is a distinct string, so values stored under them in
     * one container do not overwrite each other.
     */
    public static final String STRING_KEY = "STRING";
    public static final String INTEGER_KEY = "INTEGER";
    public static final String SERIALIZABLE_KEY = "SERIALIZABLE";
    public static final String BOOLEAN_KEY = "BOOLEAN";
    /**
     * These constants define the person type: adult is 0, child is 1.
     */
    public static final int ADULT_TYPE = 0;
    public static final int CHILD_TYPE =1;
    public static final String BOOLEAN_KEY0 = "BOOLEAN0";

    /**
     * This constant defines the virtual scheme of the application
     */
    public static final String MASS_SCHEME = "ybhxmass://";


    //医师咨询平台
    public static final int DOCTOR_PLATFORM = 0;
    //群众
    public static final int MASS_PLATFORM = 1;

    //接诊方式(收费方式)
    //免费
    public static final int DOCTOR_FREE = 3;
    //收费
    public static final int DOCTOR_FEE = 4;
    /**
     * These constants define the system charge modes 1 and 2. They differ from DOCTOR_FREE 3 and
     * DOCTOR_FEE 4, so all four modes can share one int.
     */
    public static final int SYSTEM_FREE = 1;
    public static final int SYSTEM_FEE = 2;

    //(收费)健康方案地址
    public static final String PLANURL_FEE = "http://data.healthapp.example/page/share/healthplan/asthma/vipplan.html";
    /**
     * The fee plan and the free plan use the same share image.
     */
    public static final String PLANIMAG_FEE = "http://pic.healthapp.example/promotiondata/images/share_icon.png";
    //(免费)健康方案地址
    public static final String PLANURL_FREE = "http://data.healthapp.example/page/share/healthplan/asthma/freeplan.html";
    public static final String PLANIMAG_FREE= "http://pic.healthapp.example/promotiondata/images/share_icon.png";


    //新浪云统计的开关标记
    public static final boolean SINA_STATISTICS_OPEN_FLAG = true;


}
