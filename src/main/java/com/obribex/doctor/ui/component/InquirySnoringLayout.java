/*
 * Turns a snoring symptom record into rows appended to this layout. setData checks twelve string
 * fields in a fixed order. For each non-empty field it calls addViewToRoot with a fixed label and
 * the value, and addViewToRoot creates a CustomInquiryView per row with the context saved by the
 * constructors.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBSnoringSYM;

/**
 * 问诊---打鼾症状的layout
 */
public class InquirySnoringLayout extends LinearLayout {
    /**
     * Set by both constructors; addViewToRoot needs it to create rows.
     */
    private Context context;
    /**
     * 构造函数.
     *
     * @param context
     * @param attrs
     */
    public InquirySnoringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public InquirySnoringLayout(Context context) {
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
    public void setData(EBSnoringSYM data) {
        // A null record adds no rows. Nothing is removed first, so calling setData again stacks a
        // second set of rows under the first.
        if(data!=null){
            String memberDecline = data.getMemberDecline();
            // Null or empty answers are skipped, so row order follows these checks. A record whose
            // twelve values are all empty leaves the layout unchanged.
            if(!TextUtils.isEmpty(memberDecline)) {addViewToRoot("记忆力下降现象",memberDecline);}
            String bloodFat = data.getBloodFat();
            if(!TextUtils.isEmpty(bloodFat)) {addViewToRoot("血脂情况",bloodFat);}
            String sexualDec = data.getSexualDec();
            if(!TextUtils.isEmpty(sexualDec)) {addViewToRoot("性功能下降现象",sexualDec);}
            String bloodPressure = data.getBloodPressure();
            if(!TextUtils.isEmpty(bloodPressure)) {addViewToRoot("血压情况",bloodPressure);}
            String bloodSuger = data.getBloodSuger();
            if(!TextUtils.isEmpty(bloodSuger)) {addViewToRoot("当前血糖变化",bloodSuger);}
            String drowsy = data.getDrowsy();
            if(!TextUtils.isEmpty(drowsy)) {addViewToRoot("思睡现象",drowsy);}
            String headacheDizzy = data.getHeadacheDizzy();
            if(!TextUtils.isEmpty(headacheDizzy)) {addViewToRoot("头痛头晕现象",headacheDizzy);}
            String weight = data.getWeight();
            if(!TextUtils.isEmpty(weight)){addViewToRoot("当前体重变化",weight);}
            String attentionDec = data.getAttentionDec();
            if(!TextUtils.isEmpty(attentionDec)){addViewToRoot("注意力下降现象",attentionDec);}
            String nightWake = data.getNightWake();
            if(!TextUtils.isEmpty(nightWake)){addViewToRoot("夜间憋醒现象",nightWake);}
            String snoringSym = data.getSnoringSym();
            if(!TextUtils.isEmpty(snoringSym)){addViewToRoot("打鼾症状",snoringSym);}
            String morningDryMouth = data.getMorningDryMouth();
            if(!TextUtils.isEmpty(morningDryMouth)){addViewToRoot("晨起口干现象",morningDryMouth);}

        }
    }
    /**
     * The label is written to the top text behind a tab, so "Y" becomes "\tY"; the value goes to
     * the bottom text unchanged.
     */
    private void addViewToRoot(String k,String v){
        CustomInquiryView cv = new CustomInquiryView(context);
        cv.getTopInfoTV().setText(String.format("\t%s",k));
        cv.getBottomInfoTV().setText(v);
        addView(cv);
    }

}
