/*
 * Draws a section header over the top of a list and keeps it matched to the first visible row. The
 * header view is never added as a child: onMeasure measures it by hand, onLayout places it at the
 * top and calls configureHeaderView, and dispatchDraw paints it after the rows.
 * configureHeaderView asks the adapter for the state of the given position, lets the adapter fill
 * the header, and either hides it, pins it at the top, or shifts it up and fades it as the first
 * row's bottom edge passes under it.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section at its top pinned there; the next section's
 * header pushes it up. The adapter tells the state of each position and fills the header.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * The state returned by getPinnedHeaderState picks the branch in configureHeaderView; any
     * other value leaves the header's visibility as it was.
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /** One of the PINNED_HEADER_ states for the header at position. */
        int getPinnedHeaderState(int position);

        /** Fills header for position; alpha is 0-255. */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;

    /**
     * Null when the adapter set does not implement PinnedHeaderAdapter, and then
     * configureHeaderView returns at once.
     */
    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    /**
     * Set only by configureHeaderView and read by dispatchDraw; the header is painted only while
     * it is true.
     */
    private boolean mHeaderViewVisible;
    /**
     * Measured size saved in onMeasure and reused each time the header is laid out.
     */
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a child, so the list's normal measure pass skips it; without this
            // call its measured size would stay 0.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            // Recomputes the header after every layout so it matches the first visible position.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Shows, hides or pushes up the pinned header for the first visible position. */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        switch (mAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
                // Lays the header out again only when it has moved, so repeated calls leave an
                // unmoved header alone.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no rows, the bottom is taken as the header height, which lands in the else
                // branch below: no shift, full alpha.
                int bottom = firstView == null ? mHeaderViewHeight : firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;
                // The header moves up by the overlap and fades to match, so alpha works out to 255
                // * bottom / headerHeight; with headerHeight 40 and bottom 30, y = -10 and alpha =
                // 255 * 30 / 40 = 191.
                if (bottom < headerHeight) {
                    y = bottom - headerHeight;
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            default:
                break;
        }
        // Redraws in every case so dispatchDraw shows, moves or drops the header.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible && mHeaderView != null) {
            // Drawn after the rows so the header sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
