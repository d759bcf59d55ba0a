package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * A stand-in for Umeng's UMShareAPI: no platform activity is ever started, so there are no
 * results to hand on.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
