/*
 * Shows a full-screen translucent confirm dialog from the dialog_cancel_ok layout, with a title, a
 * message and two buttons. The constructors only store texts and callbacks in fields, and
 * onCreateView reads them when it builds the view, so nothing is kept in the fragment arguments.
 * Clicks go one of two ways: an OnButtonListener receives both buttons with this fragment and does
 * its own closing, or else plain click listeners run, where OK dismisses first. A
 * SubmitProgressDialog built on the stored context can be shown over the dialog, with at most one
 * tracked at a time.
 */
package com.obribex.doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

/**
 * Lint's check that fragments have only a no-argument constructor is silenced here, since the
 * other constructors carry the dialog's state.
 */
@SuppressLint("ValidFragment")
public class OkCancelDialogFragment extends DialogFragment {
    View view;
    TextView tv_title;
    TextView tv_msg;
    RadioButton btnOK;
    RadioButton btnCancel;
    View.OnClickListener okListener;
    View.OnClickListener cancelListener;
    String title;
    String msg;
    String leftText;
    String rightText;
    Context context;
    OkCancelDialogFragment fragment;
    OnButtonListener mOnButtonListener;

    /**
     * With this constructor every field stays null, so the layout's own texts remain and both
     * buttons only dismiss.
     */
    public OkCancelDialogFragment() {
    }

    public OkCancelDialogFragment(Context context, String title, String msg, View.OnClickListener ok) {
        this.context = context;
        this.okListener = ok;
        this.title = title;
        this.msg = msg;
    }

    public OkCancelDialogFragment(Context context, String msg, View.OnClickListener ok) {
        this.context = context;
        this.okListener = ok;
        this.msg = msg;
    }

    /**
     * leftText labels the OK button and rightText the Cancel button; a null cancel keeps the
     * default dismiss on Cancel.
     */
    public OkCancelDialogFragment(Context context, String title, String msg, String leftText, String rightText, View.OnClickListener ok,
                                  View.OnClickListener cancel) {
        this.context = context;
        this.okListener = ok;
        this.cancelListener = cancel;
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Only this constructor sets mOnButtonListener, which makes onCreateView skip okListener and
     * cancelListener entirely.
     */
    public OkCancelDialogFragment(Context context, String title, String msg, String leftText, String rightText, OnButtonListener listener) {
        this.context = context;
        this.mOnButtonListener = listener;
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
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_cancel_ok, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        // A null or empty text leaves whatever the layout already shows; the same holds for both
        // button labels below.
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
        if (null != mOnButtonListener) {
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neither listener call dismisses the dialog; the receiver must call dismiss
                    // on the fragment it is handed.
                    mOnButtonListener.OkListener(OkCancelDialogFragment.this);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonListener.CancleListener(OkCancelDialogFragment.this);
                }
            });
        } else {
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before okListener runs; a dialog restored after its
                    // screen was recreated has none.
                    dismiss();
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                }
            });
            if (null != cancelListener) {
                // A caller's cancel listener replaces the default one, so it has to dismiss the
                // dialog itself.
                btnCancel.setOnClickListener(cancelListener);
            } else {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public interface OnButtonListener {
        void OkListener(OkCancelDialogFragment fragment);

        void CancleListener(OkCancelDialogFragment fragment);
    }

    private SubmitProgressDialog progressDialog;

    /**
     * Any earlier progress dialog is closed first so only one is tracked; exceptions while
     * creating or showing are swallowed silently.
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
            // Cleared in finally, so a failed dismiss still lets the next showProgressDialog start
            // from no dialog.
            progressDialog = null;
        }
    }
}
