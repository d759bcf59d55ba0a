package com.obribex.commons.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON conversion (fastjson). The parse methods give null for text that is not valid JSON of the
 * class.
 */
public class JsonUtils {

    public static String objectToJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String objectsToJson(List<?> objects) {
        return JSON.toJSONString(objects);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * As jsonToObject(String, Class) (ReqManager passes its context).
     */
    public static <T> T jsonToObject(Context context, String json, Class<T> clazz) {
        return jsonToObject(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
