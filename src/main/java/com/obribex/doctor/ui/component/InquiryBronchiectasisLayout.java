/*
 * Lists a patient's bronchiectasis symptoms as question-and-answer rows, one CustomInquiryView for
 * each symptom whose value is non-empty. setData walks six symptoms in a fixed order: chest
 * tightness, fever, coughing blood, cough with sputum, chest pain and difficult breathing. Each
 * label is paired with its value.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBBronchiectasisSYM;

public class InquiryBronchiectasisLayout extends LinearLayout {
    private Context context;

    public InquiryBronchiectasisLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public InquiryBronchiectasisLayout(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does nothing beyond the superclass; rows are built only when setData is called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input adds no rows, and repeated calls append further rows rather than replacing
     * earlier ones.
     */
    public void setData(EBBronchiectasisSYM bronchiectasisSYM){
        if (bronchiectasisSYM != null){
            String chestTightness = bronchiectasisSYM.getChestTightness();
            if (!TextUtils.isEmpty(chestTightness))
                addViewToRoot("胸闷气急",chestTightness);

            String fever = bronchiectasisSYM.getFever();
            if (!TextUtils.isEmpty(fever))
                addViewToRoot("发热",fever);

            String hemoptysis = bronchiectasisSYM.getHemoptysis();
            if (!TextUtils.isEmpty(hemoptysis))
                addViewToRoot("咳血",hemoptysis);

            String coughExpectoration = bronchiectasisSYM.getCoughExpectoration();
            if (!TextUtils.isEmpty(coughExpectoration))
                addViewToRoot("咳嗽咳痰",coughExpectoration);

            String chestPain = bronchiectasisSYM.getChestPain();
            if (!TextUtils.isEmpty(chestPain))
                addViewToRoot("胸痛",chestPain);

            String dyspnea = bronchiectasisSYM.getDyspnea();
            if (!TextUtils.isEmpty(dyspnea))
                addViewToRoot("呼吸困难",dyspnea);
        }

    }

    /**
     * Each label gets a leading tab before it goes into the top text view, and the value goes into
     * the bottom one.
     */
    private void addViewToRoot( String contentTip, String contentInfo){
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s",contentTip));
        customInquiryView.getBottomInfoTV().setText(contentInfo);
        addView(customInquiryView);
    }

}
