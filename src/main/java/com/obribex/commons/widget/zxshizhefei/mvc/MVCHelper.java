package com.obribex.commons.widget.zxshizhefei.mvc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.obribex.commons.R;

/**
 * Drives a paged list: a refresh (pulled or called) asks the data source for the first page, and
 * reaching the end of the list asks it for the next one while it has more. The data source starts
 * the request; its caller hands the page back through resultRefresh or resultloadMore, which fill
 * the adapter, end the refresh indicator and show the "no data" view when the list stays empty.
 */
public class MVCHelper<DATA> {

    /** Makes the load views of helpers made without one. */
    public static ILoadViewFactory loadViewFactory = new DefaultLoadViewFactory();

    private final IRefreshView refreshView;
    private final ILoadViewFactory.ILoadView loadView;
    private final ILoadViewFactory.ILoadMoreView loadMoreView;
    private ILoadViewFactory.ILoadView emptyView;
    private IDataSource<DATA> dataSource;
    private IDataAdapter dataAdapter;
    private HttpHandler httpHandler;

    private boolean hasMoreData = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean destroyed;
    private boolean needShowNodata = true;
    private int emptyDrawableRes;
    private String emptyText;

    public MVCHelper(IRefreshView refreshView) {
        this(refreshView, null, null);
    }

    public MVCHelper(IRefreshView refreshView, ILoadViewFactory.ILoadView loadView,
                     ILoadViewFactory.ILoadMoreView loadMoreView) {
        this.refreshView = refreshView;
        this.loadView = loadView;
        this.loadMoreView = loadMoreView;
        View.OnClickListener onClickRefresh = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        };
        if (loadView != null) {
            loadView.init(refreshView.getSwitchView(), onClickRefresh);
        }
        refreshView.setOnRefreshListener(new IRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                if (!isRefreshing) {
                    // nothing to load (no data source or adapter yet, or destroyed)
                    MVCHelper.this.refreshView.showRefreshComplete();
                }
            }
        });
        listenForEnd(refreshView.getContentView());
    }

    /** Asks for the next page when the content list scrolls to its last item. */
    private void listenForEnd(View contentView) {
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int count = recyclerView.getChildCount();
                    if (adapter == null || count == 0) {
                        return;
                    }
                    int last = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1));
                    if (last >= adapter.getItemCount() - 1) {
                        loadMore();
                    }
                }
            });
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public void setDataSource(IDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public IDataSource<DATA> getDataSource() {
        return dataSource;
    }

    /** Sets the adapter, which also goes on the content list (a RecyclerView or an AbsListView). */
    @SuppressWarnings("unchecked")
    public void setAdapter(IDataAdapter adapter) {
        this.dataAdapter = adapter;
        View contentView = refreshView.getContentView();
        if (contentView instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView) contentView).setAdapter((RecyclerView.Adapter) adapter);
        } else if (contentView instanceof AbsListView && adapter instanceof ListAdapter) {
            ((AbsListView) contentView).setAdapter((ListAdapter) adapter);
        }
    }

    public IDataAdapter getAdapter() {
        return dataAdapter;
    }

    /** The request under way, cancelled when the helper is destroyed. */
    public void setHttpHandler(HttpHandler httpHandler) {
        this.httpHandler = httpHandler;
    }

    public void setEmptyDrawableRes(int emptyDrawableRes) {
        this.emptyDrawableRes = emptyDrawableRes;
    }

    public void setEmptyTextString(String emptyText) {
        this.emptyText = emptyText;
    }

    /** Whether a load that finds no further page says so. */
    public void setNeedShowNodata(boolean needShowNodata) {
        this.needShowNodata = needShowNodata;
    }

    public boolean isLoading() {
        return isRefreshing || isLoadingMore;
    }

    /** Loads the first page again. Ignored while a refresh is under way. */
    public void refresh() {
        if (destroyed || dataSource == null || dataAdapter == null || isRefreshing) {
            return;
        }
        isRefreshing = true;
        isLoadingMore = false;
        if (loadView != null && dataAdapter.isEmpty()) {
            loadView.showLoading();
        }
        refreshView.showRefreshing();
        DATA data;
        try {
            data = dataSource.refresh();
        } catch (Exception e) {
            resultRefresh(null, e);
            return;
        }
        if (data != null) {
            resultRefresh(data, null);
        }
    }

    /** Loads the next page, if there is one and nothing is loading. */
    public void loadMore() {
        if (destroyed || dataSource == null || dataAdapter == null || isLoading() || !hasMoreData) {
            return;
        }
        isLoadingMore = true;
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
        DATA data;
        try {
            data = dataSource.loadMore();
        } catch (Exception e) {
            resultloadMore(null, e);
            return;
        }
        if (data != null) {
            resultloadMore(data, null);
        }
    }

    /**
     * The first page arrived (data) or failed (null data). A page replaces what the adapter held;
     * a failure keeps it.
     */
    @SuppressWarnings("unchecked")
    public void resultRefresh(DATA data, Exception e) {
        isRefreshing = false;
        if (destroyed) {
            return;
        }
        refreshView.showRefreshComplete();
        if (data == null) {
            if (loadView != null && dataAdapter != null && dataAdapter.isEmpty()) {
                loadView.showFail(e);
            } else if (loadView != null) {
                loadView.restore();
            }
            return;
        }
        dataAdapter.notifyDataChanged(data, true);
        hasMoreData = dataSource == null || dataSource.hasMore();
        showEmptyOrList();
        if (loadMoreView != null) {
            if (hasMoreData) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    /** The next page arrived (data, added to the adapter) or failed (null data). */
    @SuppressWarnings("unchecked")
    public void resultloadMore(DATA data, Exception e) {
        isLoadingMore = false;
        if (destroyed) {
            return;
        }
        if (data == null) {
            if (loadMoreView != null) {
                loadMoreView.showFail(e);
            }
            return;
        }
        dataAdapter.notifyDataChanged(data, false);
        hasMoreData = dataSource == null || dataSource.hasMore();
        showEmptyOrList();
        if (!hasMoreData) {
            if (loadMoreView != null) {
                loadMoreView.showNomore();
            } else if (needShowNodata && refreshView.getContentView() != null) {
                Toast.makeText(refreshView.getContentView().getContext(), R.string.mvc_no_more_data,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (loadMoreView != null) {
            loadMoreView.showNormal();
        }
    }

    private void showEmptyOrList() {
        if (dataAdapter.isEmpty() && (loadView != null || emptyDrawableRes != 0 || emptyText != null)) {
            if (emptyView == null) {
                emptyView = loadView != null ? loadView : loadViewFactory.madeLoadView();
                if (emptyView != loadView) {
                    emptyView.init(refreshView.getSwitchView(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
                }
            }
            emptyView.showEmpty(emptyDrawableRes, emptyText);
        } else if (emptyView != null) {
            emptyView.restore();
        } else if (loadView != null) {
            loadView.restore();
        }
    }

    /** Ends the refresh indicator without a result. */
    public void showRefreshComplete() {
        isRefreshing = false;
        refreshView.showRefreshComplete();
    }

    /** Cancels the request under way; later results are ignored. */
    public void destory() {
        destroyed = true;
        if (httpHandler != null) {
            httpHandler.cancel(true);
            httpHandler = null;
        }
        refreshView.setOnRefreshListener(null);
    }
}
