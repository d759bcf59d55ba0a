/*
 * Lays children out left to right in a single row and keeps a trailing child (the last one) for
 * when items are cut. onMeasure packs visible children into wrapped lines to get the height, and
 * can stretch the narrower children of each line to share its width evenly. onLayout then
 * permanently removes the children that do not fit in one row of mFinalWidth, leaving room for the
 * last child, which is made visible only when items were cut. mFinalWidth passes from measure to
 * layout, so measure must run before layout, and mItemsCut stays set until addView clears it.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 自定义关键字展示控件，超出一行后会自动展示"更多"项
 */
public class FlowLinearLineWrapLayout extends ViewGroup {

    /**
     * Child count at the start of the last removeChildView pass. onLayout compares it with the
     * current count to tell whether that pass removed anything.
     */
    private int mOriginSize;
    /**
     * Width chosen in the last measure pass. removeChildView uses it as the row limit, padding
     * included.
     */
    private int mFinalWidth;
    /**
     * Set once removeChildView removes children. It keeps the last child visible on later layouts,
     * which remove nothing, until addView clears it.
     */
    private boolean mItemsCut;
    /**
     * When true, each wrapped line's narrower children are widened toward an equal share of the
     * line width during measure.
     */
    private boolean adjustChildWidthWithParent;

    public FlowLinearLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLinearLineWrapLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec, MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    private void measure(int widthMeasureSpec, int heightMeasureSpec, int widthMode,
                         int widthSize, int heightMode, int heightSize) {
        // Inner width available to a line, i.e. the spec size minus horizontal padding.
        int parentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // True only for an UNSPECIFIED width. In that case children never wrap: their widths are
        // summed into one row and the height is the tallest child.
        boolean atMost = widthMode == MeasureSpec.UNSPECIFIED;
        int maxLineHeight = 0;
        int maxWidth = 0;
        int maxHeight = 0;
        LinkedList<View> singleLineViews = new LinkedList<>();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are measured against the full parent specs with no used space, so each
                // is sized as if it had the whole width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childWidthWithMargin = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
                int childBottomWithMargin = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
                if (atMost) {
                    maxWidth += childWidthWithMargin;
                    if (childBottomWithMargin > maxHeight) {
                        maxHeight = childBottomWithMargin;
                    }
                } else {
                    // The line is closed before the child that would overflow it. A child wider
                    // than the whole inner width, met at the start of a line, closes an empty
                    // line: the adjust call returns early and adds 0 height. Example: with an
                    // inner width of 300 and three 120-wide, 40-high children, the third wraps
                    // (360 > 300), giving two lines and 80 of height.
                    if (maxWidth + childWidthWithMargin > parentWidth) {
                        //adjusting child view width to fill parent View
                        if (adjustChildWidthWithParent) {
                            adjustChildWidthWithParent(singleLineViews, parentWidth, widthMeasureSpec, heightMeasureSpec);
                        }
                        //Wrap
                        singleLineViews.clear();
                        maxWidth = 0;
                        maxHeight += maxLineHeight;
                        maxLineHeight = 0;
                    }
                    singleLineViews.add(child);
                    maxWidth += childWidthWithMargin;
                    if (childBottomWithMargin > maxLineHeight) {
                        maxLineHeight = childBottomWithMargin;
                    }
                }
            }
        }
        // Closes the last open line, which the loop never wraps.
        if (!atMost && !singleLineViews.isEmpty()) {
            if (adjustChildWidthWithParent) {
                adjustChildWidthWithParent(singleLineViews, parentWidth, widthMeasureSpec, heightMeasureSpec);
            }
            singleLineViews.clear();
            maxHeight += maxLineHeight;
        }
        mFinalWidth = 0;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                // EXACTLY and AT_MOST both take the full spec size, padding included, rather than
                // the content width.
                mFinalWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                mFinalWidth = getPaddingLeft() + maxWidth + getPaddingRight();
                break;
        }
        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Height is padding plus the summed line heights, even when AT_MOST content
                // exceeds the given size.
                heightSize = getPaddingTop() + maxHeight + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                heightSize = 0;
        }
        setMeasuredDimension(mFinalWidth, heightSize);
    }

    /**
     * Narrow views on a line get the line's even share, and views wider than the share keep their
     * width. All margins are taken off the pool first. Views wider than the average then leave the
     * list and their widths leave the pool, and the average is recomputed until every remaining
     * view fits it. Example: for a pool of 300 and widths 200, 40, 30, the first average is 100.
     * Removing the 200 leaves 100 for 2 views, so the average is 50, and both 40 and 30 become 50.
     * The passed list is modified, which callers tolerate because they clear it afterwards.
     */
    private void adjustChildWidthWithParent(LinkedList<View> singleLineViews, int parentWidth, int widthMeasureSpec, int heightMeasureSpec) {
        if (singleLineViews.isEmpty()) {
            return;
        }
        for (View view : singleLineViews) {
            if (view.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
                parentWidth -= (layoutParams.leftMargin + layoutParams.rightMargin);
            }
        }
        // The list is non-empty here, so the division is safe.
        int averageWidth = parentWidth / singleLineViews.size();
        int childCounts = singleLineViews.size();
        boolean allFitAverage;
        do {
            Iterator<View> iterableViews = singleLineViews.iterator();
            while (iterableViews.hasNext()) {
                View view = iterableViews.next();
                if (view.getMeasuredWidth() > averageWidth) {
                    parentWidth -= view.getMeasuredWidth();
                    childCounts--;
                    iterableViews.remove();
                }
            }
            // Every view was wider than the share, so nothing is stretched.
            if (childCounts == 0) {
                return;
            }
            averageWidth = parentWidth / childCounts;
            allFitAverage = true;
            for (View view : singleLineViews) {
                if (view.getMeasuredWidth() > averageWidth) {
                    allFitAverage = false;
                }
            }
        } while (!allFitAverage);

        //尝试调整View
        for (View view : singleLineViews) {
            // A view exactly at the average is left alone, and the integer-division remainder
            // stays unused.
            if (view.getMeasuredWidth() < averageWidth) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The new width is written into the child's own layout params, so it carries over
                // to later measure passes.
                layoutParams.width = averageWidth;
                view.setLayoutParams(layoutParams);
                if (layoutParams instanceof MarginLayoutParams) {
                    measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                } else {
                    measureChild(view, widthMeasureSpec, heightMeasureSpec);
                }
            }

        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Drops the children that do not fit before placing the rest. This is why no row wrapping
        // is needed below.
        removeChildView();
        int width = r - l;
        int childLeft = this.getPaddingLeft();
        int childTop = this.getPaddingTop();
        int maxHeight = 0;
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            View child = this.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int nextLeft = childLeft + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            if (nextLeft + getPaddingRight() > width) {
                // children that do not fit were already removed in removeChildView, so there is no wrapping
            }
            // All remaining children share the top padding line and are placed at a running left
            // edge that includes their margins.
            child.layout(childLeft + lp.leftMargin, childTop + lp.topMargin,
                    childLeft + lp.leftMargin + child.getMeasuredWidth(),
                    childTop + lp.topMargin + child.getMeasuredHeight());
            childLeft += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }
        // The equal count means this pass removed nothing. If no earlier pass cut items either,
        // the last child is hidden. getChildAt returns null for an empty layout, which the null
        // checks handle.
        if (getChildCount() == mOriginSize && !mItemsCut) {
            if (getChildAt(getChildCount() - 1) != null) {
                getChildAt(getChildCount() - 1).setVisibility(GONE);
            }
        } else {
            if (getChildAt(getChildCount() - 1) != null) {
                getChildAt(getChildCount() - 1).setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A new child may fit where earlier ones were cut, so the cut state resets. The removed
        // children are not restored.
        mItemsCut = false;
        super.addView(child, index, params);
    }

    /**
     * Returns the width including margins, or 0 when the index has no child (for example, -1 in an
     * empty layout).
     */
    private int getItemChildViewWidth(int i) {
        View child = getChildAt(i);
        int childWidth = 0;
        if (child != null) {
            LayoutParams lpExpand = (LayoutParams) child.getLayoutParams();
            childWidth = lpExpand.leftMargin + child.getMeasuredWidth() + lpExpand.rightMargin;
        }
        return childWidth;
    }

    /**
     * Starts from the padding plus the last child's width, then adds the earlier children in
     * order. At the first one that exceeds mFinalWidth, it removes that child and every child
     * after it except the last. Removal runs from high to low indices so that lower indices stay
     * valid. Example: with a limit of 300, no padding, a last child of 50 and three children of
     * 100, the totals are 150, 250, 350, so only index 2 is removed.
     */
    private void removeChildView() {
        mOriginSize = getChildCount();
        int childWidth = getItemChildViewWidth(getChildCount() - 1);
        int contentWidth = getPaddingLeft() + childWidth + getPaddingRight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            childWidth = getItemChildViewWidth(i);
            contentWidth += childWidth;
            if (contentWidth > mFinalWidth) {
                for (int j = mOriginSize - 2; j >= i; j--) {
                    removeViewAt(j);
                }
                mItemsCut = true;
                break;
            }
        }
    }

    /**
     * These overrides give every child this class's LayoutParams. The casts in measure and layout
     * rely on that.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public void setAdjustChildWidthWithParent(boolean adjustChildWidthWithParent) {
        this.adjustChildWidthWithParent = adjustChildWidthWithParent;
        // Remeasures so the new setting takes effect.
        requestLayout();
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
