/*
 * A confirm dialog with an optional title, a description, confirm and cancel buttons, and an
 * optional close icon. Constructors and setters only store strings and flags. onCreate reads them
 * when the view is built, so changes made after that are not shown. onClick runs the listener that
 * matches the clicked view and then always dismisses. The static showDialog overloads build a
 * dialog, attach any listeners and show it.
 */
package com.obribex.commons.module.video.activity.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView mCancelTv;
    private TextView mConfirmTv;

    private TextView mTitleTv;
    private TextView mDescTv;
    private ImageView mCloseIv;

    /**
     * Static, so one flag is shared by every instance; dismiss resets it to false.
     */
    public static boolean mHadShown = false;

    private View.OnClickListener mOnClickListener;

    private View.OnClickListener mCancelClickListener;

    private String mTitleStr;
    private String mDescStr;
    private String mCancelStr = null;
    private String mConfirmStr = null;
    /**
     * The close icon is hidden by default; the cancel button is shown by default.
     */
    private boolean mHiddenCloseIv = true;
    private boolean mHiddenCancelTv = false;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public ConfirmDialog(Context context) {
        this(context, R.style.confirm_dialog);
    }

    /**
     * 说明：
     *
     * @param theme            主题
     * @param strTitle         标题
     * @param strDesc          描述
     * @param strConfirm       确定按钮文字
     * @param strCancel        取消按钮文字
     * @param hiddenCancel     是否隐藏取消按钮
     * @param hideCloseBtn     是否隐藏右上角关闭按钮
     */
    public ConfirmDialog(Context context, int theme, String strTitle, String strDesc, String strConfirm, String strCancel,
                         boolean hiddenCancel, boolean hideCloseBtn) {
        // Passing -1 as the theme selects the default confirm_dialog style.
        this(context, theme == -1 ? R.style.confirm_dialog : theme);
        mDescStr = strDesc;
        mTitleStr = strTitle;
        mCancelStr = strCancel;
        mConfirmStr = strConfirm;
        mHiddenCloseIv = hideCloseBtn;
        mHiddenCancelTv = hiddenCancel;
    }

    public ConfirmDialog(Context context, String strTitle, String strDesc, String strConfirm, String strCancel, boolean hiddenCancel, boolean hideCloseBtn) {
        this(context, -1, strTitle, strDesc, strConfirm, strCancel, hiddenCancel, hideCloseBtn);
    }

    public ConfirmDialog(Context context, String strDesc) {
        // Description only: no title, layout-default button text, cancel button shown, close icon
        // hidden.
        this(context, null, strDesc, null, null, false, true);
    }

    public ConfirmDialog(Context context, String strDesc, String strTitle) {
        // The argument order here is (desc, title), and it is swapped into (title, desc) for the
        // delegated constructor.
        this(context, strTitle, strDesc, null, null, false, true);

    }



    public void setConfirmStr(String strConfirm) {
        this.mConfirmStr = strConfirm;
    }


    public void setCancelStr(String strCancel) {
        this.mCancelStr = strCancel;
    }

    public void setHiddenCancelBtn(boolean hiddenCancel) {
        this.mHiddenCancelTv = hiddenCancel;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
    }

    /**
     * Despite its name, this writes the description text shown in content_tv, not the title.
     */
    public void setTitleContent(String titleContent) {
        this.mDescStr = titleContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_layout);

        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDescTv = (TextView) findViewById(R.id.content_tv);
        mCloseIv = (ImageView) findViewById(R.id.close_iv);

        mCancelTv = (TextView) findViewById(R.id.cancle_tv);
        mConfirmTv = (TextView) findViewById(R.id.confirm_tv);

        // The close icon gets a click listener and is made visible only when it is not hidden;
        // otherwise its visibility is left as the layout sets it.
        if (!mHiddenCloseIv){
            mCloseIv.setOnClickListener(this);
            mCloseIv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mTitleStr)){
            mTitleTv.setText(mTitleStr);
            mTitleTv.setVisibility(View.VISIBLE);
        }else{
            mTitleTv.setVisibility(View.GONE);
        }

        // A null or empty description shows an empty string instead of the layout's text.
        mDescTv.setText(TextUtils.isEmpty(mDescStr) ? "" : mDescStr);
        // Hiding cancel also hides the divider next to it. A shown cancel button only gets new
        // text when mCancelStr is non-empty; otherwise it keeps the layout's text.
        if (mHiddenCancelTv){
            mCancelTv.setVisibility(View.GONE);
            findViewById(R.id.divider_vi).setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(mCancelStr)){
            mCancelTv.setText(mCancelStr);
        }

        mCancelTv.setOnClickListener(this);

        if (!TextUtils.isEmpty(mConfirmStr)){
            mConfirmTv.setText(mConfirmStr);
        }

        mConfirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm calls mOnClickListener, cancel calls mCancelClickListener, and the close icon
        // calls neither; in every case the listener runs before dismiss.
        if (v.getId() == R.id.confirm_tv && mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        if (v.getId() == R.id.cancle_tv && mCancelClickListener != null){
            mCancelClickListener.onClick(v);
        }
        dismiss();
    }

    public static void showDialog(Context context, String strDesc, View.OnClickListener onClickListener) {

        ConfirmDialog confirmDialog = new ConfirmDialog(context, strDesc);
        if (onClickListener != null) {
            confirmDialog.setOnClickListener(onClickListener);
        }

        confirmDialog.show();

    }

    @Override
    public void dismiss() {
        // Clearing the shared flag here covers every way of closing, including button clicks,
        // because onClick ends with dismiss.
        super.dismiss();
        mHadShown = false;
    }

    public static void showDialog(Context context, String strDesc, boolean isHiddenX, View.OnClickListener onClickListener) {

        // isHiddenX is passed as hiddenCancel, and the close icon is always hidden. Example:
        // showDialog(ctx, "msg", true, l) shows only "msg" and the confirm button; the cancel
        // button and divider are gone.
        showDialog(context, null, strDesc, null, null, isHiddenX, true, onClickListener);
    }

    /**
     * 说明：
     * @param context 上下文
     * @param title 标题
     * @param desc 描述
     * @param strConfirm 确认键文本
     * @param strCancel 取消键文本
     * @param hiddenCancel 是否隐藏取消键
     * @param hiddenClose 是否隐藏右上角叉叉键
     * @param onClickListener 确定按钮监听器
     */
    public static void showDialog(Context context, String title, String desc, String strConfirm, String strCancel,
                                  boolean hiddenCancel, boolean hiddenClose, View.OnClickListener onClickListener) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, desc, strConfirm, strCancel, hiddenCancel, hiddenClose);
        if (onClickListener != null) {
            confirmDialog.setOnClickListener(onClickListener);
        }
        confirmDialog.show();

    }

    /**
     * 说明：
     * @param context 上下文
     * @param title 标题
     * @param desc 描述
     * @param strConfirm 确认键文本
     * @param strCancel 取消键文本
     * @param hiddenCancel 是否隐藏取消键
     * @param hiddenClose 是否隐藏右上角叉叉键
     * @param onClickListener 确定按钮监听器
     * @param onItemClickListener 取消按钮监听器
     */
    public static void showDialog(Context context, String title, String desc, String strConfirm, String strCancel,
                                  boolean hiddenCancel, boolean hiddenClose, View.OnClickListener onClickListener, View.OnClickListener onItemClickListener) {
        // Same as the overload above, but it also attaches a cancel-button listener.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, desc, strConfirm, strCancel, hiddenCancel, hiddenClose);

        if (onClickListener != null) {
            confirmDialog.setOnClickListener(onClickListener);
        }

        if (onItemClickListener != null){
            confirmDialog.setCancelClickListener(onItemClickListener);
        }

        confirmDialog.show();

    }
}
