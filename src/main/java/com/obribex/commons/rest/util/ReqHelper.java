/*
 * Turns an HTTP response body into the Java value described by a TypeInfo, using fastjson.
 * parseHttpResult chooses one of three paths. A Void component type yields the shared Void
 * instance. A component type that can hold a String gets the raw text, unless it is the element
 * type of an array or collection. Otherwise the text is parsed and then bound: a JSONArray for an
 * array or collection goes through convertToList, a map type is bound as a map, and any other type
 * becomes a bean of the component type.
 */
package com.obribex.commons.rest.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.protocol.TypeInfo;
import com.obribex.commons.util.ClassUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ReqHelper {

    @SuppressWarnings("unchecked")
    public static <T> T parseHttpResult(TypeInfo typeInfo, String result) throws JSONException {
        Object object = result;
        // getComponentType must not be null; this branch ignores result entirely.
        if (Void.class.isAssignableFrom(typeInfo.getComponentType()))
            object = Void.instance();
        else {
            Class<?> componentType = typeInfo.getComponentType();
            // Types that can hold a String, such as String or Object, get the raw text unparsed,
            // unless they are the elements of a list or array.
            if (!componentType.isAssignableFrom(String.class)
                    || (typeInfo.getRawType() != null && (typeInfo.getRawType().isArray()
                    || Collection.class.isAssignableFrom(typeInfo.getRawType())))) {
                object = JSON.parse(result);
                // A null parse result is returned as is, with no binding attempted.
                if( object == null ) {
                    return null;
                }
                // 获取返回值类型
                Class<?> returnType = typeInfo.getRawType();
                // 判断返回值类型是否是数组
                boolean isArray = returnType != null && returnType.isArray();
                // 判断返回值类型是否是列表
                boolean isColl = returnType != null && Collection.class.isAssignableFrom(returnType);
                // Only a JSONArray reaches convertToList; for example, a List raw type with body
                // [{"a":1},{"a":2}] gives an ArrayList of two componentType objects.
                if(returnType!=null&&(isArray||isColl)&&object instanceof JSONArray){
                    object=convertToList(object,isArray,componentType);
                }else if(returnType!=null&&Map.class.isAssignableFrom(returnType)){
                    // The cast requires the parsed body to be a JSON object, or a
                    // ClassCastException is thrown here.
                    object=JSONObject.toJavaObject((JSONObject)object,returnType);
                }else {
                    // Primitive wrappers keep the value JSON.parse produced, so a body of 42 stays
                    // as parsed; other types must be JSON objects because of the cast.
                    if(!ClassUtil.isPrimitiveWrapper(componentType)) {
                        object = JSONObject.toJavaObject((JSONObject) object, componentType);
                    }
                }
            }
        }
        return (T)object;
    }

    /**
     * Every element is round-tripped through text into componentType.
     */
    @SuppressWarnings("unchecked")
    private static <T> T convertToList(Object object, boolean isArray,Class componentType){
        // Callers pass only a JSONArray, as checked in parseHttpResult.
        JSONArray array=(JSONArray)object;
        int size=array.size();
        Object result;
        if(isArray){
            // Arrays get the exact component type so Array.set accepts each converted element;
            // lists are raw ArrayLists presized to the element count.
            result=Array.newInstance(componentType,size);
        }else{
            result=new ArrayList(size);
        }
        for(int i=0;i<size;i++) {
            String element = JSON.toJSONString(array.get(i));
            if(isArray){
                Array.set(result,i,JSON.parseObject(element,componentType));
            }else{
                ((List)result).add(JSON.parseObject(element,componentType));
            }
        }
        return (T)result;
    }
}
