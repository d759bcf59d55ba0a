/*
 * Withdraws wallet balance to a bank card. The starting limit comes from a wallet passed in the
 * "data" extra, and a server request for the pending-withdrawal record then fills in the holder
 * name, bank, card number, limit and card id where it has them. Watchers on the card-number and
 * amount fields keep the amount within the limit and to two decimals, then re-run
 * doCheckBeforeSubmit, which sets the submit button's selected state. Submitting is refused while
 * a withdrawal is pending or when the chosen card has a failed record. Otherwise a password dialog
 * opens, and its callback sends the withdrawal; on success a result screen opens and this one
 * finishes.
 */
package com.obribex.doctor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.MathUtil;
import com.obribex.commons.util.NumberUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBBankCard;
import com.obribex.doctor.ui.entity.EBUserWallet;
import com.obribex.doctor.ui.entity.Response.SupportedBanks;
import com.obribex.doctor.ui.entity.Response.WithdrawalsNoArrivalVO;
import com.obribex.doctor.ui.fragment.TakeMoneyDialogFragment;
import com.obribex.doctor.ui.fragment.WithdrawDialogFragment;
import com.lidroid.xutils.http.RequestParams;

public class ProfileWithdrawalsActivity extends EBBaseActivity implements View.OnClickListener{
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitlebar;
    @BindView(R.id.card_bank_selector_tv)
    TextView mCardBankSelectorTv;
    @BindView(R.id.card_holder_name_tv)
    TextView mCardHolderNameTv;
    @BindView(R.id.card_number_et)
    EditText mCardNumberEt;
    @BindView(R.id.balance_value_et)
    EditText mBalanceValueEt;
    @BindView(R.id.balance_clear_iv)
    ImageView mBalanceClearIv;
    @BindView(R.id.card_number_clear_iv)
    ImageView mCardNumberClearIv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * 绑定的银行卡消息缓存名字
     */
    private static final String cacheName = ReqEnum.QUERYBINDCARDINFOS.actionName;
    /**
     * 从钱包页面传来的钱包对象
     */
    private EBUserWallet mUserWallet;
    /**
     * Withdrawable limit. It starts as the wallet's enabled withdrawal and is replaced by the
     * server's extractedAmount when that arrives; while it is null, the amount watcher treats the
     * limit as zero.
     */
    private Double mExtractedAmount;
    /**
     * 银行卡信息对象，绑定和添加返回的
     */
    private EBBankCard bankCard;
    /**
     * Request code for the bind-cards screen; its result fills bankCard, which only
     * checkPwdIsExist reads.
     */
    private static final int RETURN_EDIT = 1000;
    private String mUserName;
    /**
     * 选择的卡号
     */
    private String mPayeeAccountNo;
    /**
     * 提现金额
     */
    private String mPaymentAmount;
    /**
     * 提现密码
     */
    private String mFinancePassword;

    /**
     * 1 << 11 is 2048, distinct from RETURN_EDIT (1000), so onActivityResult can tell a bank pick
     * from a card result.
     */
    private final int SELECTBANKREQUESTCODE = 1 << 11;
    /**
     * 选择的银行卡名称
     */
    private String mBankName;
    /**
     * 银行卡Code
     */
    private String mBankCode;
    /**
     * 银行卡id
     */
    private String mBankInfoId;

    /**
     * Last server reply about pending withdrawals; it stays null until that request succeeds, and
     * each reader checks for null first.
     */
    private WithdrawalsNoArrivalVO mWithdrawalsNoArrivalVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_withdrawals);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A missing intent, extras bundle or wallet leaves mUserWallet and mExtractedAmount null, so
     * the amount field then rejects all input.
     */
    @Override
    protected void initExtraIntentData() {
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle == null) return;
            mUserWallet = (EBUserWallet) bundle.getSerializable("data");
            if (mUserWallet == null) return;
            mExtractedAmount = mUserWallet.getEnabledWithdrawal();
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mCommonTitlebar.setTitleClick(this);
        mUserName = LoginManager.getInstance().getUserName();
        if (!TextUtils.isEmpty(mUserName)) {
            mCardHolderNameTv.setText(mUserName);
        }
        if (mUserWallet != null) {
            String format = "0.00";
            // Shows the wallet limit in the hint; the server reply can later replace this hint
            // with a whole-yuan value.
            String result = MathUtil.transDouble2Str(mUserWallet.getEnabledWithdrawal(), 2, format);
            mBalanceValueEt.setHint(String.format("本次最多转出%s元", result));
        }

        // Sent last, so the views are bound before the reply can overwrite the holder name, bank,
        // card number and hint.
        doWithdrawNoArrivalRequest();
    }

    @Override
    protected View getBackView() {
        return mCommonTitlebar.getB_left();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result is ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A missing bundle or card leaves the earlier bankCard in place.
        if (requestCode == RETURN_EDIT) { //绑定银行 添加银行 编辑银行
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                bankCard = (EBBankCard) bundle.getSerializable("cardInfo");
                if (bankCard == null) return;
            }
        } else if (requestCode == SELECTBANKREQUESTCODE) {
            //选择的银行卡名称
            if (data == null) return;
            // The bank changes only when the pick has a non-empty name. mBankInfoId is cleared
            // when the name differs from the current one.
            SupportedBanks banks = (SupportedBanks) data.getSerializableExtra("SelectedBank");
            if (banks != null && !TextUtils.isEmpty(banks.bankName)) {
                if (!banks.bankName.equals(mBankName)) {
                    // Without this, a card id the server gave for the old bank would still be sent
                    // with the new bank name in doWithdrawRequest.
                    mBankInfoId = null;
                }
                mCardBankSelectorTv.setText(banks.bankName);
                mBankName = banks.bankName;
                // bankCode is set only here, so the "bankCode" parameter is sent only after the
                // user picks a bank by hand.
                mBankCode = banks.bankCode;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Title-bar clicks arrive here through setTitleClick; every action except closing first
        // passes checkIsLogin.
        switch (view.getId()) {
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
                    bundle.putBoolean("isselect", true);
                    turnToActivityForResult(ProfileBindCardsActivity.class, bundle, RETURN_EDIT);
                }
                break;

            case R.id.recharge_btn:
                if (checkIsLogin()) {
                    checkPwdIsExist();
                }
                break;
        }
    }

    /**
     * Validates the amount, wallet and chosen card, then asks the server whether a payment
     * password exists. A result of 1 opens TakeMoneyDialogFragment with the limit and the amount,
     * any other non-null result opens the password setup screen, and null does nothing.
     */
    private void checkPwdIsExist() {
        final String price = mBalanceValueEt.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showDialog("输入金额");
            return;
        }

        if (mUserWallet == null) {
            return;
        }
        // Compares the amount parsed as a float against the wallet's double limit.
        if (NumberUtil.strToFloat(price) > mUserWallet.getEnabledWithdrawal()) {
            showDialog("提款金额不能大于可提现金额");
            return;
        }
        if (bankCard == null) {
            showDialog("选择银行卡");
            return;
        }

        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String resultCode) {
                dismissProgressDialog();
                if (result != null) {
                    if (result == 1) {
                        Bundle bundle = new Bundle();
                        // Formats the limit to two decimals with the yuan sign, e.g. 12.5 becomes
                        // "12.50元".
                        bundle.putString("mUserWallet", String.format("%.2f元", mUserWallet.getEnabledWithdrawal()));
                        bundle.putString("money", price);
                        TakeMoneyDialogFragment dialog = TakeMoneyDialogFragment.newInstance(bundle);
                        dialog.setListener(new TakeMoneyDialogFragment.OnSavePwdListener() {
                            @Override
                            public void onSavePwd(String pwd) {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "");
                    } else {
                        turnToNextActivity(PwdPaySetActivity.class);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Keeps mPayeeAccountNo in step with the field, including the setText calls from the server
     * reply and the clear icon. It shows the clear icon only for non-empty text.
     */
    @OnTextChanged(R.id.card_number_et)
    protected void onCardNumberEditTextChanged(Editable s) {
        mPayeeAccountNo = s.toString();

        if (!TextUtils.isEmpty(mPayeeAccountNo)) {
            mCardNumberClearIv.setVisibility(View.VISIBLE);
        } else {
            mCardNumberClearIv.setVisibility(View.INVISIBLE);
        }
        doCheckBeforeSubmit(false);
    }

    @OnTextChanged(R.id.balance_value_et)
    protected void onBalanceEditTextChanged(Editable s) {
        // A limit under 1, or no limit at all, rejects all input. For example, with a limit of 0.5
        // every typed character is wiped with a toast.
        if (mExtractedAmount == null || mExtractedAmount < 1) {
            showToast("可提现金额为0");
            s.clear();
            return;
        }
        String money = s.toString().trim();
        if (TextUtils.isEmpty(money)) {
            mBalanceClearIv.setVisibility(View.GONE);
        } else {
            // Drops one leading zero unless a dot follows it, e.g. "05" becomes "5" while "0.5"
            // stays.
            if (money.length() > 1 && money.startsWith("0") && !money.startsWith("0.")) {
                s.delete(0, 1);
            }
            money = s.toString().trim();
            int intIndex = money.indexOf(".");
            // Only a dot after at least one digit is checked. For "12.345", intIndex is 2 and 6 -
            // 2 - 1 = 3 is over 2, so delete(5, 6) removes the third decimal and leaves "12.34".
            if (intIndex > 0) {
                // 最多保留两位小数
                if (money.length() - intIndex - 1 > 2) {
                    s.delete(intIndex + 3, intIndex + 4);
                }
            }
            if (s.toString().trim().length() > 0) {
                mBalanceClearIv.setVisibility(View.VISIBLE);
            }

            String moneyStr = s.toString().trim();
            // A lone "." is skipped because Double.valueOf would throw on it.
            if (!TextUtils.isEmpty(moneyStr) && !".".equals(moneyStr)) {
                double moneyD = Double.valueOf(moneyStr);
                // Whole yuan by truncation: 12.99 gives (int)1299 / 100 = 12. Amounts under 1
                // return here before doCheckBeforeSubmit, so the button state is left as it was.
                int moneyInt = ((int) (moneyD * 100)) / 100;
                if (moneyInt < 1) {
                    return;
                } else {
                    // Compares in whole yuan. With a limit of 50.8 (giving 50), typing "51" is
                    // over, so the last character goes and "5" remains. "50.9" also gives 50 and
                    // passes here, but doCheckBeforeSubmit then rejects it because 50.9 is over
                    // 50.8.
                    int extractedAmount = ((int) (mExtractedAmount * 100)) / 100;
                    if (moneyInt > extractedAmount) {
                        s.delete(moneyStr.length() - 1, moneyStr.length());
                        showToast("申请提现金额应小于可提现金额" + extractedAmount);
                        return;
                    }
                }
            }
        }
        doCheckBeforeSubmit(false);
    }

    /**
     * setText("") re-fires the matching text watcher, which updates the stored value and hides the
     * icon.
     */
    @OnClick({R.id.card_number_clear_iv, R.id.balance_clear_iv})
    protected void onCardHolderClearTvClicked(View view) {
        switch (view.getId()) {
            case R.id.card_number_clear_iv:
                mCardNumberEt.setText("");
                break;
            case R.id.balance_clear_iv:
                mBalanceValueEt.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Checks the bank name, then the card number, then the amount, stopping at the first failure
     * so tips names the first problem. It also stores the trimmed field text in mPaymentAmount,
     * which the dialog and the request later read. The button is selected only when every check
     * passes, and a toast appears only when needShowTips is true.
     */
    private boolean doCheckBeforeSubmit(boolean needShowTips) {
        String tips = null;
        boolean isAvailable = false;


        mSubmitBtn.setSelected(false);

        isAvailable = true;

        if (isAvailable && TextUtils.isEmpty(mBankName)) {
            isAvailable = false;
            tips = "请选择银行卡";
        }
        if (isAvailable && TextUtils.isEmpty(mPayeeAccountNo)) {
            isAvailable = false;
            tips = "请输入银行卡号";
        }

        if (isAvailable) {
            mPaymentAmount = mBalanceValueEt.getText().toString().trim();
            if (TextUtils.isEmpty(mPaymentAmount)) {
                isAvailable = false;
                tips = "请输入提现金额";
            } else if (NumberUtil.strToDouble(mPaymentAmount) > mUserWallet.getEnabledWithdrawal()
                    || (mExtractedAmount != null && NumberUtil.strToDouble(mPaymentAmount) > mExtractedAmount)) {
                isAvailable = false;
                tips = "提现金额不能大于可提现金额";
            }
        }

        if (needShowTips && !isAvailable && !TextUtils.isEmpty(tips)) {
            showToast(tips);
        }

        if (isAvailable) {
            mSubmitBtn.setSelected(true);
        }

        return isAvailable;
    }

    @OnClick(R.id.submit_btn)
    protected void onSubmitClick(View view) {
        // A pending withdrawal blocks submitting before any field is checked.
        if (mWithdrawalsNoArrivalVO != null && mWithdrawalsNoArrivalVO.hasNoArrival != null && mWithdrawalsNoArrivalVO.hasNoArrival) {
            showDialog("有一笔未到账交易，暂不可再次提现", "温馨提醒", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, true);
            return;
        }


        // The card number is non-null past this point, which the equals call below relies on.
        if (!doCheckBeforeSubmit(true)) {
            return;
        }

        // Refuses when the server marked its card "N" (in any case) and the chosen number and bank
        // both match that record.
        if (mWithdrawalsNoArrivalVO != null && mWithdrawalsNoArrivalVO.validCard != null && mWithdrawalsNoArrivalVO.validCard.toUpperCase().equals("N")
                && mPayeeAccountNo.equals(mWithdrawalsNoArrivalVO.payeeAccountNo)
                && mWithdrawalsNoArrivalVO.bankName != null && mBankName != null && mWithdrawalsNoArrivalVO.bankName.equals(mBankName)) {
            showToast("此银行卡有提现失败记录");
            return;
        }


        Bundle bundle = new Bundle();
        bundle.putString("withdrawValue", mPaymentAmount);
        // The balance shown in the dialog comes only from the server record; without one, the
        // dialog gets no balance.
        if (mWithdrawalsNoArrivalVO != null && mWithdrawalsNoArrivalVO.extractedAmount != null) {
            bundle.putString("balanceValue", mWithdrawalsNoArrivalVO.extractedAmount + "");
        }
        bundle.putString("cardNumber", mPayeeAccountNo);
        WithdrawDialogFragment dialogFragment = WithdrawDialogFragment.newInstance(bundle);
        dialogFragment.setConfirmOnClickListener(new WithdrawDialogFragment.OnConfirmWithdrawListener() {
            @Override
            public void onCallbackWithPassword(String password) {
                mFinancePassword = password;
                // An empty password sends no request.
                if (!TextUtils.isEmpty(mFinancePassword)) {
                    doWithdrawRequest();
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "PayDialog");
    }

    @OnClick(R.id.card_bank_selector_tv)
    protected void onCardBankSelectorClick(View view) {
        //跳转到选择银行卡页面
        turnToActivityForResult(SelectBankActivity.class, SELECTBANKREQUESTCODE);
    }

    //提现未到账信息请求
    private void doWithdrawNoArrivalRequest() {
        // Each non-null field of the reply overwrites the current value. The card-number setText
        // also fires its watcher. The hint drops decimals through an int cast, e.g. 50.8 shows as
        // 50. On failure the record stays null, so the submit checks that read it are skipped.
        ReqManager.getInstance(this).sendRequest(ReqEnum.WITHDRAWNOARRIVAL, new ReqCallBack<WithdrawalsNoArrivalVO>() {
            @Override
            public void onReqSuccess(WithdrawalsNoArrivalVO result, String resultCode) {
                mWithdrawalsNoArrivalVO = result;
                if (result != null) {
                    if (result.payeeAccountName != null) {
                        mUserName = result.payeeAccountName;
                        mCardHolderNameTv.setText(mUserName);
                    }
                    if (result.bankName != null) {
                        mBankName = result.bankName;
                        mCardBankSelectorTv.setText(mBankName);
                    }
                    if (result.payeeAccountNo != null) {
                        mPayeeAccountNo = result.payeeAccountNo;
                        mCardNumberEt.setText(mPayeeAccountNo);
                        mCardNumberEt.setSelection(mPayeeAccountNo.length());
                    }
                    if (result.extractedAmount != null) {
                        mExtractedAmount = result.extractedAmount;
                        mBalanceValueEt.setHint(String.format("本次最多转出%d元", (int) result.extractedAmount.doubleValue()));
                        // Moves the cursor to the end of the amount text.
                        mBalanceValueEt.setSelection(mBalanceValueEt.getText().length());
                    }
                    if (!TextUtils.isEmpty(result.bankInfoId)) {
                        mBankInfoId = result.bankInfoId;
                    }
                    // Re-checks silently so the prefilled values can select the submit button.
                    doCheckBeforeSubmit(false);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    //提现请求
    private void doWithdrawRequest() {
        // Adds each parameter only when its value is non-null, so missing values are left out
        // rather than sent empty.
        RequestParams params = new RequestParams();
        if (mBankCode != null) {
            params.addRequestParameter("bankCode", mBankCode);
        }
        // The stored card id is left out when the server marked that card "N" (any case), so the
        // card is sent by number and bank only.
        if (mBankInfoId != null && (mWithdrawalsNoArrivalVO == null || !"N".equalsIgnoreCase(mWithdrawalsNoArrivalVO.validCard))) {
            params.addRequestParameter("bankInfoId", mBankInfoId);
        }
        if (mBankName != null) {
            params.addRequestParameter("bankName", mBankName);
        }
        if (mFinancePassword != null) {
            params.addRequestParameter("financePassword", mFinancePassword);
        }

        if (mPayeeAccountNo != null) {
            params.addRequestParameter("payeeAccountNo", mPayeeAccountNo);
        }
        if (mPaymentAmount != null) {
            params.addRequestParameter("paymentAmount", mPaymentAmount);
        }

        // Both callbacks close this progress dialog.
        showProgressDialog("正在提现");

        ReqManager.getInstance(this).sendRequest(ReqEnum.WITHDRAWREQUEST, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String resultCode) {
                dismissProgressDialog();
                // Passes the amount, bank name and card number to the result screen, then finishes
                // this one.
                Intent intent = new Intent(ProfileWithdrawalsActivity.this, WithdrawSuccessActivity.class);
                intent.putExtra("withdrawValue", mPaymentAmount);
                intent.putExtra("SelectedBank", mBankName);
                intent.putExtra("cardNumber", mPayeeAccountNo);
                startActivity(intent);
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                }
                dismissProgressDialog();
            }
        }, params);
    }
}
