/*
 * Lets the content of a vertical scroll view be pulled down past its top or up past its bottom,
 * then slides it back when the finger lifts. onLayout records the content's bounds in
 * originalRect; dispatchTouchEvent shifts the content from those bounds by half the drag while the
 * view is at an edge, and restores them with a short animation on release. Any other touch, and
 * every touch when there is no child, goes to the normal ScrollView handling. Scroll offset
 * changes are passed on to an optional listener.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past its top or bottom edge (at half the distance)
 * and springs back on release. Scroll changes go to the listener.
 */
public class ReboundScrollView extends ScrollView {

    private static final float MOVE_FACTOR = 0.5f;
    private static final int ANIM_TIME = 300;

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Set once from the first child after inflation; stays null without a child, and then
     * dispatchTouchEvent does no edge dragging.
     */
    private View contentView;
    /**
     * Refreshed on each layout; every drag offset is added to it, and release restores it.
     */
    private final Rect originalRect = new Rect();
    private float startY;
    private boolean isMoved;
    private OnScrollChangedListener mOnScrollChangedListener;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }

    private boolean atBottom() {
        // At the bottom when the visible window reaches the content's end; with content 2000 high,
        // view 800 and scrollY 1200, 2000 <= 2000 holds.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every move measures its distance from this touch-down point, not from the
                // previous move.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    // getTop is read before the layout call below puts the content back, so the
                    // animation starts from the dragged position.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    anim.setDuration(ANIM_TIME);
                    contentView.startAnimation(anim);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    isMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) (ev.getY() - startY);
                // Edge dragging applies only to pulling down at the top or pulling up at the
                // bottom.
                if ((deltaY > 0 && getScrollY() == 0) || (deltaY < 0 && atBottom())) {
                    // Half the finger's travel: a 100 px pull down at the top moves the content 50
                    // px.
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right,
                            originalRect.bottom + offset);
                    isMoved = true;
                    // Consumes the move so the ScrollView does not also scroll.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
