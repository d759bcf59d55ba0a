/*
 * Base activity for media screens. onCreate runs the3rdInit, inflates the subclass's
 * layoutProvider() layout, then calls initSteps, so view lookups in those steps find views in that
 * layout. Three inherited hooks are overridden with empty bodies, which turns off what the parent
 * does there. getPaddingHeight works out the status bar inset on demand.
 */
package com.obribex.commons.module.video.activity.video;

import android.os.Bundle;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.ui.EBBaseActivity;

public abstract class MediaPlayActivity extends EBBaseActivity implements ILayoutProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so anything it does can't depend on views from the layout.
        the3rdInit();
        setContentView(layoutProvider());
        initSteps();
    }

    @Override
    protected void the3rdInitHolder() {

    }

    @Override
    public void setSystemBarTintManager() {

    }

    @Override
    public void setPadding(int padding) {

    }

    protected int getPaddingHeight() {
        // Each call builds a new SystemBarTintManager and saves it and its config in the inherited
        // fields; passing false leaves the action bar height out of the top inset.
        mSystemBarTintManager = new SystemBarTintManager(this);
        mSystemBarConfig = mSystemBarTintManager.getConfig();
        return mSystemBarConfig.getPixelInsetTop(false);
    }

}
