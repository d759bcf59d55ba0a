package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout of tags: children go left to right and wrap to new lines (see MyViewGroupSpace).
 */
public class MyViewGroup extends MyViewGroupSpace {

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
