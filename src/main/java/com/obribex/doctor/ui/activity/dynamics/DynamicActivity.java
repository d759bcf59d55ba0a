/*
 * Screen where a doctor writes and publishes a text post. A text watcher keeps a
 * remaining-characters counter up to date. The top-bar button calls createDynamic, which rejects
 * empty text with a toast and otherwise wraps the text in a CreateDoctorDynamicsCommand and sends
 * it through dynamicApi. On success the screen sets RESULT_OK and finishes, which
 * DynamicListActivity answers with a refresh. dynamicApi is filled by DynamicActivity_Thunder, not
 * by this class.
 */
package com.obribex.doctor.ui.activity.dynamics;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DynamicApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import thunder.annotations.RpcService;

public class DynamicActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.right_btn)
    RadioButton rightBtn;
    /**
     * Assigned by DynamicActivity_Thunder.bind and set to null again by its unbind.
     */
    @RpcService
    DynamicApi dynamicApi;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_length)
    TextView tvLength;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamics);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("发布动态");
        rightBtn.setText("发布");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initListener();
    }

    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from 200 by the current length; 35 characters typed shows 165.
                tvLength.setText("还能输入" + (200-s.length()) + "字");
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDynamic();
            }
        });
    }


    private void createDynamic() {
        String content = editText.getText().toString();
        // TextUtils.isEmpty only catches null or zero length, so text of spaces alone is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toastShortShow(context, "您还没有填写内容呢");
            return;
        }
        CreateDoctorDynamicsCommand doctorDynamicsCommand=new CreateDoctorDynamicsCommand(content);
        // Only success is overridden; failures are left to RpcServiceDoctorCallbackAdapter's own
        // handling, and the screen stays open.
        dynamicApi.createDoctorDynamic(doctorDynamicsCommand,new RpcServiceDoctorCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                ToastUtil.toastShortShow(DynamicActivity.this.context, "发布成功");
                // RESULT_OK is the signal DynamicListActivity.onActivityResult uses to reload its
                // list.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Starts the screen for a result without a caller-chosen request code; DynamicListActivity
     * uses this form.
     */
    public static void startActivityForResult(Context context) {

        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DynamicActivity.class);
        ActivityHelper.startActivityForResult(intentClass);

    }

    /**
     * Same as the other overload but with a caller-chosen request code for telling results apart.
     */
    public static void startActivityForResult(Context context,int requstCode) {

        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DynamicActivity.class);
        ActivityHelper.startActivityForResult(requstCode,intentClass);

    }
}
