package com.obribex.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obribex.commons.widget.custom.CustomMineView;

/**
 * A service row: the commons row view with its right-hand marker (getRightTV).
 */
public class CustomServiceView extends CustomMineView {

    public CustomServiceView(Context context) {
        super(context);
    }

    public CustomServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
