/*
 * Renders the answers of an asthma questionnaire as a vertical list of question-and-answer rows.
 * setData checks the five answers in a fixed order and adds a CustomInquiryView for each non-empty
 * one, paired with the matching question text, so a skipped question produces no row.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActDetailLayout extends LinearLayout {
    private Context context;

    public InquiryAsthmaActDetailLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public InquiryAsthmaActDetailLayout(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Nothing is looked up at inflation; all rows are created in code by setData.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null questionnaire adds nothing, and each call appends rows after any already present.
     */
    public void setData(EBAsthmaAct asthmaAct){
        if (asthmaAct != null){
            String breathTrouble = asthmaAct.getBreathTrouble();
            if (!TextUtils.isEmpty(breathTrouble)){
                addViewToRoot("在过去4周内，您有多少次呼吸困难?",breathTrouble);
            }

            String nightSleepness = asthmaAct.getNightSleepness();
            if (!TextUtils.isEmpty(nightSleepness))
                addViewToRoot("在过去4周内，因为哮喘症状(喘息、咳嗽、呼吸困难、胸闷或疼痛)，您有多少次在夜间醒来或早上比平时早醒?",nightSleepness);

            String drugInfo = asthmaAct.getDrugInfo();
            if (!TextUtils.isEmpty(drugInfo))
                addViewToRoot("过去4周内，您有多少次使用急救药物治疗 (如万托林或信必可都保)?",drugInfo);

            String dayActivity = asthmaAct.getDayActivity();
            if (!TextUtils.isEmpty(dayActivity))
                addViewToRoot("在过去4周内，在工作、学习或家中，有多少时侯哮喘妨碍您进行日常活动??",dayActivity);

            String asthmaCtrl = asthmaAct.getAsthmaCtrl();
            if (!TextUtils.isEmpty(asthmaCtrl))
                addViewToRoot("您如何评估过去4周内您的哮喘控制情况?",asthmaCtrl);
        }

    }

    /**
     * No empty check is done here; setData filters out blank answers before calling. The question
     * is indented with a leading tab in the top text view.
     */
    private void addViewToRoot( String contentTip, String contentInfo){
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s",contentTip));
        customInquiryView.getBottomInfoTV().setText(contentInfo);
        addView(customInquiryView);
    }

}
