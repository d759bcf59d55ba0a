package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

/**
 * 关于我们: the app name and version, with the service agreement behind R.id.agreement. Opened
 * from the Profile tab and the health-teacher Mine tab.
 */
public class AboutActivity extends EBBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((CustomTitleBar) findViewById(R.id.common_titleBar)).setTitle(getString(R.string.about_title));
        ((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.app_name) + " " + ConfigManager.getVersionName(this));
        findViewById(R.id.agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agreement) {
            turnToNextActivity(AgreementActivity.class);
        }
    }
}
