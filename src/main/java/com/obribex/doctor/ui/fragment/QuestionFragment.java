/*
 * Shows a paged, pull-to-refresh list of FAQ search results loaded over RPC, and opens a web view
 * screen when an item is tapped. onCreateView binds views and the RPC proxy, then sets up the pull
 * header, which also creates the MVC helper, and then the recycler view, which attaches the data
 * source and adapter to that helper and starts a refresh. The data source's loader calls
 * doSearchRequest with its current page. It updates the page counter from the result size and
 * passes the list to the helper as either a refresh or a load-more result. The helper is destroyed
 * and the adapter dropped with each view, while the data source lives as long as the fragment.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.RpcSearchApi;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.doctor.R;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.doctor.ui.adapter.QuestionRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class QuestionFragment extends EBBaseFragment {

    /**
     * Number of items asked for per request; a response holding at least this many items is
     * treated as a full page, so the page counter advances.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Proxy set by Thunder.bind in onCreateView and cleared by Thunder.unbind in onDestroyView, so
     * it can only be used while a view exists.
     */
    @RpcService
    RpcSearchApi mRpcSearchApi;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;

    private QuestionRVAdapter mQuestionRVAdapter;
    /**
     * Its loader callbacks read mQuestionMVCHelper through the field, so after the view is
     * recreated they report to the current view's helper, not the destroyed one.
     */
    private DossierDataSource<List<SearchResultBean.InfoSearchBean>> mQuestionDataSource = null;
    private MVCHelper<List<SearchResultBean.InfoSearchBean>> mQuestionMVCHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion, container, false);
        bind = ButterKnife.bind(this, view);
        // Binding the RPC proxy must come before initRecyclerView, whose refresh leads to
        // loadDatas, which calls mRpcSearchApi.
        Thunder.bind(this);
        // This must run first because it creates mQuestionMVCHelper, which initRecyclerView
        // dereferences.
        initPtrFrameLayout();
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
        // The helper is rebuilt on the next onCreateView; nulling the adapter makes
        // initRecyclerView build a new one for the new RecyclerView.
        mQuestionMVCHelper.destory();
        mQuestionRVAdapter = null;
    }

    /**
     * Does nothing if any argument is null; otherwise it installs the classic header as both the
     * header view and a UI handler, closes it over 800 ms, keys its last-update time to this
     * fragment and gives the list a linear layout.
     */
    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout ptrFrameLayout, RecyclerView recyclerView) {
        if (context == null || ptrFrameLayout == null || recyclerView == null) {
            return;
        }
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);//初始化下拉头部
        ptrFrameLayout.setHeaderView(header);//设置下拉头部
        ptrFrameLayout.addPtrUIHandler(header);//设置下拉需要的UI处理器
        ptrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initPtrFrameLayout() {
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);

        // The helper drives refresh and load-more on the pull layout and shows the empty drawable
        // when a result has no items.
        mQuestionMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mQuestionMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
    }

    private void initRecyclerView() {
        // The data source is created once per fragment instance; the adapter once per view. The
        // helper is new for each view, so the data source is attached again below.
        if (mQuestionDataSource == null) {
            mQuestionDataSource = new DossierDataSource<>();
            mQuestionDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean resultRefresh) {
                    // Each call asks for PAGE_SIZE items of the given page; resultRefresh,
                    // captured from the loader call, decides how the result is applied.
                    mRpcSearchApi.doSearchRequest(8, page, PAGE_SIZE, null, new RpcServiceDoctorCallbackAdapter<SearchResultBean>(context) {
                        @Override
                        public void success(SearchResultBean entity) {
                            int mapage;
                            // Example: with page counter 1 and 10 items returned, the counter
                            // becomes 2; with 7 items, or no data, it is set to the data source's
                            // max page value instead.
                            if (entity != null && entity.faqSearchs != null && entity.faqSearchs.size() >= PAGE_SIZE) {
                                mapage = mQuestionDataSource.getMpage() + 1;
                                mQuestionDataSource.setMpage(mapage);
                            } else {
                                mapage = mQuestionDataSource.getMaxPage();
                                mQuestionDataSource.setMpage(mapage);
                            }
                            List<SearchResultBean.InfoSearchBean> convertInfoSearchBeans;
                            // A null response or list becomes an empty list, so a successful call
                            // always hands the helper a non-null list, while failed() passes null.
                            if (entity == null || entity.faqSearchs == null) {
                                convertInfoSearchBeans = new ArrayList<>(0);
                            } else {
                                convertInfoSearchBeans = entity.faqSearchs;
                            }
                            if (resultRefresh) {
                                mQuestionMVCHelper.resultRefresh(convertInfoSearchBeans, null);
                            } else {
                                mQuestionMVCHelper.resultloadMore(convertInfoSearchBeans, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String message) {
                            // The base adapter's failure handling runs first, then the helper is
                            // told the load ended with no data so its refresh or load-more state
                            // can finish.
                            super.failed(errorCode, message);
                            if (resultRefresh) {
                                mQuestionMVCHelper.resultRefresh(null, null);
                            } else {
                                mQuestionMVCHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }
        mQuestionMVCHelper.setDataSource(mQuestionDataSource);

        if (mQuestionRVAdapter == null) {
            mQuestionRVAdapter = new QuestionRVAdapter(context, mHealthPolicyRecyclerView);
            mQuestionRVAdapter.setOnItemClickListener(new OnItemClickListener<SearchResultBean.InfoSearchBean>() {
                @Override
                public void onItemClick(View view, SearchResultBean.InfoSearchBean model) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The URL and share info are added only when detailUrl is non-empty; otherwise
                    // the activity is still started, with an empty bundle.
                    if (model != null && !TextUtils.isEmpty(model.detailUrl)) {
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", model.detailUrl);
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.shareTitle = model.title;
                        shareInfoBean.shareDescription = model.summary;
                        shareInfoBean.shareMediaUrl = model.mediaUrl;
                        bundle.putSerializable("SERIALIZABLE", shareInfoBean);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            });
            // The adapter is attached only when newly built; since onDestroyView nulls it, each
            // new view's helper gets a new adapter.
            mQuestionMVCHelper.setAdapter(mQuestionRVAdapter);
        }
        // Every new view reloads from the first page through the data source.
        mQuestionMVCHelper.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The helper is null if visibility changes before onCreateView has run, so refresh is
            // skipped then.
            if (mQuestionMVCHelper != null) {
                mQuestionMVCHelper.refresh();
            }
        }
    }
}
