/*
 * Shows the three drug-use answers of the entity as label and answer rows. setData reads each
 * string field in a fixed order and passes every non-empty one to addViewToRoot. That method
 * builds a CustomInquiryView with the label above and the answer below, then appends it to this
 * layout. Existing children are never removed, so each further call to setData adds more rows
 * after the earlier ones.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBBronchiectasisPT;

public class InquiryBronchiectasisPTLayout extends LinearLayout {
    /**
     * Kept from the constructor because addViewToRoot needs it to create child views later.
     */
    private Context context;

    public InquiryBronchiectasisPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryBronchiectasisPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBBronchiectasisPT pt) {
        if (pt != null) {
            String isInhalationDrug=pt.getIsInhalationDrug();
            if (!TextUtils.isEmpty(isInhalationDrug)){
                addViewToRoot("有无吸入药物",isInhalationDrug);
            }
            String isOralDrug=pt.getIsOralDrug();
            if (!TextUtils.isEmpty(isOralDrug)){
                addViewToRoot("有无口服药物",isOralDrug);
            }
            String isIntravenousDrug=pt.getIsIntravenousDrug();
            if (!TextUtils.isEmpty(isIntravenousDrug)){
                addViewToRoot("有无静脉药物",isIntravenousDrug);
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
