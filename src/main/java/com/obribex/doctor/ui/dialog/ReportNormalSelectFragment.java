/*
 * Shows a dialog with two mutually exclusive choices and reports the choice when submit is
 * pressed. The first choice reports null. The second opens a time sheet and then reports the
 * chosen time's display text. The listener is not part of the arguments bundle, so a recreated
 * fragment has none. With no listener, submit only dismisses. When a listener exists, submit does
 * not dismiss, so closing is left to the listener.
 */
package com.obribex.doctor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.doctor.R;

import java.util.Calendar;

public class ReportNormalSelectFragment extends DialogFragment {

    /**
     * Set only through show(). If it is null, submit just dismisses the dialog.
     */
    ReportNormalSelectFragment.OnItemClickListener mItemClickListener;
    /**
     * Stays null until a time is picked. It is also passed back to the sheet as its starting
     * value.
     */
    Calendar mCalendar;

    /**
     * The arguments bundle is empty, since the listener and the chosen time are held in fields.
     */
    public static ReportNormalSelectFragment newInstance() {
        ReportNormalSelectFragment fragment = new ReportNormalSelectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_report_normal_select, null, false);
        final ImageView ivClose = ViewHolder.get(view, R.id.iv_close);
        final RelativeLayout layout1 = ViewHolder.get(view, R.id.layout_1);
        final RelativeLayout layout2 = ViewHolder.get(view, R.id.layout_2);
        final Button btnSubmit = ViewHolder.get(view, R.id.btn_submit);
        final CheckBox checkBox1 = ViewHolder.get(view, R.id.check_box1);
        final CheckBox checkBox2 = ViewHolder.get(view, R.id.check_box2);
        final TextView tvTime = ViewHolder.get(view, R.id.tv_time);
        // Handles the close icon and the submit button. Any other id falls to default and
        // dismisses.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        ReportNormalSelectFragment.this.dismiss();
                        break;
                    case R.id.btn_submit:
                        // The checks run in order: no listener dismisses; the first choice reports
                        // null; the second choice with no time yet shows a toast; otherwise the
                        // text in tvTime is reported. With neither box checked and no time picked,
                        // the toast is shown.
                        if (mItemClickListener == null)
                            ReportNormalSelectFragment.this.dismiss();
                        else if (checkBox1.isChecked())
                            mItemClickListener.onClick(null);
                        else if (mCalendar == null) {
                            ToastUtil.toastShortShow(getContext(), "请选择复诊时间");
                        } else {
                            mItemClickListener.onClick(tvTime.getText().toString());
                        }
                        break;
                    default:
                        ReportNormalSelectFragment.this.dismiss();
                }
            }
        };
        // Row clicks keep the two checkboxes exclusive by checking one and unchecking the other.
        View.OnClickListener onChlickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_1:
                        checkBox1.setChecked(true);
                        checkBox2.setChecked(false);
                        break;
                    case R.id.layout_2:
                        checkBox2.setChecked(true);
                        checkBox1.setChecked(false);
                        // Each click on the second row reopens the sheet. The callback stores both
                        // the display title, which submit later sends, and the Calendar, which
                        // reopens the sheet at that value.
                        ActionTimeSheet.createBuilder(getContext(), getChildFragmentManager())
                                .setCalendar(mCalendar)
                                .setIsFuture(true)
                                .setOffset(1)
                                .setTitle("下次复诊时间")
                                .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                                    @Override
                                    public void onOtherButtonClick(String title, Calendar calendar) {
                                        tvTime.setText(title);
                                        mCalendar = calendar;
                                    }
                                }).show();
                        break;
                }
            }
        };
        layout1.setOnClickListener(onChlickListener2);
        layout2.setOnClickListener(onChlickListener2);
        ivClose.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
        dialog.setContentView(view);
        // The width is four fifths of the screen, for example 1080 − 216 = 864 px, and the height
        // wraps the content.
        dialog.getWindow().setLayout(DisplayUtil.getScreenWidth() - DisplayUtil.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * The listener is assigned after super.show. Showing commits a fragment transaction whose
     * dialog is built later, so the listener is already set before any button can be clicked.
     */
    public void show(FragmentManager manager, String tag, ReportNormalSelectFragment.OnItemClickListener clickListener) {
        super.show(manager, tag);
        mItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onClick(String time);
    }
}
