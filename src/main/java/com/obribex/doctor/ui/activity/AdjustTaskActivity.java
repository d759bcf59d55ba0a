/*
 * Lets the user review a list of task adjustment options and returns them to the launching
 * fragment. startActivityForResult puts the option list into the intent, initExtraIntentData reads
 * it back, and initTaskAdjustRecyclerView gives it to a sticky-header adapter. Pressing submit
 * always finishes with RESULT_OK and attaches the adapter's options under ADJUST_TASK_OPTION_KEY
 * when they are available.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.TaskAdjustOption;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.TaskAdjustStickHeaderRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdjustTaskActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    TaskAdjustStickHeaderRVAdapter mTaskAdjustStickHeaderRVAdapter;

    private ArrayList<TaskAdjustOption> mTaskAdjustOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_task_layout);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Unchecked cast of the object passed to startActivityForResult; this list is what the
        // adapter receives in setObject.
        mTaskAdjustOptions = (ArrayList<TaskAdjustOption>) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("调整康复任务");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initTaskAdjustRecyclerView();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initTaskAdjustRecyclerView() {
        mTaskAdjustStickHeaderRVAdapter = new TaskAdjustStickHeaderRVAdapter(context);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The header decoration reads from the same adapter instance that supplies the rows, so
        // headers and items stay in step.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mTaskAdjustStickHeaderRVAdapter);
        mHealthPolicyRecyclerView.addItemDecoration(headersDecor);
        // The options are set before the adapter is attached, so the first layout already sees
        // them.
        mTaskAdjustStickHeaderRVAdapter.setObject(mTaskAdjustOptions);
        mHealthPolicyRecyclerView.setAdapter(mTaskAdjustStickHeaderRVAdapter);
    }

    @OnClick(R.id.submit_btn)
    protected void onViewClickHandler(View v) {
        Intent intent = new Intent();
        List<TaskAdjustOption> object = mTaskAdjustStickHeaderRVAdapter.getObject();
        // The extra is attached only when the adapter holds a non-null ArrayList and
        // getTaskAdjustOptions returns non-null; otherwise the result has no extra, so the caller
        // must handle its absence even on RESULT_OK.
        if (object != null && object instanceof ArrayList) {
            // An ArrayList is needed here because putExtra takes it as Serializable; if
            // getTaskAdjustOptions returned another List type, this cast would throw.
            ArrayList<TaskAdjustOption> taskAdjustOptions = (ArrayList<TaskAdjustOption>) mTaskAdjustStickHeaderRVAdapter.getTaskAdjustOptions();
            if (taskAdjustOptions != null) {
                intent.putExtra("ADJUST_TASK_OPTION_KEY", taskAdjustOptions);
            }

        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The list given here is what the screen shows, and on submit it comes back under
     * ADJUST_TASK_OPTION_KEY.
     */
    public static void startActivityForResult(Fragment host, ArrayList<TaskAdjustOption> taskAdjustOptions) {
        IntentClass IntentClass = new IntentClass();
        IntentClass.addSerializable(taskAdjustOptions);
        IntentClass.bindIntent(host, AdjustTaskActivity.class);
        ActivityHelper.startActivityForResult(IntentClass);
    }

}
