/*
 * Splash screen that shows the launcher image, waits 2000 ms on the main thread and then sends the
 * user on. On the first run it opens the intro instead; otherwise it opens the ad screen if an ad
 * has been downloaded, or the main screen if not. The splash image request starts right after the
 * delay is posted, so it runs during the wait.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.obribex.commons.common.service.FetchImageService;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.module.launcher.EBAdActivity;

public class EBSplashActivity  extends EBBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((ImageView)findTargetView(R.id.splash_iv)).setImageResource(R.drawable.ic_launcher_n);
        // The delayed task runs checkNavigated first. When that returns false, the intro has
        // already been started and this screen finished, so the ad and main-screen branch is
        // skipped.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(!checkNavigated())
                    return;

                // Only one of the two screens opens, and this screen then finishes so back does
                // not return to the splash.
                if(SettingUtil.getAdIsDownloaded()){
                    EBAdActivity.launch(context, false);
                }else {
                    EBMainActivity.startMainActivity(context);
                }

                finish();
            }
        }, 2000);
        FetchImageService fetch = new FetchImageService();
        fetch.doGetSplashOperationDetailRequest(getApplicationContext());
    }

    /**
     * On the first run of this version this keeps the flag, opens the intro and finishes, and
     * returns false, so the delayed task stops early; otherwise it returns true.
     */
    private boolean checkNavigated() {
        if (!SettingUtil.getHasNavigated(context)) {
            SettingUtil.setHasNavigated(context, true);
            ExhibitionActivity.startActivity(context);
            finish();
            return false;
        }
        return true;
    }

}
