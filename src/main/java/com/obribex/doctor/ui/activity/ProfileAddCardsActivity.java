/*
 * Lets a logged-in user enter a bank card number, asks the server about it through
 * ReqEnum.QUERYBANKCARDINFO, and opens ProfileEditCardInfoActivity with the returned
 * EBBankCardInfo when the card is usable. The number field's text watcher only switches the submit
 * button's selected look. Both the title bar's right action and the submit button pass through
 * checkIsLogin before calling submit, and submit does its own empty check. When a started activity
 * reports RESULT_OK, this screen passes RESULT_OK back to its own caller and closes.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBBankCardInfo;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint("HandlerLeak")
public class ProfileAddCardsActivity extends EBBaseActivity implements View.OnClickListener {


    /**
     * Annotated for ButterKnife, and read inside the text watcher, so it must be bound before the
     * user first types.
     */
    @BindView(R.id.submit_btn) Button mSubmitBtn;

    private CustomTitleBar titleBar;
    /**
     * Card number field; its inner EditText is set up in initViews and read again in submit.
     */
    private CustomRightEditText logName_et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_addcard);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        logName_et = (CustomRightEditText)findViewById(R.id.iv_code_view);
        logName_et.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Allows digits only and at most 25 characters; setFilters replaces any filters the
        // EditText already had.
        logName_et.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        logName_et.getEditText().setHint("银行卡号");
        // Sends title bar clicks to onClick below, which tells the left and right items apart by
        // view id.
        titleBar.setTitleClick(this);
        logName_et.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is selected only while the field holds at least one character; for
                // example, typing "6" selects it and deleting that digit clears it. This changes
                // only how the button looks and does not block clicks.
                if (!TextUtils.isEmpty(s.toString())) {
                    mSubmitBtn.setSelected(true);
                } else {
                    mSubmitBtn.setSelected(false);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // The title bar's right item sends nothing unless checkIsLogin returns true, the
                // same gate the submit button uses.
                if (checkIsLogin()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.submit_btn)
    protected void clickSubmitBtn(View view) {
        if (checkIsLogin()) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored. Any result other than RESULT_OK, including a cancel, leaves
        // this screen open; RESULT_OK is forwarded with an empty Intent.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    private void submit() {
        String cardNo = logName_et.getEditText().getText().toString();
        // Needed because clicks are not gated by the button's selected state, so an empty number
        // can still reach this point.
        if (TextUtils.isEmpty(cardNo)) {
            showDialog("请输入银行卡号");
        } else {
            // Each of the two callbacks below closes this progress dialog before doing anything
            // else.
            showProgressDialog("正在查询.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("cardNumber", cardNo);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYBANKCARDINFO,
                    new ReqCallBack<EBBankCardInfo>() {
                        @Override
                        public void onReqSuccess(EBBankCardInfo result, String msg) {
                            dismissProgressDialog();
                            // A null payload is treated as an invalid card, and a toast is shown.
                            if (result == null) {
                                showToast("无效的银行卡");
                            } else {
                                int type = result.getIsValid();
                                // An isValid value of 2 sends the whole EBBankCardInfo to the next
                                // screen under the key "cardInfo". A value of 1 shows an
                                // unsupported-type toast. Any other value does nothing beyond
                                // closing the progress dialog.
                                if (type == 2) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("cardInfo", result);
                                    turnToActivity(ProfileEditCardInfoActivity.class, bundle);
                                } else if (type == 1) {
                                    showToast("暂不支持该银行卡类型");
                                }
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // This callback only closes the progress dialog and shows no message
                            // itself; the entered number stays in the field.
                            dismissProgressDialog();
                        }
                    }, params);
        }
    }
}
