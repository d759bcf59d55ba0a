/*
 * Shows a confirmation dialog with an optional plain-text title and message, a confirm button, an
 * optional cancel button, an optional close icon and optional button text colours. Constructors
 * store the settings in fields and onCreate, run on first show, applies them to the inflated
 * layout, so every setting must be made before show(). onClick forwards a tap to the confirm,
 * cancel or close listener and then always dismisses. Static showDialog and showDialogWithColor
 * overloads construct an instance, wire its non-null listeners and show it in one call.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomDialog extends Dialog implements View.OnClickListener{
    /**
     * Static, so it is shared by every instance; within this class it is only written, set back to
     * false in dismiss.
     */
    public static boolean mHadShown = false;
    private String mDescStr;
    private String mTitleStr;
    private String mCancelStr = null;
    private String mConfirmStr = null;
    private boolean mHiddenCloseIv = true;
    private boolean mHiddenCancelTv = false;
    private TextView mTitleTv;
    private TextView mDescTv;//content view
    private ImageView mCloseIv;
    private TextView mCancelTv;
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mCancelClickListener;
    private View.OnClickListener mCloseClickListener;
    private TextView mConfirmTv;
    /**
     * Colour ints passed straight to TextView.setTextColor, so they are ARGB values such as
     * 0xFFFF0000 rather than resource ids; onCreate applies them only when shouldSetColor is 1.
     */
    private int confirmColor;
    private int cancelColor;
    /**
     * Only the colour constructor sets this to 1; every other constructor leaves 0, so the
     * layout's default text colours are kept.
     */
    private int shouldSetColor = 0; // 1 should set, 0 not set;

    public CustomDialog(Context context, int theme) {
        super(context, theme);

    }

    public CustomDialog(Context context) {
        this(context, R.style.confirm_dialog);
    }

    public CustomDialog(Context context, int theme, String title, String contentStr, String confirmStr,
                        String cancelStr, boolean hiddenCancelBtn, boolean hiddenCloseIv) {
        // A theme of -1 selects the default confirm_dialog style.
        this(context, theme == -1 ? R.style.confirm_dialog : theme);
        mDescStr = contentStr;
        mTitleStr = title;
        mCancelStr = cancelStr;
        mConfirmStr = confirmStr;
        mHiddenCloseIv = hiddenCloseIv;
        mHiddenCancelTv = hiddenCancelBtn;
    }

    public CustomDialog(Context context, int theme, String title, String contentStr, String confirmStr, int confirmTxtColor,
                        String cancelStr, int cancelTxtColor, boolean hiddenCancelBtn, boolean hiddenCloseIv) {
        this(context, theme == -1 ? R.style.confirm_dialog : theme);
        mDescStr = contentStr;
        mTitleStr = title;
        mCancelStr = cancelStr;
        mConfirmStr = confirmStr;
        mHiddenCloseIv = hiddenCloseIv;
        mHiddenCancelTv = hiddenCancelBtn;
        confirmColor = confirmTxtColor;
        cancelColor = cancelTxtColor;
        // Marks the colours as explicit so onCreate applies them; a caller passing 0 therefore
        // gets fully transparent button text.
        shouldSetColor = 1;
    }

    public CustomDialog(Context context, String title, String contentStr, String confirmStr, String cancelStr, boolean hiddenCancelBtn, boolean hiddenCloseIv) {
        this(context, -1, title, contentStr, confirmStr, cancelStr, hiddenCancelBtn, hiddenCloseIv);
    }

    public CustomDialog(Context context, boolean hiddenCancelBtn, boolean hiddenCloseIv) {
        // Passes a null title and message, so onCreate leaves those two views as the layout
        // declares them.
        this(context, null, null, null, null, hiddenCancelBtn, hiddenCloseIv);
    }

    public CustomDialog(Context context, String contentStr) {
       // The single string becomes the message body; the title stays null, the cancel button is
       // shown and the close icon hidden.
       this(context,null,contentStr,null,null,false,true);
    }

    public CustomDialog(Context context, String contentStr, String title) {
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
        setContentView(R.layout.dialog_custom_layout);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDescTv = (TextView) findViewById(R.id.content_tv);
        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mCancelTv = (TextView) findViewById(R.id.cancle_tv);
        mConfirmTv = (TextView) findViewById(R.id.confirm_tv);
        if (!mHiddenCloseIv) {
            mCloseIv.setOnClickListener(this);
            mCloseIv.setVisibility(View.VISIBLE);
        }
        // Title and message are filled and made visible only when non-empty; otherwise their
        // visibility stays as the layout sets it. The message is set as plain text, so HTML tags
        // appear literally.
        if(!TextUtils.isEmpty(mTitleStr)){
            mTitleTv.setText(mTitleStr);
            mTitleTv.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(mDescStr)){
            mDescTv.setText(mDescStr);
            mDescTv.setVisibility(View.VISIBLE);
        }

        // Hiding the cancel button also hides the divider beside it; when it stays visible and
        // mCancelStr is empty, the layout's own cancel text is kept.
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
        if(shouldSetColor==1){
            mConfirmTv.setTextColor(confirmColor);
            mCancelTv.setTextColor(cancelColor);
        }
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
    public static void showDialog(Context context, String title,View.OnClickListener listener){
        // The string passed as title goes to the one-string constructor and is therefore shown as
        // the message body, with no title.
        CustomDialog customDialog = new CustomDialog(context, title);
        if(listener!=null){
            customDialog.setOnClickListener(listener);
        }
        customDialog.show();
    }
    public static void showDialog(Context context, String title,View.OnClickListener listener
            ,final DialogInterface.OnCancelListener onCancelClickListener){
        CustomDialog customDialog = new CustomDialog(context, title);
        if(listener!=null){
            customDialog.setOnClickListener(listener);
        }
        // One listener serves both a system cancel (back key or outside touch) and the cancel
        // button; for the button it receives a null DialogInterface, and because dismiss() does
        // not fire OnCancelListener it runs once per tap.
        if (onCancelClickListener!=null) {
            customDialog.setOnCancelListener(onCancelClickListener);
            customDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClickListener.onCancel(null);
                }
            });
        }
        customDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Button taps in onClick close the dialog through this override, so they reset the shared
        // flag.
        mHadShown = false;
    }

    public static void showDialog(Context context, String title, boolean hiddenCancelBtn, View.OnClickListener onClickListener){
        showDialog(context,null,title,null,null,hiddenCancelBtn,true,onClickListener);
    }
    public static void showDialog(Context context, String title, String desc, String confirm, String cancel, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener){
        showDialog(context,title,desc,confirm,cancel,hiddenCancelBtn,hiddenCloseIv,onClickListener,null);
    }
    public static void showDialog(Context context, String title, String desc, String confirm, String cancel, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener, View.OnClickListener onCancelListener){
        showDialog(context,title,desc,confirm,cancel,hiddenCancelBtn,hiddenCloseIv,onClickListener,onCancelListener,null);
    }

    public static void showDialogWithColor(Context context, String title, String desc, String confirm,int confirmColor, String cancel,int cancelColor
            , boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener, View.OnClickListener onCancelListener){
        // Uses the colour constructor with theme -1; there is no close-listener parameter, so a
        // visible close icon only dismisses.
        CustomDialog customDialog = new CustomDialog(context, -1, title, desc, confirm, confirmColor,cancel,cancelColor,
                hiddenCancelBtn, hiddenCloseIv);
        if(onClickListener!=null){
            customDialog.setOnClickListener(onClickListener);
        }
        if (onCancelListener!=null) {
            customDialog.setCancelClickListener(onCancelListener);
        }
        customDialog.show();
    }
    public static void showDialog(Context context, String title, String desc, String confirm, String cancel, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener, View.OnClickListener onCancelListener, View.OnClickListener onCloseListener){
        // The longer showDialog overloads end here; null listeners are not set, so the matching
        // tap only dismisses.
        CustomDialog customDialog = new CustomDialog(context, title,desc,confirm,cancel,hiddenCancelBtn, hiddenCloseIv);
        if(onClickListener!=null){
            customDialog.setOnClickListener(onClickListener);
        }
        if (onCancelListener!=null) {
            customDialog.setCancelClickListener(onCancelListener);
        }
        if (onCloseListener!=null) {
            customDialog.setCloseClickListener(onCloseListener);
        }
        customDialog.show();
    }

    public static void showDialog(Context context, boolean hiddenCancelBtn, boolean hiddenCloseIv, View.OnClickListener onClickListener, View.OnClickListener onCancelListener){
        CustomDialog customDialog = new CustomDialog(context, hiddenCancelBtn, hiddenCloseIv);
        if(onClickListener!=null){
            customDialog.setOnClickListener(onClickListener);
        }
        if (onCancelListener!=null) {
            customDialog.setCancelClickListener(onCancelListener);
        }
        // setCancelable(false) blocks the back key and outside touches, so this dialog closes only
        // through its buttons or close icon.
        customDialog.setCancelable(false);
        customDialog.show();
    }
}
