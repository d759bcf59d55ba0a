/*
 * Shows a purchase summary (service, price, order id and time) from the intent extras. Every way
 * out of it (the OK button, the title back button or the hardware back key) goes to the main
 * screen. startActivity builds the extras, defaulting money to "0.0" and leaving out blank
 * strings. parseIntentBundle copies them into fields before the layout is set, and bindUI writes
 * them into the views. goHome starts EBMainActivity, broadcasts a doctor-list refresh notice and
 * finishes this screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.common.util.PushMsgNotifier;

import java.util.Date;

public class PayDetailsActivity extends EBBaseActivity {

    @BindView(R.id.btn_back)
    BtnBack backBtn;
    @BindView(R.id.tv_services)
    TextView tv_services;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_orderid)
    TextView tv_orderId;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private String payServices;
    private String payDoctor;
    private String payPrice;
    private String payOrderId;
    private String payTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are parsed first, so the fields are filled before bindUI copies them into the
        // views.
        parseIntentBundle();
        setContentView(R.layout.activity_pay_details);
        bindUI();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A key that is absent leaves its field null. startActivity omits blank service,
                // doctor and order values.
                payServices = bundle.getString("serviceDetails");
                payDoctor = bundle.getString("doctorName");
                payPrice = bundle.getString("money");
                payOrderId = bundle.getString("orderNo");
                payTime = bundle.getString("startTime");
            }
        }
    }

    @Override
    protected void bindUI() {
        setTitle("购买详情");
        tv_services.setText(payServices);
        // The currency suffix is appended to the raw string, e.g. "128" shows as "128元" and the
        // default "0.0" as "0.0元".
        tv_price.setText(payPrice + "元");
        tv_orderId.setText(payOrderId);
        // payTime must be a decimal count of milliseconds, since it goes through Long.parseLong.
        // When it is empty or absent, the current time is shown.
        if (!TextUtils.isEmpty(payTime)) {
            Date date = new Date();
            date.setTime(Long.parseLong(payTime));
            tv_time.setText(DateUtil.getDate(date));
        } else {
            tv_time.setText(DateUtil.getDate(new Date()));
        }

    }

    /**
     * Both buttons share one handler, so the title back arrow also goes home instead of just
     * closing the screen.
     */
    @OnClick({R.id.btn_ok, R.id.btn_back})
    void btnOkOnClick(View v) {
        goHome();
    }

    private void goHome() {
        Intent intent = new Intent(context, EBMainActivity.class);
        // The main activity is started with onChanged set to false.
        intent.putExtra("onChanged", false);
        startActivity(intent);
        // The refresh notice is sent after the main screen is launched and before this activity
        // finishes.
        PushMsgNotifier.sendMyDoctorRefreshNotice(context);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed on ACTION_DOWN and routed to goHome. All other keys and actions
        // keep their default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goHome();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * No "startTime" is put here, so screens opened through this method show the current time. A
     * null or empty money value becomes "0.0".
     */
    public static void startActivity(Context context, String money,String doctorName, String serviceDetails,String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("money", TextUtils.isEmpty(money) ? "0.0" : money);
        if (!TextUtils.isEmpty(doctorName))
            bundle.putString("doctorName", doctorName);
        if (!TextUtils.isEmpty(serviceDetails))
            bundle.putString("serviceDetails", serviceDetails);
        if (!TextUtils.isEmpty(orderNo))
            bundle.putString("orderNo",orderNo);
        Intent intent = new Intent(context, PayDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
