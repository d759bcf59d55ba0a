package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * A stand-in for Umeng's WeChat callback activity: WeChat never calls back here, and it closes
 * as soon as it opens.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
