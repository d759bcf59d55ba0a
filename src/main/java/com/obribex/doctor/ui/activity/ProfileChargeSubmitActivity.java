/*
 * Charges a given price to a bound bank card for an order identified by an out-trade number.
 * startActivity packs the order data into IntentClass slots, and initExtraIntentData reads them
 * back. The screen shows the price and preselects the first card from the cached bind-card list;
 * the card row opens a picker whose result replaces that card. The charge button first asks the
 * server whether a payment password exists. If none exists, PwdPaySetActivity opens; if one
 * exists, a PayDialogFragment collects the password and bankcardPaymentSubmit sends it with the
 * card id through the injected mPaymentApi.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obribex.commons.api.PaymentApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.BankcardPaymentRequest;
import com.obribex.commons.entity.response.BankcardPaymentResponse;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBBankCard;
import com.obribex.doctor.ui.fragment.PayDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 充值
 */

public class ProfileChargeSubmitActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;

    private CustomProfileView logName_et;
    private CustomProfileView card_et;
    /**
     * Filled from the intent's boolean slot by initExtraIntentData.
     */
    private Boolean mNotify;
    private String mDoctorName;
    private String mServiceName;
    /**
     * When empty, the pay dialog gets the recharge title; otherwise it gets the payment title. It
     * is also handed to PayDetailsActivity after success.
     */
    private String mOrderGroupNo;

    /**
     * Not assigned in this class: ProfileChargeSubmitActivity_Thunder's bind sets it and unbind
     * nulls it, so it stays package-visible and is only usable while bound.
     */
    @RpcService
    PaymentApi mPaymentApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_recharge_submit);
        initSteps();
        loadDataFromCache();
    }

    /**
     * The cache key is the action name of the bind-card query, so the read returns the card list
     * stored under that request's name.
     */
    private static final String cacheName = ReqEnum.QUERYBINDCARDINFOS.actionName;
    /**
     * Selected card. It stays null until the cache or the picker supplies one, and
     * bankcardPaymentSubmit sends nothing while it is null.
     */
    private EBBankCard bankCard = null;
    private String mOutTradeNo;
    private Float mPrice;
    /**
     * Request code for the card picker; onActivityResult only reacts to this code.
     */
    private static final int RETURN_EDIT = 1000;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The unnamed string, float and boolean slots pair with addString("STRING"),
        // addFloat("FLOAT") and addBoolean in startActivity. String0, String1 and String2 carry
        // doctor name, service name and order group number in that order, so both sides must
        // change together.
        mOutTradeNo = mIntentClass.getString();
        mPrice = mIntentClass.getFloat();
        mNotify = mIntentClass.getBoolean();
        mDoctorName = mIntentClass.getString0();
        mServiceName = mIntentClass.getString1();
        mOrderGroupNo = mIntentClass.getString2();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);

        logName_et = (CustomProfileView) findViewById(R.id.iv_code_view);
        // %s on the boxed Float prints Float.toString, so 12.5 shows as "12.5元" rather than two
        // decimals, and a null price shows "null元".
        logName_et.getRightTV().setText(String.format("%s元", mPrice));

        card_et = (CustomProfileView) findViewById(R.id.iv_card_view);
        card_et.setOnClickListener(this);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored and the previous card stays selected.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RETURN_EDIT:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        // The picker returns the chosen card serialized under "cardInfo"; if it is
                        // missing, the current selection is kept.
                        EBBankCard picked = (EBBankCard) bundle.getSerializable("cardInfo");
                        if (picked != null) {
                            bankCard = picked;
                            // Shows the bank name, the leading digits, a mask and the trailing
                            // digits. For example, card top "6222" and last "1234" render as "Bank
                            // 6222****1234".
                            card_et.getRightTV().setText(String.format("%s %s****%s",
                                    bankCard.getBankName(), bankCard.getCardTop(), bankCard.getCardLast()));
                        }
                    }
                    break;

            }
        }
    }

    /**
     * 读取银行卡信息列表缓存
     */
    private void loadDataFromCache() {
        // The cache is only read for a logged-in user; otherwise no card is preselected and one
        // must be picked.
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBBankCard>>() {
                @Override
                public void onCacheStringFinish(List<EBBankCard> cache) {
                    if (cache == null || cache.isEmpty()) {
                        return;
                    }
                    // The first cached card becomes the default selection.
                    bankCard = cache.get(0);
                    if (bankCard != null) {
                        card_et.getRightTV().setText(String.format("%s %s****%s",
                                bankCard.getBankName(), bankCard.getCardTop(), bankCard.getCardLast()));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                if (checkIsLogin()) {
                    turnToNextActivity(ProfileAddCardsActivity.class);
                }
                break;
            case R.id.iv_card_view:
                if (checkIsLogin()) {
                    Bundle bundle = new Bundle();
                    // Passes isselect=true and waits for a result under RETURN_EDIT, which
                    // onActivityResult turns into the selected card.
                    bundle.putBoolean("isselect", true);
                    turnToActivityForResult(ProfileBindCardsActivity.class, bundle, RETURN_EDIT);
                }
                break;
            case R.id.recharge_btn:
                if (checkIsLogin()) {
                    // The password check runs before any payment dialog, so a user without a
                    // payment password is routed to set one first.
                    queryUserExistPaymentPW();
                }
                break;
            default:
                break;
        }

    }

    private void queryUserExistPaymentPW() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String showMessage) {
                dismissProgressDialog();
                // Result 0 opens the password setup screen and 1 opens the payment dialog; any
                // other value does nothing.
                switch (result) {
                    case 0:
                        //设置支付密码
                    {
                        Intent intent = new Intent();
                        intent.setClass(ProfileChargeSubmitActivity.this, PwdPaySetActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 1:
                        //开始支付
                    {
                        Bundle bundle = new Bundle();
                        // Formats the price to two decimals in the default locale, so 12.5 becomes
                        // "12.50", or "12,50" in locales that use a decimal comma.
                        bundle.putString("money", String.format(Locale.getDefault(), "%.2f", mPrice));
                        bundle.putBoolean("isBalancePay", false);
                        bundle.putString("Title", TextUtils.isEmpty(mOrderGroupNo) ? "充值" : "支付");
                        // bankCard may still be null here. The dialog receives it as is, and the
                        // null check only happens in bankcardPaymentSubmit after the password is
                        // typed.
                        bundle.putSerializable("bankInfo", bankCard);
                        PayDialogFragment dialogFragment = PayDialogFragment.newInstance(bundle);

                        dialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
                            @Override
                            public void onSavePwd(String password) {
                                bankcardPaymentSubmit(password);
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), "");
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onReqFailed(String showMessage) {
                dismissProgressDialog();
            }
        }, new RequestParams());

    }

    private void bankcardPaymentSubmit(String password) {
        BankcardPaymentRequest mBankcardPaymentRequest = new BankcardPaymentRequest();
        mBankcardPaymentRequest.financePassword = password;
        // With no card selected, a toast asks for one and no request is sent; the typed password
        // is discarded.
        if (bankCard == null) {
            showToast("请选择银行卡.");
        } else {
            mBankcardPaymentRequest.bankInfoId = bankCard.getBankInfoId();
            // mOutTradeNo from the launching intent identifies the order being paid.
            mBankcardPaymentRequest.outTradeNo = mOutTradeNo;
            showProgressDialog("正在支付.");
            mPaymentApi.doBankcardPaymentRequest(mBankcardPaymentRequest, new RpcServiceDoctorCallbackAdapter<BankcardPaymentResponse>(context) {
                @Override
                public void success(BankcardPaymentResponse result) {
                    dismissProgressDialog();
                    Toast.makeText(context, "交易成功", Toast.LENGTH_SHORT).show();
                    //显示支付详情
                    if (!TextUtils.isEmpty(mDoctorName) || !TextUtils.isEmpty(mServiceName)) {
                        PayDetailsActivity.startActivity(context, String.format(Locale.getDefault(), "%.2f", mPrice),
                                mDoctorName, mServiceName, mOrderGroupNo);
                    }
                    // Finishes in both branches, so leaving the detail screen does not return to
                    // this payment page.
                    ProfileChargeSubmitActivity.this.finish();
                }

                @Override
                public void failed(String showMessage, String code) {
                    super.failed(showMessage, code);
                    // The progress dialog is closed after the adapter's own failure handling runs.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * ActivityHelper performs the launch from the bound IntentClass; the slot order written here
     * must match the reads in initExtraIntentData.
     */
    public static void startActivity(Context context, String orderNo, float price, boolean notify, String doctorName, String serviceName, String orderGroupNo) {
        IntentClass ic = new IntentClass();
        ic.addString("STRING", orderNo).addString0(doctorName).addString1(serviceName).addString2(orderGroupNo);
        ic.addFloat("FLOAT", price);
        ic.addBoolean(notify);
        ic.bindIntent(context, ProfileChargeSubmitActivity.class);
        ActivityHelper.startActivity(ic);
    }

    public static void startActivity(Context context, String orderNo, float price) {
        // Recharge without order details: notify is false and the names and group number are null.
        // The pay dialog is therefore titled as a recharge, and success skips the detail screen.
        startActivity(context, orderNo, price, false, null, null, null);
    }
}
