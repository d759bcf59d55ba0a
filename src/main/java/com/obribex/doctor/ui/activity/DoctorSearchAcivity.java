/*
 * Searches doctors by a typed keyword and shows the matches in a pull-to-refresh list backed by
 * DoctorListAdapter. The search button stores the trimmed text in keyword and calls the list's
 * refresh. onRefresh resets pageNo to 1 and loadDataFromNet replaces the adapter's rows, while
 * onLoadMore appends the next page. keyword and pageNo are the shared state: with no keyword, both
 * callbacks only stop the list's indicator, and pageNo moves on only after a full page arrives.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorListAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 搜索医生: the search box of DoctorFindActivity. The typed keyword goes with QueryDoctor, a page
 * of pageSize doctors at a time, as on the find screen.
 */
public class DoctorSearchAcivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {

    private static final int pageSize = 20;
    /**
     * The page the next request asks for. It starts at 1 and is reset to 1 on every refresh that
     * has a keyword.
     */
    private int pageNo = 1;
    /**
     * The keyword of the last search; null until one is made, and then no request is sent.
     */
    private String keyword;

    private EditText searchEt;
    private VPullListView listView;
    private DoctorListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search);
        ((CustomTitleBar) findViewById(R.id.common_titleBar)).setTitle("搜索医生");
        searchEt = (EditText) findViewById(R.id.search_et);
        findViewById(R.id.search_btn).setOnClickListener(this);
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        adapter = new DoctorListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            String text = searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.toastShortShow(this, "请输入搜索内容");
                return;
            }
            // Only this button updates keyword, so text edited in the box without pressing it
            // leaves later load-more requests on the previous search.
            keyword = text;
            listView.refresh();
        }
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(keyword)) {
            listView.onRefreshComplete();
            return;
        }
        pageNo = 1;
        loadDataFromNet(true);
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(keyword)) {
            listView.onLoadMoreComplete(true);
            return;
        }
        // pageNo is not advanced here; the last full page already moved it on, so this asks for
        // the page after that one.
        loadDataFromNet(false);
    }

    private void loadDataFromNet(final boolean refresh) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("pageNo", String.valueOf(pageNo));
        params.addRequestParameter("pageSize", String.valueOf(pageSize));
        params.addRequestParameter("sort", String.valueOf(0));
        params.addRequestParameter("keyword", keyword);
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTOR, new ReqCallBack<List<EBDoctor>>() {
            @Override
            public void onReqSuccess(List<EBDoctor> result, String reqID) {
                // A refresh replaces the rows with page 1 and stops the refresh indicator; a
                // load-more appends its page to the rows already shown.
                if (refresh) {
                    listView.onRefreshComplete();
                    adapter.setDatas(result);
                } else {
                    adapter.addDatas(result);
                }
                // A full page leaves load-more on and moves to the next page; a shorter one ends it.
                boolean full = result != null && result.size() == pageSize;
                if (full) {
                    pageNo++;
                }
                // For example, 20 results move pageNo from 1 to 2 and pass false here; 7 results,
                // an empty list or null leave pageNo unchanged and pass true.
                listView.onLoadMoreComplete(!full);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure pageNo stays as it was. A failed load-more passes false, so load-more
                // stays available and a retry asks for the same page.
                if (refresh) {
                    listView.onRefreshComplete();
                } else {
                    listView.onLoadMoreComplete(false);
                }
            }
        }, params);
    }
}
