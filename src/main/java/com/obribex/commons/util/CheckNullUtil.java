/*
 * Substitutes a fallback for a null string, defaulting to the empty string. Non-null strings, even
 * empty ones, are returned unchanged.
 */
package com.obribex.commons.util;

public class CheckNullUtil {
    public static String checkNull(String str,String checkNullStr){
        if(str != null){
            return str;
        }
        return checkNullStr;
    }

    public static String checkNull(String str){
        return checkNull(str,"");
    }
}
