/*
 * Shows four chronic cough symptom answers as label and answer rows. setData reads each string
 * field. For any value that is not null or empty, it calls addViewToRoot, which builds a
 * CustomInquiryView with the label on top and the value beneath and appends it. Rows follow the
 * order of the checks, and earlier rows stay in place on repeated calls.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBChronicCoughSYM;

public class InquiryChronicCoughLayout extends LinearLayout {
    private Context context;

    public InquiryChronicCoughLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryChronicCoughLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBChronicCoughSYM sym) {
        if (sym != null) {
            String postnasalDrip=sym.getPostnasalDrip();
            // A null or "" value adds no row, so a record with all four fields empty leaves the
            // layout unchanged.
            if (!TextUtils.isEmpty(postnasalDrip)){
                addViewToRoot("鼻后滴漏感",postnasalDrip);
            }
            String sourBurp=sym.getSourBurp();
            if (!TextUtils.isEmpty(sourBurp)){
                addViewToRoot("发酸打嗝现象",sourBurp);
            }
            String expectorationSym=sym.getExpectorationSym();
            if (!TextUtils.isEmpty(expectorationSym)){
                addViewToRoot("咳痰症状",expectorationSym);
            }
            String coughState=sym.getCoughState();
            if (!TextUtils.isEmpty(coughState)){
                addViewToRoot("咳嗽症状",coughState);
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
