/*
 * Displays five yes/no style treatment answers from the entity as stacked label and answer rows.
 * setData tests each string field in turn. Every non-empty one is sent to addViewToRoot, which
 * creates a CustomInquiryView, fills in its top and bottom text, and appends it. Row order follows
 * the order of the checks, and repeated calls add rows without clearing earlier ones.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBCancerInterventionPT;

public class InquiryCancerInterventionPTLayout extends LinearLayout {
    private Context context;

    public InquiryCancerInterventionPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCancerInterventionPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBCancerInterventionPT pt) {
        // With a null entity no row is added.
        if (pt != null) {
            String isChemotherapy=pt.getIsChemotherapy();
            if (!TextUtils.isEmpty(isChemotherapy)){
                addViewToRoot("有无采取化疗",isChemotherapy);
            }
            String isSurgery=pt.getIsSurgery();
            if (!TextUtils.isEmpty(isSurgery)){
                addViewToRoot("有无外科手术",isSurgery);
            }
            String isTargetedDrug=pt.getIsTargetedDrug();
            if (!TextUtils.isEmpty(isTargetedDrug)){
                addViewToRoot("有无采取靶向药物治疗",isTargetedDrug);
            }
            String isChineseMed=pt.getIsChineseMed();
            if (!TextUtils.isEmpty(isChineseMed)){
                addViewToRoot("有无采取中医中药治疗",isChineseMed);
            }
            String isBronchialIntervention=pt.getIsBronchialIntervention();
            if (!TextUtils.isEmpty(isBronchialIntervention)){
                addViewToRoot("有无支气管介入治疗",isBronchialIntervention);
            }
        }
    }

    /**
     * The label is prefixed with a tab, so "有无外科手术" is shown as "\t有无外科手术". The answer string is
     * shown as given.
     */
    private void addViewToRoot(String topText, String bottomText) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", topText));
        customInquiryView.getBottomInfoTV().setText(bottomText);
        addView(customInquiryView);
    }
}
