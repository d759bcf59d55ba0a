/*
 * Shows a confirm dialog with title, message and two buttons from the dialog_cancel_ok layout,
 * using a no-title theme and a transparent window background. Constructors store texts and one
 * OnClick callback in fields that onCreateView reads when building the view. Both buttons report
 * to that callback with this fragment and neither closes the dialog on its own, so the callback
 * decides when to dismiss. A SubmitProgressDialog on the stored context can be shown over it,
 * replacing any earlier one.
 */
package com.obribex.doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.commons.widget.zxing.activity.SubmitProgressDialog;
import com.obribex.doctor.R;

@SuppressLint("ValidFragment")
public class OkCancleDialogFragment extends DialogFragment {
    View view;
    TextView tv_title;
    TextView tv_msg;
    RadioButton btnOK;
    RadioButton btnCancel;
    View.OnClickListener cancelListener;
    OnClick onListener;
    String title;
    String msg;
    String leftText;
    String rightText;
    Context context;
    OkCancleDialogFragment fragment;

    /**
     * Used when the framework recreates the fragment; all fields then stay null, so the layout's
     * texts show and both buttons do nothing.
     */
    public OkCancleDialogFragment() {
    }

    public OkCancleDialogFragment(Context context, String title, String msg, OnClick onListener) {
        this.context = context;
        this.onListener = onListener;
        this.title = title;
        this.msg = msg;
    }

    public OkCancleDialogFragment(Context context, String msg, OnClick onListener) {
        this.context = context;
        this.onListener = onListener;
        this.msg = msg;
    }

    /**
     * leftText becomes the OK label and rightText the Cancel label; null or empty leaves the
     * layout's label.
     */
    public OkCancleDialogFragment(Context context, String title, String msg, String leftText, String rightText, OnClick onListener) {
        this.context = context;
        this.onListener = onListener;
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate because setStyle has to be called before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_cancel_ok, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        }
        btnOK = (RadioButton) view.findViewById(R.id.btnOk);
        btnCancel = (RadioButton) view.findViewById(R.id.btnCancel);
        if (!TextUtils.isEmpty(this.leftText)) {
            btnOK.setText(this.leftText);
        }
        if (!TextUtils.isEmpty(this.rightText)) {
            btnCancel.setText(this.rightText);
        }
        // Each click hands this fragment to the callback, so the receiver can dismiss it or show
        // its progress dialog.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onOk(OkCancleDialogFragment.this);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onCancle(OkCancleDialogFragment.this);
                }
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Making the window background transparent hides the theme's window fill, so only the
        // inflated layout is drawn.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Both methods receive the dialog itself, so the receiver can dismiss it or call
     * showProgressDialog on it.
     */
    public interface OnClick {
        public void onOk(OkCancleDialogFragment fragment);

        public void onCancle(OkCancleDialogFragment fragment);
    }

    private SubmitProgressDialog progressDialog;

    /**
     * Closes any earlier progress dialog first so only one is tracked; exceptions are swallowed.
     */
    public void showProgressDialog(String string) {
        try {
            dismissProgressDialog();
            progressDialog = new SubmitProgressDialog(context);
            progressDialog.show();
            progressDialog.setProgressText(string);
        } catch (Exception e) {
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
        } finally {
            // Cleared in finally even if dismiss or cancel throws, so a later show starts from no
            // dialog.
            progressDialog = null;
        }
    }
}
