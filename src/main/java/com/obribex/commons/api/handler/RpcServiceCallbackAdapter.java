/*
 * Base callback that turns RPC results into UI reactions for one Context. onSuccess and onFailed
 * both drop the result when the Context is a finishing Activity. Otherwise onSuccess hands data to
 * the subclass's success. onFailed first calls the failed hook, then parses the string code into
 * an int. From the code it re-logs the user in, refreshes the access token through ReqManager, or
 * shows a toast. The toast text comes from the server message or from getStatusNotice.
 */
package com.obribex.commons.api.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.lidroid.xutils.http.RequestParams;

import thunder.network.RpcServiceCallback;

public abstract class RpcServiceCallbackAdapter<T> implements RpcServiceCallback<T> {
    /**
     * 用户不存在
     */
    private static final int USER_UOT_EXIST = -2;
    /**
     * 验证码错误
     */
    private static final int MSG_CODE_ERROR = -7;
    /**
     * 用户已经存在
     */
    private static final int USER_EXIST = -5;
    /**
     * 密码错误
     */
    private static final int PASSWORD_ERROR_CODE = -179;
    /**
     * 系统错误
     */
    private static final int SYSTEM_ERROR = -1;
    /**
     * 未登陆
     */
    private static final int UN_LOGIN = -8;
    /**
     * 设备更换
     */
    private static final int DEVICE_CHANGE = -3;
    private static final int USER_UNUSED = -9;
    /**
     * 非法用户
     */
    private static final int ILLEGAL = 0;
    /**
     * 成功
     */
    private static final int SUCCESS = 1;
    /**
     * 支付密码错误
     */
    private static final int PAY_PWD_ERROR = -12;
    /**
     * 短信发送失败
     */
    private static final int MSG_ERROR = -6;
    /**
     * 密码错误
     */
    private static final int PWD_ERROR = -4;
    public static final int RELOGIN_REQUESTCODE = 2304;
    /**
     * 用户信息不完整
     */
    private static final int USER_INFO_NOT_COMPLETE = -5001;
    /**
     * 无服务
     */
    private static final int NO_SERVICE_CODE = -2008;
    private static final int HAD_SIGNED_CODE = -210;
    /**
     * access_token expired
     */
    private static final int ACCESS_TOKEN = -10;
    /**
     * refresh_token expired
     */
    private static final int REFRESH_TOKEN = -11;
    /**
     * 创建订单失败
     */
    private static final int CREATE_CLINIC_ORDER_ERROR = -1002;
    /**
     * 网络异常
     */
    private static final int NET_ERROR_CODE = -7002;
    private static final int LOAD_ERROR_CODE = -7004;
    /**
     * Null here, as left by the no-arg constructor, makes onFailed stop after calling failed, so
     * no status handling or toast happens.
     */
    public Context mContext;
    /**
     * Default for every failure; onFailed copies it per call so that suppressing one code never
     * changes later calls.
     */
    private boolean mShowToast = true;

    /**
     * 感谢券不存在
     */
    protected static final int NO_VOUCHER_LEFT = -301;
    /**
     * 感谢券用完了
     */
    protected static final int NO_MORE_VOUCHER = -300;
    /**
     * 正在加载
     */
    protected static final int OFF_LOADING = -299;

    /**
     * Leaves mContext null, so only success and failed run; token refresh, re-login and toasts are
     * skipped.
     */
    public RpcServiceCallbackAdapter() {
    }

    public RpcServiceCallbackAdapter(Context mContext, boolean mShowToast) {
        this.mContext = mContext;
        this.mShowToast = mShowToast;
    }


    /**
     * Toasts are enabled by default.
     */
    public RpcServiceCallbackAdapter(Context context) {
        this(context, true);
    }

    /**
     * A finishing Activity gets no callback at all, so success never touches a closing screen.
     */
    @Override
    public void onSuccess(T data) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        success(data);
    }

    public abstract void success(T data);


    /**
     * Optional hook that runs before any status handling, even when the code is empty or not a
     * number.
     */
    public void failed(String code, String message) {

    }

    @Override
    public void onFailed(String code, String message) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        failed(code, message);
        // The hook has already run, so an empty code or missing Context only skips the shared
        // handling.
        if (TextUtils.isEmpty(code) || mContext == null) {
            return;
        }
        int statusCode;// 状态码
        // A non-numeric code such as "abc" throws here and ends handling with no toast.
        try {
            statusCode = Integer.valueOf(code);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        boolean showToast = mShowToast;
        switch (statusCode) {
            // An expired refresh token returns early, so no toast follows the re-login.
            case REFRESH_TOKEN:
                reLogin();
                return;
            // An expired access token is refreshed silently and returns before any toast.
            case ACCESS_TOKEN:
                modifyAccessToken();
                return;
            // Unlike the token cases this breaks rather than returns, so re-login is followed by
            // the normal toast.
            case UN_LOGIN:
                reLogin();
                break;
            // Voucher and loading codes are handled by the caller, so the toast is turned off for
            // this call only.
            case OFF_LOADING:
            case NO_MORE_VOUCHER:
            case NO_VOUCHER_LEFT:
                showToast = false;
                break;
            case USER_EXIST:
            case USER_INFO_NOT_COMPLETE:
                showToast = false;
                break;
            default:

        }
        if (showToast) {
            doHandleMessage(message, statusCode);
        }
    }

    /**
     * Prefers the server's message, but the network-error code always uses the local notice. For
     * example, -7002 with a server message shows the local text, and -4 with an empty message
     * shows the password notice. A code with no notice and no message shows nothing.
     */
    protected void doHandleMessage(String message, int statusCode) {
        if (!TextUtils.isEmpty(message) && statusCode != NET_ERROR_CODE) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(getStatusNotice(statusCode))) {
            Toast.makeText(mContext, getStatusNotice(statusCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook for subclasses; it is reached for the refresh-token and not-logged-in codes, and
     * when a token refresh finds no login.
     */
    protected void reLogin() {

    }

    /**
     * Without a login there is no refresh token to send, so the user is sent to re-login instead.
     * Otherwise the stored refresh token is posted, and on success the new access token is saved
     * and flagged as updated. A failed refresh is ignored. Because the call is asynchronous, the
     * request that failed is not retried here.
     */
    private void modifyAccessToken() {
        if (!SettingUtil.isLogin()) {
            reLogin();
            return;
        }
        final RequestParams params = new RequestParams();
        params.addRequestParameter("refreshToken", SettingUtil.getRefreshToken());
        ReqManager.getInstance(mContext).sendRequest(ReqEnum.MODIFYACCESSTOKEN, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(final String result, final String iFlyCode) {
                SettingUtil.setAccessToken(result);
                SettingUtil.setAccessTokenUpdated(true);
            }

            @Override
            public void onReqFailed(String reason) {
            }
        }, params);
    }

    /**
     * Returns null for codes it does not list and for USER_EXIST and ILLEGAL, whose cases set
     * nothing, so doHandleMessage then shows no toast.
     */
    private String getStatusNotice(final int statusCode) {
        String notice = null;
        switch (statusCode) {
            case LOAD_ERROR_CODE:
                notice = "加载失败，请重试.";
                break;
            case NET_ERROR_CODE:
                notice = "服务不可用，请重试.";
                break;
            case MSG_CODE_ERROR:
                notice = "短信验证码错误";
                break;
            case USER_UOT_EXIST:
                notice = "用户不存在";
                break;
            case PASSWORD_ERROR_CODE:
                notice = "密码错误，重输试试";
                break;
            case PAY_PWD_ERROR:
                notice = "支付密码错误";
                break;
            case MSG_ERROR:
                notice = "短信发送失败";
                break;
            case USER_EXIST:

                break;
            case PWD_ERROR:
                notice = "密码错误";
                break;
            case SYSTEM_ERROR:
                notice = "系统错误";
                break;
            case UN_LOGIN:
                notice = "用户未登录";
                break;
            case DEVICE_CHANGE:
                notice = "设备变更";
                break;
            case USER_UNUSED:
                notice = "用户帐号已信用";
                break;
            case ILLEGAL:

                break;
            case SUCCESS:
                notice = "成功";
                break;
            case REFRESH_TOKEN:
                notice = "令牌2失效";
                break;
            case ACCESS_TOKEN:
                notice = "令牌失效";
                break;
            case NO_SERVICE_CODE:
                notice = "该医生无法提供服务";
                break;
            case HAD_SIGNED_CODE:
                notice = "今天已签到";
                break;
            default:
                break;
        }
        return notice;
    }
}
