/*
 * Shows a pull-to-refresh, paged list of sessions fetched through EBDBManager, and opens the
 * matching screen when a row is tapped. onCreateView binds the views and wires the header,
 * adapter, item clicks and scroll handling, then starts an automatic refresh. The adapter asks for
 * pages through its Loading callback. querySessionList loads each page on a background task and
 * feeds the result back to the adapter, and a refresh ends by closing the pull header. The adapter
 * field is shared by the refresh handler, the click listener and the scroll listener.
 */
package com.obribex.doctor.ui.activity.taak;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.doctor.service.CallServiceActivity;
import com.obribex.doctor.ui.adapter.TaakAdapter;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.manager.SessionManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class TaakFragment extends EBBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TaakAdapter taakAdapter;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;

    /**
     * The int goes into the argument bundle rather than a field, so it is still available when the
     * system recreates the fragment with its no-argument constructor.
     */
    public static TaakFragment newInstance(int param1) {
        TaakFragment fragment = new TaakFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays at its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taak, container, false);
        // The returned unbinder is kept in the inherited bind field; initList needs the bound
        // views, so it runs only after binding.
        bind = ButterKnife.bind(this, view);
        initList();
        return view;
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //下拉头
        final PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        // The header records its last-update time keyed to this fragment.
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        // The header is also registered as a UI handler, so it reacts to pull progress and refresh
        // state instead of only being shown.
        ptrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);

        //下拉刷新
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // taakAdapter is assigned further down, before autoRefresh(), so it is set
                // before any refresh can begin.
                taakAdapter.refresh();
            }
        });
        //上拉加载
        taakAdapter = new TaakAdapter(context, false, true, true, 50, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int pager, int pagerSize, boolean reflsh) {
                // The adapter supplies the page index, the page size and whether this load is a
                // refresh; all three are passed on unchanged.
                querySessionList(pager, pagerSize, reflsh);
            }
        });
        taakAdapter.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row is redrawn before navigating. CALL_SERVICE sessions open
                // CallServiceActivity by session id, while every other type goes through
                // SessionManager.
                taakAdapter.notifyItemChanged(position);
                SessionInfo sessionInfo = taakAdapter.getItem(position);
                if(taakAdapter.getItem(position).getSessionType()==SessionInfoFactory.SessionType.CALL_SERVICE){
                    CallServiceActivity.startActivity(context,sessionInfo.getSessionId());
                }else {
                    new SessionManager(context, null, null).startActivity(taakAdapter.getItem(position), true);
                }
            }
        });
        recyclerView.setAdapter(taakAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fresco image loading is paused while the list moves and resumed once it is idle.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else{
                    Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the list cannot scroll further down, the end has been reached and the
                // adapter is asked for the next page; this check runs on every scroll event.
                if(!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    taakAdapter.loadMore();
                }
            }
        });
        // autoRefresh starts the refresh cycle without a user pull, which reaches onRefreshBegin
        // above. It comes last so the adapter and listeners exist first.
        ptrFrameLayout.autoRefresh();
    }


    /**
     * Runs the query for one page as a task on TaskManager's executor and hands the list to the
     * adapter when it finishes.
     */
    private void querySessionList(int pager, int pagerSize, boolean refresh) {
        Task<Object, String, ArrayList<SessionInfo>> sessionInfoTask = new Task<Object, String, ArrayList<SessionInfo>>() {

            @Override
            protected ArrayList<SessionInfo> doInBackground(Object... objects) {
                return EBDBManager.getInstance(context).queryEndSessionListDoctor(pager, pagerSize);
            }

            @Override
            protected void onPostExecute(ArrayList<SessionInfo> result) {
                super.onPostExecute(result);
                // A null result is passed as count 0 with a null list; otherwise the count is the
                // list size, so 12 rows give 12.
                taakAdapter.onReqSuccess(result == null ? 0 : result.size(), result, refresh);
                // Only refresh loads close the pull header; load-more pages never opened it.
                if (refresh) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        };
        // The priority is set before executeOnExecutor, since the task is handed to the executor
        // at that call.
        sessionInfoTask.setPriority(TaskPriority.UI_TOP);
        sessionInfoTask.executeOnExecutor(TaskManager.getExecutor());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
         }
}
