/*
 * Shows the three symptom fields of an EBInterstitialPneumoniaSYM as CustomInquiryView rows
 * stacked in this layout. setData adds one titled row per non-empty field, in a fixed order,
 * through addViewToRoot. Nothing is cleared between calls, so rows from an earlier setData remain.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBInterstitialPneumoniaSYM;

public class InquiryInterstitialPneumoniaLayout extends LinearLayout {

    private Context context;

    public InquiryInterstitialPneumoniaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryInterstitialPneumoniaLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record, or one where all three strings are null or empty, leaves the layout with no
     * rows.
     */
    public void setData(EBInterstitialPneumoniaSYM data){
        if(data != null){
            String chestTension = data.getChestTension();
            if (!TextUtils.isEmpty(chestTension)) {
                addViewToRoot("胸闷情况", chestTension);
            }
            String coughState = data.getCoughState();
            if (!TextUtils.isEmpty(coughState)) {
                addViewToRoot("咳嗽现状", coughState);
            }
            String feverSym = data.getFeverSym();
            if (!TextUtils.isEmpty(feverSym)) {
                addViewToRoot("发热症状", feverSym);
            }
        }
    }

    /**
     * Row titles get a leading tab from "\t%s", and the value text is not altered. Every row is
     * appended to the end.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
