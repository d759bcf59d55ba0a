/*
 * Renders a chest pain record as label and answer rows. setData checks five string fields in order
 * and calls addViewToRoot for each non-empty value. That method creates a CustomInquiryView, sets
 * the tab-prefixed label and the raw answer, and appends it. Because nothing is removed first,
 * calling setData twice shows each filled field twice.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBChestPain;

public class InquiryChestPainLayout extends LinearLayout {

    /**
     * Context from the constructor, reused by addViewToRoot to build rows.
     */
    private Context context;

    public InquiryChestPainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryChestPainLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBChestPain pain) {
        if (pain != null) {
            String painSite=pain.getPainSite();
            // Both null and empty strings are skipped by TextUtils.isEmpty. If only painSite is
            // filled, the layout gains exactly one row.
            if (!TextUtils.isEmpty(painSite)){
                addViewToRoot("疼痛部位",painSite);
            }
            String otherSite=pain.getOtherSite();
            if (!TextUtils.isEmpty(otherSite)){
                addViewToRoot("其他疼痛部位",otherSite);
            }
            String duringTime=pain.getDuringTime();
            if (!TextUtils.isEmpty(duringTime)){
                addViewToRoot("胸疼持续时间",duringTime);
            }
            String reason=pain.getReason();
            if (!TextUtils.isEmpty(reason)){
                addViewToRoot("诱因",reason);
            }
            String incidentalSymptom=pain.getIncidentalSymptom();
            if (!TextUtils.isEmpty(incidentalSymptom)){
                addViewToRoot("伴随症状",incidentalSymptom);
            }
        }
    }

    private void addViewToRoot(String topText, String bottomText) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", topText));
        customInquiryView.getBottomInfoTV().setText(bottomText);
        addView(customInquiryView);
    }
}
