/*
 * Lets a doctor view and edit free-clinic settings: an on/off switch, a date, a patient count and
 * a displayed price. onCreate loads the current settings through api, which the Thunder binder
 * assigns, and fills the views. The switch then shows or hides the field texts, enables or
 * disables them, and makes the time and count rows clickable or not. The date sheet and the count
 * dialog write mTime, mCalendar and mNum. The save button sends those values with the switch state
 * and blocks repeat taps until the request ends.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.api.FreeClinicApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.FreeClinicSettingVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thunder.annotations.RpcService;

public class GratuitousDiagnosisActivity extends EBBaseActivity {
    @RpcService
    FreeClinicApi api;
    @BindView(R.id.switch_toggle)
    ToggleButton switch_toggle;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.layout_time)
    View layout_time;
    @BindView(R.id.layout_num)
    View layout_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Date text sent on save; mNum is the count, which must be at least 1 to save, and mCalendar
     * is the starting point of the date sheet.
     */
    private String mTime;
    private int mNum;
    Calendar mCalendar;
    /**
     * True while a save request is in flight.
     */
    private boolean mHasClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gratuitous);
        // Both rows start unclickable; only turning the switch on makes them clickable.
        layout_time.setClickable(false);
        layout_num.setClickable(false);
        CustomTitleBar common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        common_titlebar.getEtv_title().setText("义诊管理");
        api.getFreeClinicSettingVO(new RpcServiceDoctorCallbackAdapter<FreeClinicSettingVO>(this) {
            @Override
            public void failed(String errorCode, String exception) {
                if (!TextUtils.isEmpty(exception)) {
                    showToast(exception);
                } else {
                    showToast("加载失败");
                }
                // A failed load closes the screen.
                finish();
            }

            @Override
            public void success(FreeClinicSettingVO freeClinicSettingVO) {
                mTime = freeClinicSettingVO.getFreeClinicTime();
                if (!TextUtils.isEmpty(mTime)) {
                    mCalendar = Calendar.getInstance();
                    mCalendar.setTime(DateUtil.stringToDate(mTime));
                    Calendar now = Calendar.getInstance();
                    // A saved date already in the past is replaced by now for the picker, so the
                    // sheet starts no earlier than now; the label still shows the stored text.
                    if (now.after(mCalendar)) {
                        mCalendar = now;
                    }
                    tv_time.setText(mTime);
                }
                mNum = freeClinicSettingVO.getNum();
                tv_num.setText("" + mNum + "人");
                // The price is shown only when present and not zero.
                if (freeClinicSettingVO.getPrice() != null && Double.valueOf(freeClinicSettingVO.getPrice()) != 0) {
                    tv_price.setText("" + freeClinicSettingVO.getPrice());
                }
                // If this changes the switch state once the listener below is set, that listener
                // runs and updates the rows.
                switch_toggle.setChecked(freeClinicSettingVO.isProvideService());
            }
        });
        // Collected once at creation, so views added to layout_content later are not affected.
        final List<TextView> txtList = getAllChildViews(findViewById(R.id.layout_content));
        switch_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (TextView textView : txtList) {
                        textView.setEnabled(true);
                        textView.setVisibility(View.VISIBLE);
                    }
                    layout_time.setClickable(true);
                    layout_num.setClickable(true);
                } else {
                    for (TextView textView : txtList) {
                        // Switching off hides only the time and count texts, while every collected
                        // text is disabled.
                        if (textView.getId() == R.id.tv_time || textView.getId() == R.id.tv_num) {
                            textView.setVisibility(View.GONE);
                        }
                        textView.setEnabled(false);
                    }
                    layout_time.setClickable(false);
                    layout_num.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.layout_time)
    void OnTimeClick(View view) {
        ActionTimeSheet.createBuilder(context, getSupportFragmentManager())
                .setTitle("选择日期")
                .setCalendar(mCalendar)
                .setIsFuture(true)
                .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                                 @Override
                                 public void onOtherButtonClick(String time, Calendar calendar) {
                                     // The picked text and calendar replace mTime and mCalendar,
                                     // so the next opening starts from the last pick.
                                     mTime = time;
                                     tv_time.setText("" + time);
                                     mCalendar = calendar;
                                 }
                             }
                )
                .show();
    }

    @OnClick(R.id.layout_num)
    void OnNumClick(View view) {
        inputTitleDialog();
    }

    @OnClick(R.id.btn_save)
    void OnSaveClick(View view) {
        // A count below 1 stops the save before any request.
        if (mNum < 1) {
            showDialog("请设置人数");
            return;
        } else if (!mHasClicked) {
            // mHasClicked is cleared in both callbacks, so a failed save can be retried.
            mHasClicked = true;
            showProgressDialog("正在保存");
            // The price argument is always 0, whatever tv_price shows.
            api.modifyFreeClinicPlan(mTime, mNum, 0d, switch_toggle.isChecked(), new RpcServiceDoctorCallbackAdapter<String>(this) {
                @Override
                public void failed(String errorCode, String exception) {
                    mHasClicked = false;
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(exception)) {
                        showToast(exception);
                    } else {
                        showToast("保存失败");
                    }
                }

                @Override
                public void success(String s) {
                    mHasClicked = false;
                    showToast("保存成功");
                    dismissProgressDialog();
                    finish();
                }
            });
        }
    }

    /**
     * 输入人数对话框
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void inputTitleDialog() {
        final EditText inputServer = new EditText(this);
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputServer.setFocusable(true);
        // Three digits, so the parsed count is at most 999.
        inputServer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//最大值为999
        inputServer.setSingleLine(true);
        inputServer.setGravity(Gravity.CENTER);
        inputServer.setHint("义诊人数");
        inputServer.setBackground(null);
        // Prefills a nonzero count, with the cursor after its last digit.
        if (mNum != 0) {
            inputServer.setText("" + mNum);
            inputServer.setSelection(String.valueOf(mNum).length());
        }
        AlertDialog.Builder builder;
        // The transparent style is used only above API 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            builder = new AlertDialog.Builder(this, R.style.transparentDialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("请输入义诊人数").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(inputServer.getText())) {
                            mNum = Integer.parseInt(inputServer.getText().toString());
                        } else {
                            // Empty input sets the count to 0, which save then rejects.
                            mNum = 0;
                        }
                        tv_num.setText("" + mNum);
                    }

                });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is requested once the dialog is showing, when the field can receive
                // it.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);

            }
        });
        dialog.show();
    }

    /**
     * Depth-first recursion collects every TextView below view, each parent before its own
     * descendants; view itself is not included, and a non-ViewGroup gives an empty list. Buttons
     * and other TextView subclasses are collected too.
     */
    private List<TextView> getAllChildViews(View view) {
        List<TextView> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    allchildren.add((TextView) child);
                }
                allchildren.addAll(getAllChildViews(child));
            }
        }
        return allchildren;
    }
}
