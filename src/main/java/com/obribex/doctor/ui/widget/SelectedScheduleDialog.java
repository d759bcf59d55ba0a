/*
 * Shows a dialog whose vertical RecyclerView lists the entries of one
 * CreateScheduleRequest.SchedulerAddressInfos through a SelectedDailogAdapter, and reports taps on
 * its cancel and finish buttons to an OnDialogClickListener. The five-argument constructor
 * supplies the data, the type value and the listener. onCreate then inflates the layout, initView
 * makes this class the click handler of both buttons, and initRecycleviewList builds the list from
 * the stored fields. The dialog never dismisses itself: each callback receives the dialog so the
 * listener can close it.
 */
package com.obribex.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.SelectedDailogAdapter;

public class SelectedScheduleDialog extends Dialog implements View.OnClickListener {
    private static final int TYPE_OLD_ONE_HOUR = 1;
    private static final int TYPE_NEW_HALF_HOUR = 2;
    private Context mContext;
    private RecyclerView mScheduleRecycleView;
    private TextView mScheduleCancel;
    private TextView mScheduleFinish;
    private SelectedDailogAdapter mSelectedDailogAdapter;
    /**
     * Schedule data given to the adapter and, on finish, handed back to the listener as the same
     * reference; it stays null with either shorter constructor.
     */
    private CreateScheduleRequest.SchedulerAddressInfos mInfos;
    /**
     * Passed unchanged to the adapter; zero unless the five-argument constructor set it.
     */
    private int type;

    private OnDialogClickListener mOnDialogClickListener;

    public SelectedScheduleDialog(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    public SelectedScheduleDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Stores its arguments before onCreate runs, because the list is built from them only when the
     * content view is created.
     */
    public SelectedScheduleDialog(@NonNull Context context,
                                  @StyleRes int themeResId,
                                  int type,
                                  CreateScheduleRequest.SchedulerAddressInfos mInfos,
                                  OnDialogClickListener onDialogClickListener) {
        super(context, themeResId);
        mContext = context;
        this.type = type;
        this.mInfos = mInfos;
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selected_schedule);
        initView();
    }

    private void initView() {
        mScheduleRecycleView = (RecyclerView) findViewById(R.id.selected_schedule_recycleview);

        mScheduleCancel = (TextView) findViewById(R.id.schedule_cancel);
        mScheduleCancel.setOnClickListener(this);

        mScheduleFinish = (TextView) findViewById(R.id.schedule_finish);
        mScheduleFinish.setOnClickListener(this);

        initRecycleviewList();
    }

    private void initRecycleviewList() {
        // The null check keeps the adapter from being rebuilt if this runs again; mContext, mInfos
        // and type are read as they stand at that moment.
        if (mSelectedDailogAdapter == null) {
            mSelectedDailogAdapter = new SelectedDailogAdapter(mContext, mInfos, type);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mScheduleRecycleView.setLayoutManager(linearLayoutManager);

            mScheduleRecycleView.setAdapter(mSelectedDailogAdapter);
            mSelectedDailogAdapter.setOnScheduleCheckedListener(new SelectedDailogAdapter.OnScheduleCheckedListener() {
                @Override
                public void onChecked() {
                }
            });
        }
    }

    /**
     * Routes clicks by view id; each branch does nothing when no listener is set, so a tap is
     * ignored rather than failing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.schedule_cancel:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.cancel(this);
                }
                break;
            case R.id.schedule_finish:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.confirm(this, mInfos);
                }
                break;
        }
    }

    public interface OnDialogClickListener {
        void confirm(Dialog dialog, CreateScheduleRequest.SchedulerAddressInfos info);

        void cancel(Dialog dialog);
    }

    /**
     * Can replace the listener even after the dialog is shown, since onClick reads the field on
     * every tap.
     */
    public void setOnDialogClick(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }
}
