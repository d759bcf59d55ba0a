/*
 * Shows a horizontal strip of recommended doctors and opens detail screens on taps. The list is
 * filled first from a local cache and then from a network request. Child views are looked up once
 * inflation finishes. loadDataFromCache starts a one-time load whose cache callback then triggers
 * the network request. Both results replace the shared doctors list, which the adapter displays
 * and the item click reads.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.DoctorNewDetailsActivity;
import com.obribex.doctor.ui.activity.DoctorRecomActivity;
import com.obribex.doctor.ui.adapter.DoctorRecomendAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.widget.HorizontalListView;

import java.util.List;

public class RecomendDoctorLayout extends LinearLayout {

    private HorizontalListView listView;
    private LinearLayout recLayout;
    private List<EBDoctor> doctors;
    private DoctorRecomendAdapter adapter;
    /**
     * Cache key named after the same request action that the network load sends.
     */
    private static final String cacheName = ReqEnum.QUERYRECOMMENDDOCTOR.actionName;
    /**
     * Set by the first loadDataFromCache call so that later calls do nothing; this class never
     * resets it.
     */
    private boolean isLoad = false;
    /**
     * Kept to build intents and start activities from the click listeners.
     */
    private Context context;

    public RecomendDoctorLayout(Context context) {
        super(context);
        this.context = context;
    }

    public RecomendDoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Called from onFinishInflate, because findViewById only finds the children once the layout
     * XML has been inflated into this view.
     */
    private void initViews() {
        listView = (HorizontalListView) findViewById(R.id.hlv_list);
        recLayout = (LinearLayout) findViewById(R.id.layout_rec_layout);
        adapter = new DoctorRecomendAdapter(context);
        listView.setAdapter(adapter);
        // Tapping the header row opens the full recommended-doctor screen without passing any
        // extras.
        recLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DoctorRecomActivity.class);
                context.startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the doctors field, which holds the same list last handed to
                // the adapter; it stays null until a cache or network result arrives.
                EBDoctor doctor = doctors.get(position);
                Intent intent = new Intent(context, DoctorNewDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The details screen receives only the doctor's id, under the key "doctorid".
                bundle.putString("doctorid", doctor.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * On success the returned list replaces both doctors and the adapter data, so the cached
     * entries are discarded; a failure is ignored and leaves any cached list showing.
     */
    private void loadDataFromNet() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYRECOMMENDDOCTOR, new ReqCallBack<List<EBDoctor>>() {
            @Override
            public void onReqSuccess(List<EBDoctor> datas, String tab) {
                doctors = datas;
                adapter.setDatas(doctors);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        }, true);
    }

    public void loadDataFromCache() {
        if(!isLoad) {
            isLoad = true;
            TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBDoctor>>() {

                @Override
                public void onCacheStringFinish(List<EBDoctor> datas) {
                    // A missing or empty cache is skipped so the strip is not blanked, but the
                    // network load below still runs in either case.
                    if (datas != null && !datas.isEmpty()) {
                        doctors = datas;
                        adapter.setDatas(doctors);
                        adapter.notifyDataSetChanged();
                    }
                    // The request is sent only after the cache query finishes, so fresh data
                    // always lands after the cached data.
                    loadDataFromNet();
                }
            });
        }
    }
}
