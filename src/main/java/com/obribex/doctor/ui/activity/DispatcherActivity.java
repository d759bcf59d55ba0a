/*
 * Routes external launches to in-app screens and always ends by finishing itself. An intent whose
 * data uri uses the app's own scheme is dispatched on its scene parameter: to the main screen, to
 * a web page, or, for any other scene, on its action parameter to the main screen, a class
 * launched by reflection, or the assistant chat. Any other intent may carry a url in its STRING
 * extra. A web page opens only when isOwnUrl accepts the url.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityLaunchUtil;
import com.obribex.commons.util.AdWhiteListUtil;
import com.obribex.doctor.EBMainActivity;

import java.net.URLDecoder;

/**
 * 外部跳转页面入口
 */
public class DispatcherActivity extends EBBaseActivity {
    /**
     * Only uris whose scheme equals this exactly (case-sensitive) are parsed for scene and action;
     * anything else falls back to the STRING extra.
     */
    private static final String SCHEME_TYPE = "ybhxdoctor";
    private static final String SCENE = "scene";
    private static final String WebView = "webview";
    private static final String CLEAR_VIEW_STACK = "clearViewStack";
    private static final String LAUNCH = "launch";

    /**用于跳转助手界面**/
    private static final String ACTION = "action";
    private static final String PARAM = "param";
    /**
     * Value of the action parameter that opens ChatForSecActivity, with an optional content
     * parameter passed on as its STRING extra.
     */
    private static final String YB_SECRETARY_ACTION = "ybSecretary";

    /**用券*/
    private static final String USEVOUCHER = "usevoucher";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSteps();
    }


    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Uri uri = getIntent().getData();//得到传过来的数据
        // A missing or non-matching uri falls back to the extras, and the STRING url must still
        // pass isOwnUrl.
        if (uri == null || !uri.getScheme().equals(SCHEME_TYPE)) {
            Bundle bundle = mIntent.getExtras();
            if (bundle != null) {
                String url = bundle.getString("STRING");
                if (isOwnUrl(url)) {
                    HTML5WebViewVideoActivity.startActivity(context, url);
                }
            }
        } else {
            // Only the scene is decoded a second time; the url below is used as getQueryParameter
            // returns it.
            String scene = getParamsWithKey(uri, SCENE, true);
            // An empty or missing scene starts nothing and goes straight to finish.
            if (!TextUtils.isEmpty(scene)) {
                switch (scene) {
                    case CLEAR_VIEW_STACK:
                        EBMainActivity.startMainActivity(context);
                        break;
                    case WebView:
                        String url = getParamsWithKey(uri, "url", false);
                        if (isOwnUrl(url)) {
                            HTML5WebViewVideoActivity.startActivity(context, url);
                        }
                        break;
                    case USEVOUCHER:
                        getParamsWithKey(uri,"doctorIds",false);
                        getParamsWithKey(uri,"voucherId",false);
                        getParamsWithKey(uri,"doctorTeamIds",false);
                        getParamsWithKey(uri,"deductionAmount",false);
                        break;
                    // Any scene not listed above falls through to the action-based handling.
                    default:
                        otherSceneHandle(uri);
                        break;
                }
            }

        }
        // Finishing here keeps the dispatcher itself off the back stack, whichever branch ran.
        finish();
    }

    /**
     * 其他url处理
     * @param uri
     */
    private void otherSceneHandle(Uri uri) {
        String loh = uri.getQuery();
        Log.i(TAG, "initExtraIntentData: " + loh);
        // Unlike scene, action is compared as returned by getQueryParameter, with no second
        // decode.
        String action = uri.getQueryParameter(ACTION);
        String content = "";
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case CLEAR_VIEW_STACK:
                    EBMainActivity.startMainActivity(context);
                    break;
                case LAUNCH:
                    // The param value goes to ActivityLaunchUtil unchanged as the class to launch.
                    String clazz = uri.getQueryParameter(PARAM);
                    ActivityLaunchUtil.launchActivityWithReflectMethod(this, clazz);
                    break;
                case YB_SECRETARY_ACTION:
                    // content is optional; the chat always receives the fixed name extra.
                    Intent intent = new Intent(context, ChatForSecActivity.class);
                    content = getParamsWithKey(uri, "content", false);
                    if (!TextUtils.isEmpty(content)) {
                        intent.putExtra("STRING", content);
                    }
                    intent.putExtra("name", "助手");
                    startActivity(intent);
                    break;
            }
        }
        finish();
    }


    /**
     * 获取url中参数key对应的value
     *
     * @param uri        uri对象
     * @param key        要获取的key
     * @param needDecode 是否需要对值做URL解码
     * @return key对应的value
     */
    private String getParamsWithKey(Uri uri, String key, boolean needDecode) {
        // A null uri or key yields null rather than throwing.
        if (uri == null || key == null) {
            return null;
        }

        String value = uri.getQueryParameter(key);
        // getQueryParameter already decodes once, so needDecode decodes a second time: a raw %2520
        // becomes %20 and then a space. A decoding failure turns the value into null.
        if (value != null && needDecode) {
            try {
                value = URLDecoder.decode(value, "utf-8");
            } catch (Exception e) {
                value = null;
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * 只打开本应用服务器或白名单内的网址
     */
    private boolean isOwnUrl(String url) {
        // && binds tighter than ||, so the whitelist is consulted only when the host test fails,
        // and the non-empty test guards both. The parsed url's host is compared case-insensitively
        // with the whole of ReqManager.baseReleaseUrl.
        return !TextUtils.isEmpty(url) && (ReqManager.baseReleaseUrl != null && ReqManager.baseReleaseUrl.equalsIgnoreCase(Uri.parse(url).getHost())
                || AdWhiteListUtil.onWhiteList(url));
    }
}
