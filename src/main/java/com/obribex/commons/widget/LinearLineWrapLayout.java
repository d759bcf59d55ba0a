package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lays all its children out in rows that wrap to the next line, as FlowLinearLineWrapLayout measures them (that one
 * keeps a single row and shows its last child, a "更多" item, only when some don't fit).
 */
public class LinearLineWrapLayout extends FlowLinearLineWrapLayout {

    public LinearLineWrapLayout(Context context) {
        super(context);
    }

    public LinearLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int width = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            if (lineWidth + width > parentWidth) {
                top += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + lineWidth + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            lineWidth += width;
            lineHeight = Math.max(lineHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
        }
    }
}
