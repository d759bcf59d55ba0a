/*
 * A dialog styled by default with CustomProgressDialog that shows a progress layout centred on
 * screen, with a settable message.
 */
package com.obribex.commons.zxing.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.obribex.commons.R;

public class SubmitProgressDialog extends Dialog {

    private TextView textView;

    public SubmitProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public SubmitProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_submit_process);
        // textView exists only once onCreate has run, which happens when the dialog is first
        // shown. Until then setProgressText does nothing.
        textView = (TextView) findViewById(R.id.progress_text);
        
        Window window = getWindow();
        LayoutParams lp = window.getAttributes();
        // Centres the dialog by changing the window's attribute object in place.
        lp.gravity = Gravity.CENTER;
    }

    public void setProgressText(String msg) {
        if (textView != null) {
            textView.setText(msg);
        }
    }
}
