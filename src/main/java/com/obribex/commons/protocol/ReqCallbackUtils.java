package com.obribex.commons.protocol;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument of a callback class, e.g. EBDoctor from new ReqCallBack&lt;EBDoctor&gt;(){...},
 * List&lt;X&gt; from new AbsReqCallBall&lt;List&lt;X&gt;&gt;(){...}, so ReqHelper can parse the data into it.
 */
public class ReqCallbackUtils {

    /**
     * The first type argument of the first parameterized interface or superclass of cls or of its
     * superclasses; Object when there is none.
     */
    public static TypeInfo getCallbackGenericType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type genericInterface : c.getGenericInterfaces()) {
                if (genericInterface instanceof ParameterizedType) {
                    return TypeInfo.of(((ParameterizedType) genericInterface).getActualTypeArguments()[0]);
                }
            }
            Type genericSuperclass = c.getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                return TypeInfo.of(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
            }
        }
        return TypeInfo.of(Object.class);
    }
}
