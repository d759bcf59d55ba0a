/*
 * Asks for runtime permissions on behalf of an Activity or framework Fragment, then routes the
 * outcome to annotated methods on that same host. with() or the static requestPermission shortcuts
 * create the helper, requestCode() and requestPermission() fill in its state, and request() must
 * be called last. request() asks only for permissions not yet granted; if none are left, or the
 * device is below API 23, it calls the @PermissionSuccess methods at once. The host must hand its
 * onRequestPermissionsResult data to requestResult, which checks the grants again and calls the
 * matching success or failure methods.
 */
package com.obribex.commons.permission;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionHelper {

    private Object mObject;
    private String[] permissions;
    private int requestCode;

    /**
     * Only configures the helper; the caller still has to call request() on the returned instance.
     */
    public static PermissionHelper requestPermission(Activity activity, int mRequestCode, String[] requestPermissions){
        return PermissionHelper.with(activity).requestCode(mRequestCode).requestPermission(requestPermissions);
    }

    public static PermissionHelper requestPermission(Fragment fragment, int mRequestCode, String[] requestPermissions){
        return PermissionHelper.with(fragment).requestCode(mRequestCode).requestPermission(requestPermissions);
    }

    /**
     * Constructor for {@link PermissionHelper}.
     */
    public PermissionHelper(Object object) {
        // Kept as Object so one field can hold an Activity or either Fragment class; an object of
        // any other type fails with ClassCastException when PermissionUtils.getActivity casts it.
        mObject = object;
    }

    /**
     * Fragment调用
     * @param fragment
     * @return
     */
    public static PermissionHelper with(Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    /**
     * Activity调用
     * @param activity
     * @return
     */
    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }



    /**
     * 传入requestCode
     * @param requestCode 请求码
     * @return
     */
    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * 传入申请的权限
     * @param requestPermissions 请求的权限全限定名
     * @return
     */
    public PermissionHelper requestPermission(String[] requestPermissions) {
        this.permissions = requestPermissions;
        return this;
    }

    /**
     * 请求权限
     */
    public void request() {
        // An empty array throws a RuntimeException; if requestPermission was never called,
        // permissions is null and reading length throws NullPointerException.
        if (permissions.length > 0 ) {
            // 先判断当前SDK版本号是否大于等于23，符合再进一步判断权限
            if (PermissionUtils.isOverM()) {
                // 获得被拒绝的权限
                ArrayList<String> deniedPermissions = PermissionUtils.getDeniedPermissions(mObject, permissions);

                // Example: asking for {CAMERA, STORAGE} with CAMERA already granted sends a system
                // request for STORAGE only; asking only for granted permissions skips the request
                // and runs the success methods synchronously.
                if (deniedPermissions.size() > 0) {
                    // 请求权限
                    ActivityCompat.requestPermissions(PermissionUtils.getActivity(mObject), deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else {
                    // 允许执行
                    PermissionUtils.executeSuccessMethod(mObject, requestCode);
                }
            } else {
                // 允许执行
                PermissionUtils.executeSuccessMethod(mObject, requestCode);
            }
        }else{
            throw new RuntimeException("Permissions is not null!");
        }
    }


    /**
     * 请求权限的结果回调。<br/>
     * 由于各个Activity或者Fragment都提供了onRequestPermissionsResult方法，
     * 为了防止混乱，把判断再次交给被调用者去处理。
     * @param requestCode
     * @param permissions
     * @param object Activity或者Fragment
     */
    public static void requestResult(int requestCode, @NonNull String[] permissions, Object object) {
        // Checks the current grant state of every listed permission rather than reading
        // grantResults, so a single denial among several permissions sends control to the
        // @PermissionFailed methods for this requestCode.
        if (PermissionUtils.getDeniedPermissions(object, permissions).size() > 0) {
            // 权限被拒绝，执行失败方法
            PermissionUtils.executeFailedMethod(object, requestCode);
        } else {
            // 权限通过，执行成功方法
            PermissionUtils.executeSuccessMethod(object, requestCode);
        }
    }
}
