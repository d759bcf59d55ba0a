/*
 * Shows a week navigation bar with a seven-day date range, an optional latest exam score and an
 * optional patient profile block. The view fields are bound in onFinishInflate, so setData must
 * run only after inflation, or the field accesses throw NullPointerException. setData reads
 * navigation flags, ids and callbacks from a Header and profile text from a UserInquiryVO. The
 * back and next arrows go through the Header's switch-week callback. They either jump to an
 * adjacent recovery plan form by id, or move the week start by seven days.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.BaseRecordActivity;
import com.obribex.doctor.ui.entity.healthdata.UserInquiryVO;
import com.obribex.doctor.ui.entity.healthdata.week.Header;

import java.util.Calendar;
import java.util.Date;

/**
 * 顶部Header（周和用户信息）
 */
public class HealthWeekHeader extends LinearLayout {
    /**
     * Kept so setData can resolve color resources and start the record activity when the profile
     * block is clicked.
     */
    private Context context;

    /**
     * These child views are null until onFinishInflate looks them up by id.
     */
    TextView tv_name;
    TextView age_tv;
    TextView height_tv;
    TextView weight_tv;
    TextView tv_sex;
    ImageView img_avatar;
    TextView tv_week;
    ImageView iv_back;
    ImageView iv_next;
    TextView tv_hint;
    TextView tv_latestActExamMark;
    LinearLayout linearLayout3;
    RelativeLayout layout_act;

    public HealthWeekHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
    }

    public HealthWeekHeader(Context context) {
        super(context);
        this.context =context;
    }


    /**
     * headerDTO must be non-null. userInquiryVO is dereferenced only when headerDTO.showUser is
     * true, so it may be null otherwise.
     */
    public void setData(final UserInquiryVO userInquiryVO, final Header headerDTO) {
        // INVISIBLE rather than GONE keeps each arrow's space in the layout while hiding it at the
        // first or last form.
        if(headerDTO.isFirstRecoveryPlanStreamForm()){
            iv_back.setVisibility(INVISIBLE);
        }else{
            iv_back.setVisibility(VISIBLE);
        }
        if(headerDTO.isLastRecoveryPlanStreamForm()){
            iv_next.setVisibility(INVISIBLE);
        }else{
            iv_next.setVisibility(VISIBLE);
        }
        final Date weekFirstDay = headerDTO.getFirstDayOfWeek();
        if(weekFirstDay!=null){
            // This single Calendar is captured by both click listeners. Each listener resets it to
            // weekFirstDay before shifting, so repeated clicks never add up offsets.
            final Calendar cal = Calendar.getInstance();
            cal.setTime(weekFirstDay);
            // Adding 6 days gives the inclusive last day, so a week starting on day 1 is labelled
            // with day 1 to day 7 in MM/dd form.
            cal.add(Calendar.DAY_OF_YEAR, 6);
            tv_week.setText(DateUtil.dateToString(weekFirstDay,"MM/dd")+"-"+DateUtil.dateToString(cal.getTime(),"MM/dd"));

            iv_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty previous form id takes priority and is switched to with a null
                    // date. Otherwise the week start moves back 7 days.
                    if(!TextUtils.isEmpty(headerDTO.preRecoveryPlanStreamFormId)){
                        headerDTO.getSwitchWeek().switchRecovery(headerDTO.preRecoveryPlanStreamFormId,null);
                    }else{
                        // Needed because cal was left at the week's last day, or at another
                        // click's shifted date.
                        cal.setTime(weekFirstDay);
                        cal.add(Calendar.DAY_OF_YEAR, -7);
                        headerDTO.getSwitchWeek().backWeek(cal.getTime());
                    }

                }
            });

            iv_next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the back arrow, the next jump also passes the next form's first day.
                    // Without a next id, the same backWeek callback receives the start date 7 days
                    // later.
                    if(!TextUtils.isEmpty(headerDTO.nextRecoveryPlanStreamFormId)){
                        headerDTO.getSwitchWeek().switchRecovery(headerDTO.nextRecoveryPlanStreamFormId,headerDTO.getNextRecoveryPlanStreamFormFirstDay());
                    }else{
                        cal.setTime(weekFirstDay);
                        cal.add(Calendar.DAY_OF_YEAR, 7);
                        headerDTO.getSwitchWeek().backWeek(cal.getTime());
                    }
                }
            });
        }else{
            // With no week start, both arrows are hidden and no click listeners are attached in
            // this call.
            iv_next.setVisibility(INVISIBLE);
            iv_back.setVisibility(INVISIBLE);
            tv_week.setText("-");
        }
        // A null mark skips this block entirely. Level 1, 2 or 3 selects a color. Any other level
        // leaves the text color unchanged.
        if (headerDTO.latestActExamMark != null) {
            layout_act.setVisibility(VISIBLE);
            tv_latestActExamMark.setText(headerDTO.latestActExamMark+"分");
            switch (headerDTO.latestActExamMarkLevel) {
                case 1:
                    tv_latestActExamMark.setTextColor(context.getResources().getColor(R.color.app_main_color));
                    break;
                case 2:
                    tv_latestActExamMark.setTextColor(context.getResources().getColor(R.color.partial_control_color));
                    break;
                case 3:
                    tv_latestActExamMark.setTextColor(context.getResources().getColor(R.color.warning_color));
                    break;
            }
        }

        // Each empty profile field shows the placeholder text, and each filled one gets its unit
        // appended, for example an age of 30 is shown as "30岁".
        if (headerDTO.showUser) {
            linearLayout3.setVisibility(VISIBLE);
            tv_name.setText(userInquiryVO.getRealName());
            String mAge = userInquiryVO.getAge();
            if (TextUtils.isEmpty(mAge)) {
                age_tv.setText("未填写");
            } else {
                age_tv.setText(mAge + "岁");
            }

            String mHeight = userInquiryVO.getHeight();
            if (TextUtils.isEmpty(mHeight)) {
                height_tv.setText("未填写");
            } else {
                height_tv.setText(mHeight + "cm");
            }
            String mWeight = userInquiryVO.getWeight();
            if (TextUtils.isEmpty(mWeight)) {
                weight_tv.setText("未填写");
            } else {
                weight_tv.setText(mWeight + "kg");
            }
            String sex = userInquiryVO.getSex();
            if (TextUtils.isEmpty(sex)) {
                tv_sex.setText("未填写");
            } else {
                tv_sex.setText(sex);
            }
            ImagePipelineConfigFactory.disPlay(img_avatar, userInquiryVO.getPhotoUrl());
            // Clicking the profile block opens the record screen for this user's id.
            linearLayout3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseRecordActivity.startActivity(context, userInquiryVO.getUserId());

                }
            });
        }
    }



    /**
     * Runs once the layout's children exist. It binds every field that setData later writes to.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        age_tv = (TextView) findViewById(R.id.age_tv);
        height_tv = (TextView) findViewById(R.id.height_tv);
        weight_tv = (TextView) findViewById(R.id.weight_tv);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        img_avatar = (ImageView) findViewById(R.id.img_avatar);
        tv_week = (TextView) findViewById(R.id.tv_week);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_latestActExamMark = (TextView) findViewById(R.id.tv_latestActExamMark);
        linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
        layout_act = (RelativeLayout) findViewById(R.id.layout_act);
    }
}
