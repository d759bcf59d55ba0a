/*
 * Arranges visible children left to right and starts a new row whenever the next child would pass
 * the available width, with a gap of space pixels between items and between rows. onMeasure and
 * onLayout run the same row-wrapping walk. onMeasure uses it to find a height, and onLayout uses
 * it to place children at the sizes measured in onMeasure. Each row's height comes from the child
 * being handled, so rows line up only when the children share one height.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.util.DisplayUtil;

public class MyViewGroupSpace extends ViewGroup {

    public MyViewGroupSpace(Context context) {
        super(context);
    }

    public MyViewGroupSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * Gap in pixels, converted from 8dp once when the view is constructed.
     */
    int space = DisplayUtil.dip2px(8);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = width;

        int h = 0;
        int w = 0;
        int nborLine = 0;// 第几行

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // A measure spec of 0 means UNSPECIFIED mode with size 0, so each child reports its
            // natural size, unconstrained by this view's width.
            child.measure(0, 0);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // the first child of a line gets no leading space
            if (w == 0) {
                w = w + cWidth;
                h = nborLine * space + cHeight + cHeight * nborLine;
            } else {
                w = w + cWidth + space;
                h = nborLine * space + cHeight + cHeight * nborLine;
            }

            // Wraps once the running width passes the view width. With width 300, children 100
            // wide and space 10, the sums are 100, 210, then 320, so the third child starts row 1
            // with w reset to 100.
            if (w > maxWidth) {
                nborLine = nborLine + 1;
                w = cWidth;
            }
            // Bottom of row n is n*(space+cHeight)+cHeight; with cHeight 40, space 10, row 2 gives
            // 140.
            h = nborLine * space + cHeight + cHeight * nborLine;
            maxWidth = width;
        }
        // Reported height is never below 150dp, even with no visible children.
        h = Math.max(h, DisplayUtil.dip2px(150));
        setMeasuredDimension(width, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;// 宽

        int right = 0;
        int bottom = 0;
        int nborLine = 0;// 第几行
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int ww = child.getMeasuredWidth();
            int hh = child.getMeasuredHeight();

            right = right + ww;
            // the first child of a line gets no leading space
            if (right != ww) {
                right = right + space;
            }
            if (right > width) {
                nborLine = nborLine + 1;
                right = ww;
            }

            bottom = nborLine * space + hh + hh * nborLine;

            // right is this child's right edge and bottom its row bottom, so the child occupies
            // the ww by hh box ending there.
            child.layout(right - ww, bottom - hh, right, bottom);
            child.measure(ww, hh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

}
