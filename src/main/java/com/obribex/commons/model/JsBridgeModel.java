/*
 * Receives calls from page scripts in a WebView and turns their string or JSON arguments into
 * beans passed to a JsBridgeCallback. Script calls arrive on a WebView background thread. Image
 * lists and self-test results are delivered on that thread, while share info is posted to the main
 * thread together with the page URL given at construction. toString returns the bridge name, so
 * scripts calling it get appBridge.
 */
package com.obribex.commons.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.listener.JsBridgeCallback;
import com.obribex.commons.util.JsonUtils;

/**
 * 和JS交互的类，用@JavascriptInterface修饰的方法，通过此javascript bridge给js调用
 */

public class JsBridgeModel {
    private static final String TAG = "JsBridgeModel";
    /**
     * Also returned by toString, so the bridge name and the object's string form match.
     */
    public static final String APP_BRIDGE = "appBridge";
    private JsBridgeCallback mJsBridgeCallback;
    private Handler mHandler;
    /**
     * Page URL fixed at construction and handed back with each share info callback.
     */
    private String mUrl;

    public JsBridgeModel(JsBridgeCallback callback, String url) {
        mUrl = url;
        this.mJsBridgeCallback = callback;
    }

    @JavascriptInterface
    public void receiveJSImage(String imageUrls) {
        JsCallbackImageUrlBean jsCallbackImageBean = JsonUtils.jsonToObject(imageUrls, JsCallbackImageUrlBean.class);
        // A null bean or an empty or missing imgList sends nothing to the callback.
        if (jsCallbackImageBean != null && jsCallbackImageBean.imgList != null && jsCallbackImageBean.imgList.size() > 0) {
            mJsBridgeCallback.callback(jsCallbackImageBean);
        }
    }


    @JavascriptInterface
    public void receiveJSBaikeUrl(String url) {

    }

    @JavascriptInterface
    public void receiveJSDoctorCode(String code) {

    }

    @JavascriptInterface
    public void receiveJSDoctorId(String doctorId) {
        Bundle args = new Bundle();
        DoctorDTO doctorDTO = new DoctorDTO();
        doctorDTO.setId(doctorId);
        args.putSerializable("doctor", doctorDTO);
    }

    @JavascriptInterface
    public void receiveJSBaikeId(String baikeId) {

    }

    @JavascriptInterface
    public void receiveShareInfo(String json) {
        Log.i(TAG, "receiveShareInfo: " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                final ShareInfoBean shareInfoBean = JSON.parseObject(json, ShareInfoBean.class);
                // Parsing runs on the bridge thread and the callback runs on the main thread. A
                // parse exception is printed and nothing is posted.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mJsBridgeCallback.callback(shareInfoBean, mUrl);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void receiveJSDiseaseSelfTestResult(String json) {
        if (!TextUtils.isEmpty(json)) {
            // Unlike share info, this callback runs on the calling bridge thread, and a parse
            // error is not caught here.
            HealthSelfTestResultBean bean = JSON.parseObject(json, HealthSelfTestResultBean.class);
            mJsBridgeCallback.callback(bean);
        }
    }

    /**
     * The annotation lets scripts call toString on the bridge object and read its name.
     */
    @Override
    @JavascriptInterface
    public String toString() {
        return APP_BRIDGE;
    }
}
