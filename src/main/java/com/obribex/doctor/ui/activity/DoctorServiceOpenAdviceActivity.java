/*
 * Lets a doctor switch a service on or off and set its price, then sends the edited service to the
 * server. The EBDoctorService arrives as the "service" extra; the switch writes provideService
 * into it and shows or hides the price field. submit validates the price while the service is on,
 * writes it into the same object and posts the whole object as JSON. On success the screen returns
 * RESULT_OK and closes; every handler does nothing when no service was passed.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.NumberUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

/**
 * @desc: 开通在线问诊
 */
@SuppressLint("HandlerLeak")
public class DoctorServiceOpenAdviceActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * The service read from the intent; it is edited in place by the switch and by submit and is
     * the request body. It stays null if the intent has no extras.
     */
    private EBDoctorService doctorService;

    private CustomTitleBar titleBar;

    /**
     * Despite its name this field holds the price input.
     */
    private CustomRightEditText logName_et;

    private CustomSwitchView switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_openservice);
        // Must run before initViews, which reads doctorService to fill the screen.
        parseIntentBundle();
        initViews();

    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getSerializable returns null when the key is missing, leaving the screen empty
                // and submit a no-op.
                doctorService = (EBDoctorService) bundle.getSerializable("service");
            }
        }
    }

    private void initViews() {
         titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);

        logName_et = (CustomRightEditText) findViewById(R.id.iv_code_view);
        EditText et = logName_et.getEditText();
        // TYPE_CLASS_NUMBER without the decimal flag gives a digits-only keyboard, so prices are
        // normally whole numbers.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setTextColor(Color.parseColor("#333333"));

        switchView = (CustomSwitchView) findViewById(R.id.switch_view);
        // Registered before the initial setChecked below; if that call triggers it, it writes back
        // the value already stored, so the service is unchanged.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (doctorService != null) {
                    doctorService.setProvideService(isChecked);
                    if (doctorService.isProvideService()) {
                        logName_et.setVisibility(View.VISIBLE);
                    } else {
                        logName_et.setVisibility(View.GONE);
                    }
                }
            }
        });

        if (doctorService != null) {
            titleBar.getEtv_title().setText(doctorService.getServicePackageName());
            switchView.setChecked(doctorService.isProvideService());
            if (doctorService.isProvideService()) {
                logName_et.setVisibility(View.VISIBLE);
                float price = doctorService.getPrice();
                // A zero or negative stored price is treated as unset and shown only as a hint.
                if (price <= 0) {
                    et.setHint("输入价格");
                } else {
                    // "%.0f" rounds to a whole number in the default locale, e.g. 25.6 shows as
                    // "26".
                    et.setText(String.format("%.0f", price));
                }
                // Puts the cursor after the existing digits so typing appends to them.
                et.setSelection(et.length());
            } else {
                logName_et.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Title bar clicks arrive here through setTitleClick(this); the left button leaves without
        // saving, the right one submits.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
        }
    }

    private void submit() {
        // Opened without a service, there is nothing to send.
        if (doctorService == null) {
            return;
        }
        // Read even when the service is off; in that case the value is used only if it converts
        // above zero.
        String price = logName_et.getEditText().getText().toString();
        // Both checks apply only while the service is on; a service turned off needs no price.
        if (doctorService.isProvideService() && !PhoneUtil.isNumeric(price)) {
            showDialog("请输入正确价格");
            return;
        }
        // With the service on, the text has passed isNumeric by now; e.g. "150" becomes 150.0 and
        // passes the next check.
        float newPrice = NumberUtil.strToFloat(price);
        if (doctorService.isProvideService() && newPrice <= 0) {
            showDialog("价格不能设置为0");
            return;
        }
        showProgressDialog("正在提交.....");
        RequestParams params = new RequestParams();
        // The price is written only after both checks pass, so a rejected entry leaves
        // doctorService unchanged; a service turned off with no price keeps its stored one.
        if (newPrice > 0) {
            doctorService.setPrice(newPrice);
        }
        // Wraps the single service in an array, giving a body of the form
        // {"doctorServices":[{...}]}.
        params.setStringParams("{\"doctorServices\":[" + JsonUtils.objectToJson(doctorService) + "]}");
        ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {

            @Override
            public void onReqSuccess(ReqCallBack.Void aVoid, String message) {
                showToast(message);
                dismissProgressDialog();
                Intent resultIntent = new Intent();
                // An empty result intent only signals success, so the caller can reload its
                // service list.
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onReqFailed(String errMsg) {
                // On failure only the progress dialog closes; no message is shown and the edits
                // stay on screen for another try.
                dismissProgressDialog();
            }
        }, params);
    }
}
