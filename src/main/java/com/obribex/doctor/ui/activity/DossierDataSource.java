/*
 * Paging data source that loads nothing itself: refresh resets the page to 1, loadMore reuses the
 * current page, and both pass the page number and a refresh flag to the IloadDatas listener, then
 * return null. The listener's owner moves mpage and maxPage forward through the setters, and
 * hasMore compares the two.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.widget.zxshizhefei.mvc.IDataSource;

public class DossierDataSource<T> implements IDataSource<T> {

    private int mpage = 1;
    /**
     * Upper page bound; with this default, hasMore stays true until the owner lowers it or mpage
     * reaches 100000.
     */
    private int maxPage = 100000;

    public interface IloadDatas{
        void loadDatas(int page,boolean isRefresh);
    }
    @Override
    public T refresh() {
        mpage = 1;
        return loadBooks(mpage,true);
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
        this.mpage = mpage;
    }

    @Override
    public T loadMore() {
        // The page number is not advanced here; it changes only through setMpage or a refresh.
        return loadBooks(mpage,false);
    }

    private IloadDatas loadDatas;

    public IloadDatas getLoadDatas() {
        return loadDatas;
    }

    public void setLoadDatas(IloadDatas loadDatas) {
        this.loadDatas = loadDatas;
    }

    // Loading is delegated to the listener; results arrive asynchronously, so nothing is returned here
    private T loadBooks(int page,boolean isRefresh) {
        // With no listener set, refresh and loadMore do nothing and still return null.
        if (loadDatas!=null){
            loadDatas.loadDatas(page,isRefresh);
        }
        return null;
    }

    @Override
    public boolean hasMore() {
        return mpage < maxPage;
    }
}
