package com.obribex.commons.protocol;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * The result type of a call as ReqHelper reads it: the raw type (List, an array class, a Map or the
 * bean) and the component type (the element of a List or array, otherwise the raw type itself).
 */
public class TypeInfo {
    private final Class<?> rawType;
    private final Class<?> componentType;

    public TypeInfo(Class<?> rawType, Class<?> componentType) {
        this.rawType = rawType;
        this.componentType = componentType;
    }

    public Class<?> getRawType() {
        return rawType;
    }

    public Class<?> getComponentType() {
        return componentType;
    }

    /**
     * List&lt;X&gt; gives (List, X), X[] gives (X[], X), anything else (C, C); an unknown type is Object.
     */
    public static TypeInfo of(Type type) {
        Class<?> raw = toClass(type);
        if (raw.isArray()) {
            return new TypeInfo(raw, raw.getComponentType());
        }
        if (Collection.class.isAssignableFrom(raw) && type instanceof ParameterizedType) {
            return new TypeInfo(raw, toClass(((ParameterizedType) type).getActualTypeArguments()[0]));
        }
        return new TypeInfo(raw, raw);
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return toClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(toClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }
}
