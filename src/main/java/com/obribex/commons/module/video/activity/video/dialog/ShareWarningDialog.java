/*
 * A two-button warning dialog with a title, a description and a close icon that is always
 * clickable. The strings given to the constructor are applied in onCreate. One listener is shared
 * by confirm and cancel, so callers tell the two apart by the clicked view's id. Every click
 * closes the dialog.
 */
package com.obribex.commons.module.video.activity.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.R;

public class ShareWarningDialog extends Dialog implements View.OnClickListener {

    private Button mCancelBtn;
    private Button mConfirmBtn;

    private TextView mTitleTv;
    private TextView mDescTv;

    private View.OnClickListener mOnClickListener;

    private String mTitleStr;
    private String mDescStr;
    private String mCancelStr = null;
    private String mConfirmStr = null;

    public ShareWarningDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShareWarningDialog(Context context, String strTitle, String strDesc, String strConfirm, String strCancel) {
        this(context, R.style.confirm_dialog);
        mDescStr = strDesc;
        mTitleStr = strTitle;
        mCancelStr = strCancel;
        mConfirmStr = strConfirm;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_warning_layout);

        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDescTv = (TextView) findViewById(R.id.content_tv);

        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
        mConfirmBtn = (Button) findViewById(R.id.confirm_btn);

        // The close icon always closes the dialog, and clicking it never calls the listener.
        findViewById(R.id.close_iv).setOnClickListener(this);

        if (!TextUtils.isEmpty(mTitleStr)){
            mTitleTv.setText(mTitleStr);
            mTitleTv.setVisibility(View.VISIBLE);
        }else{
            mTitleTv.setVisibility(View.GONE);
        }

        mDescTv.setText(TextUtils.isEmpty(mDescStr)?"":mDescStr);
        // Only null keeps the layout's button text; an empty string replaces it with blank text.
        if (mCancelStr != null){
            mCancelBtn.setText(mCancelStr);
        }

        if (mConfirmStr != null){
            mConfirmBtn.setText(mConfirmStr);
        }
        mCancelBtn.setOnClickListener(this);

        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buttons go to the same listener, so it should check v.getId() to tell confirm from
        // cancel.
        if (id == R.id.confirm_btn || id == R.id.cancel_btn){
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }

        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     *
     * @param context 上下文
     * @param title 标题
     * @param desc 描述
     * @param strConfirm 确认键文本
     * @param strCancel 取消键文本
     * @param onClickListener 点击监听器
     */
    public static void showDialog(Context context, String title, String desc, String strConfirm, String strCancel, View.OnClickListener onClickListener) {
        // A null listener is simply not attached; the buttons then only close the dialog.
        ShareWarningDialog confirmDialog = new ShareWarningDialog(context, title, desc, strConfirm, strCancel);

        if (onClickListener != null) {
            confirmDialog.setOnClickListener(onClickListener);
        }

        confirmDialog.show();

    }
}
