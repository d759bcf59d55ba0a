/*
 * Collects the details of an accepted recommendation: the doctor's name, the appointment date and
 * address, and an optional note. It submits them for the session id it was started with.
 * startActivity stores that id as a string with no key, and initExtraIntentData reads it back into
 * mSessionId. Tapping submit disables the button and calls submit, which checks the three required
 * fields, sends a RecommendCommand with recommendSuccess 1, and returns to the main activity on
 * success. Every early return and every failure re-enables the button.
 */
package com.obribex.doctor.ui.activity.recommend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.api.recommend.RecommendApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.recommend.entity.RecommendCommand;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class RecommendEditActivity extends EBBaseActivity {


    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.id_requireDoctor)
    EditText mIdRequireDoctor;
    @BindView(R.id.id_AppointmentDate)
    EditText mIdAppointmentDate;
    @BindView(R.id.id_appointmentAddress)
    EditText mIdAppointmentAddress;
    @BindView(R.id.id_back)
    EditText mIdBack;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Set by RecommendEditActivity_Thunder.bind and set to null by its unbind.
     */
    @RpcService
    RecommendApi mRecommendApi;
    private String mSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_edit_activity);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads the string that startActivity added without a key; both sides must stay keyless to
        // match.
        mSessionId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mTxtTitle.setText("推荐医生");

    }

    @Override
    protected void initOthers() {
        super.initOthers();
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick(View view) {
        // Disabled before the checks and the request, so repeated taps cannot send a second
        // submission while one is pending.
        mTvSubmit.setEnabled(false);
        submit();
    }

    private void submit() {
        RecommendCommand recommendCommand = new RecommendCommand();
        recommendCommand.appointmentAddress = mIdAppointmentAddress.getText().toString();
        recommendCommand.doctorAppointmentDate = mIdAppointmentDate.getText().toString();
        recommendCommand.recommendDoctorName = mIdRequireDoctor.getText().toString();
        // The checks run in the order name, date, address, and only the first empty field is
        // reported. For example, an empty name and an empty date show only the name message.
        if (TextUtils.isEmpty(recommendCommand.recommendDoctorName)) {
            ToastUtil.toastShortShow(context, "请填写推荐医生的姓名");
            mTvSubmit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(recommendCommand.doctorAppointmentDate)) {
            ToastUtil.toastShortShow(context, "请填写预约时间");
            mTvSubmit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(recommendCommand.appointmentAddress)) {
            ToastUtil.toastShortShow(context, "请填写预约地址");
            mTvSubmit.setEnabled(true);
            return;
        }
        // The note is optional, and it is read only once all three checks have passed.
        recommendCommand.backup = mIdBack.getText().toString();
        recommendCommand.recommendDoctorStreamFormId = mSessionId;
        // The value 1 marks acceptance; the decline path in RecommendDetailActivity sends 0.
        recommendCommand.recommendSuccess = 1;
        showProgressDialog("提交中");
        mRecommendApi.recommendRecommendDoctor(recommendCommand, new RpcServiceDoctorCallbackAdapter<Void>(context) {
            @Override
            public void success(Void aVoid) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(context,"订单交易成功，患者端会收到提醒和推送");
                EBMainActivity.startMainActivity(context);
                finish();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                dismissProgressDialog();
                mTvSubmit.setEnabled(true);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit on every resume, so the button is not left disabled when the user
        // returns to this screen.
        mTvSubmit.setEnabled(true);
    }


    /**
     * The sessionId passed here becomes recommendDoctorStreamFormId in submit.
     */
    public static void startActivity(Context context,String sessionId) {
        IntentClass ic = new IntentClass();
        ic.addString(sessionId);
        ic.bindIntent(context, RecommendEditActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
