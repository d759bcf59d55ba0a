/*
 * Shows the doctors returned by the QUERYATTENTION request as a single page of up to 20 EBDoctor
 * rows, with load-more locked. When the view is first built, or on a later resume if no user was
 * logged in then, rows cached under that action name are shown before the list is asked to
 * refresh. Each refresh requests page 1 and hands the whole reply to the adapter. When the reply
 * is empty, the list is swapped for the empty-state image.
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
import com.obribex.doctor.ui.adapter.ContactDoctorAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ContactDoctorFragment extends EBBaseFragment implements
        VPullListView.OnRefreshLoadingMoreListener {

    private VPullListView listView;
    private ContactDoctorAdapter adapter;
    private View root;
    public ImageView listNullView;
    /**
     * Passed to queryCache, so the cached rows and the refresh requests share the QUERYATTENTION
     * action.
     */
    private static final String cacheName = ReqEnum.QUERYATTENTION.actionName;

    public static ContactDoctorFragment newInstance(Bundle args) {
        ContactDoctorFragment f = new ContactDoctorFragment();
        f.setArguments(args);
        return f;
    }

    public static ContactDoctorFragment newInstance() {
        return new ContactDoctorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated once and kept, so initViews and its first cache load run once per
        // instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_vip_listview, container,
                    false);
            initViews();
        } else {
            // A kept root may still sit in an earlier container; Android refuses to add a view
            // that already has a parent, so it is detached first.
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
        // Load-more is locked, and onLoadMore does nothing, so only the first page of up to 20
        // rows is ever shown.
        listView.lockLoadMore();
        adapter = new ContactDoctorAdapter(getActivity());
        listView.setAdapter(adapter);
        listNullView = (ImageView) root.findViewById(R.id.list_null);
        loadDataFromCache(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasFirstRefresh) {
            loadDataFromCache(true);
        }
    }

    private void loadDataFromNet() {
        RequestParams params = new RequestParams();
        // These fields go in through addRequestParameter, not addQueryStringParameter as in the
        // paged fragments, and the page number is fixed at 1.
        params.addRequestParameter("pageNo", "1");
        params.addRequestParameter("pageSize", "20");
        ReqManager.getInstance(getActivity()).sendRequest(
                ReqEnum.QUERYATTENTION,
                new ReqCallBack<List<EBDoctor>>() {
                    @Override
                    public void onReqSuccess(List<EBDoctor> result, String resultMessage) {
                        listView.onRefreshComplete();
                        // The reply goes to the adapter before it is checked, so a null or empty
                        // reply also replaces the rows shown from the cache.
                        adapter.setDatas(result);
                        adapter.notifyDataSetChanged();
                        if (result != null && result.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            listNullView.setVisibility(View.GONE);
                        } else {
                            listNullView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed refresh only stops the indicator; the rows already shown stay.
                        listView.onRefreshComplete();
                    }
                }, params, true, true);
    }

    private void loadDataFromCache(boolean isCallByResume) {
        // From onResume only LoginManager is read; from initViews the base class's checkIsLogin
        // decides.
        boolean isLogin = isCallByResume ? LoginManager.getInstance().isLogin() : checkIsLogin();
        if (isLogin) {
            hasFirstRefresh = true;
            TaskManager.getInstance(getActivity()).queryCache(cacheName,
                    new CacheStrGetTask.CacheStringListener<List<EBDoctor>>() {
                        @Override
                        public void onCacheStringFinish(List<EBDoctor> cacheString) {
                            // A null or empty cache leaves the adapter as it is, and the refresh
                            // is still asked for.
                            if (cacheString != null && !cacheString.isEmpty()) {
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
    }

    public ContactDoctorAdapter getAdapter() {
        // Null until initViews has created the adapter.
        return adapter != null ? adapter : null;
    }

}
