/*
 * Shows a single EBAsthmaAct record received as the Serializable "data" intent extra. onCreate
 * parses the extra, then initViews hands it to the InquiryAsthmaActDetailLayout, and the title
 * bar's left button closes the screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.InquiryAsthmaActDetailLayout;
import com.obribex.doctor.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar               titleBar;
    private EBAsthmaAct                  asthmaAct;
    private InquiryAsthmaActDetailLayout actDetailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_asthmaact);
        parseIntentBundle();
        initViews();
    }

    private void parseIntentBundle() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A null intent, missing extras or a missing key leave asthmaAct null, and that
                // null goes to setData unchanged. An extra of another type throws
                // ClassCastException here.
                asthmaAct = (EBAsthmaAct) bundle.getSerializable("data");
            }
        }
    }

    private void initViews() {
        titleBar = ((CustomTitleBar) findViewById(R.id.common_titleBar));
        titleBar.setTitleClick(this);
        actDetailLayout = (InquiryAsthmaActDetailLayout) findViewById(R.id.inquiry_asthmaactdetail);
        // The record is read before the layout is filled, so parseIntentBundle must run before
        // initViews, as onCreate does.
        actDetailLayout.setData(asthmaAct);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }
}
