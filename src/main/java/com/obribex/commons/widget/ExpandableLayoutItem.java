package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One expandable row of a list: a header child and content children that show() and hide() open and
 * close (see ExpandableLayout).
 */
public class ExpandableLayoutItem extends ExpandableLayout {

    public ExpandableLayoutItem(Context context) {
        super(context);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
