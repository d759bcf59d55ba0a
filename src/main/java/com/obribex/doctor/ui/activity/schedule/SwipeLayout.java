/*
 * Drags the content horizontally with a ViewDragHelper and, on release, settles it at one end.
 * computeScroll moves each settle on frame by frame. When the helper goes idle, the content's
 * position is compared with mOpen, so onOpen or onClose fires once per change. onStartOpen or
 * onStartClose fires, chosen from mOpen, when a drag grabs the content or when close begins a
 * slide back. onLayout reapplies the current offset so a relayout keeps the row where it is.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose content (its last child) slides left to uncover the menu behind it (its first
 * child, laid out at the right edge), at most by the menu's width. The listener hears when a
 * slide starts and when the row has settled open or closed.
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onOpen(SwipeLayout swipeLayout);

        void onClose(SwipeLayout swipeLayout);

        void onStartOpen(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);
    }

    private final ViewDragHelper mDragHelper;
    private OnSwipeListener mOnSwipeListener;
    /** The state the row last settled in. */
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content is dragged; trying to drag the menu captures nothing.
                return child == getContentView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper treat horizontal moves as drags. With only one
                // child the range is 0.
                return getMenuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With a 200 px menu, a left of -250 becomes -200 and a left of 30 becomes 0.
                return Math.max(-getMenuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Chosen from the last settled state, so grabbing a closed row reports onStartOpen
                // even if the finger then moves right.
                notifyStart(!mOpen);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A fling decides; a slow release opens past half the menu's width.
                boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -getMenuWidth() / 2);
                // With a 200 px menu and no fling, a release at -120 is past -100 and opens, while
                // -80 closes; any rightward fling closes.
                mDragHelper.settleCapturedViewAt(open ? -getMenuWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    boolean open = getContentView().getLeft() != 0;
                    // Comparing with mOpen stops onOpen or onClose from firing again when a row
                    // settles back where it was, such as after a short drag on a closed row.
                    if (open != mOpen) {
                        mOpen = open;
                        if (mOnSwipeListener != null) {
                            if (open) {
                                mOnSwipeListener.onOpen(SwipeLayout.this);
                            } else {
                                mOnSwipeListener.onClose(SwipeLayout.this);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    /**
     * Slides the content back over the menu.
     */
    public void close() {
        View content = getContentView();
        // Does nothing on a closed row or when the helper reports that no movement is needed. The
        // matching onClose comes later from the idle state change.
        if (content != null && content.getLeft() != 0 && mDragHelper.smoothSlideViewTo(content, 0, 0)) {
            notifyStart(false);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void notifyStart(boolean opening) {
        if (mOnSwipeListener != null) {
            if (opening) {
                mOnSwipeListener.onStartOpen(this);
            } else {
                mOnSwipeListener.onStartClose(this);
            }
        }
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A new layout keeps the content where the user left it.
        View content = getContentView();
        // The offset is measured from the padded rest position. For a row open by 200 px with no
        // padding it is -200; it is reapplied after super puts the content back, limited to the
        // current menu width if that has shrunk.
        int offset = content != null ? content.getLeft() - getPaddingLeft() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (content != null && offset != 0) {
            content.offsetLeftAndRight(Math.max(-getMenuWidth(), offset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
