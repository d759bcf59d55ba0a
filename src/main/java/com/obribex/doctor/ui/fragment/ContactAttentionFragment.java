/*
 * Shows the signed-in user's attention list as EBVipUser rows in a pull-to-refresh list that pages
 * 10 rows at a time. When the view is first built, or on a later resume if that attempt was
 * skipped because no user was logged in, rows cached under the ATTENTIONLIST action name are shown
 * first and the list is then asked to refresh. A refresh requests page 1 and replaces the adapter
 * rows, or swaps the list for the empty-state image when nothing comes back. Load-more requests
 * the page held in pageNo and appends, and pageNo advances only on non-empty pages.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.VPullListView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.ContactAttentionAdapter;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ContactAttentionFragment extends EBBaseFragment implements
        VPullListView.OnRefreshLoadingMoreListener {

    private VPullListView listView;
    private ContactAttentionAdapter adapter;
    private View root;
    /**
     * Next page to request. It stays -1 until the first successful network refresh sets it to 1. Each
     * non-empty page then adds one, so after a refresh it is 2 and the first load-more asks for
     * page 2.
     */
    private int pageNo = -1;
    /**
     * Passed to queryCache as the cache name, so the cached rows are those of the same
     * ATTENTIONLIST action that the network requests use.
     */
    private static final String cacheName = ReqEnum.ATTENTIONLIST.actionName;
    /**
     * Shown in place of the list when a refresh returns no rows, and hidden again once a refresh
     * returns some.
     */
    public ImageView listNullView;


    public static ContactAttentionFragment newInstance(Bundle args) {
        ContactAttentionFragment f = new ContactAttentionFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static ContactAttentionFragment newInstance() {
        return new ContactAttentionFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in a field across calls, so initViews, and with it the first
        // cache load, runs only once per fragment instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_vip_listview, container,
                    false);
            initViews();
        } else {
            // A reused root can still be attached to the container it had before; detaching it
            // first avoids the IllegalStateException Android throws when a view that already has a
            // parent is added again.
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
        }
        return root;

    }

    public void goTop() {
        if (listView != null) {
            listView.goTop();
        }
    }

    private void initViews() {
        listView = (VPullListView) root.findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        adapter = new ContactAttentionAdapter(getActivity());
        listView.setAdapter(adapter);
        listNullView = (ImageView) root.findViewById(R.id.list_null);
        // Uses the base class's checkIsLogin, while the resume path asks LoginManager directly.
        loadDataFromCache(false);
    }

    private void loadDataFromNet() {
        // A refresh always asks for page 1. Paging starts over once the request succeeds.
        final RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo",String.valueOf(1));
        params.addQueryStringParameter("pageSize","10");
        ReqManager.getInstance(getActivity()).sendRequest(
                ReqEnum.ATTENTIONLIST,
                new ReqCallBack<List<EBVipUser>>() {
                    @Override
                    public void onReqSuccess(List<EBVipUser> result,String resultMessage) {
                        // Stops the refresh indicator before the result is checked, so it stops on
                        // empty and non-empty replies alike.
                        listView.onRefreshComplete();
                        // Example: a reply of 10 rows sets 1 and then 2, so the next load-more
                        // asks for page 2; an empty reply leaves pageNo at 1 and hides the list.
                        pageNo = 1;
                        if (result!=null&&result.size()>0){
                            listNullView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            pageNo++;
                            adapter.setDatas(result);
                            adapter.notifyDataSetChanged();
                        }else {
                            listNullView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // On failure pageNo keeps its earlier value and the rows already shown
                        // stay in the adapter.
                        listView.onRefreshComplete();
                    }
                }, params, true, true);
    }

    private void loadData() {
        final RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo",String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize","10");
        ReqManager.getInstance(getActivity()).sendRequest(
                ReqEnum.ATTENTIONLIST,
                new ReqCallBack<List<EBVipUser>>() {
                    @Override
                    public void onReqSuccess(List<EBVipUser> result,String resultMessage) {
                        listView.onRefreshComplete();
                        if (result!=null&&result.size()>0){
                            // pageNo advances only when rows came back. An empty page passes true
                            // to onLoadMoreComplete, while a full page passes false.
                            pageNo++;
                            listView.onLoadMoreComplete(false);
                            adapter.addDatas(result);
                            adapter.notifyDataSetChanged();
                        }else {
                            listView.onLoadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed load-more leaves pageNo as it was, so the next load-more asks
                        // for the same page again.
                        listView.onLoadMoreComplete(false);
                    }
                }, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasFirstRefresh is set only when loadDataFromCache finds a logged-in user, so this
        // retries the cache load on each resume until one is found.
        if (!hasFirstRefresh) {
            loadDataFromCache(true);
        }
    }


    private void loadDataFromCache(boolean isCallByResume) {
        // True means the call came from onResume and the login state is only read from
        // LoginManager; otherwise the base class's checkIsLogin decides.
        boolean isLogin = isCallByResume ? LoginManager.getInstance().isLogin() : checkIsLogin();
        if (isLogin) {
            hasFirstRefresh = true;
            TaskManager.getInstance(getActivity()).queryCache(cacheName,
                    new CacheStrGetTask.CacheStringListener<List<EBVipUser>>() {
                        @Override
                        public void onCacheStringFinish(List<EBVipUser> cacheString) {
                            // A null or empty cache leaves the adapter untouched, but the list
                            // refresh is asked for in both cases.
                            if (cacheString != null&&!cacheString.isEmpty()) {
                                adapter.setDatas(cacheString);
                                adapter.notifyDataSetChanged();
                            }
                            listView.refresh();
                        }
                    });
        }
    }

    public void refresh() {
        // Does nothing before onCreateView has built the views, and does nothing when no user is
        // logged in.
        if (listView != null && LoginManager.getInstance().isLogin()) {
            loadDataFromNet();
        }
    }

    @Override
    public void onRefresh() {
        if (listView != null) {
            if (!checkIsLogin()) {
                listView.onRefreshComplete();
                return;
            }
            loadDataFromNet();
        }

    }

    @Override
    public void onLoadMore() {
        // When the login check fails, no request is sent.
        if (checkIsLogin()){
            loadData();
        }
    }

    public ContactAttentionAdapter getAdapter() {
        // Returns null until initViews has created the adapter.
        return adapter != null ? adapter : null;
    }

}
