/*
 * Lets a doctor switch a service on or off and shows its price read-only, then sends the service
 * to the server. The EBDoctorService comes from the "service" extra; the switch writes
 * provideService into it and shows or hides the price row. Nothing on this screen edits the price,
 * so submit posts the stored service with only the on/off flag possibly changed. On success it
 * returns RESULT_OK and closes.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

/**
 * @desc: 开通线下服务
 */
@SuppressLint("HandlerLeak")
public class DoctorServiceOpenOfflineActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Read from the "service" extra and stays null without one; the switch edits it in place, and
     * submit sends it as is.
     */
    private EBDoctorService doctorService;

    private CustomTitleBar titleBar;

    /**
     * Display-only price row; its right-hand text holds the formatted price.
     */
    private CustomProfileView priceProfileView;

    private CustomSwitchView switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_offlineservice);
        // Must run before initViews, which reads doctorService to fill the screen.
        parseIntentBundle();
        initViews();

    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                doctorService = (EBDoctorService) bundle.getSerializable("service");
            }
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);

        priceProfileView = (CustomProfileView) findViewById(R.id.iv_code_view);

        switchView = (CustomSwitchView) findViewById(R.id.switch_view);
        // Registered before setChecked below; if that call triggers it, it writes back the already
        // stored value.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (doctorService != null) {
                    doctorService.setProvideService(isChecked);
                    if (doctorService.isProvideService()) {
                        priceProfileView.setVisibility(View.VISIBLE);
                    } else {
                        priceProfileView.setVisibility(View.GONE);
                    }
                }
            }
        });

        if (doctorService != null) {
            titleBar.getEtv_title().setText(doctorService.getServicePackageName());
            switchView.setChecked(doctorService.isProvideService());
            if (doctorService.isProvideService()) {
                priceProfileView.setVisibility(View.VISIBLE);
            } else {
                priceProfileView.setVisibility(View.GONE);
            }
            // The price is filled in either way, so a service switched on here shows it too.
            // service class 4 shows a negotiated price instead of an amount
            if (doctorService.getServiceClass() != 4) {
                float price = doctorService.getPrice();
                // Rounds to whole units with the suffix, e.g. a price of 120.0 shows as "120元".
                priceProfileView.getRightTV().setText(String.format("%.0f元", price));
            } else {
                priceProfileView.getRightTV().setText("协商");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Title bar clicks arrive here through setTitleClick(this); left closes without saving,
        // right submits.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
        }
    }

    /**
     * Unlike the price screen there is no validation here, since the only user change is the
     * switch.
     */
    private void submit() {
        showProgressDialog("正在提交.....");
        RequestParams params = new RequestParams();
        // Same body shape as the other service screens: the single service inside a
        // "doctorServices" array.
        params.setStringParams("{\"doctorServices\":[" + JsonUtils.objectToJson(doctorService) + "]}");
        ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {

            @Override
            public void onReqSuccess(ReqCallBack.Void aVoid, String message) {
                showToast(message);
                dismissProgressDialog();
                Intent resultIntent = new Intent();
                // An empty result intent only signals success to the caller.
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onReqFailed(String errMsg) {
                // On failure only the progress dialog closes; the screen stays open for another
                // try.
                dismissProgressDialog();
            }
        }, params);
    }
}
