package com.obribex.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obribex.commons.widget.MyViewGroupSpace;

/**
 * Flow layout for chips (service prices, history tags): the flow layout of commons.
 */
public class MyViewGroup extends MyViewGroupSpace {

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
