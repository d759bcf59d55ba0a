/*
 * Turns a cold symptom record into label and answer rows. setData checks twelve string fields in a
 * fixed sequence and passes each non-empty value with its label to addViewToRoot. That method
 * creates a CustomInquiryView and appends it as a new child. A null record adds nothing. The
 * layout is never cleared, so each call to setData stacks its rows after any already present.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBColdSYM;

public class InquiryColdLayout extends LinearLayout {
    private Context context;

    public InquiryColdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryColdLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBColdSYM sym) {
        // The null guard lets callers pass a missing record without special handling; no rows are
        // created.
        if (sym != null) {
            String chilly=sym.getChilly();
            // TextUtils.isEmpty covers both null and "", so unanswered fields are left out. For
            // example, a record with only chilly and cough set yields two rows, chilly first.
            if (!TextUtils.isEmpty(chilly)){
                addViewToRoot("怕冷",chilly);
            }
            String noseRunny=sym.getNoseRunny();
            if (!TextUtils.isEmpty(noseRunny)){
                addViewToRoot("流鼻涕症状",noseRunny);
            }
            String fever=sym.getFever();
            if (!TextUtils.isEmpty(fever)){
                addViewToRoot("发热",fever);
            }
            String sneezing=sym.getSneezing();
            if (!TextUtils.isEmpty(sneezing)) {
                addViewToRoot("喷嚏症状",sneezing);
            }
            String hemoptysis=sym.getHemoptysis();
            if (!TextUtils.isEmpty(hemoptysis)){
                addViewToRoot("声音嘶哑",hemoptysis);
            }
            String handacheDizzy=sym.getHandacheDizzy();
            if (!TextUtils.isEmpty(handacheDizzy)){
                addViewToRoot("头痛头晕",handacheDizzy);
            }
            String bodyAche = sym.getBodyAche();
            if (!TextUtils.isEmpty(bodyAche)){
                addViewToRoot("全身酸痛",bodyAche);
            }
            String noseCongestion=sym.getNoseCongestion();
            if (!TextUtils.isEmpty(noseCongestion)){
                addViewToRoot("鼻塞症状",noseCongestion);
            }
            String soreThroat=sym.getSoreThroat();
            if (!TextUtils.isEmpty(soreThroat)){
                addViewToRoot("咽喉疼痛",soreThroat);
            }
            String pharyngealItchingThroat=sym.getPharyngealItchingThroat();
            if (!TextUtils.isEmpty(pharyngealItchingThroat)){
                addViewToRoot("咽痒咽干",pharyngealItchingThroat);
            }
            String cough=sym.getCough();
            if (!TextUtils.isEmpty(cough)){
                addViewToRoot("咳嗽",cough);
            }
            String chestPain=sym.getChestPain();
            if (!TextUtils.isEmpty(chestPain)){
                addViewToRoot("胸痛",chestPain);
            }
        }
    }

    /**
     * Each call allocates a new row view and appends it at the end. The label is formatted with a
     * leading tab, so "咳嗽" is shown as "\t咳嗽". The answer is set as is.
     */
    private void addViewToRoot(String topText, String bottomText) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", topText));
        customInquiryView.getBottomInfoTV().setText(bottomText);
        addView(customInquiryView);
    }
}
