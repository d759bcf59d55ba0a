/*
 * Shows four COPD treatment answers from the entity as label and answer rows. setData checks each
 * string field in order and sends the non-empty ones to addViewToRoot. That method creates a
 * CustomInquiryView, sets a tab-prefixed label and the raw answer, and appends it to this layout.
 * Children are not cleared beforehand, so each call adds rows after the existing ones.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBCopdPT;

public class InquiryCopdPTLayout extends LinearLayout {
    private Context context;

    public InquiryCopdPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCopdPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBCopdPT pt) {
        if (pt != null) {
            // Null and empty strings are both skipped. An entity with only isOralDrug set yields a
            // single row labelled 有无口服药物.
            String isNoninvasiveBreath=pt.getIsNoninvasiveBreath();
            if (!TextUtils.isEmpty(isNoninvasiveBreath)){
                addViewToRoot("有无采用无创呼吸机",isNoninvasiveBreath);
            }
            String isOralDrug=pt.getIsOralDrug();
            if (!TextUtils.isEmpty(isOralDrug)){
                addViewToRoot("有无口服药物",isOralDrug);
            }
            String isDomeOxygen=pt.getIsDomeOxygen();
            if (!TextUtils.isEmpty(isDomeOxygen)){
                addViewToRoot("有无采取家庭吸氧",isDomeOxygen);
            }
            String isInhalationDrug=pt.getIsInhalationDrug();
            if (!TextUtils.isEmpty(isInhalationDrug)){
                addViewToRoot("有无吸入药物",isInhalationDrug);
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
