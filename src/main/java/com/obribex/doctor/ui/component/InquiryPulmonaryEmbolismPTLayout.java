/*
 * Shows the three treatment answers of an EBPulmonaryEmbolismPT as CustomInquiryView rows in this
 * vertical layout. setData checks each field in a fixed order and hands non-empty answers to
 * addViewToRoot, which builds and appends a titled row. Nothing clears old rows first.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBPulmonaryEmbolismPT;

public class InquiryPulmonaryEmbolismPTLayout extends LinearLayout {

    private Context context;

    public InquiryPulmonaryEmbolismPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryPulmonaryEmbolismPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. An answer that is null or empty gets no row, so between zero and
     * three rows are added per call.
     */
    public void setData(EBPulmonaryEmbolismPT data){
        if(data != null){
            String isAntifreezing = data.getIsAntifreezing();
            if (!TextUtils.isEmpty(isAntifreezing)) {
                addViewToRoot("有无抗凝治疗", isAntifreezing);
            }
            String isOperationIntervention = data.getIsOperationIntervention();
            if (!TextUtils.isEmpty(isOperationIntervention)) {
                addViewToRoot("有无手术或介入治疗", isOperationIntervention);
            }
            String isThrombolysis = data.getIsThrombolysis();
            if (!TextUtils.isEmpty(isThrombolysis)) {
                addViewToRoot("是否有溶栓", isThrombolysis);
            }
        }
    }

    /**
     * Builds one row with a tab-prefixed title ("\t%s") and the answer as given, then appends it
     * after any existing children.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
