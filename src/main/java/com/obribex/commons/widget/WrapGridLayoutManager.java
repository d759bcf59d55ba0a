/*
 * Sizes a grid-backed RecyclerView to its content. It measures every adapter item through the
 * recycler and sums one item per span group along the orientation axis, taking the cross-axis size
 * from the first item only. An EXACTLY spec on either axis then replaces the summed size for that
 * axis.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch output shared by each measureScrapChild call: index 0 holds width and index 1 holds
     * height, both including margins. If the recycler returns no view, the previous item's values
     * are left in place.
     */
    private int[] mMeasuredDimension = new int[2];

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is bound and measured on every measure pass, so the cost grows with
        // getItemCount().
        for (int i = 0; i < getItemCount(); i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                // Only items at indices that are multiples of the span count add to the sum, so
                // with span 3 and seven 100px items, indices 0, 3 and 6 add up to 300.
                width = i % getSpanCount() == 0 ? width+mMeasuredDimension[0] : width;
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = i % getSpanCount() == 0 ? height+mMeasuredDimension[1] : height;
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }

        // Under EXACTLY the parent's size wins. AT_MOST and UNSPECIFIED keep the content size,
        // which is not clamped to widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Gets a view from the recycler for the position and measures it with the given specs, minus
     * the manager's padding. It then writes the measured size plus margins into measuredDimension.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop()+getPaddingBottom() ,p.height);
            view.measure(childWidthSpec, childHeightSpec);

            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Hands the view back to the recycler so layout can reuse it after measuring.
            recycler.recycleView(view);
        }
    }
}
