/*
 * A centered spinner dialog with an optional message. The static show methods build it with the
 * progress_style theme and progress_dialog_layout, apply the message and cancel settings, show it
 * and return it. The spinner's frame animation starts from onWindowFocusChanged, once the window
 * is up. That lookup assumes the layout set by show is present.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;

public class ExProgressDialog extends Dialog {

    public ExProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ExProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs whenever focus is gained or lost. Calling start again on an animation that is
        // already running has no effect.
        ImageView imageView = (ImageView) findViewById(R.id.spinner_iv);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    /**
     * Only a non-empty message is applied, and it also makes the view visible again if show hid
     * it. Null or empty leaves the current text and visibility as they are.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            findViewById(R.id.msg_tv).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.msg_tv);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * show A ProgressDialog
     *
     * @return ExProgressDialog
     */
    public static ExProgressDialog show(Context context, CharSequence message,
                                        boolean cancelable, DialogInterface.OnCancelListener mOnCancelListener) {
        ExProgressDialog dialog = new ExProgressDialog(context, R.style.progress_style);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_dialog_layout);
        // A null or empty message hides the text view entirely.
        if (TextUtils.isEmpty(message)) {
            dialog.findViewById(R.id.msg_tv).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.msg_tv);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        // A null listener is allowed and means nothing is notified on cancel.
        dialog.setOnCancelListener(mOnCancelListener);
        WindowManager.LayoutParams lp11 = dialog.getWindow().getAttributes();
        // Gravity is set on the window's attributes object. The attributes are then written back
        // with setAttributes so the window applies them before it is shown.
        lp11.gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static ExProgressDialog show(Context context) {
        // This shows a dialog with no message that can be cancelled and has no cancel listener.
        return show(context, null, true, null);
    }

    /**
     * show A ProgressDialog
     *
     * @return ExProgressDialog
     */
    public static ExProgressDialog show(Context context, boolean cancelable) {
        // This shows a dialog with no message and no cancel listener, with cancelling allowed or
        // not as the caller chooses.
        return show(context, null, cancelable, null);
    }
}
