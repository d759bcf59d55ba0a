/*
 * Shows a grid of OptionBean options and returns the list to the screen that opened it. The static
 * startActivityForResult packs the list into an IntentClass and launches with request code 1004.
 * initExtraIntentData casts what mIntentClass holds back to a List, and initRecyclerView hands
 * that list to an InducingFactorRVAdapter. The submit button puts the same list under the key
 * "allergen" in a RESULT_OK intent, then finishes.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.InducingFactorRVAdapter;

import java.io.Serializable;
import java.util.List;

public class InducingFactorSettingActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView     mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView      mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView      mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView     mHeaderRightIv;
    @BindView(R.id.recycler_view)
    RecyclerView  mRecyclerView;
    @BindView(R.id.submit_btn)
    Button        mSubmitBtn;
    @BindView(R.id.bottom_ll)
    LinearLayout  mBottomLl;

    /**
     * The list received from the launching screen. It is both the adapter's data and the result
     * sent back, so it must be set before initRecyclerView runs.
     */
    private List<OptionBean> mIncentiveInfoResponseBeans;
    private InducingFactorRVAdapter mInducingFactorRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // This cast is unchecked: a non-List object throws ClassCastException here, while a List
        // of another element type fails only when its items are used.
        mIncentiveInfoResponseBeans = (List<OptionBean>) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("注意避免过敏源头");
        mSubmitBtn.setText("确定");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initRecyclerView() {
        int spanCount = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mInducingFactorRVAdapter = new InducingFactorRVAdapter(this);
        // The first item takes the whole row, the rest one cell each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 4 and 9 items, position 0 fills the first row and positions 1 to
                // 8 fill two rows of four. This 4 must match spanCount to keep the first item on a
                // row of its own.
                return position == 0 ? 4 : 1;
            }
        });
        mRecyclerView.setAdapter(mInducingFactorRVAdapter);
        mInducingFactorRVAdapter.setObject(mIncentiveInfoResponseBeans);
        mInducingFactorRVAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitView(View v){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The same list instance the adapter shows is sent back, so the caller receives the items
        // in whatever state the adapter left them. A null list is put as a null extra.
        bundle.putSerializable("allergen", (Serializable) mIncentiveInfoResponseBeans);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public static void startActivityForResult(Object self, List<OptionBean> list) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", (Serializable) list);
        // self must be a support Fragment or a Context; any other object throws ClassCastException
        // on the Context cast.
        if (self instanceof android.support.v4.app.Fragment) {
            intentClass.bindIntent((android.support.v4.app.Fragment) self, InducingFactorSettingActivity.class);
        } else {
            intentClass.bindIntent((Context) self, InducingFactorSettingActivity.class);
        }
        ActivityHelper.startActivityForResult(1004, intentClass);
    }
}
