/*
 * onMeasure measures every adapter item through measureScrapChild. That method takes the view from
 * the recycler, measures it against the parent specs less padding, writes its width and height
 * with margins into measuredDimension, and recycles the view. onMeasure adds the sizes along the
 * orientation and keeps the largest one across it. It then adds padding and lets an EXACTLY spec
 * override the result.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical LinearLayoutManager that measures all its items, so a RecyclerView inside a
 * ScrollView or another list takes the full height of its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * This scratch pair holds [width, height] and is overwritten by each measureScrapChild call,
     * so it must be read right after that call.
     */
    private final int[] measuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            // The main-axis spec is UNSPECIFIED, so each item takes its natural size along the
            // scroll direction.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (getOrientation() == HORIZONTAL) {
                measureScrapChild(recycler, i, unspecified, heightSpec);
            } else {
                measureScrapChild(recycler, i, widthSpec, unspecified);
            }
            if (getOrientation() == HORIZONTAL) {
                // Example for a vertical list: items 40, 60 and 50 tall and 300, 320 and 280 wide,
                // with 8 px padding on every side, give a height of 150+16=166 and a width of
                // 320+16=336.
                width += measuredDimension[0];
                height = Math.max(height, measuredDimension[1]);
            } else {
                height += measuredDimension[1];
                width = Math.max(width, measuredDimension[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // Only EXACTLY replaces the computed size. AT_MOST and UNSPECIFIED keep it, even when it
        // exceeds an AT_MOST limit.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        // The pair is reset so that a position the recycler cannot supply adds 0 to the totals.
        measuredDimension[0] = 0;
        measuredDimension[1] = 0;
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
        // The measured view goes back to the recycler so that layout can reuse it.
        recycler.recycleView(view);
    }
}
