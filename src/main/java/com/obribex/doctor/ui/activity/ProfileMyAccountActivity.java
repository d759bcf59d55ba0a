/*
 * Shows the signed-in user's account balance and routes taps on the account rows to the balance,
 * recharge, bank card, phone and password screens. The balance is fetched by
 * doBalanceQueryRequest, reached through doUserBalanceQuery whenever initOthers or reloadData
 * runs, or when a new intent carries ShouldUpdate set to true. A successful response is kept in
 * mUserWallet, so the balance row can hand the wallet to ProfileMyBalanceActivity without sending
 * another request.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.MathUtil;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBUserWallet;

/**
 * @Description :我的账户设置页
 */
public class ProfileMyAccountActivity extends EBBaseActivity {

    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitlebar;
    @BindView(R.id.account_balance_ptv)
    CustomMineView mAccountBalancePtv;
    /**
     * Last wallet returned by the server; it stays null until the first successful query, and
     * until then the balance row opens its screen without SerializableData in the bundle.
     */
    private EBUserWallet mUserWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_account);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null)
            return;
        // A missing extra reads as false, so only an intent that explicitly sets ShouldUpdate to
        // true triggers a fresh query.
        boolean shouldUpdate = intent.getBooleanExtra("ShouldUpdate", false);
        if (shouldUpdate)
            doUserBalanceQuery();
    }

    @Override
    protected void initTopBarViews() {
        mCommonTitlebar.getB_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initOthers() {
        doUserBalanceQuery();
    }

    @Override
    protected void reloadData() {
        doUserBalanceQuery();
    }

    private void doUserBalanceQuery() {
        // Guarding here stops all three entry points (initOthers, reloadData and onNewIntent) from
        // sending the request while logged out.
        if (LoginManager.getInstance().isLogin()) {
            doBalanceQueryRequest();
        }
    }

    private void doBalanceQueryRequest(){
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
            @Override
            public void onReqSuccess(EBUserWallet response, String successMsg) {
                mUserWallet = response;
                // getAllAmount is a boxed Double and may be null; then the row keeps whatever text
                // it already had, although mUserWallet has still been replaced.
                Double allAmount = response.getAllAmount();
                if (allAmount != null) {
                    // The total is formatted by MathUtil with 2 and "0.00" as arguments and
                    // suffixed with 元, so a result of 128.50 shows as 128.50元, coloured orange.
                    String balance = MathUtil.transDouble2Str(allAmount,
                            2, "0.00");
                    mAccountBalancePtv.setRightTVText(balance+"元");
                    mAccountBalancePtv.getRightTV().setTextColor(getResources().getColor(R.color.orange));
                }
            }

            // A failed request leaves both the displayed balance and mUserWallet as they were.
            @Override
            public void onReqFailed(String errorMsg) {
            }
        }, true);
    }

    /**
     * One handler serves all five rows wired by the view binding; the balance, recharge and bank
     * card rows first require checkIsLogin to pass, while the phone and password rows open without
     * that check.
     */
    @OnClick({R.id.account_balance_ptv, R.id.account_recharge_ptv, R.id.bankcard_manage_ptv, R.id.telephone_manage_ptv, R.id.password_manage_ptv})
    protected void onPtvItemClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.account_balance_ptv:
                // 我的余额
                if (checkIsLogin()){
                    bundle = new Bundle();
                    if (mUserWallet != null) {
                        bundle.putSerializable("SerializableData", mUserWallet);
                    }
                    // The balance and recharge screens both receive UPDATE set to true and are
                    // opened for a result.
                    bundle.putBoolean("UPDATE", true);
                    turnToActivityForResult(ProfileMyBalanceActivity.class, bundle);
                }
                break;
            case R.id.account_recharge_ptv:
                // 账户充值
                if (checkIsLogin()){
                    bundle = new Bundle();
                    bundle.putBoolean("UPDATE", true);
                    turnToActivityForResult(ProfileChargeActivity.class, bundle);
                }
                break;
            case R.id.bankcard_manage_ptv:
                // 银行卡管理
                if (checkIsLogin()){
                    turnToActivityForResult(ProfileBindCardsActivity.class);
                }
                break;
            case R.id.telephone_manage_ptv:
                // 修改手机号
                turnToActivityForResult(ModifyMobileActivity.class);
                break;
            case R.id.password_manage_ptv:
                // 密码管理
                turnToActivityForResult(PwdManagerActivity.class);
                break;
        }
    }
}
