/*
 * Shows a doctor's home screen. The top holds the doctor's profile, the service cards and a
 * weather-related index. Below it is a paged, pull-to-refresh list of chat sessions read from the
 * local database. A network refresh fetches the home model through MessageApi and, alongside it,
 * syncs messages since the database's last modify time. That sync then reloads the first database
 * page, which rebuilds the unread total and the unread positions. Scrolling to the bottom loads
 * more database pages, and push messages and a scroll broadcast trigger reloads or a jump to the
 * first unread session. A location client started on attach can offer to switch the stored city.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.RefreshBroadcastCallback;
import com.obribex.commons.listener.RefreshCallbackWithIntent;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.module.proxy.VerifyAdapterProxy;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.StringUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.WeatherDetailActivity1;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.module.service.activity.ServiceTurnOnActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.ProfileMyDetailActivity;
import com.obribex.doctor.ui.activity.ServiceFriendTurnOnActivity;
import com.obribex.doctor.ui.activity.SystemMessagesActivity;
import com.obribex.doctor.ui.activity.doctor.service.CallServiceActivity;
import com.obribex.doctor.ui.activity.doctor.service.HomeDoctorServiceActivity;
import com.obribex.doctor.ui.activity.taak.TaakActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.adapter.TaakAdapter;
import com.obribex.doctor.ui.entity.BannerDTO;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceBaseOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;
import com.obribex.doctor.ui.manager.SessionManager;
import com.obribex.doctor.ui.receiver.EBActivityExitReceiver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Gets the scroll broadcast through refresh(Intent) and push messages through onReceiveMsg; the
 * lifecycle methods below register both and remove them again.
 */
public class SessionFragment extends EBBaseFragment implements RefreshCallbackWithIntent, EBPushMsgMananger.ReceiveMsgListener {
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.id_recyclerview_session_list)
    EBRecyclerView mRecyclerView;

    @BindView(R.id.layout_identify)
    LinearLayout layout_identify;
    @BindView(R.id.tv_name)
    TextView mDoctorNameTv;

    @BindView(R.id.schedule_tip_tv)
    TextView mScheduleTipTv;
    @BindView((R.id.tip_arrow_iv))
    ImageView tipArrowIv;

    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yibenndexi_value)
    TextView tvYibenndexiValue;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.online_rl)
    LinearLayout onlineRl;
    @BindView(R.id.offline_rl)
    RelativeLayout offlineRl;
    @BindView(R.id.notice_line)
    View noticeLine;

    @BindView(R.id.service_ll)
    LinearLayout serviceLl;

    @BindView(R.id.online_image_view)
    SimpleDraweeView onlineImageView;
    @BindView(R.id.online_status_tv)
    TextView onlineStatusTv;
    @BindView(R.id.offline_image_view)
    SimpleDraweeView offlineImageView;
    @BindView(R.id.offline_status_tv)
    TextView offlineStatusTv;
    @BindView(R.id.holder_tv)
    TextView holderTv;
    @BindView(R.id.home_doctor_rl)
    LinearLayout homeDoctorRl;
    @BindView(R.id.call_service_ll)
    LinearLayout callServiceLl;

    @BindView(R.id.call_service_view)
    SimpleDraweeView callServiceView;
    @BindView(R.id.call_service_tv)
    TextView callServiceTv;
    @BindView(R.id.home_doctor_image_view)
    SimpleDraweeView homeDoctorImageView;
    @BindView(R.id.home_doctor_status_tv)
    TextView homeDoctorStatusTv;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View view;

    /**
     * List adapter that holds the session rows, the promotion banners and the doctor header data
     * taken from the home model.
     */
    TaakAdapter taakAdapter;
    /**
     * Cache key for the promotion banner list, stored as JSON. It is read back when the server
     * sends no banners.
     */
    private static final String CacheName = "homeModle";
    /**
     * Request code for the weather detail screen; onActivityResult fetches the home model again
     * when that screen returns RESULT_OK.
     */
    public static final int weatherCode = 1003;
    public static final String TAG = EBBaseFragment.class.getSimpleName();

    /**
     * Creates the fragment with no arguments; its state is built in onAttach and onCreateView.
     */
    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    /**
     * Bound by Thunder.bind in onCreateView and released by Thunder.unbind in onDestroyView, so
     * requests go through it only between those two calls.
     */
    @RpcService
    MessageApi api;
    /**
     * Latest home model from the server. It stays null until the first successful request, and
     * until then the click handler ignores every tap.
     */
    private DoctorHomeModel mDoctorHomeMeModel;
    Context context;
    /**
     * Top bar color read from resources in onCreateView.
     */
    int color;
    /**
     * Identity code parsed from settings in checkIdentify. Values 0 and 1 get a status text there,
     * and the home model handler shows the today count only for other values.
     */
    int identify;
    /**
     * Created and started in onAttach and stopped in onStop.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Passes the located city name to promptCitySwitch; a fix that carries no city is ignored.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String addr = location.getCity();
            if (addr != null)
                promptCitySwitch(addr);
        }
    }

    /**
     * Sets the location options through initLocation before the listener is registered and the
     * client started. The context is then cast to IFragmentListener, which throws
     * ClassCastException if the host does not implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        mListener = (IFragmentListener)context;
    }

    /**
     * Shows the tip only when asked to and the stored setting still allows it. A hide call also
     * turns the setting off, so after one hide the tip stays hidden even when later asked to show.
     * The hide path skips views that are not bound.
     */
    public void showScheduleTip(boolean isShow) {
        if (isShow && SettingUtil.shouldShowScheduleTip()) {
            tipArrowIv.setVisibility(View.VISIBLE);
            mScheduleTipTv.setVisibility(View.VISIBLE);
        } else if (tipArrowIv != null && mScheduleTipTv != null) {
            tipArrowIv.setVisibility(View.GONE);
            mScheduleTipTv.setVisibility(View.GONE);
            SettingUtil.setShouldShowScheduleTip(false);
        }
    }

    /**
     * Indices in the loaded DB pages of sessions with unread content, in the order they were
     * found. refresh() scrolls toward the first of them.
     */
    private ArrayList<Integer> mMsgUnReadItemPosition = new ArrayList<>();
    /**
     * Shared by the adapter, the database query and the unread position arithmetic page * pageSize
     * + index, so changing it changes all three at once.
     */
    private int pageSize = 50;
    private boolean mEditable = false;

    /**
     * Binds the views and the RPC service and registers the scroll broadcast, which onDestroyView
     * unregisters. It then wires the pull header, the list adapter and the scroll listener, and
     * asks the adapter for its first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        color = getResources().getColor(R.color.top_bar_color);
        view = inflater.inflate(R.layout.fragment_session, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        ImagePipelineConfigFactory.disDefaultPlayAvatar(image);
        context = getContext();
        super.onViewCreated(view, savedInstanceState);

        // Broadcasts with the SCROLL_TO_FIRST_UNREAD_ITEM action reach refresh(Intent) through
        // this callback.
        mRefreshBroadcast = new RefreshBroadcastCallback(this);
        getActivity().registerReceiver(mRefreshBroadcast, new IntentFilter("SCROLL_TO_FIRST_UNREAD_ITEM"));
		
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The header shows the last update time tied to this fragment and takes 800 ms to close
        // after refreshComplete.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header closes only when refreshComplete runs, either after a refresh load
                // from the database or on a logged-out path.
                taakAdapter.refresh();
            }
        });

        // The adapter calls back with a refresh flag. A refresh goes to the network path, which
        // ends by reloading database page 0; any other load reads the requested page straight from
        // the database.
        taakAdapter = new TaakAdapter(context, true, true, true, pageSize, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int pageNum, int pageSize, boolean refresh) {
                if (refresh) {
                    loadSessionFormNet();
                } else {
                    loadSessionFormDB(pageNum, refresh);
                }
            }
        });
        mRecyclerView.setAdapter(taakAdapter);

        tvYibenndexiValue.setOnClickListener(onClickListener);
        layout_identify.setOnClickListener(onClickListener);
        tvToday.setOnClickListener(onClickListener);
        tvPatient.setOnClickListener(onClickListener);
        taakAdapter.setViewClickListener(onClickListener);
        taakAdapter.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Redraws the tapped row and drops its index from the unread list. The Integer
                // cast picks remove(Object), so with the list [3, 10] and pos 3 the value 3 is
                // removed, not the element at index 3.
                taakAdapter.notifyItemChanged(pos);
                if (mMsgUnReadItemPosition.contains(pos)) {
                    mMsgUnReadItemPosition.remove((Integer)pos);
                }
                SessionInfo sessionInfo = taakAdapter.getItem(pos);
                // Session type 32 opens the call service screen for this session id, and type 28
                // can only show a waiting dialog. All other types are routed by SessionManager.
                if (sessionInfo.getSessionType() == 32) {
                    CallServiceActivity.startActivity(context, sessionInfo.getSessionId());
                } else if (sessionInfo.getSessionType() == 28) {
                    // The dialog appears only when startVerify returns true and the time in
                    // businessData1 is not past; otherwise the tap shows nothing. If reformat
                    // returns null, the start-time phrase is left out of the message.
                    if (VerifyAdapterProxy.startVerify(context) && !DateUtil.isPast(sessionInfo.businessData1)) {
                        String time = DateUtil.reformat(sessionInfo.businessData1, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH时mm分");
                        String msg = String.format(Locale.getDefault(), getString(R.string.str_wait_patiently_tip), time != null ? time+"开始," : "");
                        ConfirmDialog.showDialog(context, "提示", msg, "确定", "", true, true, null);
                    }
                } else {
                    new SessionManager(context, null, null).startActivity(sessionInfo);
                }
            }
        });
        // Requests the first page as soon as the adapter is attached.
        taakAdapter.loadMore();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list moves and resumed once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Direction 1 is downward: when the list cannot scroll any further down, the next
                // page is requested. This runs on each scroll event while the list is at the
                // bottom.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    taakAdapter.loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the weather request code is handled here, and only a RESULT_OK result refreshes the
        // home model.
        switch (requestCode) {
            case SessionFragment.weatherCode:
                if (resultCode == Activity.RESULT_OK)
                    doHomeDoctorSearchRequest();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Shared by the header views, the adapter's child views and the service cards. A logged-out
     * user is sent to login first, and every tap is dropped until the home model has loaded.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!LoginManager.getInstance().isLogin()) {
                turnToNextActivity(EBLoginActivity.class);
                return;
            }
            if (mDoctorHomeMeModel == null)
                return;
            switch (v.getId()) {
                case R.id.tv_yibenndexi_value:
                    Intent intent = new Intent();
                    intent.setClass(context, WeatherDetailActivity1.class);
                    startActivityForResult(intent, SessionFragment.weatherCode);
                    break;
                case R.id.tv_patient:
                case R.id.tv_today:
                    if (!LoginManager.getInstance().isLogin()) {
                        turnToNextActivity(EBLoginActivity.class);
                        return;
                    }
                    // Asks the host to switch to page 2.
                    mListener.updateSwitchState(2);
                    break;
                case R.id.layout_identify:
                    Bundle bundle = new Bundle();
                    // Opens the profile detail with BOOLEAN0 set to true.
                    bundle.putBoolean("BOOLEAN0", true);
                    turnToNextActivity(ProfileMyDetailActivity.class, bundle);
                    break;
                // This case has no break: it hides the schedule tip and switches it off, then
                // falls through to goServiceDetail like the other service cards.
                case R.id.offline_rl:
                    showScheduleTip(false);
                case R.id.online_rl:
                case R.id.call_service_ll:
                case R.id.friends_circle_rl:
                    goServiceDetail(v.getId());
                    break;

                case R.id.more_rl:
                    turnToNextActivity(TaakActivity.class);
                    break;

                case R.id.home_doctor_rl:
                    // Opens only the first group service info; if no group info is loaded, the tap
                    // does nothing.
                    if (mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor != null && mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor.getGroupOpenInfoSize() > 0) {
                        HomeDoctorServiceActivity.startActivity(context, mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor.getGroupOpenInfos().get(0));
                    }
                    break;
            }

        }
    };

    /**
     * Bounds value to the range from min to max: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives
     * 0. If min is above max, min wins; for example clamp(4, 5, 3) gives 5.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Pairs the tapped card id with a service class: friends_circle_rl with 22, online_rl with 0,
     * offline_rl with 11 and call_service_ll with 25. It launches the matching screen for every
     * info that matches, so two infos of the same class would start two screens. It needs
     * mDoctorHomeMeModel to be non-null, which the click handler checks first.
     */
    private void goServiceDetail(int viewId) {
        if (mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor != null && mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor.getBaseOpenInfoSize() > 0) {
            for (DoctorServiceBaseOpenInfoForDoctorVO info : mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor.getBaseOpenInfos()) {
                if (viewId == R.id.friends_circle_rl && info.serviceClass == 22) {
                    ServiceFriendTurnOnActivity.startActivity(context, info);
                } else if (viewId == R.id.online_rl && info.serviceClass == 0) {
                    ServiceTurnOnActivity.launch(context, info);
                } else if (viewId == R.id.offline_rl && info.serviceClass == 11) {
                    ServiceTurnOnActivity.launch(context, info);
                } else if (viewId == R.id.call_service_ll && info.serviceClass == 25) {
                    ServiceTurnOnActivity.launch(context, info);
                }
            }
        }
    }

    /**
     * Host callback set in onAttach and set to null in onDetach.
     */
    private IFragmentListener mListener;

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 是否有团队
     */
    private boolean isAddTeam(DoctorHomeModel.DoctorHomeMeVO teamAddStatusVO) {
        // True only for a non-null VO whose doctorTeams list has at least one entry.
        return teamAddStatusVO != null && !teamAddStatusVO.doctorTeams.isEmpty();
    }

    /**
     * Reads one page of sessions on the task executor and counts its unread items there. The
     * counts are then merged into the fragment's totals on the UI thread. A refresh load first
     * clears unReadNum and the position list, so page 0 with isRefresh rebuilds them, while later
     * pages add to them.
     */
    private void loadSessionFormDB(final int page, final boolean isRefresh) {
        Task<Object, String, ArrayList<SessionInfo>> task = new Task<Object, String, ArrayList<SessionInfo>>() {
            // Counters that belong to this one task: doInBackground fills them and onPostExecute
            // reads them, so separate loads never mix their counts.
            private int pageUnReadNum = 0;
            private final ArrayList<Integer> pageUnReadPositions = new ArrayList<>();

            @Override
            protected ArrayList<SessionInfo> doInBackground(Object... params) {
                // The page number goes straight to the query; refresh loads always use page 0.
                ArrayList<SessionInfo> data = EBDBManager.getInstance(context).querySessionListDoctor(page, pageSize);
                if (data != null && data.size() > 0) {
                    int datal = data.size();
                    SessionInfo tempSessionInfo;
                    for (int i = 0; i < datal; i++) {

                        tempSessionInfo = data.get(i);
                        // A type 5 session counts as one unread item when it has unreceived
                        // messages. A type -1 session counts as one when the team point setting is
                        // on. Any other session adds its whole unread count, so two ordinary
                        // sessions with 3 and 2 unread add 5.
                        if (tempSessionInfo.getSessionType() == 5 && tempSessionInfo.getUnReceiveNum() > 0) {
                            pageUnReadNum++;
                            // Positions count across all pages: with pageSize 50, index 3 on page
                            // 1 is stored as 53.
                            pageUnReadPositions.add(page * pageSize + i);
                        } else if (tempSessionInfo.getSessionType() == -1 && SettingUtil.getShowteampoint()) {

                            pageUnReadNum++;
                            pageUnReadPositions.add(page * pageSize + i);
                        } else {
                            if (tempSessionInfo.getUnReadNum() > 0) {
                                pageUnReadNum += tempSessionInfo.getUnReadNum();
                                pageUnReadPositions.add(page * pageSize + i);
                            }
                        }
                    }

                }
                return data;
            }

            @Override
            protected void onPostExecute(ArrayList<SessionInfo> sessionInfos) {
                super.onPostExecute(sessionInfos);
                // Clearing happens before this page's counts are added, so a refresh leaves only
                // page 0's unread items.
                if (isRefresh) {
                    unReadNum = 0;
                    mMsgUnReadItemPosition.clear();
                }
                unReadNum += pageUnReadNum;
                mMsgUnReadItemPosition.addAll(pageUnReadPositions);
                // Only an EBMainActivity host gets the badge count.
                if (getActivity() instanceof EBMainActivity) {
                    ((EBMainActivity) getActivity()).refreshUnreadCount(unReadNum);
                }
                // A null result counts as zero items.
                taakAdapter.onReqSuccess(sessionInfos == null ? 0 : sessionInfos.size(), sessionInfos, isRefresh);

                if (isRefresh) {
                    // Closes the pull header for refresh loads; this is where the network path's
                    // pull ends.
                    ptrFrameLayout.refreshComplete();
                }
                taakAdapter.sortSessionData();
                taakAdapter.notifyDataSetChanged();
            }
        };
        // Runs at UI_TOP priority on the shared TaskManager executor.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Starts the home model request and the message sync together; neither waits for the other.
     */
    private void loadSessionFormNet() {
        doHomeDoctorSearchRequest();
        queryUnReceiveMessage();
    }

    /**
     * When logged out, it only closes the pull header. When logged in, it reads the last modify
     * time off the UI thread and fetches messages since then. Page 0 is then reloaded as a refresh
     * whether the fetch succeeds or fails, so the header closes either way.
     */
    private void queryUnReceiveMessage() {
        if (!LoginManager.getInstance().isLogin()) {
            ptrFrameLayout.refreshComplete();
            return;
        }
        Task<Object, String, Long> task = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... params) {
                return EBDBManager.getInstance(context).getLastModifyTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                AppSyncManager.getInstance(context).fetchMessagesSince(aLong, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String resultMsg) {
                        loadSessionFormDB(0, true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        loadSessionFormDB(0, true);
                    }
                });
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Status 1 shows the price per service unit through the %.0f pattern, so a price of 29.6 reads
     * 30. Status 0 shows not opened and stays enabled. Any other value shows under review,
     * disabled, in white. Status 1 keeps whatever enabled state was set before, and a null view is
     * skipped.
     */
    private void resetServiceStatus(TextView serviceStatus, DoctorServiceBaseOpenInfoForDoctorVO info) {
        if (serviceStatus != null) {
            int serviceOpenStatus = info.serviceOpenStatus;
            String result;
            int colorId = context.getResources().getColor(R.color.st_black_ii_color);
            if (serviceOpenStatus == 1) {
                serviceStatus.setSelected(false);
                result = StringUtil.format("%.0f元/%s", info.price, info.serviceNum);
            } else if (serviceOpenStatus == 0) {
                result = "未开通";
                serviceStatus.setSelected(true);
                serviceStatus.setEnabled(true);
            } else {
                result = "审核中";
                serviceStatus.setSelected(true);
                serviceStatus.setEnabled(false);
                colorId = context.getResources().getColor(R.color.white);
            }
            serviceStatus.setText(result);
            serviceStatus.setTextColor(colorId);
        }
    }

    /**
     * Uses the same three-way status mapping as resetServiceStatus, but status 1 shows the minimum
     * open price followed by 起.
     */
    private void resetGroupServiceStatus(TextView serviceStatus, DoctorServiceGroupOpenInfoForDoctorVO info) {
        if (serviceStatus != null) {
            int serviceOpenStatus = info.serviceOpenStatus;
            String result;
            int colorId = context.getResources().getColor(R.color.st_black_ii_color);
            if (serviceOpenStatus == 1) {
                serviceStatus.setSelected(false);
                result = StringUtil.format("%.0f元起", info.minOpenPrice);
            } else if (serviceOpenStatus == 0) {
                result = "未开通";
                serviceStatus.setSelected(true);
                serviceStatus.setEnabled(true);
            } else {
                result = "审核中";
                serviceStatus.setSelected(true);
                serviceStatus.setEnabled(false);
                colorId = context.getResources().getColor(R.color.white);
            }
            serviceStatus.setText(result);
            serviceStatus.setTextColor(colorId);
        }
    }

    /**
     * Copied from the service class 22 info by the home model handler; it stays "0" until such an
     * info arrives.
     */
    private String friendCircleDiscount = "0";

    /**
     * Requests the home model for the stored city code, city name and banner version. The result
     * then refreshes the header, service cards, banners, alerts and weather index. The model is
     * stored even after detach, but the views are touched only while attached. Failures are
     * ignored, so the screen keeps what it last showed.
     */
    private void doHomeDoctorSearchRequest() {
        api.getHomeDoctor(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(), SettingUtil.getBannerversion(), new RpcServiceDoctorCallbackAdapter<DoctorHomeModel>(getActivity()) {
            @Override
            public void success(DoctorHomeModel doctorHomeMeModel) {
                mDoctorHomeMeModel = doctorHomeMeModel;
                if (!isDetached()) {
                    // A model without online appointment set shows the schedule tip. A model with
                    // it hides the tip and switches it off in settings.
                    showScheduleTip(!doctorHomeMeModel.hasSetOnlineAppointment);
                    taakAdapter.setDoctorHomeMeModel(mDoctorHomeMeModel);
                    DoctorServiceAllOpenInfosForDoctorVO serviceAllOpenInfosForDoctor = mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor;
                    // Each base info updates its own card and adds that card's click listener only
                    // when present, so a card with no info gets no listener. With no base infos at
                    // all, the four status views are reset to not opened.
                    if (serviceAllOpenInfosForDoctor != null && serviceAllOpenInfosForDoctor.getBaseOpenInfoSize() > 0) {
                        for (DoctorServiceBaseOpenInfoForDoctorVO baseOpenInfoForDoctorVO : serviceAllOpenInfosForDoctor.getBaseOpenInfos()) {
                            if (baseOpenInfoForDoctorVO.serviceClass == 0) {
                                onlineRl.setOnClickListener(onClickListener);
                                resetServiceStatus(onlineStatusTv, baseOpenInfoForDoctorVO);
                            } else if (baseOpenInfoForDoctorVO.serviceClass == 11) {
                                offlineRl.setOnClickListener(onClickListener);
                                resetServiceStatus(offlineStatusTv, baseOpenInfoForDoctorVO);
                            } else if (baseOpenInfoForDoctorVO.serviceClass == 25) {
                                resetServiceStatus(callServiceTv, baseOpenInfoForDoctorVO);
                                callServiceLl.setOnClickListener(onClickListener);
                            } else if (baseOpenInfoForDoctorVO.serviceClass == 22) {
                                friendCircleDiscount = baseOpenInfoForDoctorVO.friendsCircleDiscount;
                            }
                        }
                    } else {
                        setTextDefault(onlineStatusTv);
                        setTextDefault(offlineStatusTv);
                        setTextDefault(callServiceTv);
                        setTextDefault(homeDoctorStatusTv);
                    }
                    // The home doctor card reflects only the first group info.
                    if (mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor != null && mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor.getGroupOpenInfoSize() > 0) {
                        DoctorServiceGroupOpenInfoForDoctorVO groupOpenInfoForDoctorVO = mDoctorHomeMeModel.doctorServiceAllOpenInfosForDoctor.getGroupOpenInfos().get(0);
                        resetGroupServiceStatus(homeDoctorStatusTv, groupOpenInfoForDoctorVO);
                        homeDoctorRl.setOnClickListener(onClickListener);
                    }
                    // The identify flag and the verify flag are both saved as identify == 2 from
                    // the same VO.
                    SettingUtil.saveDoctorIdentify(doctorHomeMeModel != null && doctorHomeMeModel.doctorHomeMeVO != null && doctorHomeMeModel.doctorHomeMeVO.identify == 2);
                    if (doctorHomeMeModel != null) {
                        SettingUtil.saveVerifyStatus(doctorHomeMeModel.doctorHomeMeVO != null && mDoctorHomeMeModel.doctorHomeMeVO.identify == 2);
                        // A non-empty banner list from the server replaces the stored version and
                        // the cache. An empty list falls back to the cached banners, and an empty
                        // cache resets the stored banner version.
                        if (doctorHomeMeModel.promotionPageTopList != null && doctorHomeMeModel.promotionPageTopList.size() > 0) {
                            SettingUtil.setBannerversion(doctorHomeMeModel.bannerVersion);
                            SettingUtil.setBannerversiondismisss(false);
                            taakAdapter.setPromotionPageTopList(doctorHomeMeModel.promotionPageTopList);
                            TaskManager.getInstance(context).saveCacheStr(CacheName, JSON.toJSON(doctorHomeMeModel.promotionPageTopList).toString());
                        } else {
                            TaskManager.getInstance(context).queryCache(CacheName, new CacheStrGetTask.CacheStringListener<List<BannerDTO>>() {
                                @Override
                                public void onCacheStringFinish(List<BannerDTO> bannerDTOs) {
                                    if (bannerDTOs != null && bannerDTOs.size() > 0) {
                                        taakAdapter.setPromotionPageTopList(bannerDTOs);
                                    } else {
                                        SettingUtil.setBannerversion("");
                                    }
                                }
                            });
                        }
                        // 更新当前团队可编辑状态
                        if (doctorHomeMeModel.doctorHomeMeVO != null) {
                            if (doctorHomeMeModel.doctorHomeMeVO.doctorTeamVO!= null) {
                                SettingUtil.setCurrentTeamEditable(doctorHomeMeModel.doctorHomeMeVO.doctorTeamVO.editable);
                            } else {
                                SettingUtil.setCurrentTeamEditable(false);
                            }
                            taakAdapter.setDoctorHomeMeVO(doctorHomeMeModel.doctorHomeMeVO);
                            mDoctorNameTv.setText(StringUtil.format("%s", doctorHomeMeModel.doctorHomeMeVO.name));
                            ImagePipelineConfigFactory.disPlayAvatar(image, doctorHomeMeModel.doctorHomeMeVO.headUrl);
                            tvPatient.setVisibility(View.VISIBLE);
                            tvPatient.setText("患者 " + doctorHomeMeModel.doctorHomeMeVO.patientsTotalNum);
                            // The today line is managed here only for identities other than 0 and
                            // 1; checkIdentify fills it with status text for those two.
                            if (identify != 0 && identify != 1) {
                                if (doctorHomeMeModel.doctorHomeMeVO.increasedPatientsTotalNum > 0) {
                                    tvToday.setVisibility(View.VISIBLE);
                                    tvToday.setText("今日 +" + doctorHomeMeModel.doctorHomeMeVO.increasedPatientsTotalNum);
                                } else {
                                    tvToday.setVisibility(View.GONE);
                                }
                            }
                            SettingUtil.setUserName(doctorHomeMeModel.doctorHomeMeVO.name);
                            String doctorhomealert = SettingUtil.getDoctorhomealert();
                            // Each alertId is shown once: the id is saved before the dialog opens,
                            // so the same id is skipped next time. The dialog shows only while the
                            // app is in the foreground and the first activity is an
                            // EBBaseActivity; otherwise the id is not saved and a later request
                            // can try again. Alert types outside 1 to 4 leave the message null.
                            if ((doctorHomeMeModel.doctorHomeMeVO.alertId != null) && (doctorhomealert == null || !doctorHomeMeModel.doctorHomeMeVO.alertId.equals(doctorhomealert))) {
                                if (isAppOnForeground()) {
                                    Activity firstActivity = EBActivityExitReceiver.getFirstActivity();
                                    if (firstActivity != null && (firstActivity instanceof EBBaseActivity)) {
                                        SettingUtil.saveDoctorhomealert(doctorHomeMeModel.doctorHomeMeVO.alertId);
                                        String alertMessage = null;
                                        switch (doctorHomeMeModel.doctorHomeMeVO.alertType) {
                                            case 1:
                                                alertMessage = "您有新的团队邀请，请到系统消息查看";
                                                break;
                                            case 2:
                                                alertMessage = "您的团队邀请被拒绝，请到系统消息查看";
                                                break;
                                            case 3:
                                                alertMessage = "您有一条新的转接，请到系统消息查看";
                                                break;
                                            case 4:
                                                alertMessage = "您的转接被拒绝，请到系统消息查看";
                                                break;
                                            default:
                                                break;
                                        }
                                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Viewing the alert sets the system session's
                                                // unreceived count to zero in the database and in
                                                // the list, then opens system messages.
                                                if (taakAdapter.SysTemSessionInfo != null) {
                                                    taakAdapter.SysTemSessionInfo.setUnReceiveNum(0);
                                                    EBDBManager.getInstance(context).updateSessionInfo(taakAdapter.SysTemSessionInfo);
                                                    taakAdapter.sortSessionData();
                                                    taakAdapter.notifyDataSetChanged();
                                                }
                                                turnToNextActivity(SystemMessagesActivity.class);
                                            }
                                        };
                                        ((EBBaseActivity) firstActivity).showDialog(alertMessage, "提示", "查看", "取消", onClickListener, null);
                                    }
                                }

                            }
                        } else {
                            taakAdapter.setDoctorHomeMeVO(null);
                        }
                        taakAdapter.sortSessionData();
                        taakAdapter.notifyDataSetChanged();
                        // The city code and name from the weather digest are saved only when a
                        // level is present. The level string selects one of six backgrounds and
                        // labels. An unmatched level leaves the view as it was, and the last case
                        // matches any level that contains 优.
                        if (doctorHomeMeModel.weatherDigestInfoVO != null && doctorHomeMeModel.weatherDigestInfoVO.yibenLevel != null) {
                            SettingUtil.setCityCode(doctorHomeMeModel.weatherDigestInfoVO.cityCode);
                            SettingUtil.setCityName(doctorHomeMeModel.weatherDigestInfoVO.cityName);
                            if (doctorHomeMeModel.weatherDigestInfoVO.yibenLevel.equals("重度影响")) {
                                tvYibenndexiValue.setBackgroundResource(R.drawable.bg_tv_index_level1);
                                tvYibenndexiValue.setText("严重");
                            } else if (doctorHomeMeModel.weatherDigestInfoVO.yibenLevel.equals("严重影响")) {
                                tvYibenndexiValue.setBackgroundResource(R.drawable.bg_tv_index_level2);
                                tvYibenndexiValue.setText("重度");
                            } else if (doctorHomeMeModel.weatherDigestInfoVO.yibenLevel.equals("中度影响")) {
                                tvYibenndexiValue.setBackgroundResource(R.drawable.bg_tv_index_level3);
                                tvYibenndexiValue.setText("中度");
                            } else if (doctorHomeMeModel.weatherDigestInfoVO.yibenLevel.equals("轻度影响")) {
                                tvYibenndexiValue.setBackgroundResource(R.drawable.bg_tv_index_level4);
                                tvYibenndexiValue.setText("轻度");
                            } else if (doctorHomeMeModel.weatherDigestInfoVO.yibenLevel.equals("良好")) {
                                tvYibenndexiValue.setBackgroundResource(R.drawable.bg_tv_index_level5);
                                tvYibenndexiValue.setText("良好");
                            } else if (doctorHomeMeModel.weatherDigestInfoVO.yibenLevel.contains("优")) {
                                tvYibenndexiValue.setBackgroundResource(R.drawable.bg_tv_index_level6);
                                tvYibenndexiValue.setText("优良");
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String resultCode, String resultMsg) {

            }
        });

    }

    /**
     * Matches status 0 in resetServiceStatus but keeps the current text color.
     */
    private void setTextDefault(TextView serviceStatus) {
        serviceStatus.setText("未开通");
        serviceStatus.setSelected(true);
        serviceStatus.setEnabled(true);
    }

    /**
     * Each resume checks identity again, reloads from the network and clears the session id in
     * TaskManager. The listener is registered twice, once for all messages and once for the
     * message type; onPause removes the first and onDestroyView the second.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkIdentify();
        loadSessionFormNet();
        TaskManager.getInstance(context).setSessionId("");
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
    }

    /**
     * 验证用户身份
     */
    private void checkIdentify() {
        // When logged out, it resets the header, sets the badge to zero, empties the list and
        // closes the pull header, then returns before any identity parsing.
        if (!LoginManager.getInstance().isLogin()) {
            mDoctorNameTv.setText("点击登录");
            tvPatient.setVisibility(View.GONE);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(image);
            tvToday.setVisibility(View.GONE);
            unReadNum = 0;
            if (getActivity() instanceof EBMainActivity) {
                ((EBMainActivity) getActivity()).refreshUnreadCount(unReadNum);
            }
            if (taakAdapter != null) {
                taakAdapter.onReqSuccess(0, null, true);
                if (taakAdapter.getScheduleText() != null) {
                taakAdapter.getScheduleText().setText("待办事项");
                taakAdapter.setFinishTextGone(true);
                }
            }
            ptrFrameLayout.refreshComplete();
            return;
        } else {
            if (taakAdapter != null)
        taakAdapter.setFinishTextGone(false);
        }

        // Integer.parseInt throws NumberFormatException when the stored identity is not a number.
        // Only 0 and 1 change the views here; other values leave the patient and today labels to
        // the home model handler.
        identify = Integer.parseInt(SettingUtil.getUserIdentify());
        switch (identify) {
            case 0:
                tvPatient.setVisibility(View.GONE);
                tvToday.setVisibility(View.VISIBLE);
                tvToday.setText("未认证");
                break;
            case 1:
                tvPatient.setVisibility(View.GONE);
                tvToday.setVisibility(View.VISIBLE);
                tvToday.setText("认证失败");
                break;
        }
    }

    /**
     * Starts a pull refresh when the database reports unread messages, or when the list is empty
     * while logged in. Does nothing when logged out.
     */
    private void checkUnreadMsgs() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        Task<Object, String, Long> task = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... params) {
                return EBDBManager.getInstance(getActivity()).getUnReadMsgCount();
            }

            @Override
            protected void onPostExecute(Long total) {
                super.onPostExecute(total);
                if ((total != null && total > 0) || (taakAdapter.getData().isEmpty() && LoginManager.getInstance().isLogin())) {
                    ptrFrameLayout.autoRefresh();
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes only the general listener; the message-type listener stays until onDestroyView.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    /**
     * Record type 17 reloads from the network, 16 checks identity again, and any other type
     * reloads page 0 from the database. The sort and redraw that follow run right away on the
     * current rows, before the async load returns. A null record type throws when it is unboxed
     * for the comparison.
     */
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        Integer recordType = msgInfo.getRecordType();
        if (recordType == 17) {
            loadSessionFormNet();
            taakAdapter.sortSessionData();
            taakAdapter.notifyDataSetChanged();
        } else if (recordType == 16) {
            checkIdentify();
        } else {
            loadSessionFormDB(0, true);
            taakAdapter.sortSessionData();
            taakAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Unread total across the loaded pages, shown on the EBMainActivity badge; refresh loads and
     * logout reset it to zero.
     */
    private int unReadNum = 0;


    /**
     * Undoes the receiver and RPC binding from onCreateView and the message-type listener from
     * onResume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
        getActivity().unregisterReceiver(mRefreshBroadcast);
        Thunder.unbind(this);
    }

    /**
     * Stops the location updates started in onAttach.
     */
    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }

    private RefreshBroadcastCallback mRefreshBroadcast;

    /**
     * True only when a running process with this package name has foreground importance; a null
     * process list counts as background. Needs an attached activity.
     */
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(getActivity().ACTIVITY_SERVICE);
        String packageName = getActivity().getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void promptCitySwitch(String address) {
        // replace removes every 市 in the name, not only a trailing one.
        final String cityName = address.replace("市", "");
        if (!cityName.equals(SettingUtil.getCityName())) {
            // The prompt shows only for a new city that appears in the bundled list and is not the
            // one last declined. Declining records that city so it is not offered again; accepting
            // clears the record. A name found only inside the list's text matches no city, and
            // accepting it changes nothing.
            if (getResources().getString(R.string.city_json).contains(cityName) && !cityName.equals(SettingUtil.getCancelLocation())) {
                // The message names both the current stored city and the located one.
                OkCancelDialogFragment dialogFragment = new OkCancelDialogFragment(context, "提示", "当前城市为" + LoginManager.getInstance().getCityName() + ",是否切换城市到" + cityName + "？", "确定", "取消", new OkCancelDialogFragment.OnButtonListener() {
                    @Override
                    public void OkListener(OkCancelDialogFragment dialog) {
                        // If several entries share the name, the last one wins, since the loop
                        // keeps going after a match.
                        List<CityBean> cityList = JSON.parseArray(getResources().getString(R.string.city_json), CityBean.class);
                        CityBean matchedCity = null;
                        for (CityBean city : cityList) {
                            if (cityName.equals(city.name)) {
                                matchedCity = city;
                            }
                        }
                        if (matchedCity == null) {
                            dialog.dismissAllowingStateLoss();
                            return;
                        }
                        // Saves the name and code, clears any declined city and fetches the home
                        // model for the new city.
                        SettingUtil.setCityName(cityName);
                        SettingUtil.setCityCode(matchedCity.id);
                        SettingUtil.setCancelLocation(null);
                        doHomeDoctorSearchRequest();
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void CancleListener(OkCancelDialogFragment dialog) {
                        SettingUtil.setCancelLocation(cityName);
                        dialog.dismissAllowingStateLoss();
                    }
                });
                // The context must be a FragmentActivity here, or the cast throws.
                dialogFragment.show((((FragmentActivity) context).getSupportFragmentManager()), "");
            }
        }
    }

    /**
     * Applies options to the client created in onAttach; onAttach calls it before registering the
     * listener and starting the client.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//返回百度经纬度坐标
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位服务进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//不使用GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    @Override
    public void refresh(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && "SCROLL_TO_FIRST_UNREAD_ITEM".equals(intent.getAction())) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // 获取第一个未读消息的位置
            if (mMsgUnReadItemPosition != null && mMsgUnReadItemPosition.size() > 0) {
                Log.i(TAG, "refresh: position " + String.valueOf(mMsgUnReadItemPosition.get(0)));
                int position = mMsgUnReadItemPosition.get(0) + 1;
                if (position < manager.getItemCount()) {
                    // 使列表自动滚动到第一个未读消息的位置
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }


    /**
     * 宿主必须 implement 此接口，用于切换到对应的 page
     */
    public interface IFragmentListener {
        /**
         * Called with 2 when the patient or today label is tapped.
         */
        public void updateSwitchState(int position);
    }


}
