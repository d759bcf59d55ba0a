/*
 * A RecyclerView that tells one optional listener whether each scroll left it at the bottom, at
 * the top or in between, and gives touch control back to its parent when a gesture ends. Every
 * constructor calls init, which attaches a private static scroll listener. That listener sorts
 * each scroll by position and forwards the result through an anonymous adapter to
 * onScrollBottomListener2. The same listener also pauses Fresco's shared image pipeline while the
 * list moves and resumes it once the list is idle.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class EBRecyclerView2 extends RecyclerView {

    PtrFrameLayout ptrFrameLayout;

    public EBRecyclerView2(Context context) {
        super(context);
        init();
    }

    public EBRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    boolean canPullUp = true;
    boolean canPullDown = true;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The event is handled by RecyclerView as usual first, and its result is returned
        // unchanged.
        boolean doEvent = super.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // On up or cancel this clears any request, made during the gesture, that stopped
            // ancestors intercepting touches, so an enclosing container can intercept the next
            // gesture again.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return doEvent;
    }

    private void init() {
        // The adapter reads onScrollBottomListener2 on each callback, so a listener set after
        // construction still gets events. While the field is null, events are dropped.
        this.addOnScrollListener(new RecyclerViewOnScrollListener(new OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (onScrollBottomListener2 != null) onScrollBottomListener2.onScrollBottom();
            }

            @Override
            public void onScrollTop() {
                if (onScrollBottomListener2 != null) onScrollBottomListener2.onScrollTop();
            }

            @Override
            public void onScroll() {
                if (onScrollBottomListener2 != null) onScrollBottomListener2.onScroll();
            }
        }));
    }

    OnScrollBottomListener onScrollBottomListener2;

    public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
        this.onScrollBottomListener2 = onScrollBottomListener;
    }

    public interface OnScrollBottomListener {

        /**
         * recyclerView滚动到底部
         */
        void onScrollBottom();

        /**
         * recyclerView滚动到顶部
         */
        void onScrollTop();

        /**
         * 普通滚动
         */
        void onScroll();
    }

    private static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollBottomListener onScrollBottomListener;

        public RecyclerViewOnScrollListener(OnScrollBottomListener onScrollBottomListener) {
            this.onScrollBottomListener = onScrollBottomListener;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any state other than idle, whether dragging or settling, pauses the pipeline
            // returned by Fresco.getImagePipeline(). It is resumed only when scrolling stops,
            // which affects every Fresco load, not just this list.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动
                Fresco.getImagePipeline().resume();
            } else {//拖动、移动中
                Fresco.getImagePipeline().pause();
            }
        }


        /**
         * 表示滚动到底部
         * true时表示不能往上滚动,false表示能往上滚动
         */
        private boolean isScollBottom(RecyclerView recyclerView) {
            // Direction 1 asks whether the content can move further down. A list shorter than the
            // view can scroll neither way, so it counts as being at the bottom.
            return !isCanScollVertically(recyclerView, 1);
        }


        /**
         * 判断recyclerView是否滚动到顶部
         */
        private boolean isScollTop(RecyclerView recyclerView) {
            return !isCanScollVertically(recyclerView, -1);
        }

        /**
         * 判断垂直方向能否继续滑动
         */
        private boolean isCanScollVertically(RecyclerView recyclerView, int direction) {
            return ViewCompat.canScrollVertically(recyclerView, direction);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (onScrollBottomListener != null) {
                // Bottom is tested before top, so content that fits without scrolling reports only
                // onScrollBottom. Position is judged and dx and dy are ignored, so each scroll
                // step that ends at an edge repeats that edge's callback.
                if (isScollBottom(recyclerView)) {//滑动到底部
                    onScrollBottomListener.onScrollBottom();
                } else if (isScollTop(recyclerView)) {//滑动到顶部
                    onScrollBottomListener.onScrollTop();
                } else {
                    onScrollBottomListener.onScroll();
                }
            }
        }
    }
}
