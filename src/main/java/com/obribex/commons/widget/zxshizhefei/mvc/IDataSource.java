/*
 * Paged data source: refresh restarts from the beginning, loadMore fetches more, and hasMore tells
 * whether more remains.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

/**
 * 数据源， <p/>
 */
public interface IDataSource<DATA> {
    /**
     * 刷新
     */
    DATA refresh() throws Exception;

    /**
     * 当前adapter还有更多数据，加载更多
     */
    DATA loadMore() throws Exception;

    boolean hasMore();

}
