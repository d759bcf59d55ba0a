/*
 * Shows a snoring patient's previous treatments as rows. setData checks three string fields, and
 * for each non-empty one addViewToRoot appends a CustomInquiryView with a fixed label on top and
 * the value below.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBSnoringPT;

/**
 * 问诊---打鼾既往治疗的layout
 */
public class InquirySnoringPTLayout extends LinearLayout {
    private Context context;
    /**
     * 构造函数.
     *
     * @param context
     * @param attrs
     */
    public InquirySnoringPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public InquirySnoringPTLayout(Context context) {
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
    public void setData(EBSnoringPT data) {
        // Null data adds nothing. Rows are only appended, so repeated calls duplicate them.
        if(data!=null){
            String isOralOrthosis = data.getIsOralOrthosis();
            // A null or empty answer produces no row.
            if(!TextUtils.isEmpty(isOralOrthosis)) {addViewToRoot("有无口腔矫正器",isOralOrthosis);}
            String isVentilator = data.getIsVentilator();
            if(!TextUtils.isEmpty(isVentilator)) {addViewToRoot("有无无创呼吸机",isVentilator);}
            String isOperation = data.getIsOperation();
            if(!TextUtils.isEmpty(isOperation)) {addViewToRoot("有无手术治疗",isOperation);}

        }
    }
    /**
     * A tab is prepended to the label through String.format before it goes to the top text.
     */
    private void addViewToRoot(String k,String v){
        CustomInquiryView cv = new CustomInquiryView(context);
        cv.getTopInfoTV().setText(String.format("\t%s",k));
        cv.getBottomInfoTV().setText(v);
        addView(cv);
    }

}
