/*
 * Launches an activity from a JSON description. fastjson parses it into a bean holding a class
 * name, a static method name and a parameter list. That public static method is then called
 * reflectively, with the Context prepended to the parameters. It returns true only when exactly
 * one matching method was found and invoked without throwing. Empty input, bad JSON, a
 * non-Activity class, an ambiguous or missing method and any reflection failure all give false.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.response.ClazzStartMethodInfoBean;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 按照定义的push内容,启动相应的Activity
 */
public class ActivityLaunchUtil {

    private static final String TAG = "ActivityLaunchUtil";

    /**
     * 利用反射的方法启动相应的Activity界面
     * json字符串转换成ClazzStartMethodInfoBean对象，在利用反射调用相应的Activity类的静态跳转方法；
     */
    public static boolean launchActivityWithReflectMethod(Context context, String jsonString) {
        if (TextUtils.isEmpty(jsonString) || context == null) {
            return false;
        }
        ClazzStartMethodInfoBean bean;
        try {
            bean = JSON.parseObject(jsonString, ClazzStartMethodInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (bean == null) {
            return false;
        }
        List<Object> paramArrays = null;
        Method parseMethod = null;
        try {
            // Passing initialize=false defers the class's static initializers until the method is
            // actually invoked.
            Class target = Class.forName(bean.clazzCanonicalName, false, ActivityLaunchUtil.class.getClassLoader());
            if (!Activity.class.isAssignableFrom(target)) {
                Log.i(TAG, "parseActivityMethod: target class is not an Activity.");
                return false;
            }
            //获取target类中所有方法
            Method[] methods = target.getMethods();
            int targetParamSize = bean.params == null ? 0 : bean.params.size();
            // The extra slot is for the Context inserted at index 0. For example, params ["id", 5]
            // need a static method with three parameters, such as (Context, String, int).
            targetParamSize++;
            if (methods != null && methods.length > 0) {
                for (Method method : methods) {
                    if (method.getName().equals(bean.staticMethodName)) {
                        int methodModifiers = method.getModifiers();
                        if (Modifier.isStatic(methodModifiers)
                                && Modifier.isPublic(methodModifiers)) {
                            Class[] paramTypes = method.getParameterTypes();
                            int paramSize = paramTypes == null ? 0 : paramTypes.length;
                            if (targetParamSize == paramSize) {
                                // Methods are matched only by name and parameter count, so two
                                // overloads with the same count make the target ambiguous and the
                                // launch is refused.
                                if (parseMethod != null) {
                                    Log.i(TAG, "parseActivityMethod: cannot parse the method which has the same param size.");
                                    return false;
                                }
                                parseMethod = method;
                                // Scanning continues after a match so that a second overload with
                                // the same count is still detected.
                                continue;
                            }
                        }
                    }
                }
                if (parseMethod != null) {
                    if (bean.params == null) {
                        bean.params = new ArrayList<>();
                    }
                    // This mutates bean.params. Argument types are checked only by invoke: a
                    // mismatch raises IllegalArgumentException, and an exception inside the target
                    // method arrives as InvocationTargetException. Both land in the catch below
                    // and give false.
                    bean.params.add(0, context);
                    paramArrays = bean.params;
                    parseMethod.invoke(null, paramArrays.toArray());
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
