package com.obribex.doctor.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

/**
 * 服务协议: the service agreement text, opened from registration step 1 and from About. The
 * title bar's left button closes it.
 */
public class AgreementActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((CustomTitleBar) findViewById(R.id.common_titleBar)).setTitle(getString(R.string.agreement_title));
    }
}
