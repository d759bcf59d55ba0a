package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out in rows that wrap to the next line (see FlowLinearLineWrapLayout).
 */
public class LinearLineWrapLayout extends FlowLinearLineWrapLayout {

    public LinearLineWrapLayout(Context context) {
        super(context);
    }

    public LinearLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
