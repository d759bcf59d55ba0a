/*
 * Collects the cardholder name, ID number, reserved mobile number and SMS code for a bank card
 * passed in through the launching intent, then sends a bind-bank-card request. Intent extras are
 * read in onCreate before the views are built, so the card label can be filled from cardInfo. The
 * title bar's right action runs medicationSubmit, whose validation failures are thrown as
 * exceptions that onClick turns into a dialog while clearing the isSubmit guard. The code button
 * starts a Handler-driven 60-second countdown that blocks resending until stopAutoFlowTimer resets
 * it; a failed send and onDestroy also stop it.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBBankCardInfo;
import com.obribex.doctor.ui.entity.EBBankRequest;
import com.lidroid.xutils.http.RequestParams;

/**
 * 编辑银行卡信息
 *
 */
@SuppressLint("HandlerLeak")
public class ProfileEditCardInfoActivity  extends EBBaseActivity implements View.OnClickListener{
    private CustomTitleBar titleBar;
    private CustomRightEditText nameEditText, idCodeEditText, jobCodeEditText;
    private TextView card_info;
    private EditText  telEditText;
    private ImageButton telDeleteButton;
    private TextView  getvalidcodeView;

    /**
     * When true, a successful bind sets RESULT_OK with an "isselect" extra for the caller; when
     * false no result is set, so the caller sees the default cancelled result.
     */
    private boolean isselect;
    /**
     * Card to bind, from the "cardInfo" extra; if it stays null, submission fails with the
     * missing-card message and the card label keeps its layout text.
     */
    private EBBankCardInfo cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editcard);
        // Must run before initView, because initView reads cardInfo to build the card label.
        parseIntentBundle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown messages so the handler stops posting updates to a finishing
        // activity's views.
        stopAutoFlowTimer();
        super.onDestroy();
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        nameEditText = (CustomRightEditText) findViewById(R.id.doctor_name_view);
        idCodeEditText = (CustomRightEditText) findViewById(R.id.id_name_view);
        jobCodeEditText = (CustomRightEditText) findViewById(R.id.phone_code_view);
        // The verification code field gets a numeric keyboard.
        jobCodeEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
        getvalidcodeView.setOnClickListener(this);
        telEditText = (EditText) findViewById(R.id.tel_edittext);
        telDeleteButton = (ImageButton) findViewById(R.id.tel_edittext_delete);
        // Gives the phone field a clear button that appears only while it holds text.
        initListener(telEditText, telDeleteButton);

        card_info= (TextView) findViewById(R.id.card_info);
        if(cardInfo!=null){
            // Default label; any card type other than 2, not only 1, ends up showing this same
            // text.
            String cardtype="储蓄卡";
            if(cardInfo.getCardType()==1){
                cardtype="储蓄卡";
            }else if(cardInfo.getCardType()==2){
                cardtype="信用卡";
            }
            // Shows the bank name and card type separated by a tab.
            card_info.setText(String.format("%s\t%s", cardInfo.getBankName(), cardtype));
        }
    }

    /**
     * 根据输入内容设置删除按钮显示或隐藏，点击删除按钮清空输入
     *
     * @param editText
     * @param deteleButton
     */
    private void initListener(final EditText editText, final ImageButton deteleButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than s; INVISIBLE keeps the button's
                // layout space so the row does not shift.
                if (editText.getText().toString().length() > 0) {
                    deteleButton.setVisibility(View.VISIBLE);
                } else {
                    deteleButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
        deteleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher above, which hides the button again.
                editText.setText("");
            }
        });
    }
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing key leaves cardInfo null and isselect false.
                cardInfo = (EBBankCardInfo) bundle.getSerializable("cardInfo");
                isselect=bundle.getBoolean("isselect",false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:{
                // Avoids calling finish twice when a close is already in progress.
                if (!isFinishing()) {
                    finish();
                }
                break;
            }
            case R.id.title_bar_right:{
                // The flag is cleared again on a validation exception, on request success and on
                // request failure, so exactly one request can be in flight.
                if(!isSubmit){//禁止重复提交
                    isSubmit=true;
                    try {
                        medicationSubmit();
                    }catch (Exception e){
                        isSubmit=false;
                        showDialog(e.getMessage());
                    }
                }
                break;
            }
            case R.id.getvalidcode_btn:{
                getValidCode();
                break;
            }
        }
    }
    private boolean isSubmit=false;
    /**
     * Checks run in order card, phone, name, ID number, code; the first failure throws its message
     * for onClick to show, and no request or progress dialog starts until all pass.
     */
    private void medicationSubmit() throws Exception {
        if(cardInfo==null){ throw new Exception("银行卡不存在"); }

        String phio = telEditText.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(phio)) { throw new Exception("输入正确手机号码"); }

        String way = nameEditText.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(way)) { throw new Exception("输入姓名");  }

        String medName = idCodeEditText.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(medName)) { throw new Exception("输入身份证号"); }

        String dose = jobCodeEditText.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(dose)) { throw new Exception("验证码不允许为空");  }

        // Both request callbacks dismiss this dialog.
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        // Bank fields come from the passed-in card; cardholder fields come from what the user
        // typed.
        params.addRequestParameter("bankCode",cardInfo.getBankCode());
        params.addRequestParameter("bankName",cardInfo.getBankName());
        params.addRequestParameter("cardNumber",cardInfo.getCardNo());
        params.addRequestParameter("cardholderName",way);
        params.addRequestParameter("cardholderCardType","01");//证件类型，固定为身份证
        params.addRequestParameter("cardholderCardNumber",medName);
        params.addRequestParameter("reserveMobile",phio);
        params.addRequestParameter("validCode",dose);
        // Sends the bind request with the collected params; the callback below closes the screen
        // on success and stays open on failure.
        ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEBINDBANKCARD, new ReqCallBack<EBBankRequest>() {
            @Override
            public void onReqSuccess(EBBankRequest result, final String message) {
                dismissProgressDialog();
                showToast(message);
                if(isselect){
                    Intent intent = new Intent();
                    intent.putExtra("isselect",true);
                    setResult(RESULT_OK,intent);
                }
                isSubmit=false;
                // The guard is reset before finishing, and the result, if any, is already set.
                finish();
            }
            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
                // Resetting the guard lets the user correct input and submit again on the same
                // screen.
                isSubmit=false;
            }
        }, params);
    }

    /**
     * Cleared when a countdown starts and set again only by stopAutoFlowTimer.
     */
    private boolean canRsend = true;//可以重发
    /**
     * Countdown length in ticks of TIMESPAN, so 60 ticks of 1000 ms give 60 seconds.
     */
    private static final int TOTAL_TIME = 60;

    /**
     * An invalid phone shows a dialog; during a countdown, taps are silently ignored because
     * canRsend is false.
     */
    private void getValidCode() {
        String phio = telEditText.getText().toString().trim();
        if(!PhoneUtil.isMobileNO(phio)){
            showDialog("输入正确手机号码");
        }else{
            if(canRsend){
                // The countdown starts before the request is sent, so repeated taps while the
                // request is pending are already blocked.
                startAutoFlowTimer();
                new ValidCodeUtil(phio, 6, null, null, null, new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(this) {
                    @Override
                    public void success(ReqCallBack.Void result) {
                        //验证码发送成功
                    }
                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        // Stopping the timer restores the button text and re-enables resending
                        // right after a failed send.
                        stopAutoFlowTimer();
                        showToast(errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Tick interval in milliseconds.
     */
    private static final long TIMESPAN = 1000;
    /**
     * Ticks elapsed in the current countdown; stopAutoFlowTimer resets it to 0.
     */
    private int time;
    private Handler handler;
    /**
     * 计时器
     */
    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // stopAutoFlowTimer nulls handler and resets time, so the branch below always runs and
        // each start counts down from the full 60 seconds.
        stopAutoFlowTimer();
        if (handler == null) {
            String title = String.format("请等待%d秒", TOTAL_TIME);
            getvalidcodeView.setText(title);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Trace: the first tick after 1 s sets time to 1 and shows 59 seconds left; at
                    // tick 60 the timer stops and the button text becomes the resend label.
                    time += 1;
                    if (time >= TOTAL_TIME) {
                        stopAutoFlowTimer();
                    } else {
                        String title = String.format("请等待%d秒", TOTAL_TIME - time);
                        getvalidcodeView.setText(title);
                    }
                    // After a stop, handler is null, so the loop ends here instead of posting
                    // another tick.
                    if (handler != null) {
                        // The handler re-posts to itself each tick, which keeps the countdown
                        // running one message at a time.
                        sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            canRsend = false;
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }

    /**
     * Can be called when no countdown is running, because of the null check; it always restores
     * the text and re-enables resending.
     */
    public void stopAutoFlowTimer() {
        getvalidcodeView.setText("重发验证码");
        if (handler != null) {
            handler.removeMessages(0);
        }
        time = 0;
        canRsend = true;
        handler = null;
    }
}
