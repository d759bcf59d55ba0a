/*
 * Shows the wallet's total, available and frozen amounts and leads on to withdrawal. The wallet is
 * fetched in onResume, so it is re-queried each time the screen becomes visible. A successful
 * fetch stores the result in wallet and fills the three labels, while a failed one resets all
 * three labels to 0.00元. The withdraw button proceeds only once a wallet has been loaded, and
 * passes that wallet on in the bundle.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.MathUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBUserWallet;

/**
 * 我的余额
 */
public class ProfileMyBalanceActivity extends EBBaseActivity implements View.OnClickListener{
    @BindView(R.id.header_ctb)
    CustomTitleBar mHeaderCtb;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.available_tv)
    TextView mAvailableTv;
    @BindView(R.id.frozen_tv)
    TextView mFrozenTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Last successful response; it stays null until one arrives, and a later null response or
     * failure does not clear it.
     */
    private EBUserWallet wallet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_balance);
        initSteps();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTopBarViews() {
        mHeaderCtb.setTitleClick(this);
    }

    @Override
    protected void initOthers() {
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Querying here rather than in onCreate refreshes the amounts on first display and on
        // every return to this screen.
        loadDataFromNet();
    }

    /**
     * 从网络加载数据
     */
    private void loadDataFromNet(){
        if(LoginManager.getInstance().isLogin()){
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
                @Override
                public void onReqSuccess(EBUserWallet response, String successMsg) {
                    if(response == null){
                        return;
                    }
                    wallet = response;
                    // Each amount goes through MathUtil with 2 and "0.00" as arguments and gains
                    // the 元 suffix, so a result of 300.00 shows as 300.00元.
                    String balance = MathUtil.transDouble2Str(wallet.getAllAmount(), 2,
                            "0.00");
                    String frozenAmount = MathUtil.transDouble2Str(wallet.getFrozenAmount(), 2,
                            "0.00");
                    String availableBalance = MathUtil.transDouble2Str(wallet.getAvailableBalance(), 2,
                            "0.00");
                    mFrozenTv.setText(frozenAmount + "元");
                    mBalanceTv.setText(balance + "元");
                    mAvailableTv.setText(availableBalance + "元");
                }

                // A failure overwrites all three labels with 0.00元 but leaves wallet untouched, so
                // a wallet loaded earlier can still be used for withdrawal.
                @Override
                public void onReqFailed(String errorMsg) {
                    mFrozenTv.setText("0.00元");
                    mBalanceTv.setText("0.00元");
                    mAvailableTv.setText("0.00元");
                }
            }, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_btn:
                if(checkIsLogin()) {
                    // Without a loaded wallet, the tap starts a new query and asks the user to
                    // retry instead of opening withdrawal with no data.
                    if (wallet != null){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", wallet);
                        turnToNextActivity(ProfileWithdrawalsActivity.class, bundle);
                    } else{
                        loadDataFromNet();
                        showToast("请稍后重试");
                    }
                }
                break;
            // The title bar reports its back arrow here through setTitleClick in initTopBarViews.
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.profile_hospital_view:
                if(checkIsLogin())
                    turnToNextActivity(ProfileBindCardsActivity.class);
                break;
        }
    }
}
