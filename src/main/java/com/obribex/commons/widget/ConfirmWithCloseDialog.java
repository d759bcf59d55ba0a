/*
 * Shows a fixed-content dialog from its own layout with a close icon and an optional agree button.
 * The static show() stores the listener and flag before calling Dialog.show(), so onCreate sees
 * them when it builds the views. Tapping either view dismisses the dialog, and only the agree
 * button forwards the tap to the listener.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.R;

public class ConfirmWithCloseDialog extends Dialog implements View.OnClickListener{
    /**
     * Boxed flag that onCreate unboxes, so it must be non-null by the time the dialog is created.
     */
    private Boolean mHiddenAgreeButton = false;
    private View.OnClickListener mOnClickListener;

    public ConfirmWithCloseDialog(Context context) {
        super(context,R.style.confirm_dialog);
    }

    public void setHiddenAgreeButton(Boolean hiddenAgreeButton) {
        mHiddenAgreeButton = hiddenAgreeButton;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_with_close_layout);
        if(!mHiddenAgreeButton){
            findViewById(R.id.confirm_tv).setOnClickListener(this);
        }else{
            findViewById(R.id.line).setVisibility(View.GONE);
            findViewById(R.id.confirm_tv).setVisibility(View.GONE);
        }
        findViewById(R.id.close_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_tv) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        }
        dismiss();
    }

    public static void show(Context context,boolean hiddenAgreeButton,View.OnClickListener onClickListener){
        ConfirmWithCloseDialog confirmWithCloseDialog = new ConfirmWithCloseDialog(context);
        confirmWithCloseDialog.setOnClickListener(onClickListener);
        confirmWithCloseDialog.setHiddenAgreeButton(hiddenAgreeButton);
        confirmWithCloseDialog.show();
    }
}
