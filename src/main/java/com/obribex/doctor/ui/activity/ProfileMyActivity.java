/*
 * Renders the doctor's profile header and menu, and routes each menu tap to its screen. reloadData
 * starts the load: when logged out it shows a default avatar and a 登录 prompt. When logged in it
 * reads the cached QUERYDOCTORME result, renders it if present, and then always asks the server,
 * whose answer renders again over the cached one. dealData is the single rendering path; it fills
 * the avatar, name, levels and certification label from ebDoctor, and also saves avatar, name and
 * identify through SettingUtil.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBDoctorQuery;

public class ProfileMyActivity extends EBBaseActivity implements View.OnClickListener {

	/**
	 * Cache lookups use the QUERYDOCTORME action name as their key.
	 */
	private static final String cacheName = ReqEnum.QUERYDOCTORME.actionName;

	private CustomTitleBar titleBar;

    private ImageView profile_head_iv;
	private TextView authenTextView;
	private TextView head_name_text;
	private TextView head_level_text;
	/**
	 * Current doctor record, replaced first by the cached copy and then by the network copy;
	 * dealData treats null as nothing to show.
	 */
	private EBDoctor ebDoctor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profilemy);
		initViews();
		reloadData();
	}

	/***
	 * @Description : 初始化view
	 */
	private void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
		// The title bar forwards its clicks to onClick, where the title_bar_left case is handled.
		titleBar.setTitleClick(this);

		profile_head_iv = (ImageView) findViewById(R.id.profile_head_iv);
		head_name_text = (TextView) findViewById(R.id.head_name_text);
		head_level_text = (TextView) findViewById(R.id.head_level_text);

		authenTextView = (TextView) findViewById(R.id.profileView_authen_tv);

		findViewById(R.id.mine_head_layout).setOnClickListener(this);
		findViewById(R.id.account_balance_layaout).setOnClickListener(this);
		findViewById(R.id.trade_record_layout).setOnClickListener(this);

		// 我的二维码
		findViewById(R.id.mine_qrcode_view).setOnClickListener(this);
		// 我的病例
		findViewById(R.id.mine_case_view).setOnClickListener(this);
		// 给个好评
		findViewById(R.id.mine_praise_view).setOnClickListener(this);
		// 关于我们
		findViewById(R.id.mine_aboutme_view).setOnClickListener(this);
		// 版本升级
		findViewById(R.id.mine_version_view).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 更改认证状态 **/
	private void chageAuthenState() {
		// Only called from dealData after its null check, so ebDoctor is set whenever the identify
		// checks below run.
		if (!LoginManager.getInstance().isLogin()) {
			authenTextView.setVisibility(View.GONE);
			return;
		} else {
			authenTextView.setVisibility(View.VISIBLE);
		}
		// Identify codes map 2 or 3 to 已认证, 0 to 未认证, 1 to 认证失败 and 4 to 审核中; any other value, for
		// example 5, leaves the label visible with its previous text.
		if (ebDoctor.getIdentify() == 2 || ebDoctor.getIdentify() == 3) {
			authenTextView.setText("已认证");
		} else if (ebDoctor.getIdentify() == 0) {
			authenTextView.setText("未认证");
		} else if (ebDoctor.getIdentify() == 1) {
			authenTextView.setText("认证失败");
		} else if (ebDoctor.getIdentify() == 4) {
			authenTextView.setText("审核中");
		}
	}

	/** 从网络加载数据 **/
	private void loadDataFromNet() {
		// The network refresh is skipped while logged out; a null response or a failure leaves the
		// cached rendering on screen.
		if (LoginManager.getInstance().isLogin()) {
			ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORME,
					new ReqCallBack<EBDoctorQuery>() {
						@Override
						public void onReqSuccess(EBDoctorQuery response, String successMsg) {
							if (response != null) {
								ebDoctor = response.getDoctorDTO();
								dealData();
							}
						}

						@Override
						public void onReqFailed(String errorMsg) {
						}
					}, true);
		}
	}

	private void loadDataFromCache() {
		if (!LoginManager.getInstance().isLogin()) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(profile_head_iv);
            head_name_text.setText("登录");
			head_level_text.setText("");
			authenTextView.setVisibility(View.GONE);
		} else {
			// The cache callback calls loadDataFromNet whether or not a cached entry existed, so
			// the network request always follows the cache read.
			TaskManager.getInstance(this).queryCache(cacheName,
					new CacheStrGetTask.CacheStringListener<EBDoctorQuery>() {
						@Override
						public void onCacheStringFinish(EBDoctorQuery model) {
							if (model != null) {
								ebDoctor = model.getDoctorDTO();
								dealData();
							}
							loadDataFromNet();
						}
					});
		}
	}

	private void dealData() {
		// With no record, only the certification label is hidden; the avatar, name and level keep
		// their previous contents.
		if (ebDoctor == null) {
			authenTextView.setVisibility(View.GONE);
			return;
		}
		String avater = ebDoctor.getHeadUrl();
		// An empty or null URL saves "" as the avatar and shows the default image, so an earlier
		// avatar is not kept.
		if (!TextUtils.isEmpty(avater)) {
			SettingUtil.setUserAvatar(avater);
            ImagePipelineConfigFactory.disPlayAvatar(profile_head_iv,avater);
		} else {
            SettingUtil.setUserAvatar("");
            ImagePipelineConfigFactory.disDefaultPlayAvatar(profile_head_iv);
		}

		// identify is stored as its decimal string, so 4 is saved as "4".
		SettingUtil.setUserIdentify(""+ebDoctor.getIdentify());
		SettingUtil.setUserName(ebDoctor.getName());
		head_name_text.setText(ebDoctor.getName());
			// The two levels are joined by three tabs, with an empty or null level shown as empty
			// text; a clinic level A and no other level give "A" followed by three tabs.
			head_level_text
					.setText(String.format("%s\t\t\t%s",
							TextUtils.isEmpty(ebDoctor.getClinicLevel()) ? ""
									: ebDoctor.getClinicLevel(), TextUtils
									.isEmpty(ebDoctor.getOtherLevel()) ? ""
									: ebDoctor.getOtherLevel()));
			chageAuthenState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow, like the hardware back key, opens EBMainActivity rather than only
		// finishing this screen.
		case R.id.title_bar_left: // 返回
			turnToActivity(EBMainActivity.class);
			break;
		case R.id.mine_head_layout: // 头像
            // The profile, account, trade record, case and QR entries require checkIsLogin; the
            // update check, rating and about entries open regardless.
            if(checkIsLogin()){
                Bundle bundle = new Bundle();
                bundle.putBoolean("BOOLEAN0",true );
                turnToNextActivity(ProfileMyDetailActivity.class,bundle);
            }
			break;
		case R.id.account_balance_layaout: // 我的账户
            if(checkIsLogin())
                turnToNextActivity(ProfileMyAccountActivity.class);
			break;
		case R.id.trade_record_layout: // 交易记录
            if(checkIsLogin())
                turnToNextActivity(ProfileTradRecordActivity.class);
			break;
		case R.id.mine_case_view:// 患者历史病例
            if(checkIsLogin())
                turnToNextActivity(Consultation2Activity.class);
			break;
		case R.id.mine_qrcode_view: // 我的二维码
            if(checkIsLogin())
                turnToNextActivity(ProfileQrActivity.class);
			break;
		case R.id.mine_version_view://软件更新
				AppSyncManager.getInstance(this).checkAppUpdate(this, true);
			break;
		case R.id.mine_praise_view: // 给个好评
			goMarket();
			break;
		case R.id.mine_aboutme_view: // 关于我们
			turnToNextActivity(AboutActivity.class);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens EBMainActivity and is still passed on to the default handling below.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			turnToActivity(EBMainActivity.class);
		}
        return super.onKeyDown(keyCode, event);
    }

	/** 跳到应用市场中本应用的详情页 **/
	private void goMarket() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The market URI is built from this app's own package name; any exception, for example
			// when no app can open it, is caught and only printed.
			intent.setData(Uri.parse("market://details?id="+getPackageName()));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void reloadData() {
		// Every reload starts from the cache, which then triggers the network request.
		loadDataFromCache();
	}

}
