package com.obribex.commons.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

/**
 * The one "please wait" dialog (a spinning progress bar) that a request shows and its callback
 * dismisses.
 */
public class ProgressBarDialogFragment extends DialogFragment {

    private static ProgressBarDialogFragment sInstance;

    private boolean mShowPending;

    public static ProgressBarDialogFragment getInstance() {
        if (sInstance == null) {
            sInstance = new ProgressBarDialogFragment();
        }
        return sInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mShowPending = false;
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Shows the dialog unless it is showing already. */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded() || mShowPending) {
            return;
        }
        mShowPending = true;
        super.show(manager, tag);
    }

    /** Dismisses the dialog if it is showing. */
    @Override
    public void dismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
