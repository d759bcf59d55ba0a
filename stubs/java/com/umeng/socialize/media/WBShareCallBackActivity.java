package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * A stand-in for Umeng's Weibo share callback activity: Weibo never calls back here, and it closes
 * as soon as it opens.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
