package com.obribex.commons.tools;

public class CheckNullUtil {
    /**
     * 使用默认值校验String参数是否为null值
     *
     * @param str
     * @param defaultValue
     * @return
     */
    public static String checkNull(String str , String defaultValue) {
        // Only null is replaced; an empty string is returned as is.
        return str == null ? defaultValue : str;
    }

    /**
     * 默认为空字符串，校验String参数是否为null值
     *
     * @param str
     * @return
     */
    public static String checkNull(String str) {
        return checkNull( str , "");
    }
}
