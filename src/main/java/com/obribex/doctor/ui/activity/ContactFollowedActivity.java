/*
 * Shows the profile of a followed doctor passed in the "doctor" extra, relabelling rows as
 * institution and course when type is 1. It offers closing, unfollowing, opening a detail page and
 * starting a consultation. onCreate runs parseIntentBundle before initViews and initData, because
 * both read ebDoctor and type. The consultation path is two chained requests: checkIsExistAdvice
 * asks the server to create or fetch a consultation and opens it directly unless its status is 3.
 * For status 3 it calls queryDoctorServiceId, which looks up the doctor's class-3 service and
 * opens the publish page. consultationId is the state shared between those two callbacks.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBGroupConsultation;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class ContactFollowedActivity extends EBBaseActivity implements View.OnClickListener{
	/**
	 * Stays null when the intent has no extras. Each click action checks it, except
	 * queryDoctorServiceId, which is reached only after checkIsExistAdvice has checked it.
	 */
	private EBDoctor ebDoctor;
	private CustomTitleBar titleBar;
	private ImageView headView;
	private TextView headNameView;
	private CustomProfileView profile_hospital_view,profile_clinic_view,profile_more_view;
	private int type=0;//type 类型 0为医生 1为老师
	/**
	 * Written in the CREATECONSULTATION success callback and read later in the QUERYDOCTORSERVICE
	 * callback.
	 */
	private String consultationId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_followed);
		parseIntentBundle();
		this.initViews();
		this.initData();
	}

	private void parseIntentBundle() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				ebDoctor = (EBDoctor) bundle.getSerializable("doctor");
				// Read only when extras exist; otherwise type stays 0 and the doctor layout is
				// used.
				type = intent.getIntExtra("type",0);
			}
		}
	}

	private void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
		titleBar.setTitleClick(this);
		headView = (ImageView) this.findViewById(R.id.profile_head_iv);
		headNameView = (TextView) this.findViewById(R.id.head_name_text);
		profile_hospital_view = (CustomProfileView) this.findViewById(R.id.profile_hospital_view);
		profile_clinic_view = (CustomProfileView) this.findViewById(R.id.profile_clinic_view);
		profile_more_view = (CustomProfileView) this.findViewById(R.id.profile_more_view);
		profile_more_view.setOnClickListener(this);
		View addAdviceBtn = this.findViewById(R.id.add_advice_btn);
		addAdviceBtn.setOnClickListener(this);

		// The consultation button is hidden whenever a doctor was passed. For type 1 the rows are
		// relabelled and the more-details row and right title button, which triggers unFollow, are
		// hidden.
		if(ebDoctor!= null){
			addAdviceBtn.setVisibility(View.GONE);
			if(type == 1){
				profile_hospital_view.setLeftTVText("机构");
				profile_clinic_view.setLeftTVText("课程");
				profile_more_view.setVisibility(View.GONE);
                titleBar.getB_right().setVisibility(View.GONE);
				titleBar.setTitle("我的关注");
			}
		}

	}

	private void initData() {
		if (ebDoctor != null) {
			String headUrl = ebDoctor.getHeadUrl();
			// Without a head URL a default avatar is shown, the teacher image for type 1 and the
			// generic one otherwise.
			if(!TextUtils.isEmpty(headUrl)){
				ImagePipelineConfigFactory.disPlayAvatar(headView, headUrl);
			}else {
                if(type == 1)
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(headView, R.drawable.imecan_tea_def_avatar);
                else
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(headView);
			}
			headNameView.setText(ebDoctor.getName());
			profile_hospital_view.getRightTV().setText(ebDoctor.getHospitalName());
			profile_clinic_view.getRightTV().setText(ebDoctor.getClinicLevel());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title bar's left button closes the page and its right button unfollows, through
			// the listener given in setTitleClick.
			case R.id.title_bar_left:
				finish();
				break;
			case R.id.title_bar_right:
					unFollow();
				break;
			case R.id.profile_more_view:
				if(ebDoctor!=null){
					Bundle bundle = new Bundle();
					bundle.putString("doctorid",ebDoctor.getId());
					turnToNextActivity(DoctorNewDetailsActivity.class, bundle);
				}
				break;
			case R.id.add_advice_btn:
				checkIsExistAdvice();
				break;
		}
	}
	/**
	 * 查看是否有会话
	 */
	private void checkIsExistAdvice(){
		if (ebDoctor != null) {
			// The dialog is dismissed on a null result, on a status other than 3 and on failure.
			// For status 3 it stays open until queryDoctorServiceId's callback dismisses it.
			this.showProgressDialog("正在查询.....");
			RequestParams params = new RequestParams();
			params.addRequestParameter("doctorId", ebDoctor.getId());
			params.addRequestParameter("userName", LoginManager.getInstance().getUserName());
			params.addRequestParameter("doctorName", ebDoctor.getName());
			// The type parameter is always sent as "1".
			params.addRequestParameter("type", String.valueOf(1));
			ReqManager.getInstance(this).sendRequest(ReqEnum.CREATECONSULTATION, new ReqCallBack<EBGroupConsultation>() {
				@Override
				public void onReqSuccess(EBGroupConsultation ebGroupConsultation, String msg) {
					if(ebGroupConsultation == null){
						dismissProgressDialog();
					}else {
						consultationId = ebGroupConsultation.getId();
						int status = ebGroupConsultation.getStatus();
						// E.g. status 1 opens the chat page with sessionId set to the returned id,
						// while status 3 goes on to the service lookup.
						if (status != 3) {  //状态不为3时直接进入会话详情
							dismissProgressDialog();
							Bundle bundle = new Bundle();
							bundle.putString("img_url", ebDoctor.getPhotoUrl());
							bundle.putString("name", ebDoctor.getName());
							bundle.putString("sessionId", consultationId);
							turnToNextActivity(DoctorAdviceDetailNewActivity.class, bundle);
						}else {
							queryDoctorServiceId(status);
						}
					}
				}
				@Override
				public void onReqFailed(String errorMsg) {
					dismissProgressDialog();
				}
			}, params);
		}
	}
	/**
	 * 获取医生服务ID
	 */
	private void queryDoctorServiceId(final int status) {
		RequestParams params = new RequestParams();
		Map<String,Object> map  = new HashMap<String,Object>();
		List<Integer> list = new ArrayList<Integer>();
		// Only service class 3 is requested, and the whole query is sent as one JSON string body
		// rather than separate parameters.
		list.add(3);
		map.put("serviceClass",list);
		map.put("doctorId",ebDoctor.getId());
		map.put("loadDetails","0");
		params.setStringParams(JsonUtils.objectToJson(map));
		ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORSERVICE, new ReqCallBack<List<EBDoctorService>>() {
			@Override
			public void onReqSuccess(List<EBDoctorService> ebDoctorServices, String msg) {
				dismissProgressDialog();
				// A null or empty result shows the not-offered toast.
				if(ebDoctorServices == null || ebDoctorServices.isEmpty()) {
					showToast("该医生未开通医生咨询服务");
				}else{
					EBDoctorService ebDoctorService = null;
					// The first entry with class 3 wins; a list holding only other classes ends in
					// the same toast as an empty one.
					for (EBDoctorService info : ebDoctorServices){
						if (info.getServiceClass()==3){
							ebDoctorService = info;
							break;
						}
					}
					if(ebDoctorService!= null){
						Bundle bundle = new Bundle();
						bundle.putString("data", consultationId);
						bundle.putString("service", ebDoctorService.getDoctorServicePriceId());
						bundle.putSerializable("doctor",ebDoctor);
						// This method is only called with status 3, so isfinish is true on this
						// path.
						bundle.putBoolean("isfinish",status == 3);
						turnToNextActivity(DoctorPubAdviceActivity.class, bundle);
					}else {
						showToast("该医生未开通医生咨询服务");
					}
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgressDialog();
			}
		}, params);
	}
	/**
	 * 取消关注
	 */
	private void unFollow() {
		// Returns without a request or message when no doctor was passed or the user is not logged
		// in.
		if(ebDoctor == null || !LoginManager.getInstance().isLogin()){
			return;
		}
		RequestParams params = new RequestParams();
		params.addRequestParameter("doctorId", ebDoctor.getId());
		ReqManager.getInstance(this).sendRequest(ReqEnum.REMOVEATTENTION, new ReqCallBack<EBDoctor>() {
			@Override
			public void onReqSuccess(EBDoctor ebDoctor, String msg) {
				// Shows the server's message, then closes the page.
				showToast(msg);
				finish();
			}

			@Override
			public void onReqFailed(String errorMsg) {
			}
		}, params);
	}

}
