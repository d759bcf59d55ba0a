/*
 * Wires a pull-to-refresh frame to page-by-page loading. init installs the classic header and
 * creates a DossierDataSource whose callback forwards page requests to the caller's IloadDatas. It
 * then sets either the caller's adapter or an MVCCommonAdapter built from the callback's layout
 * and binding methods. The caller fetches the page, then must report back through onReqSuccess or
 * failed. onReqSuccess moves the page counter on, or ends paging, before passing the data to
 * resultRefresh or resultloadMore.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MVCCommonUltraHelper<DATA, T> extends MVCUltraHelper<DATA> {


    /**
     * Callback that also supplies the row layout, the binding and a hook for each new holder, so
     * no adapter needs to be passed in.
     */
    public interface IloadDatasAndALLView<T> extends IloadDatas {
        void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder myViewHolder, T inquiryBean, int position);

        @LayoutRes
        int onCreatMyViewHolder();

        void onCreateViewHolder(MVCCommonAdapter.MyViewHolder myViewHolder);
    }

    /**
     * Like IloadDatasAndALLView, but without the hook called on each newly created holder.
     */
    public interface IloadDatasAndView<T> extends IloadDatas {
        void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder myViewHolder, T inquiryBean, int position);

        @LayoutRes
        int onCreatMyViewHolder();
    }

    public interface IloadDatas {
        void loadDatas(int page, boolean clear);
    }

    /**
     * 默认每页 10条数据
     *
     * @param view    加载更多和刷新后的回调
     * @param adapter 列表Adapter
     * @param context 上下文
     */
    public MVCCommonUltraHelper(PtrFrameLayout view, IloadDatas loadDatas, IDataAdapter adapter, Context context) {
        super(view);
        init(view, 10, loadDatas, adapter, context);
    }

    public MVCCommonUltraHelper(PtrFrameLayout view, int pageSize, IloadDatas loadDatas, IDataAdapter adapter, Context context) {
        super(view);
        init(view, pageSize, loadDatas, adapter, context);
    }


    public MVCCommonUltraHelper(PtrFrameLayout view, int pageSize, IloadDatasAndView loadDatas, Context context) {
        super(view);
        // The adapter is null here because init builds one from the callback's layout and binding
        // methods.
        init(view, pageSize, loadDatas, null, context);
    }

    public MVCCommonUltraHelper(PtrFrameLayout view, int pageSize, IloadDatasAndALLView loadDatas, Context context) {
        super(view);
        init(view, pageSize, loadDatas, null, context);
    }

    public MVCCommonUltraHelper(PtrFrameLayout view, int pageSize, int frist, IloadDatas loadDatas, IDataAdapter adapter, Context context) {
        super(view);
        init(view, pageSize, frist, loadDatas, adapter, context);
    }

    public MVCCommonUltraHelper(PtrFrameLayout view, int pageSize, IloadDatas loadDatas, IDataAdapter adapter, Context context, boolean useLoadView) {
        super(view, loadViewFactory.madeLoadView(), null);
        init(view, pageSize, loadDatas, adapter, context);
    }


    private void init(PtrFrameLayout view, int pageSize, IloadDatas loadDatas, IDataAdapter adapter, Context context) {
        // Pages start at 1 unless a first page is given.
        init(view, pageSize, 1, loadDatas, adapter, context);
    }

    private void init(PtrFrameLayout view, int pageSize, final int frist, final IloadDatas loadDatas, IDataAdapter adapter, Context context) {
        // Ultra默认 Header
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(MVCCommonUltraHelper.this);
        // The header takes 800 ms to close after a refresh finishes.
        view.setDurationToCloseHeader(800);
        view.setHeaderView(header);
        view.addPtrUIHandler(header);
        //资料
        mInquiryDataSource = new DossierDataSource<>();
        //设置分页
        mInquiryDataSource.setPageSize(pageSize);
        // Setting the first page also resets the current page.
        mInquiryDataSource.setFirstPage(frist);
        //设置回调
        mInquiryDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, boolean clear) {
                loadDatas.loadDatas(page, clear);
            }
        });
        super.setDataSource(mInquiryDataSource);
        // The two view interfaces are unrelated, so the order of checks matters: an object
        // implementing both takes this first branch, and its onCreateViewHolder hook is never
        // called.
        if (loadDatas instanceof IloadDatasAndView) {
            setAdapter(new MVCCommonAdapter<T>(context, ((IloadDatasAndView) loadDatas).onCreatMyViewHolder()) {
                @Override
                public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, T inquiryBeand, int position) {
                    ((IloadDatasAndView) loadDatas).onBindMyViewHolder(holder, inquiryBeand, position);
                }
            });
        } else if (loadDatas instanceof IloadDatasAndALLView) {
            setAdapter(new MVCCommonAdapter<T>(context, ((IloadDatasAndALLView) loadDatas).onCreatMyViewHolder()) {
                @Override
                public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, T inquiryBeand, int position) {
                    ((IloadDatasAndALLView) loadDatas).onBindMyViewHolder(holder, inquiryBeand, position);
                }

                @Override
                public MVCCommonAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                    // super inflates the row first, so the hook gets a holder whose view already
                    // exists, before any binding.
                    MVCCommonAdapter.MyViewHolder myViewHolder = super.onCreateViewHolder(viewGroup, i);
                    ((IloadDatasAndALLView) loadDatas).onCreateViewHolder(myViewHolder);
                    return myViewHolder;
                }
            });
        } else {
            // A plain IloadDatas gets the adapter passed to the constructor.
            super.setAdapter(adapter);
        }
    }

    DossierDataSource mInquiryDataSource;

    /**
     * size is the number of items the page returned; a page shorter than pageSize is taken as the
     * last. Example with pageSize 10 and first page 1: a refresh returning 10 sets mpage to 2, so
     * the next loadMore asks for page 2. A loadMore returning 10 at page 2 sets it to 3. Any
     * result of 4 sets mpage to maxPage, making hasMore false.
     */
    public void onReqSuccess(int size, DATA datas, boolean clearData) {
        if (clearData) {
            if (size < mInquiryDataSource.getPageSize()) {
                mInquiryDataSource.setMpage(mInquiryDataSource.getMaxPage());
            } else {
                // After a full refresh the next page is counted from the first page, not from the
                // old mpage.
                mInquiryDataSource.setMpage(mInquiryDataSource.getFirstPage() + 1);
            }
            this.resultRefresh(datas, null);
        } else {
            if (size < mInquiryDataSource.getPageSize()) {
                mInquiryDataSource.setMpage(mInquiryDataSource.getMaxPage());
            } else {
                mInquiryDataSource.setMpage(mInquiryDataSource.getMpage() + 1);
            }
            this.resultloadMore(datas, null);
        }
    }


    /**
     * Leaves mpage unchanged, so the next load-more asks for the same page again. The view is told
     * about the failure with null data.
     */
    public void failed(boolean clearData) {
        if (clearData) {
            this.resultRefresh(null, null);
        } else {
            this.resultloadMore(null, null);
        }
    }

}
