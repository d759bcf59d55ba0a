/*
 * Turns a pulmonary-nodule symptom record into rows appended to this layout. setData checks eight
 * string fields in a fixed order. For each non-empty field it calls addViewToRoot with a fixed
 * label and the field value, and addViewToRoot builds one CustomInquiryView per row using the
 * context saved by the constructors.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBPulmonaryNodulesSYM;

/**
 * 问诊---肺结节症状的layout
 */
public class InquiryPulmonaryNodulesLayout extends LinearLayout {
    /**
     * Saved by both constructors because addViewToRoot needs it to create child views.
     */
    private Context context;
    /**
     * 构造函数.
     *
     * @param context
     * @param attrs
     */
    public InquiryPulmonaryNodulesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public InquiryPulmonaryNodulesLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }



    /**
     * 数据初始化
     * @param data
     */
    public void setData(EBPulmonaryNodulesSYM data) {
        // A null record adds nothing. Rows are only appended, never cleared, so a second call adds
        // a second set of rows below the first.
        if(data!=null){
            String thinInfo = data.getThinInfo();
            // Null or empty values are skipped, so only answered symptoms appear, in the order of
            // these checks.
            if(!TextUtils.isEmpty(thinInfo)) {addViewToRoot("消瘦现象",thinInfo);}
            String chestTightness = data.getChestTightness();
            if(!TextUtils.isEmpty(chestTightness)) {addViewToRoot("胸闷气急",chestTightness);}
            String bucking = data.getBucking();
            if(!TextUtils.isEmpty(bucking)) {addViewToRoot("呛咳现象",bucking);}
            String hemoptysis = data.getHemoptysis();
            if(!TextUtils.isEmpty(hemoptysis)){addViewToRoot("咳血",hemoptysis);}
            String chestPain = data.getChestPain();
            if(!TextUtils.isEmpty(chestPain)){addViewToRoot("胸痛",chestPain);}
            String headache = data.getHeadache();
            if(!TextUtils.isEmpty(headache)){addViewToRoot("头痛",headache);}
            String coughExpectoration = data.getCoughExpectoration();
            if(!TextUtils.isEmpty(coughExpectoration)){addViewToRoot("咳嗽咳痰",coughExpectoration);}
            String hoarseness = data.getHoarseness();
            if(!TextUtils.isEmpty(hoarseness)){addViewToRoot("声嘶",hoarseness);}

        }
    }
    /**
     * The label goes to the top text with a leading tab, so label "X" is shown as "\tX"; the value
     * goes unchanged to the bottom text.
     */
    private void addViewToRoot(String k,String v){
        CustomInquiryView cv = new CustomInquiryView(context);
        cv.getTopInfoTV().setText(String.format("\t%s",k));
        cv.getBottomInfoTV().setText(v);
        addView(cv);
    }

}
