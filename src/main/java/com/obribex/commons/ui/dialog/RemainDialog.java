/*
 * A centred, wrap-content dialog that shows one text and closes itself a set delay after each
 * show(). The three-argument constructor supplies the text, the style and the delay. onCreate
 * inflates the layout and sizes the window, and show() schedules the dismiss through a handler.
 */
package com.obribex.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obribex.commons.R;

public class RemainDialog extends Dialog {
    private TextView mTextView;
    private Context mContext;
    private String text;
    private int minutes;

    public RemainDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public RemainDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Created as a field, so it exists whichever constructor runs. The no-argument Handler binds
     * to the constructing thread's Looper, so the dialog must be built on a thread that has one.
     * Any message dismisses the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RemainDialog.this.dismiss();
        }
    };

    protected RemainDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The other constructors leave text null and minutes at 0.
     */
    public RemainDialog(Context context,String text,int minutes) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.text = text;
        this.minutes = minutes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remain_dialog_layout);
        mTextView = (TextView) findViewById(R.id.content_tv);
        mTextView.setText(text);
        initDialog(mContext);
    }

    private void initDialog(final Context mContext) {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        dialogWindowAttr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindowAttr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindowAttr.gravity = Gravity.CENTER;
        getWindow().setAttributes(dialogWindowAttr);
    }

    @Override
    public void show() {
        super.show();
        // Every show() replaces any pending dismiss message with a new delayed one.
        mHandler.removeMessages(0);
        // The minutes value is passed straight through as the delay in milliseconds. At 0 the
        // dismiss is queued right after showing.
        mHandler.sendEmptyMessageDelayed(0,minutes);
    }
}
