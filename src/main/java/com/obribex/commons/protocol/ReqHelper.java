/*
 * Converts a JSON response body into the type described by a TypeInfo. parseHttpResult takes one
 * path: a Void component type yields the shared ReqCallBack.Void instance, and a String component
 * with no array or collection raw type returns the text unchanged. Any other type is parsed with
 * fastjson and then mapped to an array, List, Map or bean. convertToList builds arrays and lists
 * element by element, so each element gets the component type.
 */
package com.obribex.commons.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.util.ClassUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ReqHelper {

    @SuppressWarnings("unchecked")
    public static <T> T parseHttpResult(final TypeInfo typeInfo, String jsonData) throws JSONException {
        Object result = jsonData;
        // Tested first, so a Void-typed call never parses jsonData, whatever it holds.
        if (ReqCallBack.Void.class.isAssignableFrom(typeInfo.getComponentType())) {
            result = ReqCallBack.Void.instance();
        } else if (!(typeInfo.getComponentType().isAssignableFrom(String.class))
                || (typeInfo.getRawType() != null && (typeInfo.getRawType().isArray()
                || Collection.class.isAssignableFrom(typeInfo.getRawType())))) {
            result = JSON.parse(jsonData);
            if (result == null) {
                result = null;
            } else {
                Class<?> parentType = typeInfo.getRawType();
                boolean isArrayType = parentType != null && parentType.isArray();
                boolean isCollectionType = parentType != null && Collection.class.isAssignableFrom(parentType);
                // A JSONArray whose raw type is neither an array nor a Collection reaches the
                // JSONObject casts below and throws ClassCastException, unless
                // ClassUtil.isPrimitiveWrapper reports true for the component type, in which case
                // the parsed value is returned as is.
                if (parentType != null && (isArrayType || isCollectionType) && (result instanceof JSONArray)) {
                    result = convertToList(result, isArrayType, typeInfo.getComponentType());
                } else if (parentType != null && Map.class.isAssignableFrom(parentType)) {
                    // For a Map raw type the whole object is converted to that raw type, and the
                    // component type is not applied to the values.
                    result = JSONObject.toJavaObject((JSONObject) result, parentType);
                } else if (!ClassUtil.isPrimitiveWrapper(typeInfo.getComponentType())) {
                    result = JSONObject.toJavaObject((JSONObject) result, typeInfo.getComponentType());
                }
            }
        }
        return (T) result;
    }

    /**
     * An array raw type yields an array created with Array.newInstance for componetType; every
     * collection raw type, including a Set, yields an ArrayList. Example: "[{\"a\":1},{\"a\":2}]"
     * with raw type List and component Foo gives an ArrayList of two Foo objects.
     */
    private static <T> T convertToList(Object result, boolean isArrayType, Class componetType) {
        JSONArray jsonArray = (JSONArray) result;
        int groupLength = jsonArray.size();
        Object listResult;
        if (isArrayType) {
            listResult = Array.newInstance(componetType, groupLength);
        } else {
            listResult = new ArrayList(groupLength);
        }
        for (int i = 0; i < groupLength; i++) {
            // Each element is serialized back to text and parsed into
            // componetType.
            String elementJson = JSON.toJSONString(jsonArray.get(i));
            T element;
            if (isArrayType) {
                element = (T) JSON.parseObject(elementJson, componetType);
                Array.set(listResult, i, element);
            } else {
                element = (T) JSON.parseObject(elementJson, componetType);
                ((List<T>) listResult).add(element);
            }
        }

        return (T) listResult;
    }

}
