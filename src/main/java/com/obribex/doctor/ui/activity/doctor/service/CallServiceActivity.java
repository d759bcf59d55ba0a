/*
 * Shows a doctor one phone-consultation order, identified by a form id taken from the launching
 * intent, and moves it through its states. doGetCallServiceDetailRequest loads the detail, caches
 * it in mCallServiceRep and passes it to resetStatus. resetStatus fills in the patient info and
 * sets up the two bottom buttons according to formStatus. Those buttons start CallingActivity for
 * a result, open a time picker whose choice is posted to the server, or post a finish
 * confirmation. The detail is reloaded on every onResume, after a time is set successfully, and
 * when the call screen returns RESULT_OK.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.api.CallServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.entity.request.CallServiceReq;
import com.obribex.commons.entity.request.ConfirmCallReq;
import com.obribex.commons.entity.response.CallServiceRep;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ChatForSecActivity;
import com.obribex.doctor.ui.adapter.PatientImageAdapter;
import com.obribex.doctor.ui.fragment.CalendarFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class CallServiceActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;

    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;

    @BindView(R.id.header_right_tv)
    TextView headerRightTv;

    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;

    @BindView(R.id.header_rl)
    RelativeLayout headerRl;

    @BindView(R.id.waite_time_tv)
    TextView waiteTimeTv;

    @BindView(R.id.mass_info_tv)
    TextView massInfoTv;

    @BindView(R.id.consult_purpose_tv)
    TextView consultPurpose_Tv;

    @BindView(R.id.desc_tv)
    TextView descTv;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.submit_btn_2)
    Button submitBtn2;

    @BindView(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;

    @BindView(R.id.call_image)
    ImageView call_image;
    @BindView(R.id.img_recycleview)
    RecyclerView mImgRecycleview;

    @BindView(R.id.ll_image_list)
    LinearLayout mLlImageList;


    /**
     * Assigned by CallServiceActivity_Thunder.bind and set back to null by its unbind, so requests
     * only work while the activity is bound.
     */
    @RpcService
    CallServiceApi mCallServiceApi;

    /**
     * Order id read in initExtraIntentData; every request and every CallingActivity launch here
     * reuses it.
     */
    private String mStreamFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_service);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("电话咨询");
        headerRightTv.setText("助手");
        headerRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so the buttons reflect status changes made
        // elsewhere, for example after a call.
        doGetCallServiceDetailRequest();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads the single string that startActivity stored with addString, so both sides must
        // keep using the unnamed string slot.
        mStreamFormId = mIntentClass.getString();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        doGetCallServiceDetailRequest();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    @OnClick({R.id.header_right_tv})
    void onViewClickHandler(View v) {
        switch (v.getId()) {
            case R.id.header_right_tv:
                // The header text set above labels this button as the assistant; tapping it opens
                // the ChatForSecActivity chat.
                turnToNextActivity(ChatForSecActivity.class);
                break;
        }
    }

    //电话服务详情
    private CallServiceRep mCallServiceRep;

    /**
     * Shows a progress dialog, then requests the doctor-side detail for mStreamFormId. On success
     * the response is cached before resetStatus runs, so the click handlers that read
     * mCallServiceRep see the same data the screen shows. On failure only the dialog is dismissed,
     * and the previous screen and cache stay as they were.
     */
    private void doGetCallServiceDetailRequest() {
        showProgressDialog("正在加载");
        mCallServiceApi.getCallServiceDetailForDoctor(mStreamFormId, new RpcServiceCallbackAdapter<CallServiceRep>(context) {

            @Override
            public void success(final CallServiceRep rep) {
                mCallServiceRep = rep;
                dismissProgressDialog();
                resetStatus(rep);

            }

            @Override
            public void failed(String successDescription, String errorMsg) {
                super.failed(successDescription, errorMsg);
                dismissProgressDialog();
            }


        });
    }

    /**
     * A null result leaves the whole screen untouched. The info line is the real name followed by
     * a space, then the sex only when non-empty, then the age with the years suffix only when
     * non-null. For example, an empty sex and age 30 give the name, a space and "30岁".
     */
    private void resetStatus(final CallServiceRep result) {
        if (result != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(result.realName).append(" ");
            if (!TextUtils.isEmpty(result.sex)) {
                builder.append(result.sex).append(" ");
            }
            if (result.age != null) {
                builder.append(result.age).append("岁");
            }
            setTextViewText(massInfoTv, builder.toString());
            // An empty complaint still shows the label, with "无" (none) in place of the text.
            if (!TextUtils.isEmpty(result.consultPurpose)) {
                String consultPurpose = result.consultPurpose;
                setTextViewText(consultPurpose_Tv, "电话主诉：" + consultPurpose);
            } else {
                setTextViewText(consultPurpose_Tv, "电话主诉：无");
            }
        }
        if (result != null && result.formStatus != 5) {
        } else if (result != null && result.formStatus == 6) {
        }
        // Only formStatus values 2 to 6 change the buttons. Any other value leaves them as they
        // were, but the image list below is still updated.
        if (result != null) {
            switch (result.formStatus) {
                // Both buttons are enabled and unselected. submitBtn asks for confirmation and
                // then opens the call screen at once. submitBtn2 opens the time picker. The wait
                // time is shown exactly as the server's string gives it.
                case 2://待接入
                {
                    submitBtn2.setText("确认拨打时间");

                    submitBtn.setVisibility(View.VISIBLE);
                    submitBtn.setText("立即拨打");

                    submitBtn2.setVisibility(View.VISIBLE);
                    submitBtn.setEnabled(true);
                    submitBtn.setSelected(false);
                    submitBtn2.setEnabled(true);
                    submitBtn2.setSelected(false);
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showDialog(context, "提示", "您确定要现在直接拨打电话？", "确定", "取消", false, true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Name and avatar come from the cached mCallServiceRep, not
                                    // from this result parameter.
                                    CallingActivity.startActivityForResult(context, mStreamFormId, mCallServiceRep.realName, mCallServiceRep.headUrl);
                                }
                            });
                        }
                    });
                    submitBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectCallServiceTime(result);
                        }
                    });
                    String waitTime = result.waitTime;
                    setTextViewText(waiteTimeTv, "患者已等待：" + waitTime);
                }
                break;
                // A positive remainMinute means the scheduled time is still ahead, and it is split
                // into hours and minutes. For example, 125 gives 125/60 = 2 and 125%60 = 5, so the
                // button text reads "02小时05分钟" and the banner reads "2小时5分". Zero or a negative
                // value switches to the enabled, selected call button with the banner at zero.
                case 3://待拨打
                    submitBtn.setVisibility(View.GONE);
                    submitBtn2.setVisibility(View.VISIBLE);
                    if (result.remainMinute > 0) {
                        submitBtn2.setText(String.format(Locale.getDefault(), "剩余时间：%02d小时%02d分钟", result.remainMinute / 60, result.remainMinute % 60));
                        submitBtn2.setEnabled(false);
                        submitBtn2.setVisibility(View.GONE);
                        waiteTimeTv.setBackgroundColor(getResources().getColor(R.color.colorMain));
                        String duration = result.remainMinute / 60 + "小时" + result.remainMinute % 60 + "分";
                        setTextViewText(waiteTimeTv, "距离拨打时间:" + duration);


                    } else {
                        submitBtn2.setEnabled(true);
                        submitBtn2.setSelected(true);
                        submitBtn2.setText("时间已经到了，点击拨打电话吧～");
                        submitBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallingActivity.startActivityForResult(context, mStreamFormId, mCallServiceRep.realName, mCallServiceRep.headUrl);
                            }
                        });

                        waiteTimeTv.setBackgroundColor(getResources().getColor(R.color.colorFourLevel));
                        waiteTimeTv.setText("距离拨打时间:0小时0分");
                        submitBtn2.setVisibility(View.VISIBLE);
                    }

                    break;
                // Order already called. submitBtn2 becomes the finish confirmation. submitBtn is
                // shown as "continue calling" only while remainDurationMinute is positive; for
                // example, 12 gives "继续拨打（12分钟）". Otherwise submitBtn is hidden.
                case 4://已拨打
                    waiteTimeTv.setVisibility(View.GONE);
                    submitBtn2.setText("确认完结");

                    submitBtn.setVisibility(View.VISIBLE);
                    submitBtn2.setVisibility(View.VISIBLE);
                    submitBtn.setEnabled(true);
                    submitBtn.setSelected(false);
                    submitBtn2.setEnabled(true);
                    submitBtn2.setSelected(false);

                    if (result.remainDurationMinute > 0) {
                        submitBtn.setVisibility(View.VISIBLE);
                        submitBtn.setText(String.format(Locale.getDefault(), "继续拨打（%d分钟）", result.remainDurationMinute));
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the final result captured by this switch instead of the
                                // cached detail.
                                CallingActivity.startActivityForResult(context, mStreamFormId, result.realName, result.headUrl);
                            }
                        });
                    } else {
                        submitBtn.setVisibility(View.GONE);
                    }
                    submitBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showDialog(context, "提示", "您确认已经解决患者所提的问题，完结电话咨询？", "确定", "取消", false, true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only a successful finish confirmation closes this screen. A
                                    // failure leaves the user on it.
                                    mCallServiceApi.confirmCallServiceFinish(new CallServiceReq(mStreamFormId), new RpcServiceCallbackAdapter<Void>() {
                                        @Override
                                        public void success(Void aVoid) {
                                            finish();
                                        }
                                    });
                                }
                            });

                        }
                    });
                    break;
                // Finished and refunded orders are handled the same way: the buttons and the wait
                // time are hidden, a status image is shown and the text is greyed. The two states
                // differ only in the drawable used.
                case 5://已完结
                    bottomBtnLl.setVisibility(View.GONE);
                    waiteTimeTv.setVisibility(View.GONE);
                    call_image.setVisibility(View.VISIBLE);
                    call_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.call_finish));
                    massInfoTv.setTextColor(getResources().getColor(R.color.colorFourLevel));
                    consultPurpose_Tv.setTextColor(getResources().getColor(R.color.colorFourLevel));
                    break;
                case 6://已退款
                    bottomBtnLl.setVisibility(View.GONE);
                    waiteTimeTv.setVisibility(View.GONE);
                    call_image.setVisibility(View.VISIBLE);
                    call_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.call_chargeback));
                    massInfoTv.setTextColor(getResources().getColor(R.color.colorFourLevel));
                    consultPurpose_Tv.setTextColor(getResources().getColor(R.color.colorFourLevel));
                    break;
            }
            // The attachment strip is shown only when mediaList is non-null and non-empty.
            // Otherwise it is hidden.
            List<MediaVO> mediaList = result.mediaList;
            if(mediaList != null && mediaList.size() > 0){
                mLlImageList.setVisibility(View.VISIBLE);
                setImageList(result.mediaList);
            }else{
                mLlImageList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the picker 30 minutes after the server's currentTime, parsed as "yyyy-MM-dd HH:mm".
     * For example, 14:50 opens at 15:20, and the Calendar rolls the day over past midnight. If
     * parsing returns null, the device's current time is used with no offset. The start month adds
     * 1 because Calendar months count from zero. The picked string is posted only when it is
     * non-null.
     */
    private void selectCallServiceTime(CallServiceRep result) {
        Date date = DateUtil.stringToDate(result.currentTime, "yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE, 30);
        }
        CalendarFragment.createBuilder(
                context,
                getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择拨打时间")
                .setCalendar(calendar)
                .setInterceptor(false)
                .setYyyyMmDd()
                .setHhMm()
                .show()
                .setStartYear(calendar.get(Calendar.YEAR))
                .setStartMonth(calendar.get(Calendar.MONTH) + 1)
                .setStartDay(calendar.get(Calendar.DAY_OF_MONTH))
                .setInterceptorDirect(true)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String info, Calendar calendar) {
                        if (info != null) {
                            doConfirmCallTimePost(info);
                        }
                    }
                });
    }

    /**
     * Posts the time only after a detail has loaded. On success it shows a toast and reloads, so
     * resetStatus moves the screen to the new state.
     */
    private void doConfirmCallTimePost(String info) {
        if (mCallServiceRep != null) {
            mCallServiceApi.confirmCallTime(new ConfirmCallReq(info, mStreamFormId), new RpcServiceCallbackAdapter<Void>(context) {
                @Override
                public void success(final Void v) {
                    showToast("设置成功");
                    doGetCallServiceDetailRequest();
                }
            });
        }
    }

    /**
     * The request code is ignored. Any call screen that returns RESULT_OK triggers a reload, and
     * CallingActivity sets that result only when it sees the call has ended.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            doGetCallServiceDetailRequest();
        }
    }

    /**
     * Stores the form id in the unnamed string slot that initExtraIntentData reads back.
     */
    public static void startActivity(Context context, String formId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(formId);
        mIntentClass.bindIntent(context, CallServiceActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

    /**
     * Shows the attachments in a horizontal strip. Each call installs a new layout manager and a
     * new adapter built on the given list.
     */
    public void setImageList(List<MediaVO> data){
        mImgRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImgRecycleview.setAdapter(new PatientImageAdapter(this, data));
    }
}
