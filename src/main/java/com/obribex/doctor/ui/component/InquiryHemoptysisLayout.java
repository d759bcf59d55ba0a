/*
 * Shows an EBHemoptysis record as a vertical list of CustomInquiryView rows, one titled row per
 * non-empty field. setData checks five getters in a fixed order and passes each non-empty value to
 * addViewToRoot, which creates and appends the row. Earlier rows are never removed, so calling
 * setData again appends another set.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBHemoptysis;

public class InquiryHemoptysisLayout extends LinearLayout {

    private Context context;

    public InquiryHemoptysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryHemoptysisLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null data adds nothing. Null or empty strings are skipped by TextUtils.isEmpty, so only
     * filled fields get a row, in the order written here.
     */
    public void setData(EBHemoptysis data){
        if(data != null){
            String incidentalSymptom = data.getIncidentalSymptom();
            if (!TextUtils.isEmpty(incidentalSymptom)) {
                addViewToRoot("伴随状况", incidentalSymptom);
            }
            String personalHistory = data.getPersonalHistory();
            if (!TextUtils.isEmpty(personalHistory)) {
                addViewToRoot("个人史", personalHistory);
            }
            String colorStatus = data.getColorStatus();
            if (!TextUtils.isEmpty(colorStatus)) {
                addViewToRoot("咳血颜色", colorStatus);
            }
            String emoptysisTime = data.getEmoptysisTime();
            if (!TextUtils.isEmpty(emoptysisTime)) {
                addViewToRoot("咳血时间", emoptysisTime);
            }
            String bloodVolume = data.getBloodVolume();
            if (!TextUtils.isEmpty(bloodVolume)) {
                addViewToRoot("咳血量", bloodVolume);
            }
        }
    }

    /**
     * Sets the tab-prefixed title ("\t%s") on the top text and the raw value on the bottom text,
     * then appends the row after any existing children.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
