/*
 * Edits one extra-place slot that is handed over through DataCenterManager's temp map. It shows
 * the slot's date, half-day, price and count, lets the count be picked on a wheel popup, and lets
 * a switch hide the details. Saving sends only the count, or 0 when the details are hidden,
 * together with appointmentOutpatientId, using UPDATEAPPOINTMENTOUTPATIENT. initData must follow
 * initViews, since it fills the views found there.
 */
package com.obribex.doctor.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.ArrangeJobPlusModle;
import com.obribex.doctor.ui.manager.DataCenterManager;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;

public class ArrangeJobPlusEditActivity extends EBBaseActivity implements View.OnClickListener {

    CustomTitleBar common_titlebar;

    LinearLayout layout_arrangejobinfo;

    CustomSwitchView switch_arrangejobaddset;

    CustomProfileView switch_service_arrangejobaddtime, switch_service_arrangejobaddtimeam, switch_service_arrangejobaddmoney, switch_service_arrangejobaddcount;

    private PopupWindow popupWindow;

    private WheelView wheelView;

    /**
     * The slot being edited; display, wheel and save all read it, so it must be non-null once
     * initData has run.
     */
    ArrangeJobPlusModle modle;

    /**
     * Day names from resources, indexed by the Calendar day-of-week value minus one.
     */
    String[] dayofweek;

    /**
     * Blocks a second save while one is pending; both request callbacks clear it.
     */
    private boolean mHasClicked = false;
    public static HashMap<String, Object> tempHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangejobplusedit);
        initViews();
        initData();
    }

    private void initViews() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        layout_arrangejobinfo = (LinearLayout) findViewById(R.id.layout_arrangejobinfo);
        switch_arrangejobaddset = (CustomSwitchView) findViewById(R.id.switch_arrangejobaddset);
        switch_service_arrangejobaddtime = (CustomProfileView) findViewById(R.id.switch_service_arrangejobaddtime);
        switch_service_arrangejobaddtimeam = (CustomProfileView) findViewById(R.id.switch_service_arrangejobaddtimeam);
        switch_service_arrangejobaddmoney = (CustomProfileView) findViewById(R.id.switch_service_arrangejobaddmoney);
        switch_service_arrangejobaddcount = (CustomProfileView) findViewById(R.id.switch_service_arrangejobaddcount);
    }

    private void initData() {
        dayofweek = getResources().getStringArray(R.array.dayofweek);
        // This local map shadows the static field; the slot is read from DataCenterManager's map
        // instead.
        HashMap<String, Object> tempHashMap = DataCenterManager.getInstance().getTempHashMap();
        modle = (ArrangeJobPlusModle) tempHashMap.get("ArrangeJobPlusModle");
        // The entry is removed right after it is read, so it is used only once. The caller must
        // put it in the map before starting this screen; otherwise modle is null and the next
        // lines throw NullPointerException.
        tempHashMap.remove("ArrangeJobPlusModle");
        // Shows the date plus the day name; for example, a day-of-week value of 1 reads
        // dayofweek[0].
        switch_service_arrangejobaddtime.setRightTVText(
                DateUtil.dateToString(DateUtil.getDate(modle.getSchedulingDateString()), "yyyy-MM-dd") + " " + dayofweek[modle.getDayofweek() - 1]);
        switch_service_arrangejobaddtimeam.setRightTVText(modle.isAM() ? "上午  8:00-10:00" : "下午 14:00-18:00");
        switch_service_arrangejobaddmoney.setRightTVText(modle.getPrice() + "元/人");
        switch_service_arrangejobaddcount.setRightTVText(modle.getNum() + "");
        // A checked switch hides the info block. Saving checks that block's visibility, not the
        // switch itself.
        switch_arrangejobaddset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layout_arrangejobinfo.setVisibility(View.GONE);
                } else {
                    layout_arrangejobinfo.setVisibility(View.VISIBLE);
                }
            }
        });
        switch_service_arrangejobaddcount.setOnClickListener(this);
        common_titlebar.getB_right().setOnClickListener(this);
    }

    private void selectCount() {

        // Any earlier popup is dismissed before a new one is built, so only one is on screen.
        dismissPopupWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set because older Android versions ignore outside touches on a
        // PopupWindow without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        final TextView wheelview_title = (TextView) contentView.findViewById(R.id.wheelview_title);

        // The content view fills the screen, so a tap anywhere on it closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // This empty listener takes taps on the inner panel, so they do not reach the full-screen
        // dismiss listener.
        contentView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        contentView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        contentView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // Wheel positions are zero-based while counts start at 1, so position 4 saves a
                // count of 5 and shows "5".
                modle.setNum(wheelView.getCurrentItem() + 1);
                switch_service_arrangejobaddcount.setRightTVText((wheelView.getCurrentItem() + 1) + "");
            }
        });

        wheelView = (WheelView) contentView.findViewById(R.id.popupwindows_wheelview);
        // The wheel offers counts 1 to 9999. setCurrentItem(num - 1) opens it on the stored count,
        // so a count of 3 opens at position 2.
        NumericWheelAdapter adapter = new NumericWheelAdapter(1, 9999);
        adapter.setTime(false);
        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(7);
        wheelView.setCurrentItem(modle.getNum() - 1);
        wheelview_title.setText("加号人数");
        // 设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        if (!popupWindow.isShowing()) {
            View v = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when nothing was showing, so the next selectCount always
        // builds a fresh window.
        popupWindow = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_service_arrangejobaddcount:
                selectCount();
                break;
            case R.id.title_bar_right:
                if (!mHasClicked) {
                    mHasClicked = true;
                    showProgressDialog("正在保存...");
                    RequestParams params = new RequestParams();
                    // A hidden info block, meaning the switch is checked, sends num "0" instead of
                    // the stored count.
                    if (layout_arrangejobinfo.getVisibility() == View.GONE) {
                        params.addRequestParameter("num", "0");
                    } else {
                        params.addRequestParameter("num", modle.getNum() + "");
                    }
                    params.addRequestParameter("appointmentOutpatientId", modle.getAppointmentOutpatientId());
                    ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEAPPOINTMENTOUTPATIENT,
                            new ReqCallBack<ReqCallBack.Void>() {
                                @Override
                                public void onReqSuccess(ReqCallBack.Void result, String successMsg) {
                                    // The flag is cleared in both callbacks, so a save can be
                                    // retried after a failure. On success the screen closes.
                                    mHasClicked = false;
                                    finish();
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onReqFailed(String errorMsg) {
                                    mHasClicked = false;
                                    dismissProgressDialog();
                                }
                            }, params);
                }
                break;
        }
    }
}
