/*
 * Hosts a single fragment chosen by an integer type passed through the launch intent.
 * startActivity stores the type under FRAGMENT_KEY along with a caller bundle. initExtraIntentData
 * reads the type back into mType. onCreate binds the views, runs the base class's initSteps, and
 * then calls addFragment, which maps mType to a fragment and a title.
 */
package com.obribex.doctor.ui.activity.launcher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.fragment.inquiry.MedicalHistoryFragment;

public class MiddlewareActivity extends EBBaseActivity {
	/**
	 * The intent key that startActivity writes and initExtraIntentData reads; both sides must use
	 * the same key.
	 */
	private static final String FRAGMENT_KEY = "FRAGMENT_KEY";
	@BindView(R.id.fragment_container) FrameLayout fragmentContainer;
	@BindView(R.id.txtTitle) TextView txtTitle;
	@BindView(R.id.right_btn) RadioButton rightBtn;

	/**
	 * The fragment type taken from the intent; in addFragment only the value 1 maps to a fragment.
	 */
	private Integer mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_middleware);
		ButterKnife.bind(this);
		initSteps();
		// Runs after ButterKnife.bind because addFragment writes to the bound txtTitle.
		addFragment();
	}




	@Override
	protected void initExtraIntentData() {
		super.initExtraIntentData();
		mType = mIntentClass.getInteger(FRAGMENT_KEY);
	}

	@Override
	protected void initTopBarViews() {
		super.initTopBarViews();

	}

	@Override
	protected void initOthers() {
		super.initOthers();
	}

	private void addFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		MedicalHistoryFragment fragment = null;
		// Type 1 shows MedicalHistoryFragment with the caller's bundle and sets the title. Any
		// other value leaves fragment null, so nothing is added to the container.
		switch (mType){
			case 1 : {
				fragment = MedicalHistoryFragment.newInstance(mIntentClass.getBundle());
				txtTitle.setText("基本资料");
				break;
			}
			default: break;
		}
		if (fragment != null) {
			transaction.add(R.id.fragment_container, fragment);
			transaction.commit();
		} else {
			new Exception("未找到对应type的fragment");
		}
	}

	/**
	 * Launches this activity. The type picks the fragment in addFragment (for example, 1 gives
	 * MedicalHistoryFragment), and the bundle is passed on to that fragment.
	 */
	public static void startActivity(Context context,Integer type,Bundle bundle) {
		IntentClass ic = new IntentClass();
		ic.addInteger(FRAGMENT_KEY,type);
		ic.addBundle(bundle);
		ic.bindIntent(context, MiddlewareActivity.class);
		ActivityHelper.startActivity(ic);
	}
}
