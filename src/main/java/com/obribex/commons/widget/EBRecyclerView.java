/*
 * A RecyclerView that adds page-based loading: a scroll listener reports bottom, top or middle
 * positions. Reaching the bottom asks EBLoadMore for the next page when the adapter is a
 * RecyclerArrayAdapter with data, and the top and middle positions switch an optional
 * PtrFrameLayout's pull-to-refresh on and off. After each load, the caller passes the page to
 * dealData or calls LoadError. The loading, isRefresh and isLastData flags keep requests from
 * overlapping and decide the footer text. onRefresh restarts from page 1, and Fresco image loading
 * is paused while the list scrolls.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.facebook.drawee.backends.pipeline.Fresco;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class EBRecyclerView<T> extends RecyclerView {
    /**
     * Taken from getAdapter on first use and not taken again, so a later setAdapter call leaves
     * this reference on the old adapter.
     */
    RecyclerArrayAdapter adapter;
    //控制是否还有数据
    boolean isLastData = false;
    //正在刷新
    boolean isRefresh = false;
    //控制避免加载更多重复请求
    boolean loading = false;
    //当前页码
    int pageNo = 1;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    int pageSize = 20;

    /**
     * Optional; pull-to-refresh is enabled only when the list is at its top.
     */
    PtrFrameLayout ptrFrameLayout;
    //加载更多接口
    EBLoadMore loadingMore;
    //是否允许下拉刷新
    boolean canPullUp = true;
    /**
     * Both flags are set only by the scroll callbacks in init or by the setters; this class never
     * reads them.
     */
    boolean canPullDown = true;

    public EBRecyclerView(Context context) {
        super(context);
        init();
    }

    public EBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On finger up or cancel, the list releases any earlier disallow-intercept
                // request, so the parent can intercept the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return res;
    }

    public void setLoadMore(EBLoadMore loadingMore) {
        this.loadingMore = loadingMore;
    }

    private void init() {
        // Uses the single-listener setter, so it replaces any scroll listener set this way before.
        this.setOnScrollListener(new RecyclerViewOnScrollListener(new OnScrollBottomListener() {
            @Override
            public void onScorllBootom() {
                if (ptrFrameLayout != null) {
                    // At the bottom, pull-to-refresh is turned off only if the first visible child
                    // is not flush with the top; a short list whose first child sits at 0 keeps
                    // its current state.
                    View childAt = getChildAt(0);
                    if (childAt != null && childAt.getTop() != 0) {
                        ptrFrameLayout.setEnabled(false);
                    }
                }
                // Once a short or empty page has arrived, bottom scrolls request nothing until
                // onRefresh or LoadError clears the flag.
                if (isLastData)
                    return;
                if (!loading && getAdapter() instanceof RecyclerArrayAdapter) {
                    if (adapter == null) {
                        adapter = (RecyclerArrayAdapter) getAdapter();
                    }
                    // Needs a loader and a non-empty adapter, so the first page has to come
                    // through onRefresh. pageNo is raised before loadMore, so the loader can read
                    // the page to fetch from getPageNo.
                    if (loadingMore != null && adapter.getDataCount() != 0) {
                        adapter.setLoading(true);
                        adapter.notifyDataSetChanged();
                        pageNo++;
                        loadingMore.loadMore();
                        loading = true;
                    }
                }
            }

            @Override
            public void onScorllTop() {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.setEnabled(true);
                }
                // At the top, pull-down is cleared and pull-up set; in the middle of the list both
                // are set.
                setCanPullDown(false);
                setCanPullUp(true);
            }

            @Override
            public void onScorll() {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.setEnabled(false);
                }
                setCanPullDown(true);
                setCanPullUp(true);
            }
        }));
    }

    /**
     * 刷新，从第一页重新加载
     */
    public void onRefresh() {
        // Ignored while a load is running. Setting isRefresh makes the next dealData clear the
        // adapter before it adds the first page.
        if (!loading) {
            pageNo = 1;
            isLastData = false;
            loading = true;
            isRefresh = true;
            loadingMore.loadMore();
        }
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * 绑定最终list
     *
     * @param lst
     */
    public void dealData(List<T> lst) {
        if (adapter == null) {
            adapter = (RecyclerArrayAdapter) getAdapter();
        }
        // Example with pageSize 20: a refresh returning 20 items leaves more pages possible; 12
        // items marks the last page; null or empty marks no data. In each case the old rows are
        // cleared.
        if (isRefresh) {
            if (lst != null && lst.size() != 0) {
                if (lst.size() < pageSize) {
                    adapter.setFooterStr("\u5df2\u52a0\u8f7d\u5168\u90e8");
                    isLastData = true;
                } else {
                    adapter.setFooterStr("\u52a0\u8f7d\u66f4\u591a");
                    isLastData = false;
                }
            } else {
                adapter.setFooterStr("\u65e0\u6570\u636e");
                isLastData = true;
            }
            isRefresh = false;
            adapter.clear();
        } else {
            // Load-more results use the same size rule, but the adapter is not cleared, so new
            // rows are added after the existing ones.
            if (lst != null && lst.size() > 0) {
                if (lst.size() < pageSize) {
                    isLastData = true;
                    adapter.setFooterStr("\u5df2\u7ecf\u52a0\u8f7d\u5168\u90e8");
                } else {
                    adapter.setFooterStr("\u52a0\u8f7d\u66f4\u591a");
                    isLastData = false;
                }
            } else {
                isLastData = true;
                adapter.setFooterStr("\u5df2\u7ecf\u52a0\u8f7d\u5168\u90e8");
            }
        }
        // Clearing loading here lets the next bottom scroll or refresh start a request.
        loading = false;
        adapter.setLoading(false);
        adapter.addAll(lst);
    }

    public void LoadError() {
        if (adapter == null) {
            adapter = (RecyclerArrayAdapter) getAdapter();
        }
        // Saved so the retry handler repeats the same kind of request that failed.
        final boolean wasRefresh = isRefresh;
        if (!isRefresh) {
            // Undoes the increment made when load-more started. Example: if page 3 fails, pageNo
            // goes back to 2, and a retry raises it to 3 again.
            pageNo--;
        }
        loading = false;
        isRefresh = false;
        // Cleared so that a bottom scroll can also try again, besides the retry footer.
        isLastData = false;
        adapter.setFooterStr("\u70b9\u51fb\u91cd\u8bd5");
        adapter.setLoading(false);
        adapter.setOnRetryLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (loadingMore != null && !loading) {
                    if (!wasRefresh)
                        pageNo++;
                    else
                        pageNo = 1;
                    isRefresh = wasRefresh;
                    loading = true;
                    loadingMore.loadMore();
                }
            }
        });
        // Rebinds only the last adapter position so that it shows the new footer text.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    public boolean isCanPullUp() {
        return canPullUp;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public boolean isCanPullDown() {
        return canPullDown;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * onScrolled triggers exactly one of these three on each scroll event.
     */
    public interface OnScrollBottomListener {
        void onScorllBootom();

        void onScorllTop();

        void onScorll();
    }


    private static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollBottomListener onScrollBottomListener;

        public RecyclerViewOnScrollListener(OnScrollBottomListener onScrollBottomListener) {
            this.onScrollBottomListener = onScrollBottomListener;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Image loading is paused while the list is dragged or flung and resumed once it is
            // idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Fresco.getImagePipeline().resume();
            } else {
                Fresco.getImagePipeline().pause();
            }
        }

        /**
         * 向下拉到底
         */
        private boolean isScollBottom(RecyclerView recyclerView) {
            return !isCanScollVertically(recyclerView, 1);
        }

        /**
         * 向上滑到顶
         */
        private boolean isScollTop(RecyclerView recyclerView) {
            return !isCanScollVertically(recyclerView, -1);
        }

        private boolean isCanScollVertically(RecyclerView recyclerView, int direction) {
            // Direction 1 checks for more content below and -1 for more content above.
            return ViewCompat.canScrollVertically(recyclerView, direction);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (onScrollBottomListener != null) {
                // Bottom is checked first, so a list too short to scroll either way reports bottom
                // rather than top.
                if (isScollBottom(recyclerView)) {
                    onScrollBottomListener.onScorllBootom();
                } else if (isScollTop(recyclerView)) {
                    onScrollBottomListener.onScorllTop();
                } else {
                    onScrollBottomListener.onScorll();
                }
            }
        }
    }
}
