/*
 * Shows the user's members as EBVipUser rows in a pull-to-refresh list that pages 10 rows at a
 * time through the QUERYMYMEMBER1 request. The first cache load runs when the view is built, or on
 * a later resume if no user was logged in then; it reads rows cached under the QUERYMYMEMBER
 * action name and asks the list to refresh. A refresh restarts paging at page 1 and replaces the
 * rows, swapping the list for the empty-state image when nothing comes back. Load-more sends
 * pageNo and appends, and the refresh and load-more callbacks both move pageNo.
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
import com.obribex.doctor.ui.adapter.ContactVipAdapter;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ContactVipFragment extends EBBaseFragment implements
        VPullListView.OnRefreshLoadingMoreListener {

    private VPullListView listView;
    private ContactVipAdapter adapter;
    private View root;
    /**
     * Made visible, and the list hidden, when a refresh returns no rows.
     */
    public ImageView listNullView;
    /**
     * Next page for load-more. It is -1 until the first refresh, set to 1 when a refresh starts,
     * and 2 after a refresh that returns rows.
     */
    private int pageNo = -1;
    /**
     * The cache is read under the QUERYMYMEMBER action name, while the network requests go to
     * QUERYMYMEMBER1.
     */
    private static final String cacheName = ReqEnum.QUERYMYMEMBER.actionName;


    public static ContactVipFragment newInstance(Bundle args) {
        ContactVipFragment f = new ContactVipFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static ContactVipFragment newInstance() {
        return new ContactVipFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated once and kept, so initViews and its first cache load run once per instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_vip_listview, container,
                    false);
            initViews();
        } else {
            // A kept root may still be attached to an earlier container; it is detached first
            // because Android refuses to add a view that already has a parent.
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
        adapter = new ContactVipAdapter(getActivity());
        listView.setAdapter(adapter);
        listNullView = (ImageView) root.findViewById(R.id.list_null);
        loadDataFromCache(false);
    }

    private void loadDataFromNet() {
        // Reset first so every refresh requests page 1 and paging starts over. A failed refresh
        // puts back the page after the rows still shown (page 1 before any page came).
        final int shownPageNo = Math.max(pageNo, 1);
        // Example: after a refresh and two full load-mores pageNo is 4, so shownPageNo is 4;
        // before any refresh pageNo is -1, so shownPageNo is max(-1, 1) = 1.
        pageNo = 1;
        final RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo",String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize","10");
        ReqManager.getInstance(getActivity()).sendRequest(
                ReqEnum.QUERYMYMEMBER1,
                new ReqCallBack<List<EBVipUser>>() {
                    @Override
                    public void onReqSuccess(List<EBVipUser> result,String resultMessage) {
                        listView.onRefreshComplete();
                        if (result!=null&&result.size()>0){
                            listNullView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // A reply with rows moves pageNo from 1 to 2, so the first load-more
                            // asks for page 2.
                            pageNo++;
                            adapter.setDatas(result);
                            adapter.notifyDataSetChanged();
                        }else {
                            // An empty reply leaves pageNo at 1 and hides the list.
                            listView.setVisibility(View.GONE);
                            listNullView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        listView.onRefreshComplete();
                        pageNo = shownPageNo;
                    }
                }, params, true, true);
    }

    private void loadData() {
        final RequestParams params = new RequestParams();
        // Sends the current pageNo, which a refresh started earlier may already have reset to 1.
        params.addQueryStringParameter("pageNo",String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize","10");
        ReqManager.getInstance(getActivity()).sendRequest(
                ReqEnum.QUERYMYMEMBER1,
                new ReqCallBack<List<EBVipUser>>() {
                    @Override
                    public void onReqSuccess(List<EBVipUser> result,String resultMessage) {
                        listView.onRefreshComplete();
                        if (result!=null&&result.size()>0){
                            // pageNo advances only for a non-empty page. An empty page passes true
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
                        // pageNo is left unchanged, so the next load-more asks for the same page
                        // again.
                        listView.onLoadMoreComplete(false);
                    }
                }, params);

    }

    @Override
    public void onResume() {
        super.onResume();
        // hasFirstRefresh is set only when a logged-in user is found, so resumes keep retrying
        // until then.
        if (!hasFirstRefresh) {
            loadDataFromCache(true);
        }
    }


    private void loadDataFromCache(boolean isCallByResume) {
        // From onResume only LoginManager is read; from initViews the base class's checkIsLogin
        // decides.
        boolean isLogin = isCallByResume ? LoginManager.getInstance().isLogin() : checkIsLogin();
        if (isLogin) {
            hasFirstRefresh = true;
            TaskManager.getInstance(getActivity()).queryCache(cacheName,
                    new CacheStrGetTask.CacheStringListener<List<EBVipUser>>() {
                        @Override
                        public void onCacheStringFinish(List<EBVipUser> cacheString) {
                            // A null or empty cache keeps the adapter as it is, and the refresh is
                            // asked for either way.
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
        // Skipped until the views exist and while no user is logged in.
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
        // When the login check fails, no page is requested and pageNo stays as it is.
        if (checkIsLogin()){
            loadData();
        }
    }

    public ContactVipAdapter getAdapter() {
        // Null until initViews has created the adapter.
        return adapter != null ? adapter : null;
    }

}
