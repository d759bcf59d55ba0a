/*
 * Lets a doctor type a notice and post it to the server with CREATEDOCTORNOTICE. The title bar's
 * left button closes the screen and its right button runs publishNotice, which needs non-empty
 * text and a logged-in user. On success the server's message is shown as a toast and the activity
 * finishes with RESULT_OK. On failure only the progress dialog closes, and the typed text stays
 * for another try.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

/**
 * 医生发布公告
 */
@SuppressLint("HandlerLeak")
public class DoctorPubNoticeActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private EmojiconEditText noticeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_pubnotice);
        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        noticeEditText = (EmojiconEditText) findViewById(R.id.notice_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                publishNotice();
                break;
        }
    }

    private void publishNotice() {
        String notice = noticeEditText.getText().toString();
        if (TextUtils.isEmpty(notice)) {
            showDialog("请输入公告内容");
        } else if (LoginManager.getInstance().isLogin()) {
            showProgressDialog("正在提交.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("notice", notice);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEDOCTORNOTICE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void object, String desc) {
                    // desc is the server's description text passed to onReqSuccess, shown as it
                    // is.
                    showToast(desc);

                    dismissProgressDialog();
                    Intent intent = new Intent();
                    // The empty Intent carries no data; the result code alone tells the caller
                    // that the notice was posted.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgressDialog();
                }
            }, params);
        }
    }
}
