/*
 * Shows the images uploaded for one session in a grid, with a text tip above them. A submit button
 * leads on to a rehabilitation program screen. The caller passes the session id, the tip text and
 * a finished flag through startActivity. onCreate binds the views, reads those extras back, sets
 * up the grid adapter and then queries the session's media over RPC. When the query succeeds, the
 * returned list replaces the grid's contents.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MediaApi;
import com.obribex.doctor.ui.adapter.PicForNetAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.ListMedia;

import thunder.annotations.RpcService;

public class ShowUploadImageDataActivity extends EBBaseActivity {


    @BindView(R.id.common_titlebar)
    CustomTitleBar commonTitlebar;
    @BindView(R.id.pic_gridview)
    ScrollViewGridView picGridview;
    @BindView(R.id.submit_btn)
    Button submitBtn;


    /**
     * Set from the intent in initExtraIntentData. It is used both in the media query and when
     * opening the next screen.
     */
    String sessionId;
    String content;
    @BindView(R.id.tips)
    TextView tips;
    /**
     * When true, the submit button is hidden, so the rehabilitation program screen can be reached
     * from here only while the session is not finished.
     */
    boolean isFinish;
    private PopupWindow popupWindow;
    private String fileName;
    private String tempFileName;
    private PicForNetAdapter adapter;
    /**
     * Assigned by ShowUploadImageDataActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService
    MediaApi mMediaApi;

    public static void startActivity(Context context, String sessionId, String content, boolean isFinish) {
        IntentClass mIntent = new IntentClass();
        // Each value goes into a fixed IntentClass slot: the session id in the string slot, the
        // content in string1 and the flag in the boolean slot. initExtraIntentData must read back
        // from the same slots.
        mIntent.addString(sessionId);
        mIntent.addString1(content);
        mIntent.addBoolean(isFinish);
        mIntent.bindIntent(context, ShowUploadImageDataActivity.class);
        ActivityHelper.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_upload_image_data);
        // Views must be bound first, because initExtraIntentData changes submitBtn's visibility
        // and initData writes to tips.
        ButterKnife.bind(this);
        initExtraIntentData();
        initViews();
        initData();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        sessionId = mIntentClass.getString();
        content = mIntentClass.getString1();
        isFinish = mIntentClass.getBoolean();
        if(isFinish){
            submitBtn.setVisibility(View.GONE);
        }else{
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        adapter = new PicForNetAdapter(this);
        picGridview.setAdapter(adapter);
    }

    private void initData() {
        tips.setText(content);
        // The adapter must already exist, because the success callback fills it.
        mMediaApi.QueryMedias(1, sessionId, null, new RpcServiceDoctorCallbackAdapter<ListMedia>(context) {
            @Override
            public void success(ListMedia listMedias) {
                // Replaces the adapter's data with the returned list instead of appending to it.
                adapter.setDatas(listMedias.listMedia);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        RehabilitationProgramActivity.startActivity(context,sessionId,isFinish,SessionInfoFactory.SessionType.NEWPEOPLE_REPORT_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
