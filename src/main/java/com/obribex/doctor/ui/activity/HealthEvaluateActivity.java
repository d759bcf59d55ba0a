/*
 * Hosts a two-page evaluation screen for a session. Page 0 is HealthEvaluateFragment. Page 1 is
 * EvaluateFragment, or OutpatientReportFragment when the boolean that startActivity adds without a
 * key is true. startActivity packs the session id, name, finish flag, sender id and that boolean
 * into the intent, and parseIntentBundle reads them back before initViews builds the pages. Header
 * button clicks and swipes both set currentMode, the page index, and switchMode then recolours the
 * buttons and shows the matching underline. The public chageStateForTEAM_EVALUATE sets the right
 * title button's transfer state.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.fragment.EvaluateFragment;
import com.obribex.doctor.ui.fragment.HealthEvaluateFragment;
import com.obribex.doctor.ui.fragment.OutpatientReportFragment;
import com.obribex.doctor.ui.widget.CustomTitleBarForInquiry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class HealthEvaluateActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	@BindView(R.id.common_titleBar)
	CustomTitleBarForInquiry titleBar;
	@BindView(R.id.vip_btn)
	TextView vip_btn;
	@BindView(R.id.doctor_btn)
	TextView doctor_btn;
	@BindView(R.id.vip_dev)
	View vipView;
	@BindView(R.id.doctor_dev)
	View doctorView;
	@BindView(R.id.message_pager)
	ViewPager viewPager;
	private static final int VIP = 0;
	private static final int DOCTOR = 1;
    /**
     * Public, and stays null when the outpatient-report page is used instead.
     */
    public EvaluateFragment evaluateFragment;

    @RpcService
    RecoveryApi api;

    private int currentMode = VIP;
    private HealthEvaluateFragment healthEvaluateFragment;
	private String name;
	private String inquiryStreamFormId;
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;
	private int sessionType;
	/**
	 * Boxed; read from "isfinish" (false when absent) and handed to whichever page-1 fragment is
	 * built.
	 */
	private Boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_health_data_manager_evaluate);
        // Order matters: parseIntentBundle sets the fields initViews reads, and initViewPager and
        // switchMode need the pager and buttons to be ready.
        parseIntentBundle();
        initViews();
        initViewPager();
        switchMode();
        // Paired with unregisterLayoutChangeListener in onDestroy.
        registerLayoutChangeListener();
    }

    /**
     * True selects OutpatientReportFragment for page 1.
     */
    private boolean mIsOutpatientReport = false;

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
				inquiryStreamFormId = bundle.getString("sessionId");
                name = bundle.getString("name");
				sessionType = bundle.getInt("chatType");
                isFinish = bundle.getBoolean("isfinish");
                // Wraps the incoming intent so that the keyless boolean from startActivity can be
                // read back.
                mIntentClass = new IntentClass(intent);
                mIsOutpatientReport = mIntentClass.getBoolean();
            }
        }
    }

    public void chageStateForTEAM_EVALUATE(int state) {
        // Only session type 15 reacts; for other types the button is left unchanged. State 4 shows
        // an enabled "转接" (transfer) button, state 5 a disabled "转接中" (transfer in progress)
        // label, and any other state hides the button.
        if (sessionType == 15){
            if (state==4){
                titleBar.getB_right().setEnabled(true);
                titleBar.getB_right().setVisibility(View.VISIBLE);
                titleBar.getB_right().setText("转接");
            }else if (state==5){
                titleBar.getB_right().setVisibility(View.VISIBLE);
                titleBar.getB_right().setText("转接中");
                titleBar.getB_right().setEnabled(false);
            }else {
                titleBar.getB_right().setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        titleBar.getEtv_title().setText(name);
		doctor_btn.setOnClickListener(this);
		vip_btn.setOnClickListener(this);
        List<EBBaseFragment> fragmentList = new ArrayList<>();
        healthEvaluateFragment =
                HealthEvaluateFragment.newInstance(getIntent().getExtras(), mIsOutpatientReport);
        fragmentList.add(healthEvaluateFragment);
        // Page 1 follows the flag: either EvaluateFragment, stored in the public field, or an
        // OutpatientReportFragment that is kept only in the list.
        if (!mIsOutpatientReport) {
            evaluateFragment = EvaluateFragment.newInstance(inquiryStreamFormId, isFinish);
            fragmentList.add(evaluateFragment);
        } else {
            // Unboxes isFinish, which parseIntentBundle set from the bundle.
            OutpatientReportFragment outpatientReportFragment = (OutpatientReportFragment) OutpatientReportFragment.newInstance(inquiryStreamFormId, isFinish.booleanValue());
            fragmentList.add(outpatientReportFragment);
        }
        viewPager = (ViewPager) this.findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), fragmentList));
        // With two pages, a limit of 1 keeps both fragments alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentMode);

	}

	@Override
	public void onClick(View v) {
		// Unlike HealthDataManagerActivity, this screen ignores any id not listed here.
		switch (v.getId()) {
			// ========== 标题 ========== 左侧点击返回
			case R.id.title_bar_left:
				finish();
				break;
			// ========== VIP__专家 ==========
			case R.id.vip_btn:
                // Hides the keyboard of the focused view before switching to page 0.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                View focusView = ((Activity) context).getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
				currentMode = VIP;
				viewPager.setCurrentItem(currentMode);
				switchMode();
				break;
			// ========== 常规__聊天 ==========
			case R.id.doctor_btn:
				currentMode = DOCTOR;
				viewPager.setCurrentItem(currentMode);
				switchMode();
				break;
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Clears and shrinks both edge effects on each scroll step so no overscroll glow is drawn.
		if (leftEdge != null && rightEdge != null) {
			leftEdge.finish();
			rightEdge.finish();
			leftEdge.setSize(0, 0);
			rightEdge.setSize(0, 0);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes update currentMode directly: page 0 is VIP and page 1 is DOCTOR.
		currentMode = position;
        switchMode();
	}

    public int getCurrentMode() {
        return currentMode;
    }

    private void initViewPager() {
		try {
			// On failure the stack trace is printed and the edges stay null, so onPageScrolled
			// skips them.
			Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
			Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true);
				rightEdgeField.setAccessible(true);
				leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
				rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void switchMode() {
        // The selected button gets off (app_main_color) and the other gets on (secondary_color).
        int off = this.getResources().getColor(R.color.app_main_color);
        int on = this.getResources().getColor(R.color.secondary_color);
        vip_btn.setTextColor(currentMode == VIP ? off : on);
        doctor_btn.setTextColor(currentMode == DOCTOR ? off : on);
        //底部view显示
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLayoutChangeListener();
	}

    public static void startActivity(Context fromContext, String sessionid, String name, Boolean isFinish, String senderId) {
        // Passes null as the outpatient flag.
        startActivity(fromContext, sessionid, name, isFinish, null, senderId);
    }

    public static void startActivity(Context fromContext, String sessionid, String name, Boolean isFinish, Boolean isOutpatientReport, String senderId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("sessionId", sessionid);
        intentClass.addString("name", name);
        intentClass.addBoolean("isfinish", isFinish);
        intentClass.addString("senderId", senderId);
        // Added without a key; parseIntentBundle reads it back through mIntentClass.getBoolean().
        intentClass.addBoolean(isOutpatientReport);
        intentClass.bindIntent(fromContext, HealthEvaluateActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
