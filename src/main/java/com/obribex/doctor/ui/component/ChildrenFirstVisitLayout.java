/*
 * Builds a vertical list of question-and-answer rows from the map supplied by a
 * ChildrenOptionInterface. Each entry whose key and value are both non-empty becomes one
 * CustomInquiryView, and rows follow the map's key iteration order.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.Map;

public class ChildrenFirstVisitLayout extends LinearLayout {
    private Context context;
    public ChildrenFirstVisitLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public ChildrenFirstVisitLayout(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null options leaves the layout unchanged. Each call appends rows without removing earlier
     * ones.
     */
    public void setData(ChildrenOptionInterface options ){
        if (options != null){
            Map<String,String> map = options.childrenOptions();
            for (String key:map.keySet()){
                addViewToRoot(key,map.get(key));
            }
        }
    }

    private void addViewToRoot(String contentTip, String contentInfo){
        if (!TextUtils.isEmpty(contentTip) && !TextUtils.isEmpty(contentInfo)){
            CustomInquiryView customInquiryView = new CustomInquiryView(context);
            // The prompt is prefixed with a tab, e.g. "Cough" becomes "\tCough".
            customInquiryView.getTopInfoTV().setText(String.format("\t%s",contentTip));
            customInquiryView.getBottomInfoTV().setText(contentInfo);
            addView(customInquiryView);
        }
    }
}
