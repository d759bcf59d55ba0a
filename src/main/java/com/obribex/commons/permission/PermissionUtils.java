/*
 * Static helpers behind PermissionHelper: an API-level test, a scan for permissions the host still
 * lacks, resolution of the host to its Activity, and reflective dispatch to annotated callbacks.
 * executeSuccessMethod and executeFailedMethod walk the methods declared on the host's concrete
 * class and pick those whose @PermissionSuccess or @PermissionFailed requestCode equals the given
 * code. Each picked method is invoked with no arguments. Because getDeclaredMethods covers only
 * that one class, annotated methods inherited from a superclass are never found.
 */
package com.obribex.commons.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PermissionUtils {

    /**
     * 判断当前版本号是否大于等于M
     * @return
     */
    public static boolean isOverM(){
        // True from API 23, where permissions are granted at run time; on older levels they are
        // granted at install, so callers skip the check.
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.M;
    }

    /**
     * 允许，执行成功方法
     * @param object
     * @param requestCode
     */
    public static void executeSuccessMethod(Object object, int requestCode) {
        Class clazz = object.getClass();
        Method[] methods = clazz.getDeclaredMethods();
        // Every matching method runs, so two methods sharing a code both fire, in the unspecified
        // order getDeclaredMethods returns.
        for (Method method : methods) {
            PermissionSuccess permissionSuccess = method.getAnnotation(PermissionSuccess.class);
            if (permissionSuccess != null) {
                // 获取注解上的值与本次回调的值相等，就执行此方法
                int methodCode = permissionSuccess.requestCode();
                if (methodCode == requestCode) {
                    invokeMethod(object, method);
                }
            }
        }
    }

    /**
     * 反射执行方法
     * @param object
     * @param method
     */
    private static void invokeMethod(Object object, Method method){
        try {
            // 允许调用非public方法
            method.setAccessible(true);
            // Called with no arguments, so an annotated method that declares parameters throws
            // IllegalArgumentException, which is not caught here; an exception raised inside the
            // callback arrives as InvocationTargetException and is only printed.
            method.invoke(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行失败方法
     * @param object
     * @param requestCode
     */
    public static void executeFailedMethod(Object object, int requestCode) {
        Class clazz = object.getClass();
        Method[] methods = clazz.getDeclaredMethods();
        // Same scan as executeSuccessMethod, keyed on @PermissionFailed instead.
        for (Method method : methods) {
            PermissionFailed permissionFailed = method.getAnnotation(PermissionFailed.class);
            if (permissionFailed != null) {
                // 获取注解上的值与本次回调的值相等，就执行此方法
                int methodCode = permissionFailed.requestCode();
                if (methodCode == requestCode) {
                    invokeMethod(object, method);
                }
            }
        }
    }

    /**
     * 遍历权限，找出被拒绝的权限的集合
     * 如果存在被拒绝的权限的集合，说明存在被拒绝的权限
     * @param object Activity或者Fragment
     * @param permissions
     * @return
     */
    public static ArrayList<String> getDeniedPermissions(Object object, String[] permissions) {
        // Keeps the input order; an empty input array gives an empty list, which callers read as
        // all granted.
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(PermissionUtils.getActivity(object), permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     *  为了避免使用两个getActivity方法，
     *  使用此方法统一处理参数object
     * @param object Activity或者Fragment
     * @return
     */
    public static Activity getActivity(Object object) {
        // The framework Fragment is tested before the fallback, and any object that is neither
        // Activity nor framework Fragment is cast to the support Fragment.
        if (object instanceof Activity){
            return (Activity) object;
        }else if (object instanceof android.app.Fragment){
            return ((android.app.Fragment) object).getActivity();
        }else{
            return ((Fragment) object).getActivity();
        }
    }

}
