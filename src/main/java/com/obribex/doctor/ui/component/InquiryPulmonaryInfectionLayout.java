/*
 * Shows an EBPulmonaryInfectionSYM record as a vertical list of CustomInquiryView rows, one titled
 * row per non-empty symptom. setData checks five getters in a fixed order and passes filled values
 * to addViewToRoot, which creates and appends each row. Rows are only added, never cleared, so
 * calling setData again appends a second set.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBPulmonaryInfectionSYM;

public class InquiryPulmonaryInfectionLayout extends LinearLayout {

    private Context context;

    public InquiryPulmonaryInfectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryPulmonaryInfectionLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. TextUtils.isEmpty skips both null and "", so an all-blank record
     * leaves the layout without rows.
     */
    public void setData(EBPulmonaryInfectionSYM data){
        if(data != null){
            String fever = data.getFever();
            if (!TextUtils.isEmpty(fever)) {
                addViewToRoot("发热", fever);
            }
            String expectoration = data.getExpectoration();
            if (!TextUtils.isEmpty(expectoration)) {
                addViewToRoot("咳痰", expectoration);
            }
            String flusteredExasperated = data.getFlusteredExasperated();
            if (!TextUtils.isEmpty(flusteredExasperated)) {
                addViewToRoot("气急症状", flusteredExasperated);
            }
            String cough = data.getCough();
            if (!TextUtils.isEmpty(cough)) {
                addViewToRoot("咳嗽", cough);
            }
            String chestPain = data.getChestPain();
            if (!TextUtils.isEmpty(chestPain)) {
                addViewToRoot("胸痛", chestPain);
            }
        }
    }

    /**
     * The title is prefixed with a tab through "\t%s", and the value is set unchanged. The row
     * always goes to the end of the list.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
