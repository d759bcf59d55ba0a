/*
 * Shows the doctor's profile header and a menu of account screens on a tab. On each resume a
 * logged-out user gets a login prompt. A logged-in user first gets the cached doctor query
 * rendered, then a network request whose result goes through the same render path and also saves
 * the hospital city, province and name to settings. dealData is that shared path: it stores the
 * identify code, avatar and name, fills the header, and calls chageAuthenState to set the
 * verification badge and the QR entry. Most menu taps check login before opening a screen.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.UpdateProxy;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.R;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.ui.activity.AboutActivity;
import com.obribex.doctor.ui.activity.CaptureActivity;
import com.obribex.doctor.ui.activity.Consultation2Activity;
import com.obribex.doctor.ui.activity.ProfileMyAccountActivity;
import com.obribex.doctor.ui.activity.ProfileMyDetailActivity;
import com.obribex.doctor.ui.activity.ProfileQrActivity;
import com.obribex.doctor.ui.activity.ProfileTradRecordActivity;
import com.obribex.doctor.ui.activity.VersionChangeActivity;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBDoctorQuery;

/**
 * Also the click listener for every menu row and for the title bar, dispatching on the view id in
 * onClick.
 */
public class ProfileMyFragment extends EBBaseFragment implements View.OnClickListener{
	 private View root;
	 public static final String TAG = ProfileMyFragment.class.getSimpleName();
	 private CustomTitleBar titleBar;
	 private ImageView profile_head_iv;
	 private TextView head_name_text;
	 private TextView head_level_text;
	 TextView head_hospial_text;
	 Activity activity;
	 private TextView authenTextView;
	 View mine_qrcode_view;
	 
	 /**
	  * The cache is read under the same name as the network action, the doctor self-query.
	  */
	 private static final String cacheName = ReqEnum.QUERYDOCTORME.actionName;
	 
	 /**
	  * The last doctor data rendered, from cache or network; null when a response had no doctor.
	  */
	 private EBDoctor ebDoctor;
	 
	 

	 @Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Assumes the host context is an Activity; this reference serves the request, cache and
		// market calls.
		this.activity = (Activity) activity;
	}
	 
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // root is reused across view recreation. A view that still has a parent cannot be attached
        // again, so it is removed from its old parent first.
        if (root == null) {
            root = inflater.inflate(R.layout.activity_profilemy,
                    container, false);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null)
                parent.removeView(root);
        }
		return root;
		 
	 }
	 
	 /**
	  * Runs only on first inflation, so listeners are attached once per kept root.
	  */
	 private void initViews() {
		 head_hospial_text=(TextView)root.findViewById(R.id.head_hospial_text);
		 titleBar = (CustomTitleBar)root.findViewById(R.id.common_titleBar);
		 titleBar.setTitleClick(this);
		 titleBar.getB_left().setVisibility(View.INVISIBLE); // a tab has nothing to go back to
		 titleBar.getEtv_title().setTextColor(getResources().getColor(R.color.white));
		 titleBar.getB_right().setTextColor(getResources().getColor(R.color.white));
		 profile_head_iv=(ImageView)root.findViewById(R.id.profile_head_iv);
		 head_name_text=(TextView)root.findViewById(R.id.head_name_text);
		 head_level_text=(TextView)root.findViewById(R.id.head_level_text);
		 authenTextView=(TextView)root.findViewById(R.id.profileView_authen_tv);
		 root.findViewById(R.id.mine_head_layout).setOnClickListener(this);
		 root.findViewById(R.id.account_balance_layaout).setOnClickListener(this);
		 root.findViewById(R.id.scan_layaout).setOnClickListener(this);
		 root.findViewById(R.id.trade_record_layout).setOnClickListener(this);
		 mine_qrcode_view=root.findViewById(R.id.mine_qrcode_view);
		 mine_qrcode_view.setOnClickListener(this);
		 root.findViewById(R.id.mine_case_view).setOnClickListener(this);
		 root.findViewById(R.id.mine_praise_view).setOnClickListener(this);
		 root.findViewById(R.id.mine_aboutme_view).setOnClickListener(this);
		 root.findViewById(R.id.mine_version_view).setOnClickListener(this);
		 // Debug builds get a title-bar button that opens the server switch screen.
		 if(ConfigManager.isDebug){
			 titleBar.getB_right().setVisibility(View.VISIBLE);
			 titleBar.getB_right().setText("切换服务器");
			 titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							turnToNextActivity(VersionChangeActivity.class);
						}
					});
		 }
	}
	 
	 @Override
		public void onResume() {
			super.onResume();
			// Runs on every resume, so returning from another screen, or after a login or logout,
			// re-renders the header.
			loadDataFromCache();
		}

	 /**
	  * Only called from dealData's non-null branch, so ebDoctor is set here.
	  */
	 private void chageAuthenState(){
		 if(!LoginManager.getInstance().isLogin()){
			 authenTextView.setVisibility(View.GONE);
		 }else{
			 authenTextView.setVisibility(View.VISIBLE);
			 // Identify 2 shows the QR entry and the verified badge; 3 shows the badge but hides
			 // the QR entry; 0 gives "not verified" and 1 "verification failed", both gray; 4
			 // gives "under review"; any other value leaves the previous text.
			 if(ebDoctor.getIdentify()==2){
				 mine_qrcode_view.setVisibility(View.VISIBLE);
			 }else{
				 mine_qrcode_view.setVisibility(View.GONE);
			 }
			 if(ebDoctor.getIdentify()==2||ebDoctor.getIdentify()==3){
				 authenTextView.setText("已认证");
				 authenTextView.setBackgroundResource(R.drawable.bg_tv_authen);
			 }else if(ebDoctor.getIdentify() == 0){
				 authenTextView.setText("未认证");
				 authenTextView.setBackgroundResource(R.drawable.bg_tv_authen_gray);
			 }else if(ebDoctor.getIdentify()==1){
				 authenTextView.setText("认证失败");
				 authenTextView.setBackgroundResource(R.drawable.bg_tv_authen_gray);
			 }else if(ebDoctor.getIdentify()==4){
				 authenTextView.setText("审核中");
				 authenTextView.setBackgroundResource(R.drawable.bg_tv_authen);
			 }
		 }
	 }
	 
	 private void loadDataFromNet(){
		if(LoginManager.getInstance().isLogin()){
			ReqManager.getInstance(activity).sendRequest(ReqEnum.QUERYDOCTORME, new ReqCallBack<EBDoctorQuery>(){

				@Override
				public void onReqSuccess(EBDoctorQuery result, String resultMsg) {
					// A response without a doctor still reaches dealData, which then hides the
					// badge, but the settings writes are skipped.
					if(result!=null){
						ebDoctor=result.getDoctorDTO();
						dealData();
						if(result.getDoctorDTO()!=null){
							// Hospital city and province are saved even if null; the name only
							// when it is non-empty.
							SettingUtil.saveDoctorCityAddress(result.getDoctorDTO().hospitalCityName);
							SettingUtil.saveDoctorProvinceAddress(result.getDoctorDTO().hospitalProvinceName);
							if(!TextUtils.isEmpty(result.getDoctorDTO().getName())){
								SettingUtil.setUserName(result.getDoctorDTO().getName());
							}	
						}
					}
				}

				// Failures are ignored, leaving whatever the cache rendered on screen.
				@Override
				public void onReqFailed(String errorMsg) {
					
				}
			},true);
		 }
	 }
	 
	 private void loadDataFromCache(){
		 // Logged out: the header resets to a default avatar and a login prompt, and no request is
		 // made.
		 if(!LoginManager.getInstance().isLogin()){
			 ImagePipelineConfigFactory.disDefaultPlayAvatar(profile_head_iv);
			 head_name_text.setText("登录/注册");
			 head_level_text.setText("");
			 authenTextView.setVisibility(View.GONE);
			 head_hospial_text.setText("");
		 }else{
			 TaskManager.getInstance(activity).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<EBDoctorQuery>(){
					@Override
					public void onCacheStringFinish(EBDoctorQuery objFromCache) {
						if(objFromCache!=null){
							ebDoctor = objFromCache.getDoctorDTO();
							dealData();
						}
						// Called whether or not the cache had data, so cached content shows first
						// and the network result then renders over it.
						loadDataFromNet();
					}
				});
		 }
	 }
	
	 private void dealData(){
		 // With no doctor only the badge is hidden; the other header views keep their previous
		 // text.
		 if(ebDoctor == null){
			 authenTextView.setVisibility(View.GONE);
		}else{
			//set user identify
			if(SettingUtil.setUserIdentify(""+ebDoctor.getIdentify())){
				PushMsgNotifier.sendMessageRefreshNotice(getContext());
			}
			String avatarUrl = ebDoctor.getHeadUrl();
			if(!TextUtils.isEmpty(avatarUrl)){
				SettingUtil.setUserAvatar(avatarUrl);
				ImagePipelineConfigFactory.disPlayAvatar(profile_head_iv,avatarUrl);
			}else{
				// An empty avatar URL also clears the stored avatar, so settings match the default
				// image shown.
				SettingUtil.setUserAvatar("");
				ImagePipelineConfigFactory.disDefaultPlayAvatar(profile_head_iv);
			}
			
			String hospitalName = ebDoctor.getHospitalName();
			if(!TextUtils.isEmpty(hospitalName)){
				head_hospial_text.setText(hospitalName);
			}
			// The name is stored even when empty, unlike the header text, which keeps its old
			// value for an empty name.
			SettingUtil.setUserName(ebDoctor.getName());
			String userName = ebDoctor.getName();
			if(!TextUtils.isEmpty(userName)){
				head_name_text.setText(userName);
			}
			String prof = ebDoctor.getClinicLevel();
			if(!TextUtils.isEmpty(prof)){
				head_level_text.setText(prof);
			}
			chageAuthenState();
		}
	 }
	 
	 
	@Override
	public void onClick(View v) {
		// Every entry here except version, praise and about checks login first.
		switch(v.getId()){
			case R.id.mine_head_layout:
				if(checkIsLogin()){
					Bundle bundle = new Bundle();
					bundle.putBoolean("BOOLEAN0", true);
					turnToNextActivity(ProfileMyDetailActivity.class, bundle);
				}
			break;
			case R.id.scan_layaout:
				if(checkIsLogin()){
					turnToNextActivity(CaptureActivity.class);
				}
			break;
			case R.id.account_balance_layaout:
				if(checkIsLogin()){
					turnToNextActivity(ProfileMyAccountActivity.class);
				}
			break;
			case R.id.trade_record_layout:
				if(checkIsLogin()){
					turnToNextActivity(ProfileTradRecordActivity.class);
				}
			break;
			case R.id.mine_case_view:
				if(checkIsLogin()){
					turnToNextActivity(Consultation2Activity.class);
				}
			break;
			case R.id.mine_qrcode_view:
				if(checkIsLogin()){
					turnToNextActivity(ProfileQrActivity.class);
				}
			break;
			case R.id.mine_version_view:
				if (!ConfigManager.isDebug) {
					int updateType;
					// A stored flag of 1 picks update type 3; any other value picks type 2.
					if (SettingUtil.getVersionNeedUpdate() == 1) {
						updateType = 3;
					} else {
						updateType = 2;
					}
					UpdateProxy.update(this.getActivity(), EBApplication.getUpdateConfig(this.getActivity()), updateType);
				} else {
					// Debug builds use a different update check, cancelled again in onDestroy.
					PgUpdate.checkUpdate(this.getActivity());
				}
			break;
			case R.id.mine_praise_view:
				// Rating in the store needs no login.
				this.goMarket();
				break;
			case R.id.mine_aboutme_view:
				turnToNextActivity(AboutActivity.class);
				break;
		}
	 }
	 
	 @Override
	public void onDestroy() {
		super.onDestroy();
		// Debug only, matching the debug branch that starts PgUpdate.checkUpdate.
		if (ConfigManager.isDebug) {
			PgUpdate.cancelUpdate(this.getActivity());
		}
	}
	 
	 /**
	  * Opens this app's page in a market app; with no app to handle the URI, startActivity throws
	  * and the exception is only printed.
	  */
	 private void goMarket() {
		 try {
                Intent appIntent = new Intent("android.intent.action.VIEW");
                appIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
	    }
}
