/*
 * Shows a themed confirmation dialog with an optional title, an HTML-formatted message, a confirm
 * button, an optional cancel button and an optional close icon. Constructors and setters only
 * store strings, flags and listeners in fields; onCreate, which runs when the dialog is first
 * shown, inflates the layout and applies them, so every setting must be made before show().
 * onClick routes a tap to the matching listener and then dismisses in every case, and the static
 * showDialog overloads build, wire and show an instance in one call.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener{
    /**
     * Static, so it is shared by every instance; within this class it is only written, set back to
     * false in dismiss.
     */
    public static boolean mHadShown = false;
    private String mDescStr;
    private String mTitleStr;
    private String mCancelStr = null;
    private String mConfirmStr = null;
    /**
     * Defaults to true, so the close icon is wired up and made visible only when a constructor
     * passes false.
     */
    private boolean mHiddenCloseIv = true;
    private boolean mHiddenCancelTv = false;
    private TextView mTitleTv;
    private TextView mDescTv;
    private ImageView mCloseIv;
    private TextView mCancelTv;
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mCancelClickListener;
    private View.OnClickListener mCloseClickListener;
    private TextView mConfirmTv;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);

    }

    public ConfirmDialog(Context context) {
        this(context, R.style.confirm_dialog);
    }

    public ConfirmDialog(Context context, int theme, String title, String contentStr, String confirmStr,
                         String cancelStr, boolean hiddenCancelBtn, boolean hiddenCloseIv) {
        // A theme of -1 selects the default confirm_dialog style, which lets the seven-argument
        // constructor pass -1 to mean no custom theme.
        this(context, theme == -1 ? R.style.confirm_dialog : theme);
        mDescStr = contentStr;
        mTitleStr = title;
        mCancelStr = cancelStr;
        mConfirmStr = confirmStr;
        mHiddenCloseIv = hiddenCloseIv;
        mHiddenCancelTv = hiddenCancelBtn;
    }

    public ConfirmDialog(Context context, String title, String contentStr, String confirmStr, String cancelStr, boolean hiddenCancelBtn, boolean hiddenCloseIv) {
        this(context, -1, title, contentStr, confirmStr, cancelStr, hiddenCancelBtn, hiddenCloseIv);
    }

    public ConfirmDialog(Context context, String contentStr) {
       // The single string becomes the message body; the title stays null so it is hidden, the
       // cancel button is shown and the close icon is hidden.
       this(context,null,contentStr,null,null,false,true);
    }

    public ConfirmDialog(Context context, String contentStr, String title) {
        this(context,title, contentStr,null,null,false,true);
    }

    public void setConfirmStr(String confirmStr) {
        mConfirmStr = confirmStr;
    }

    public void setCancelStr(String cancelStr) {
        mCancelStr = cancelStr;
    }

    public void setHiddenCancelBtn(boolean hiddenCancelBtn) {
        mHiddenCancelTv = hiddenCancelBtn;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    public void setCancelClickListener(View.OnClickListener onClickListener) {
        mCancelClickListener = onClickListener;
    }
    /**
     * Private, so within this class only the ten-argument showDialog attaches a close-icon
     * listener.
     */
    private void setCloseClickListener(View.OnClickListener onClickListener) {
        mCloseClickListener = onClickListener;
    }

    /**
     * Replaces the message body (mDescStr), not the title.
     */
    public void setTitleContent(String content) {
         mDescStr = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are read here rather than in the setters, so a setter called after the dialog has
        // been created no longer changes the views.
        setContentView(R.layout.confirm_dialog_layout);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDescTv = (TextView) findViewById(R.id.content_tv);
        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mCancelTv = (TextView) findViewById(R.id.cancle_tv);
        mConfirmTv = (TextView) findViewById(R.id.confirm_tv);
        if (!mHiddenCloseIv) {
            mCloseIv.setOnClickListener(this);
            mCloseIv.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(mTitleStr)){
            mTitleTv.setText(mTitleStr);
            mTitleTv.setVisibility(View.VISIBLE);
        }else{
            mTitleTv.setVisibility(View.GONE);
        }
        // The message goes through Html.fromHtml, so tags such as <b> or <br> render as
        // formatting; a null or empty message yields empty text.
        mDescTv.setText(TextUtils.isEmpty(mDescStr)?"": Html.fromHtml(mDescStr));

        // Hiding the cancel button also hides the divider beside it; when it stays visible and
        // mCancelStr is empty, the layout's own cancel text is kept, and the same holds for the
        // confirm label below.
        if (mHiddenCancelTv) {
            mCancelTv.setVisibility(View.GONE);
            findViewById(R.id.divider_vi).setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mCancelStr)) {
            mCancelTv.setText(mCancelStr);
        }
        mCancelTv.setOnClickListener(this);
        if (!TextUtils.isEmpty(mConfirmStr)) {
            mConfirmTv.setText(mConfirmStr);
        }
        mConfirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The matching listener runs before dismiss(), so it still sees the dialog open; a null
        // listener is skipped and any tapped view closes the dialog.
        if (v.getId() == R.id.confirm_tv) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }
        if(v.getId() == R.id.cancle_tv){
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(v);
            }
        }else if (v.getId() == R.id.close_iv) {
            if (mCloseClickListener != null) {
                mCloseClickListener.onClick(v);
            }
        }
        dismiss();
    }
    /**
     * The string passed as title goes to the one-string constructor and is therefore shown as the
     * message body, with no title.
     */
    public static void showDialog(Context context, String title,View.OnClickListener listener){
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title);
        if(listener!=null){
            confirmDialog.setOnClickListener(listener);
        }
        confirmDialog.show();
    }
    public static void showDialog(Context context, String title,View.OnClickListener listener
            ,final DialogInterface.OnCancelListener onCancelClickListener){
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title);
        if(listener!=null){
            confirmDialog.setOnClickListener(listener);
        }
        // One listener serves both a system cancel (back key or outside touch) and the cancel
        // button; for the button it receives a null DialogInterface, and because dismiss() does
        // not fire OnCancelListener it runs once per tap.
        if (onCancelClickListener!=null) {
            confirmDialog.setOnCancelListener(onCancelClickListener);
            confirmDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClickListener.onCancel(null);
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Button taps in onClick close the dialog through this override, so they reset the shared
        // flag.
        mHadShown = false;
    }

    /**
     * The title parameter becomes the message body here too, with the title null and the close
     * icon hidden.
     */
    public static void showDialog(Context context, String title, boolean hiddenCancelBtn, View.OnClickListener onClickListener){
        showDialog(context,null,title,null,null,hiddenCancelBtn,true,onClickListener);
    }
    public static void showDialog(Context context, String title, String desc, String confirm, String cancel, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener){
        showDialog(context,title,desc,confirm,cancel,hiddenCancelBtn,hiddenCloseIv,onClickListener,null);
    }
    public static void showDialog(Context context, String title, String desc, String confirm, String cancel, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener, View.OnClickListener onCancelListener){
        showDialog(context,title,desc,confirm,cancel,hiddenCancelBtn,hiddenCloseIv,onClickListener,onCancelListener,null);
    }
    /**
     * Every longer overload ends here; null listeners are not set, so the matching tap only
     * dismisses.
     */
    public static void showDialog(Context context, String title, String desc, String confirm, String cancel, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener, View.OnClickListener onCancelListener, View.OnClickListener onCloseListener){
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title,desc,confirm,cancel,hiddenCancelBtn, hiddenCloseIv);
        if(onClickListener!=null){
            confirmDialog.setOnClickListener(onClickListener);
        }
        if (onCancelListener!=null) {
            confirmDialog.setCancelClickListener(onCancelListener);
        }
        if (onCloseListener!=null) {
            confirmDialog.setCloseClickListener(onCloseListener);
        }
        confirmDialog.show();
    }
}
