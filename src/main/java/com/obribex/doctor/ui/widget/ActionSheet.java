/*
 * The Builder creates the sheet up front and writes its fields directly, and show adds it to the
 * given fragment manager. onCreateDialog then builds the whole panel in code from those fields.
 * isCancel carries the outcome from the button handlers to onDismiss.
 */
package com.obribex.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen: an optional title, one button per choice and a
 * cancel button. A choice reports its index to the listener; every way of closing reports
 * onDismiss, with isCancel true unless a choice was tapped.
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String title;
    private String cancelTitle;
    private String[] otherTitles;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Read in onDismiss. Only a choice button changes it, so the cancel button, a tap outside and
     * any other close leave it at this starting value.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(getActivity());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not density-scaled units.
            titleView.setPadding(0, 24, 0, 24);
            panel.addView(titleView);
        }
        // With no choices set, the sheet holds only the optional title and the cancel button.
        if (otherTitles != null) {
            for (int i = 0; i < otherTitles.length; i++) {
                // Copied into a final local so each click handler reports its own position; for
                // example, the second title reports 1.
                final int index = i;
                Button button = new Button(getActivity());
                button.setText(otherTitles[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before dismiss so that onDismiss, whenever it runs, already sees
                        // false for this close.
                        isCancel = false;
                        dismiss();
                        if (listener != null) {
                            listener.onOtherButtonClick(ActionSheet.this, index);
                        }
                    }
                });
                panel.addView(button);
            }
        }
        Button cancel = new Button(getActivity());
        // Falls back to the built-in label when no cancel title was given.
        cancel.setText(cancelTitle != null ? cancelTitle : "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves isCancel true, so the listener gets onDismiss with true and no button
                // index.
                dismiss();
            }
        });
        panel.addView(cancel);
        dialog.setContentView(panel);
        // The flag defaults to false, so an outside tap closes the sheet only if the builder
        // enabled it.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The sheet spans the full width, takes its content's height and is pinned to the
            // bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class is told first; the listener call is guarded because a listener is
        // optional.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        /**
         * One sheet per builder: each setter changes this instance, and show returns this same
         * object.
         */
        private ActionSheet sheet = new ActionSheet();

        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            sheet.title = title;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            sheet.cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            sheet.otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // Shown under the fixed tag "actionSheet"; the sheet returned is the one the setters
            // configured.
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
