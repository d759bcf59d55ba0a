/*
 * A page counter that fetches nothing itself. refresh and loadMore hand a page number and a clear
 * flag to the IloadDatas callback and return null. The caller later moves mpage on, or sets it to
 * maxPage to mark the end, with setMpage. hasMore stays true until mpage reaches maxPage.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

/**
 * 文档 <p/>
 */
public class DossierDataSource<T> implements IDataSource<T> {
    private int mpage = 1;
    /**
     * Acts as the end marker: setting mpage to this value makes hasMore false.
     */
    private int maxPage = 100000;
    private int firstPage = 1;
    /**
     * Only stored here; the caller compares each result's size against it to detect a short, final
     * page.
     */
    private int pageSize = 1;//每页的最大值，用于判断是否为最后一页

    public int getFirstPage() {
        return firstPage;
    }

    /**
     * Also resets the current page, so the first load starts from the new first page.
     */
    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
        mpage = firstPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public T refresh() {
        // Rewinds to the first page, then asks for it with clear set to true.
        mpage = firstPage;
        return loadBooks(mpage, true);
    }

    @Override
    public boolean hasMore() {
        return mpage < maxPage;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getMpage() {
        return mpage;
    }

    public void setMpage(int mpage) {
        this.mpage = mpage ;
    }

    @Override
    public T loadMore() {
        // Reuses mpage without advancing it. If the caller never calls setMpage, the same page is
        // requested again.
        return loadBooks(mpage, false);
    }

    private IloadDatas loadDatas;

    public IloadDatas getLoadDatas() {
        return loadDatas;
    }

    public void setLoadDatas(IloadDatas loadDatas) {
        this.loadDatas = loadDatas;
    }

    public interface IloadDatas {
        void loadDatas(int mpage, boolean clear);
    }

    private T loadBooks(int page, boolean isRefreshing) {
        if (null != loadDatas) {
            loadDatas.loadDatas(page, isRefreshing);
        }
        // Always null; the loaded data reaches the list later, through the caller's callback.
        return null;
    }

}
