/*
 * Takes payment for a doctor-service order group and sends it down one of three pay channels.
 * startActivity packs the price, business-data id, order-group id and names into an IntentClass,
 * and initExtraIntentData reads them back by the same keys. initViews shows the price and
 * preselects the first pay view, then loadDataFromNet fills in the wallet balance. The recharge
 * button acts on the selected view: the first checks for a payment password and pays from balance,
 * and the other two book a deposit with channel 0 or 1. Results from payManager come back as
 * messages to mHandler.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.api.PaymentApi;
import com.obribex.commons.api.RechargeApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.PayResult;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.custom.CustomPayView;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBChargeRequest;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBPayOrder;
import com.obribex.doctor.ui.entity.EBUserWallet;
import com.obribex.doctor.ui.fragment.PayDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/** 医生版本支付界面*/
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class DoctorPaySubmitActivity extends EBBaseActivity implements View.OnClickListener
{
	/** 转到详情页面的KEY */
	public static final String SERVICE_DETAILS_KEY = "serviceDetails";
	public static final String DOCTOR_NAME_KEY = "doctorName";
	public static final String HEADER_URL = "headerUrl";
	public static final String ORDER_KEY = "orderNo";
	public static final String MONEY_KEY = "money";

	/***
	 * important work use the interface bind data
	 */
	private String mBusinessDataId;
	// Set only in initExtraIntentData. mPrice is guarded against null wherever it is displayed,
	// and the ids are copied as they are into every payment request.
	private String mOrderGroupId;
	private String mUserOuterData;
	private String mServiceName;
	private String mDoctorName;
	private Integer mPayType;
	private Float mPrice;


	// Package-private and non-final so that DoctorPaySubmitActivity_Thunder in the same package
	// can assign and clear them. They are null before bind and after unbind.
	@RpcService RechargeApi mRechargeApi;
	@RpcService PaymentApi mPaymentApi;

	/** 充值类型 */
	public static final String RECHARGE_TYPE_KEY = "rechargeType";
	/** 订单Id */
	public static final String ORDER_ID_KEY = "orderId";
	/** 问诊单Id */
	public static final String INQUIRY_KEY = "inquiry";
	public static final String MSG_KEY = "strMsg";
	public static final String SERVICE_CLASS_KEY = "ServiceClass";
	/** 是否显示余额 */
	public static final String SHOW_BALANCE_KEY = "isShowtbBalance";
	/** 是否显示健康政策 */
	public static final String SHOW_HEALTH_POLICY = "showHealthPolicy";
	/** 促销详情Id */
	public static final String PROMOTION_DETAIL_ID = "promotionDetailId";
	/** 医生 */
	public static final String DOCTOR_KEY = "doctor";

	// Built in initViews with mHandler, so the results of pay() arrive as Message objects in
	// handleMessage.
	private EBALIPayManager payManager;

	private CustomProfileView payProfileView;
	private CustomTitleBar titleBar;
	private CustomPayView payTypeView1, payTypeView2, payTypeView3;

	private String consultationId;// 问诊单Id
	private EBPayOrder order;
	private EBUserWallet wallet;// 钱包
	// ebDoctor, order and consultationId are filled only by parseIntentBundle from the "doctor",
	// "order" and "data" extras. submit and creatChargeOrder read them.
	EBDoctor ebDoctor;// 医生

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		// what 1 carries a PayResult and what 2 carries any object, which is shown as text through
		// string concatenation.
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
				{
					// 支持支付宝的状态才有效
					PayResult payResult = (PayResult) msg.obj;
					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000"))
					{
						showToast("\u652f\u4ed8\u6210\u529f");
						confirmalPayStatus(payResult.getOrderId());
						finish();
					}
					else
					{
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						if (TextUtils.equals(resultStatus, "8000"))
							showDialog("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
						else
						{
							// 该笔订单支付失败
							showDialog("\u652f\u4ed8\u5931\u8d25");
						}
					}
					break;
				}
				case 2:// 检查支付宝返回的结果
				{
					showDialog("\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj);
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_paysubmit);

		// initViews must run before loadDataFromNet, because the balance callback writes into
		// payTypeView1, which initViews looks up.
		initSteps();
		initViews();
		loadDataFromNet();
	}

	@Override
	protected void initExtraIntentData() {
		super.initExtraIntentData();
		// These keys must match the ones startActivity writes; a renamed key would leave its field
		// unset.
		mPrice = mIntentClass.getFloat("FLOAT");
		mPayType = mIntentClass.getInteger("INTEGER");

		mOrderGroupId = mIntentClass.getString("STRING0");
		mUserOuterData = mIntentClass.getString("STRING1");
		mDoctorName = mIntentClass.getString("STRING2");
		mServiceName = mIntentClass.getString("STRING3");

		mBusinessDataId = mIntentClass.getString("STRING");
	}

	private void parseIntentBundle()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				consultationId = bundle.getString("data");
				order = (EBPayOrder) bundle.getSerializable("order");
				ebDoctor = (EBDoctor) bundle.getSerializable("doctor");
			}
		}
	}

	private void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
		titleBar.setTitleClick(this);

		// 充值
		findViewById(R.id.recharge_btn).setOnClickListener(this);

		payProfileView = (CustomProfileView) findViewById(R.id.pay_tv);
		// Formats to two decimals, so a price of 12.5 shows as "12.50" followed by the unit text.
		// A null price shows 0.00.
		payProfileView.getRightTV().setText(String.format("%.2f\u5143",mPrice != null ? mPrice : 0.0f));

		// 支付方式
		payTypeView1 = (CustomPayView) findViewById(R.id.pay_type_1);
		payTypeView1.setOnClickListener(this);
		// The first view starts selected, and the pay_type cases in onClick keep exactly one of
		// the three selected after each tap.
		payTypeView1.setSelect(true);

		payTypeView2 = (CustomPayView) findViewById(R.id.pay_type_2);
		payTypeView2.setOnClickListener(this);
		payTypeView2.setSelect(false);

		payTypeView3 = (CustomPayView) findViewById(R.id.pay_type_3);
		payTypeView3.setOnClickListener(this);
		payTypeView3.setSelect(false);

		// mHandler is a field initialiser, so it already exists when payManager receives it here.
		payManager = new EBALIPayManager(this, mHandler);
	}

	private void loadDataFromNet() {
		// The balance is only queried when logged in. A failed request leaves the label with its
		// layout text, and wallet stays null.
		if (LoginManager.getInstance().isLogin())
		{
			ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>()
			{
				@Override
				public void onReqSuccess(EBUserWallet rep, String strMsg) {
					if (rep != null)
					{
						wallet = rep;
						if(wallet.getAvailableBalance() != null){
						   // For example, a balance of 35.0 is shown as "35.00" in the bottom text
						   // of pay view 1.
						   payTypeView1.getBottomInfoTV().setText(String.format("\u53ef\u7528\u4f59\u989d: %.2f\u5143", wallet.getAvailableBalance()));
						}
					}
				}

				@Override
				public void onReqFailed(String strMsg) {

				}
			}, true);
		}
	}

	/**
	 * 检查支付密码
	 */
	private void checkPwdExist()
	{
		// Asks whether a payment password exists. A reply of 1 opens the password dialog, any
		// other non-null value opens PwdPaySetActivity, and null does nothing.
		ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>()
		{
			@Override
			public void onReqSuccess(Integer integer, String strMsg) {
				if (integer != null)
				{
					if (integer == 1)
					{
						Bundle bundle = new Bundle();
						// The dialog shows the enabled-withdrawal amount, not the available
						// balance shown on the pay view. It falls back to fixed text when the
						// wallet has not loaded.
						bundle.putString("wallet", wallet != null ? String.format("%.2f\u5143",wallet.getEnabledWithdrawal()) : "\u672a\u77e5");
						bundle.putString("money", mPrice != null ? String.format("%.2f", mPrice) : "0.0f");

						final PayDialogFragment dialogFragment = PayDialogFragment.newInstance(bundle);
						dialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
							@Override
							public void onSavePwd(String strPwd) {
								showProgressDialog("\u6b63\u5728\u652f\u4ed8\uff0c\u8bf7\u7a0d\u5019...");
								PaymentRequest paymentRequest = new PaymentRequest();
								paymentRequest.orderGroupId = mOrderGroupId;
								// The request carries the order group, the entered password and a
								// one-item business-data list built from mBusinessDataId, the same
								// list shape that createPaymentOrder sends.
								paymentRequest.payType = 2;
								paymentRequest.financePassword = strPwd;

								List<BusinessDataBean> list = new ArrayList<BusinessDataBean>(1);
								list.add(new BusinessDataBean(mBusinessDataId, null));
								paymentRequest.businessDatas = list;

								mPaymentApi.doBalancePaymentRequest(paymentRequest, new RpcServiceDoctorCallbackAdapter<PaymentVO>(context) {
									@Override
									public void success(PaymentVO paymentVO) {
										dismissProgressDialog();
										dialogFragment.dismiss();

										// On success this screen stays open underneath while
										// PayDetailsActivity opens. It receives the price
										// formatted to two decimals and the orderGroupNo returned
										// by the server.
										PayDetailsActivity.startActivity(context,
												String.format("%.2f", mPrice),
												mDoctorName,
												mServiceName,
												paymentVO.orderGroupNo);
									}

									@Override
									public void failed(String code, String msg) {
										// The adapter's own failure handling runs first, then the
										// spinner and password dialog close so the user can retry
										// from this screen.
										super.failed(code, msg);
										dismissProgressDialog();
										dialogFragment.dismiss();
									}
								});
							}
						});

						dialogFragment.show(getSupportFragmentManager(), "");
					}
					else {//设置密码
						turnToNextActivity(PwdPaySetActivity.class);
					}
				}
			}
			@Override
			public void onReqFailed(String strMsg) {
				dismissProgressDialog();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left:
				finish();
				break;
			case R.id.recharge_btn:
				//充值
				if (LoginManager.getInstance().isLogin())
				{
					if (!payTypeView1.isSelect() && !payTypeView2.isSelect() && !payTypeView3.isSelect())
					{
						showDialog("\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
					}
					else if (payTypeView1.isSelect()) {//余额支付
						checkPwdExist();
					}
					else if (payTypeView2.isSelect()) {
						//支付宝支付
						createPaymentOrder(0);
					}
					else {
						//微信支付
						createPaymentOrder(1);
					}
				}
				break;
			case R.id.pay_type_1:
				payTypeView1.setSelect(true);
				payTypeView2.setSelect(false);
				payTypeView3.setSelect(false);
				break;
			case R.id.pay_type_2:
				payTypeView1.setSelect(false);
				payTypeView2.setSelect(true);
				payTypeView3.setSelect(false);
				break;
			case R.id.pay_type_3:
				payTypeView1.setSelect(false);
				payTypeView2.setSelect(false);
				payTypeView3.setSelect(true);
				break;
		}
	}

	/** 创建支付订单 */
	private void createPaymentOrder(final int channel) {

		// rechargeType is fixed at 0. The amount is the Float passed in the intent, sent without
		// rounding.
		RechargeRequest request = new RechargeRequest();
		request.rechargeType = 0;
		request.channel = channel;
		request.orderGroupId = mOrderGroupId;
		request.paymentAmount = mPrice;
		BusinessDataBean businessDataBean = new BusinessDataBean(mBusinessDataId, null);
		request.businessDatas = new ArrayList<BusinessDataBean>();
		request.businessDatas.add(businessDataBean);

		showProgressDialog("\u6b63\u5728\u521b\u5efa\u8ba2\u5355.");
		mRechargeApi.doDepositBookingRequest(request, new RpcServiceDoctorCallbackAdapter<RechargeResponse>(context) {
			@Override
			public void success(RechargeResponse depositRequestResponse) {
				dismissProgressDialog();
				// A redirect happens only when processFinish is present and non-zero; a zero or
				// missing value leaves the user on this screen. Channel 1 passes outTradeNo and
				// the order details to ProfileChargeSubmitActivity. Channel 0 hands the request
				// string built by the server to payManager, whose result reaches mHandler.
				if (depositRequestResponse != null && depositRequestResponse.processFinish != null
						&& depositRequestResponse.processFinish != 0) {
					//微信支付
					if (channel == 1) {
						ProfileChargeSubmitActivity.startActivity(context,depositRequestResponse.outTradeNo,
								mPrice,
								false,
								mDoctorName,
								mServiceName,
								mOrderGroupId);
					} else if (channel == 0) {
						//支付宝支付
						payManager.pay(depositRequestResponse.alipayRequestParam);
					}
				}
			}

			@Override
			public void failed(String code, String msg) {
				super.failed(code, msg);
				dismissProgressDialog();
			}
		});
	}

	/** 银行支付 */
	private void bankpay()
	{
		// 跳转到ProfileChargeSubmitActivity
		Bundle bundle = getIntent().getExtras();
		// Reuses the incoming extras, adding "isPlay", and forwards them unchanged to
		// ProfileChargeSubmitActivity.
		bundle.putBoolean("isPlay", true);

		turnToNextActivity(ProfileChargeSubmitActivity.class, bundle);
	}

	/** 创建支付宝订单 */
	private void creatChargeOrder()
	{
		if (checkIsLogin() && order != null)
		{
			// The price string is parsed as a double, so non-numeric text throws here. It is then
			// rounded half-up to two decimals, so "0.125" becomes 0.13, and amounts such as 0.05
			// are rejected below.
			BigDecimal price = BigDecimal.valueOf(Double.parseDouble(order.getPrice()));
			Float money = price.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

			if (money < 0.1)
			{
				showDialog("\u8bf7\u8f93\u5165\u5927\u4e8e0.1\u5143\u4ee5\u4e0a\u7684\u91d1\u989d");
			}
			else {
				showProgressDialog("\u6b63\u5728\u521b\u5efa\u652f\u4ed8\u8ba2\u5355.....");

				RequestParams params = new RequestParams();
				// The rounded amount is sent as a string, and the response's request parameter is
				// handed to payManager on success.
				params.addRequestParameter(RECHARGE_TYPE_KEY, 0 + "");// 0充值,2订单
				params.addRequestParameter(ORDER_ID_KEY, order.getOrderId());
				params.addRequestParameter("inquiryId", consultationId);
				params.addRequestParameter("channel", String.valueOf(0));
				params.addRequestParameter("paymentAmount", String.valueOf(money));
				ReqManager.getInstance(this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack<EBChargeRequest>()
				{
					@Override
					public void onReqSuccess(EBChargeRequest rep, String strMsg) {
						dismissProgressDialog();
						if (rep != null) {
							payManager.pay(rep.getAlipayRequestParam());
						}
					}

					@Override
					public void onReqFailed(String strMsg) {
						dismissProgressDialog();
					}
				}, params);
			}
		}
	}

	/**
	 * 提交
	 */
	private void submit(String payPwd)
	{
		// order is dereferenced without a null check, so this needs parseIntentBundle to have
		// found an "order" extra first.
		LogUtil.e(getClass().getSimpleName(), "consultationId----->" + consultationId);
		showProgressDialog("\u6b63\u5728\u652f\u4ed8.....");

		RequestParams params = new RequestParams();
		params.addRequestParameter("orderId", order.getOrderId());
		params.addRequestParameter("confirmSource", "1");// 1钱包支付,2快捷支付
		params.addRequestParameter("financePassword", payPwd);
		params.addRequestParameter("inquiryId", consultationId);
		ReqManager.getInstance(this).sendRequest(ReqEnum.CONFIRMPAYMENT, new ReqCallBack<ReqCallBack.Void>()
		{
			@Override
			public void onReqSuccess(ReqCallBack.Void result, String strMsg) {
				showToast(strMsg);
				dismissProgressDialog();
				// The details screen opens only when a doctor was passed in; either way the
				// activity then finishes.
				if (ebDoctor != null) {
					Bundle bundle = new Bundle();
					bundle.putString(SERVICE_DETAILS_KEY, "\u533b\u751f\u54a8\u8be2");
					bundle.putString(DOCTOR_NAME_KEY, ebDoctor.getName());
					bundle.putString(HEADER_URL, ebDoctor.getHeadUrl());
					bundle.putDouble(MONEY_KEY, Double.parseDouble(order.getPrice()));
					bundle.putString(ORDER_KEY, order.getOrderNo());
					turnToNextActivity(PayDetailsActivity.class, bundle);
				}
				finish();
			}

			@Override
			public void onReqFailed(String strMsg) {
				dismissProgressDialog();
			}
		}, params);
	}

	/**
	 * 确认支付状态
	 */
	private void confirmalPayStatus(String orderId)
	{
	}

	// Writes the extras under the keys that initExtraIntentData reads, with isDoctor stored under
	// "BOOLEAN", and opens the screen through ActivityHelper.
	public static void startActivity(Context context,
									 String strDoctorName,
									 String strServiceName,
									 String strBusinessId,
									 Float price,
									 String strOrderGroupId,
									 String strUserOuter,
									 Boolean isDoctor){
		IntentClass intentClass = new IntentClass();
		intentClass.addFloat("FLOAT", price);
		intentClass.addString("STRING", strBusinessId);
		intentClass.addString("STRING0", strOrderGroupId);
		intentClass.addString("STRING1", strUserOuter);
		intentClass.addString("STRING2", strDoctorName);
		intentClass.addString("STRING3", strServiceName);
		intentClass.addBoolean("BOOLEAN", isDoctor);

		intentClass.bindIntent(context, DoctorPaySubmitActivity.class);
		ActivityHelper.startActivity(intentClass);
	}
}
