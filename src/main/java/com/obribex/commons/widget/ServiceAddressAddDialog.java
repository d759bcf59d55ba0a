/*
 * Shows an edit dialog whose confirm button passes the typed text to a listener and closes it, and
 * whose cancel button just closes it. The views are looked up in onCreate, and onClick depends on
 * them.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * Asks for a server address ("host:port:securePort") and hands the text typed to the listener on
 * confirm. An empty entry keeps the dialog open.
 */
public class ServiceAddressAddDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmAddListener {
        void onConfirmAddListener(String text);
    }

    /**
     * May be null; confirming then just closes the dialog.
     */
    private final OnConfirmAddListener mListener;
    private EditText mInputEditText;

    public ServiceAddressAddDialog(Context context, OnConfirmAddListener listener) {
        super(context, R.style.confirm_dialog);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog_layout);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.service_address_add_title);
        // Kept for onClick; it is null until onCreate has run.
        mInputEditText = (EditText) findViewById(R.id.input_et);
        mInputEditText.setHint(R.string.service_address_add_hint);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_tv) {
            String text = mInputEditText.getText().toString().trim();
            // The text is trimmed first, so a blank or whitespace-only entry also returns here,
            // leaving the dialog open and the listener uncalled.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (mListener != null) {
                mListener.onConfirmAddListener(text);
            }
            // Closes only after the listener has had the text.
            dismiss();
        } else if (v.getId() == R.id.cancel_tv) {
            dismiss();
        }
    }
}
