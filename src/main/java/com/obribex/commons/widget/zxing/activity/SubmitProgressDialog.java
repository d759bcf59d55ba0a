/*
 * A modal progress dialog that shows one line of text centred in its window, using the layout's
 * progress_text view.
 */
package com.obribex.commons.widget.zxing.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.obribex.commons.R;

public class SubmitProgressDialog extends Dialog {

    private TextView textView;

    public SubmitProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }
    public SubmitProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_submit_process);
        textView = (TextView) findViewById(R.id.progress_text);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * Does nothing until onCreate has inflated the layout, so callers must call show() before
     * setting the text, or the text is lost.
     */
    public void setProgressText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

}
