/*
 * Runs a wallet-balance payment for an order through a password dialog. doPay shows
 * PayDialogFragment with the balance and the amount rounded to two places. When the user submits
 * the password, it sends a PaymentRequest through PaymentApi, dismisses the dialog and passes the
 * outcome to the caller's adapter. doCheckPaymentPasswordQuery asks whether a payment password
 * exists and reports an unset password, or a failed check, through the BalanceCallback given to
 * the constructor, using the two negative codes. The object binds itself on construction and is
 * released with onDestory.
 */
package com.obribex.commons.model;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obribex.commons.api.PaymentApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.password.GridPasswordView;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class BanlancePaymentModel<T> {
    /**
     * Passed to BalanceCallback.fail after the user clicks the prompt about a missing payment
     * password.
     */
    public static final int PAYMENT_PWD_UN_SET_CODE = -1;
    /**
     * Passed to BalanceCallback.fail when the password-existence query itself fails.
     */
    public static final int PAYMENT_PWD_CHECK_ERROR = -2;

    /**
     * Receives the outcomes of doCheckPaymentPasswordQuery; the constructor rejects a null
     * instance.
     */
    public interface BalanceCallback<T> {
        /**
         * 获取数据成功
         *
         * @param respObj 返回的数据
         */
        void success(T respObj);

        /**
         * 获取数据失败
         *
         * @param error 错误信息
         */
        void fail(String error, int code);
    }

    private Context mContext;
    private BalanceCallback<T> mBalanceCallback;

    /**
     * Filled by Thunder.bind in the constructor and cleared through onDestory.
     */
    @RpcService
    PaymentApi mPaymentApi;

    public BanlancePaymentModel(Context mContext, BalanceCallback<T> callback) {
        this.mContext = mContext;
        // Runs after mContext is set but before binding, so a null callback throws and the object
        // is never bound.
        if (callback == null) {
            throw new IllegalArgumentException("argument Callback cannot be null");
        }
        mBalanceCallback = callback;
        // This object is bound so that its @RpcService fields are filled. onDestory undoes it.
        Thunder.bind(this);
    }

    /**
     * The Context argument is not used; the method only undoes the binding.
     */
    public void onDestory(Context mContext) {
        Thunder.unbind(this);
    }

    /**
     * 检查用户是否设置支付密码
     */
    public void doCheckPaymentPasswordQuery() {
        // Sent with empty RequestParams, and the Integer result is examined by value.
        ReqManager.getInstance(mContext).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String msg) {
                // Only a result of 0 is handled; any other value produces no callback.
                switch (result) {
                    case 0:
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                        confirmDialog.setTitleContent("您还未设置支付密码，是否立即设置?");
                        confirmDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The fail callback fires when the dialog's click listener runs,
                                // not when the dialog opens.
                                mBalanceCallback.fail("支付密码未设置", PAYMENT_PWD_UN_SET_CODE);
                            }
                        });
                        confirmDialog.show();
                        break;
                }
            }

            @Override
            public void onReqFailed(String error) {
                if (mBalanceCallback != null) {
                    mBalanceCallback.fail(error, PAYMENT_PWD_CHECK_ERROR);
                }
            }
        }, new RequestParams());
    }

    public void pay(final String orderGroupId, double banlance, final double money,
                    final BusinessDataBean extraServiceBean, final RpcServiceCallbackAdapter<PaymentVO> callbackAdapter) {
        // 检查用户是否设置支付密码
        doCheckPaymentPasswordQuery();
    }

    public void doPay(final FragmentActivity context, final String orderGroupId, double banlance, final double money,
                      final BusinessDataBean extraServiceBean, final RpcServiceCallbackAdapter<PaymentVO> callbackAdapter) {
        // Starts from the activity's intent extras when there are any, so the dialog also receives
        // them alongside the two amounts.
        Bundle extras = context.getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // Rounds half up to two places, so 12.345 becomes 12.35. The wallet value goes in as a
        // string, so 10.0 becomes "10.0", while money stays a double.
        extras.putString("wallet", BigDecimal.valueOf(banlance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        extras.putDouble("money", BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        final PayDialogFragment payDialogFragment = PayDialogFragment.newInstance(extras);
        payDialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
            @Override
            public void onSavePwd(GridPasswordView gridPasswordView) {
                String pwd = gridPasswordView.getPassWord();
                PaymentRequest paymentRequest = new PaymentRequest();
                // Stays null when there is no extra service, so the request then carries a null
                // business data list rather than an empty one.
                List<BusinessDataBean> extraServiceBeans = null;
                if (extraServiceBean != null) {
                    extraServiceBeans = new ArrayList<BusinessDataBean>();
                    extraServiceBeans.add(extraServiceBean);
                }
                paymentRequest.businessDatas = extraServiceBeans;
                paymentRequest.financePassword = pwd;
                paymentRequest.orderGroupId = orderGroupId;
                paymentRequest.payType = 2;

                mPaymentApi.doBalancePaymentRequest(paymentRequest, new RpcServiceCallbackAdapter<PaymentVO>(context) {
                    @Override
                    public void success(PaymentVO response) {
                        // The dialog is dismissed on both outcomes before the caller's adapter is
                        // notified.
                        payDialogFragment.dismiss();
                        if (callbackAdapter != null) {
                            callbackAdapter.success(response);
                        }
                    }

                    @Override
                    public void failed(String code, String message) {
                        // The adapter's default failure handling runs before the dialog closes and
                        // before the caller is told.
                        super.failed(code, message);
                        payDialogFragment.dismiss();
                        if (callbackAdapter != null) {
                            callbackAdapter.failed(code, message);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void findPwd() {

            }
        });
        // Shown with an empty fragment tag.
        payDialogFragment.show(context.getSupportFragmentManager(), "");
    }
}
