/*
 * Shows a list of system messages in a pull-to-refresh list. It shows them first from a local
 * cache and then from the network, and only while the user is logged in. onCreate builds the views
 * and then reads the cache. The cache callback fills the adapter when it finds rows and then
 * starts a list refresh. onRefresh handles that refresh by requesting QUERYSYSMSG. A successful
 * response replaces the adapter data and is written back under the same cache key, so the next
 * launch starts from the latest rows.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.FollowUpListAdapter;
import com.obribex.doctor.ui.entity.EBSystemMsg;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint("HandlerLeak")
public class DoctorVipFollowUpActivity extends EBBaseActivity implements
		View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {
	/**
	 * Key shared by the cache write in loadDataFromNet and the cache read in loadDataFromCache.
	 * Changing it leaves earlier cached rows unread.
	 */
	private final static String cacheName = "DoctorVipFollowUp";
	private CustomTitleBar titleBar;
	private VPullListView listView;
	private FollowUpListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_vipfollowup);
		initViews();
		loadDataFromCache();
	}

	/**
	 * Public so the title bar's double-click listener set in initViews can scroll the list back to
	 * its first row. It does nothing before initViews has assigned listView.
	 */
	public void goTop() {
		if (listView != null)
			listView.goTop();
	}

	private void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
		titleBar.setTitleClick(this);
		titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
			@Override
			public void onDoubleClick() {
				goTop();
			}
		});

		listView = (VPullListView) findViewById(R.id.com_pull_listview);
		// Paging stays locked and onLoadMore has no body, so the list only supports pull refresh.
		listView.lockLoadMore();
		listView.setOnRefreshListener(this);
		adapter = new FollowUpListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadDataFromNet();
	}

	@Override
	public void onLoadMore() {

	}

	private void loadDataFromNet() {
		if (LoginManager.getInstance().isLogin()) {
			RequestParams params = new RequestParams();
			params.addRequestParameter("msgType", "1");
			ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYSYSMSG,
					new ReqCallBack<List<EBSystemMsg>>() {
						@Override
						public void onReqSuccess(List<EBSystemMsg> messages, String msg) {
							// The refresh state is ended first, so the header closes even if
							// binding the new rows fails.
							listView.onRefreshComplete();
							adapter.setDatas(messages);
							adapter.notifyDataSetChanged();
							// The same list is serialized to JSON and stored, so loadDataFromCache
							// can show it before the next network reply.
							TaskManager.getInstance(DoctorVipFollowUpActivity.this).saveCacheStr(cacheName,JsonUtils.objectsToJson(messages));
						}

						@Override
						public void onReqFailed(String errMsg) {
							// On failure the adapter keeps whatever rows it already had, such as
							// rows from the cache.
							listView.onRefreshComplete();
						}
					}, params);
		}
	}

	private void loadDataFromCache() {
		if (LoginManager.getInstance().isLogin()) {
			TaskManager.getInstance(this).queryCache(cacheName,new CacheStrGetTask.CacheStringListener<List<EBSystemMsg>>() {
				@Override
				public void onCacheStringFinish(List<EBSystemMsg> cachedMessages) {
					// A missing or empty cache leaves the adapter untouched rather than clearing
					// it.
					if(cachedMessages != null && !cachedMessages.isEmpty()) {
						adapter.setDatas(cachedMessages);
						adapter.notifyDataSetChanged();
					}
					// Runs whether or not cached rows were found, so a network fetch always
					// follows the cache read.
					listView.refresh();
				}
			});
		}
	}
}
