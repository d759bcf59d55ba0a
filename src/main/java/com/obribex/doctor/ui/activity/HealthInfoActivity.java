/*
 * Opens a patient details screen that shows HealthInfoFragment for one member id. startActivity
 * stores the id as an unkeyed string, and initExtraIntentData reads it back with the unkeyed
 * getString, so the two must stay paired. initOthers then places the fragment.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.fragment.HealthInfoFragment;

public class HealthInfoActivity extends EBBaseActivity {

    String mUserId;

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_info);
        ButterKnife.bind(this);
        mTxtTitle.setText("患者详情");
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mUserId = mIntentClass.getString();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is built from mUserId, so the intent data must already be read when this
        // runs.
        transaction.replace(R.id.content_layout, HealthInfoFragment.newInstance(mUserId));
        transaction.commit();
    }

    public static void startActivity(Context context, String memberId) {
        IntentClass ic = new IntentClass();
        ic.addString(memberId);
        ic.bindIntent(context, HealthInfoActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
