/*
 * Turns a failed service call into user feedback and session recovery. onFailed first passes the
 * raw status and message to the failed hook, then parses the status as an integer. An expired
 * access token starts a background refresh. Login-related codes send the user to the screen
 * registered with setLoginClass. Other codes end in a short toast from doHandleMessage.
 */
package com.obribex.commons.api.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.rest.impl.ServiceCallbackAdapter;
import com.lidroid.xutils.http.RequestParams;

public abstract class ServiceCallbackWithToast<T> extends ServiceCallbackAdapter<T> {
    private Context mContext;
    /**
     * Request code used when reLogin starts the login screen from an Activity, so that Activity
     * can recognise the login result.
     */
    public static final int RELOGIN_REQUESTCODE = 0x0900;

    /**
     * Negative server status codes; getStatusNotice maps most of them to a fixed notice shown when
     * the server sends no message.
     */
    private static final int SYSTEMERROR = -1;
    private static final int USERUNEXIST = -2;
    private static final int DEVICECHANGE = -3;
    private static final int PWDERROR = -4;
    private static final int USEREXIST = -5;
    private static final int MSGERROR = -6;
    private static final int MSGCODEERROR = -7;
    private static final int UNLOGIN = -8;
    private static final int USERUNUSED = -9;
    private static final int ACCESSTOKEN = -10;
    private static final int REFRESHTOKEN = -11;
    private static final int PAYPWD_ERROR = -12;
    private static final int CREATE_CLINIC_ORDER_ERROR = -1002;
    private static final int NO_SERVICE_CODE = -2008;
    private static final int PASSWORD_ERROR_CODE = -179;
    private static final int HAD_SIGNED_CODE = -210;
    private static final int SUCESS = 1;
    private static final int ILLEGAL = 0;
    /**
     * Static, so one registration serves every callback; it must be set before any reLogin is
     * reached.
     */
    private static Class<?> mLoginClass;

    public ServiceCallbackWithToast(Context context) {
        this.mContext = context;
    }

    public static void setLoginClass(Class<?> loginClass) {
        mLoginClass = loginClass;
    }

    @Override
    public final void onFailed(String status, String msg) {
        // Runs before any parsing or toast, so subclasses see every failure, including ones whose
        // status cannot be parsed.
        failed(status, msg);
        if (!TextUtils.isEmpty(status) && mContext != null) {
            int result = 0;
            try {

                // A non-numeric status such as "abc" makes valueOf throw; the error is printed and
                // no toast is shown.
                result = Integer.valueOf(status);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            switch (result) {
                // The access token is refreshed quietly with no toast; the failed request itself
                // is not repeated here.
                case ACCESSTOKEN:
                    modifyAccessToken();
                    return;
                // Unlike REFRESHTOKEN this breaks rather than returns, so the user also gets a
                // toast: status "-8" with an empty msg shows the UNLOGIN notice.
                case UNLOGIN:
                    reLogin();
                    break;

                case REFRESHTOKEN:
                    reLogin();
                    return;

            }
            doHandleMessage(msg, result);

        } else if (!TextUtils.isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hook for subclasses, empty by default, called for every failure before the built-in
     * handling.
     */
    public void failed(String status, String msg) {

    }


    /**
     * The server message wins over the built-in notice; when both are empty nothing is shown.
     */
    protected void doHandleMessage(String msg, int result) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(getStatusNotice(result))) {
            Toast.makeText(mContext, getStatusNotice(result), Toast.LENGTH_SHORT).show();
        }

    }


    private String getStatusNotice(int value) {
        switch (value) {
            case ServiceCallbackWithToast.SYSTEMERROR:
                return "系统错误";
            case ServiceCallbackWithToast.USERUNEXIST:
                return "用户不存在";
            case ServiceCallbackWithToast.DEVICECHANGE:
                return "设备变更";
            case ServiceCallbackWithToast.PWDERROR:
                return "密码错误";
            case ServiceCallbackWithToast.USEREXIST:
                return "用户已存在";
            case ServiceCallbackWithToast.MSGERROR:
                return "短信发送失败";
            case ServiceCallbackWithToast.MSGCODEERROR:
                return "短信验证码错误";
            case ServiceCallbackWithToast.UNLOGIN:
                return "用户未登录";
            case ServiceCallbackWithToast.USERUNUSED:
                return "用户帐号已信用";
            case ServiceCallbackWithToast.ACCESSTOKEN:
                return "令牌失效";
            case ServiceCallbackWithToast.REFRESHTOKEN:
                return "令牌2失效";
            case ServiceCallbackWithToast.PAYPWD_ERROR:
                return "支付密码错误";
            case ServiceCallbackWithToast.SUCESS:
                return "成功";
            case ServiceCallbackWithToast.NO_SERVICE_CODE:
                return "该医生无法提供服务";
            case PASSWORD_ERROR_CODE:
                return "密码错误，重输试试";
            case ServiceCallbackWithToast.HAD_SIGNED_CODE:
                return "今天已签到";


        }
        // Codes without a notice return null, which doHandleMessage treats as empty.
        return null;

    }

    public void reLogin() {
        if (mLoginClass == null) {
            Toast.makeText(mContext, "please set loginClass before reLogin.", Toast.LENGTH_SHORT).show();

        } else {
            // The local session is dropped first, even when the login screen is not started below.
            LoginManager.getInstance().logout();

            if (LoginManager.getInstance().isStart()) {
                Intent intent = new Intent(mContext, mLoginClass);
                // From an Activity the screen is started for a result with RELOGIN_REQUESTCODE;
                // any other context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (mContext instanceof Activity)
                    ((Activity)mContext).startActivityForResult(intent, RELOGIN_REQUESTCODE);
                else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        }
    }


    public void modifyAccessToken() {
        // Only attempted while logged in; the stored refresh token is sent as the refreshToken
        // parameter.
        if (SettingUtil.isLogin()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("refreshToken", SettingUtil.getRefreshToken());
            ReqManager.getInstance(mContext).sendRequest(ReqEnum.MODIFYACCESSTOKEN, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result, String info) {

                    // The response body becomes the new access token and is flagged as updated; a
                    // failed refresh is ignored and the old token stays.
                    SettingUtil.setAccessToken(result);
                    SettingUtil.setAccessTokenUpdated(true);
                }

                @Override
                public void onReqFailed(String errorMsg) {

                }
            }, requestParams);
        }
    }


    @Override
    public abstract void onSuccess(T returnValue);


}
