/*
 * Renders a cough record as label and answer rows. setData reads seven string fields in a fixed
 * order and calls addViewToRoot for each value that is not null or empty. That method constructs a
 * CustomInquiryView, puts the tab-prefixed label on top and the answer below, and appends it. A
 * null record adds nothing. Earlier rows are never removed, so calling setData again repeats
 * filled fields.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBCough;

public class InquiryCoughLayout extends LinearLayout {
    private Context context;

    /**
     * XML inflation constructor. The attrs go to LinearLayout so layout attributes from XML apply.
     * The context is stored for building rows.
     */
    public InquiryCoughLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCoughLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBCough cough) {
        if (cough != null) {
            String hypotensorHistory=cough.getHypotensorHistory();
            // TextUtils.isEmpty treats null and "" alike, so a missing answer leaves no empty row.
            // For example, a record with just coughTime set adds one row labelled 咳嗽时间.
            if (!TextUtils.isEmpty(hypotensorHistory)){
                addViewToRoot("降压药使用史",hypotensorHistory);
            }
            String noseThroatSymptom=cough.getNoseThroatSymptom();
            if (!TextUtils.isEmpty(noseThroatSymptom)){
                addViewToRoot("鼻咽喉症状",noseThroatSymptom);
            }
            String incidentalSymptom=cough.getIncidentalSymptom();
            if (!TextUtils.isEmpty(incidentalSymptom)){
                addViewToRoot("伴随症状",incidentalSymptom);
            }
            String tracheaLungSymptom=cough.getTracheaLungSymptom();
            if (!TextUtils.isEmpty(tracheaLungSymptom)){
                addViewToRoot("气管与肺部症状",tracheaLungSymptom);
            }
            String esophagealSymptom=cough.getEsophagealSymptom();
            if (!TextUtils.isEmpty(esophagealSymptom)){
                addViewToRoot("食管症状",esophagealSymptom);
            }
            String coughTime=cough.getCoughTime();
            if (!TextUtils.isEmpty(coughTime)){
                addViewToRoot("咳嗽时间",coughTime);
            }
            String breakUpCharacter=cough.getBreakUpCharacter();
            if (!TextUtils.isEmpty(breakUpCharacter)){
                addViewToRoot("发作特点",breakUpCharacter);
            }
        }
    }

    /**
     * Makes a new CustomInquiryView on each call and appends it last, so rows appear in call
     * order. The label is formatted as "\t" plus the text.
     */
    private void addViewToRoot(String topText, String bottomText) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", topText));
        customInquiryView.getBottomInfoTV().setText(bottomText);
        addView(customInquiryView);
    }
}
