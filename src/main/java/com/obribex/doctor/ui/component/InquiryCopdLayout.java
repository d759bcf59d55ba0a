/*
 * Displays a COPD symptom record as a run of label and answer rows. setData inspects eight string
 * fields in order. Each value that is not null or empty goes to addViewToRoot, which builds a
 * CustomInquiryView with the label above and the answer below and appends it. Previous children
 * are kept, so repeated calls accumulate rows.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBCopdSYM;

public class InquiryCopdLayout extends LinearLayout {
    private Context context;

    public InquiryCopdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCopdLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBCopdSYM sym) {
        // A null record produces no rows and leaves existing children untouched.
        if (sym != null) {
            String lowerLimbEdema=sym.getLowerLimbEdema();
            // TextUtils.isEmpty is true for null and "". If only fever and chestPain are filled,
            // two rows appear: chestPain first, then fever, matching the order of the checks.
            if (!TextUtils.isEmpty(lowerLimbEdema)){
                addViewToRoot("下肢是否水肿",lowerLimbEdema);
            }
            String chestTightness=sym.getChestTightness();
            if (!TextUtils.isEmpty(chestTightness)){
                addViewToRoot("胸闷气急",chestTightness);
            }
            String behaviorAbnormal=sym.getBehaviorAbnormal();
            if (!TextUtils.isEmpty(behaviorAbnormal)){
                addViewToRoot("行为异常",behaviorAbnormal);
            }
            String hemoptysis=sym.getHemoptysis();
            if (!TextUtils.isEmpty(hemoptysis)){
                addViewToRoot("咳血",hemoptysis);
            }
            String chestPain=sym.getChestPain();
            if (!TextUtils.isEmpty(chestPain)){
                addViewToRoot("胸痛",chestPain);
            }
            String headacheDizzy=sym.getHeadacheDizzy();
            if (!TextUtils.isEmpty(headacheDizzy)){
                addViewToRoot("头痛头晕",headacheDizzy);
            }
            String coughExpectoration=sym.getCoughExpectoration();
            if (!TextUtils.isEmpty(coughExpectoration)){
                addViewToRoot("咳嗽咳痰",coughExpectoration);
            }
            String fever=sym.getFever();
            if (!TextUtils.isEmpty(fever)){
                addViewToRoot("发热",fever);
            }
        }
    }

    /**
     * Builds one row per call, prefixing the label with a tab ("发热" becomes "\t发热") and showing
     * the answer unchanged.
     */
    private void addViewToRoot(String topText, String bottomText) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", topText));
        customInquiryView.getBottomInfoTV().setText(bottomText);
        addView(customInquiryView);
    }
}
