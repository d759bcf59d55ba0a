/*
 * Builds a multiple-choice dialog in code and pins it to the bottom of the screen. Builder writes
 * the title, option list, outside-touch flag and listener into the fragment's fields, then show()
 * hands the fragment to the FragmentManager; onCreateDialog later reads those fields to build a
 * vertical panel. The OptionBean objects are shared with the caller, so ticking a box changes the
 * caller's own beans in place. Each button dismisses the sheet first and then tells the listener,
 * if one was set.
 */
package com.obribex.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

/**
 * The multiple-choice sheet: a check box per option (its select flag follows the box), a field for
 * another value, and OK / cancel buttons. OK hands back the options in the order given.
 */
public class ActionSheet2 extends DialogFragment {

    /**
     * onOkButtonClick receives the whole option list, chosen or not, so callers must read each
     * bean's select flag to find the picks; otherValue is the typed text and may be empty.
     */
    public interface ActionSheet2Listener {
        void onOkButtonClick(ActionSheet2 actionSheet2, List<OptionBean> selectOptions, String otherValue);

        void onCancelButtonClick();
    }

    /**
     * Filled only by Builder. A null title skips the heading and a null option list shows no check
     * boxes at all.
     */
    private String title;
    private List<OptionBean> options;
    private boolean cancelableOnTouchOutside;
    private ActionSheet2Listener listener;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The title feature is dropped so that the optional TextView is the only heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(getActivity());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            panel.addView(titleView);
        }
        if (options != null) {
            for (final OptionBean option : options) {
                CheckBox box = new CheckBox(getActivity());
                box.setText(option.name);
                // A null select counts as unchecked, which also keeps the Boolean unboxing from
                // throwing.
                box.setChecked(option.select != null && option.select);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes straight into the caller's bean on every tick, so the flag keeps
                        // the last box state even when the user then presses cancel.
                        option.select = isChecked;
                    }
                });
                panel.addView(box);
            }
        }
        // Final so that the OK handler can read its text at click time.
        final EditText other = new EditText(getActivity());
        other.setHint("其他");
        panel.addView(other);
        Button ok = new Button(getActivity());
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // options is passed as set; it is null here when no options were given.
                    listener.onOkButtonClick(ActionSheet2.this, options, other.getText().toString());
                }
            }
        });
        panel.addView(ok);
        Button cancel = new Button(getActivity());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancelButtonClick();
                }
            }
        });
        panel.addView(cancel);
        dialog.setContentView(panel);
        // Outside touches cancel the dialog only when the builder asked for it; the default field
        // value is false.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        // getWindow can return null, hence the check before the window is sized. Bottom gravity
        // with a MATCH_PARENT width makes the panel a full-width strip along the lower edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        /**
         * Each Builder creates one sheet, and every setter writes into that instance before it is
         * shown.
         */
        private ActionSheet2 sheet = new ActionSheet2();

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            sheet.title = title;
            return this;
        }

        public Builder setOtherButtonTitles(List<OptionBean> options) {
            sheet.options = options;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheet2Listener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet2 show() {
            // The sheet is added under the tag "actionSheet2" and returned so the caller can
            // dismiss it later.
            sheet.show(fragmentManager, "actionSheet2");
            return sheet;
        }
    }
}
