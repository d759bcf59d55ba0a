/*
 * Shows the doctors returned by the QUERYRELEVANCE request as one unpaged EBDoctor list, with
 * load-more locked. The first cache load runs when the view is built, or on a later resume if no
 * user was logged in then: it shows the cached rows and asks the list to refresh. A
 * pull-to-refresh on the list then replaces the rows with the network reply. No public refresh
 * method is offered, so new data comes only through these paths.
 */
package com.obribex.doctor.ui.fragment;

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
import com.obribex.doctor.ui.adapter.ContactRelateAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;

import java.util.List;

public class ContactRelateFragment extends EBBaseFragment implements
        VPullListView.OnRefreshLoadingMoreListener {

    private VPullListView listView;
    private ContactRelateAdapter adapter;
    private View root;
    private ImageView listNullView;
    /**
     * Passed to queryCache, so the cached rows and the network request share the QUERYRELEVANCE
     * action.
     */
    private static final String cacheName = ReqEnum.QUERYRELEVANCE.actionName;

    public static ContactRelateFragment newInstance(Bundle args) {
        ContactRelateFragment f = new ContactRelateFragment();
        f.setArguments(args);
        return f;
    }

    public static ContactRelateFragment newInstance() {
        return new ContactRelateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept across calls, so the views and the first cache load are set up once per
        // instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_vip_listview, container,
                    false);
            initViews();
        } else {
            // The kept root is detached from any earlier parent so that it can be returned and
            // attached again.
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
        // With load-more locked and onLoadMore empty, the list holds only what a single request
        // returns.
        listView.lockLoadMore();
        adapter = new ContactRelateAdapter(getActivity());
        listView.setAdapter(adapter);
        listNullView = (ImageView) root.findViewById(R.id.list_null);
        loadDataFromCache(false);
    }

    private void loadDataFromNet() {
        // This overload takes no RequestParams, so no page number or page size is sent.
        ReqManager.getInstance(getActivity()).sendRequest(ReqEnum.QUERYRELEVANCE, new ReqCallBack<List<EBDoctor>>() {
            @Override
            public void onReqSuccess(List<EBDoctor> result, String resultMessage) {
                listView.onRefreshComplete();
                // The reply reaches the adapter before the check, so an empty or null reply
                // replaces the cached rows.
                adapter.setDatas(result);
                adapter.notifyDataSetChanged();
                // Only the empty-state image is toggled here; the list's own visibility is left as
                // it is.
                if (result != null && result.size() > 0) {
                    listNullView.setVisibility(View.GONE);
                } else {
                    listNullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                listView.onRefreshComplete();
            }
        }, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasFirstRefresh is set only once a logged-in user is found, so each resume retries until
        // then.
        if (!hasFirstRefresh) {
            loadDataFromCache(true);
        }
    }

    private void loadDataFromCache(boolean isCallByResume) {
        boolean isLogin = isCallByResume ? LoginManager.getInstance().isLogin() : checkIsLogin();
        if (isLogin) {
            hasFirstRefresh = true;
            TaskManager.getInstance(getActivity()).queryCache(cacheName,
                    new CacheStrGetTask.CacheStringListener<List<EBDoctor>>() {
                        @Override
                        public void onCacheStringFinish(List<EBDoctor> cacheString) {
                            if (cacheString != null && !cacheString.isEmpty()) {
                                adapter.setDatas(cacheString);
                                adapter.notifyDataSetChanged();
                            }
                            listView.refresh();
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // When the login check fails, the refresh indicator is stopped at once and no request is
        // sent.
        if (!checkIsLogin()) {
            listView.onRefreshComplete();
            return;
        }
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {
    }

}
