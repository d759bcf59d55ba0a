/*
 * Shows a home screen with a header (avatar, student count, today's increase) loaded from a remote
 * home endpoint, above a pull-to-refresh list of sessions read page by page from the local
 * database. On resume it reloads the header data. It also asks the sync manager for messages newer
 * than the database's last modify time and then reloads the first session page; push messages
 * trigger the same reloads. While loading pages it tallies unread counts and their list positions,
 * reports the count to the host activity, and uses the positions to scroll when a broadcast asks.
 * A location client started on attach can prompt the user to switch the stored city.
 */
package com.obribex.doctor.imecanui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory.SessionType;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.RefreshBroadcastCallback;
import com.obribex.commons.listener.RefreshCallbackWithIntent;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.module.proxy.VerifyAdapterProxy;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.imecanui.activity.IMecanMainActivity;
import com.obribex.doctor.imecanui.activity.ImecanProfileMineActivity;
import com.obribex.doctor.imecanui.adapter.ImecanWorkStationAdapter;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.fragment.OkCancelDialogFragment;
import com.obribex.doctor.ui.manager.SessionManager;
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

public class ImecanWorkStationFragment extends EBBaseFragment implements RefreshCallbackWithIntent, EBPushMsgMananger.ReceiveMsgListener{

    /**
     * Log tag used when scrolling to an unread item.
     */
    private static final String TAG = ImecanWorkStationFragment.class.getSimpleName();
    /**
     * Inflated once and kept, so that a later onCreateView returns the same view tree instead of
     * rebuilding it.
     */
    private View rootView;
    @BindView(R.id.imecan_workstation_recycleview)
    RecyclerView mRecycleview;

    @BindView(R.id.fragment_ptr_workstation)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.view_statusbar)
    View mViewStatusBar;

    @BindView(R.id.patient_detail)
    LinearLayout patient_detail;

    @BindView(R.id.tv_patient)
    TextView tv_patient;
    @BindView(R.id.imecan_avatar)
    SimpleDraweeView imecan_avatar;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.click_login)
    TextView click_login;

    /**
     * Created in startLocation on attach and stopped in onStop.
     */
    private LocationClient locationClient;

    /**
     * Receives fixes from locationClient and forwards non-null city names to promptCitySwitch.
     */
    public BDLocationListener myListener = new LocationReceiver();
    /**
     * Cache key under which the banner list from the home response is stored as JSON.
     */
    private static final String HOME_MODEL_CACHE_KEY = "homeModle";
    @RpcService
    MessageApi messageApi;
    /**
     * Latest home response. It is replaced on each successful loadHomeDoctor, even when the
     * response is null.
     */
    private DoctorHomeModel homeModel;
    /**
     * Kept so that a click on the avatar can pass the profile data to the profile screen. It stays
     * at its previous value if a later response lacks it.
     */
    private DoctorHomeModel.DoctorHomeMeVO doctorHomeMeVO;

    private ImecanWorkStationAdapter adapter;
    /**
     * Page size passed to the adapter and the database query. It is also the multiplier used to
     * turn a page-relative index into a list position.
     */
    private int pageSize = 50;
    /**
     * List positions of sessions counted as unread, in the order the pages were loaded.
     * refresh(Intent) scrolls near the first entry.
     */
    private ArrayList<Integer> unreadPositions = new ArrayList<>();
    /**
     * Running unread total across loaded pages. It is reset when a reload result arrives.
     */
    private int unreadCount = 0 ;
    private RefreshBroadcastCallback refreshReceiver;
    /**
     * Request code whose OK result makes the fragment reload the home data.
     */
    public final static int weatherCode = 1003;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Location starts as soon as the fragment is attached, before any view exists. Any city
        // prompt can therefore arrive while the list is still loading.
        startLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every onCreateView, including when rootView is reused, and assigns messageApi
        // via the generated binder.
        Thunder.bind(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_imecan_workstation, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        } else {
            // The cached view may still be attached to the container from an earlier creation.
            // Removing the parent's children lets it be added again without an already-has-parent
            // error.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a session screen reloads the header and re-syncs
        // the list.
        refreshData();
        //重置sessionId
        TaskManager.getInstance(context).setSessionId("");
        // Registers twice: once with the default type and once for the message type. onPause
        // removes only the default registration, while the message-type one stays until onDestroy.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
        // Updates the logged-in or logged-out header state each time the screen becomes visible.
        checkIdentify();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the spacer view to the status bar height. This assumes the spacer's parent is a
        // LinearLayout, since the params are cast to that type.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight(getActivity());
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    private void initViews() {
        // The broadcast receiver is built with this fragment as its callback, so
        // SCROLL_TO_FIRST_UNREAD_ITEM broadcasts reach refresh(Intent). It is unregistered in
        // onDestroy.
        refreshReceiver = new RefreshBroadcastCallback(this);
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("SCROLL_TO_FIRST_UNREAD_ITEM"));
        mRecycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top and cannot move
                // further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                adapter.refresh();
            }
        });
        // The Loading callback splits two paths. A reload does a full refreshData (header plus
        // server sync, which itself ends in loadSessions(0, true)). A normal page request reads
        // the next page straight from the database with reload false.
        adapter = new ImecanWorkStationAdapter(context, true, true, true, pageSize, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int from, int pageSize, boolean reload) {
                if (reload) {
                    refreshData();
                } else {
                    loadSessions(from, reload);
                }
            }
        });
        mRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is redrawn on click, and its position is dropped from the unread list so
                // the scroll-to-unread broadcast skips it.
                adapter.notifyItemChanged(position);
                if (unreadPositions.contains(position)) {
                    // Boxed as an Integer so that ArrayList.remove removes by value; an int
                    // argument would remove by index instead.
                    unreadPositions.remove(new Integer(position));
                }
                SessionInfo sessionInfo = adapter.getItem(position);
                if (sessionInfo.getSessionType() == SessionType.DOCTOR_CLASS) {
                    //打开验证流程页
                    if (VerifyAdapterProxy.startVerify(context)) {
                        // businessData1 is parsed by DateUtil as a date. When the time has not
                        // passed yet, a notice with the reformatted start time is shown. If
                        // reformatting returns null, the start-time part of the message is left
                        // empty.
                        boolean isPast = DateUtil.isPast(sessionInfo.businessData1);
                        if (!isPast) {
                            String reformat = DateUtil.reformat(sessionInfo.businessData1, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH时mm分");
                            String contentStr = String.format(Locale.getDefault(), getString(R.string.str_wait_patiently_tip), reformat != null ? (reformat + "开始,") : "");
                            ConfirmDialog.showDialog(context, "提示", contentStr,
                                    "确定", "", true, true, null);
                        }
                    }
                } else {
                    // All other session types open through SessionManager.
                    new SessionManager(context, null, null).startActivity(sessionInfo);
                }

            }

        });
        // Requests the first page right after the adapter is set up.
        adapter.loadMore();

        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Image loading is paused while the list moves and resumed only when it
                    // settles, to keep decoding off the scroll path.
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is requested whenever the list can no longer scroll down. This can
                // happen on several scroll events in a row, and the adapter's loadMore decides
                // whether a request proceeds.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    adapter.loadMore();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == weatherCode) {
                loadHomeDoctor();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads one page of sessions from the database on a background task, then merges its unread
     * tallies into the fragment fields on the UI thread. Pass reload true to replace the list and
     * reset the tallies, or false to append.
     */
    private void loadSessions(int from, boolean reload) {
        Task<Object, String, ArrayList<SessionInfo>> task = new Task<Object, String, ArrayList<SessionInfo>>() {
            // Per-task tallies are kept apart from the fragment fields, which are touched only in
            // onPostExecute on the UI thread.
            private int pageUnreadCount = 0;
            private final ArrayList<Integer> pageUnreadPositions = new ArrayList<>();

            @Override
            protected ArrayList<SessionInfo> doInBackground(Object... params) {
                ArrayList<SessionInfo> sessionInfos = EBDBManager.getInstance(context).querySessionListDoctor(from, pageSize);
                if (sessionInfos != null && sessionInfos.size() > 0) {
                    for (int i = 0, size = sessionInfos.size(); i < size; i++) {
                        SessionInfo sessionInfo = sessionInfos.get(i);
                        // Counting rules: a SYSTEM session with unreceived items counts as 1, as
                        // does a session of type -1 when the team-point setting is on. Any other
                        // session adds its full unread number. For example, a session with 3
                        // unread plus a SYSTEM session with 5 unreceived gives a page total of 4.
                        if (sessionInfo.getSessionType() == SessionType.SYSTEM && sessionInfo.getUnReceiveNum() > 0) {
                            pageUnreadCount++;
                            // The list position is from * pageSize + i. With pageSize 50, from 1
                            // and i 3, this gives 53.
                            pageUnreadPositions.add(from * pageSize + i);
                        } else if (sessionInfo.getSessionType() == -1 && SettingUtil.getShowteampoint()) {
                            pageUnreadCount++;
                            pageUnreadPositions.add(from * pageSize + i);
                        } else if (sessionInfo.getUnReadNum() > 0) {
                            pageUnreadCount += sessionInfo.getUnReadNum();
                            pageUnreadPositions.add(from * pageSize + i);
                        }
                    }
                }
                return sessionInfos;
            }

            @Override
            protected void onPostExecute(ArrayList<SessionInfo> sessionInfos) {
                super.onPostExecute(sessionInfos);
                if (reload) {
                    // On reload the running total and positions are cleared before this page's
                    // tallies are added, so the first page replaces the old data.
                    unreadCount = 0;
                    unreadPositions.clear();
                }
                unreadCount += pageUnreadCount;
                unreadPositions.addAll(pageUnreadPositions);
                if (getActivity() != null) {
                    ((IMecanMainActivity) getActivity()).setUnreadCount(unreadCount);
                }
                // A null result is passed as size 0, so the adapter sees an empty page.
                adapter.onReqSuccess(sessionInfos == null ? 0 : sessionInfos.size(), sessionInfos, reload);
                if (reload) {
                    // Only a reload was started by pull-to-refresh or refreshData, so only it
                    // closes the header.
                    mPtrFrameLayout.refreshComplete();
                }
                // Forces a full redraw after the adapter has taken the new rows.
                adapter.notifyDataSetChanged();
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void refreshData() {
        loadHomeDoctor();
        syncSessions();
    }

    /**
     * When the user is not logged in, the header is closed and nothing is fetched. Otherwise the
     * database's last modify time is read off the UI thread and used as the starting point for
     * fetching newer messages from the server.
     */
    private void syncSessions() {
        if (!LoginManager.getInstance().isLogin()) {
            mPtrFrameLayout.refreshComplete();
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
                // The first page is reloaded whether the fetch succeeds or fails, so the list
                // still shows local data when the network call fails.
                AppSyncManager.getInstance(context).fetchMessagesSince(aLong, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String resultMsg) {
                        loadSessions(0, true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        loadSessions(0, true);
                    }
                });
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void startLocation() {
        // The application context is used so the client does not hold the activity. getActivity()
        // must be non-null here, which holds during onAttach.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        configureLocation();
        locationClient.registerLocationListener(myListener);
        locationClient.start();
    }

    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Requests coordinates in the bd09ll system along with address and location descriptions.
        // Only getCity() from the result is used in this class.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);
    }



    @Override
    public void refresh(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if ("SCROLL_TO_FIRST_UNREAD_ITEM".equals(intent.getAction())) {
                // The cast assumes the LinearLayoutManager set in initViews.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycleview.getLayoutManager();
                if (unreadPositions != null && unreadPositions.size() > 0) {
                    Log.i(TAG, "refresh: position " + unreadPositions.get(0));
                    // The target is the first recorded unread position plus one. For example, a
                    // first entry of 0 scrolls to item 1. The scroll is skipped when that index is
                    // not below the current item count.
                    int index = unreadPositions.get(0) + 1;
                    if (index < linearLayoutManager.getItemCount()) {
                        linearLayoutManager.scrollToPositionWithOffset(index, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        Integer recordType = msgInfo.getRecordType();
        // Record type 17 reloads both the header and the list.
        if (recordType == 17) {
            refreshData();
            adapter.notifyDataSetChanged();
        } else if (recordType == 16) {
            // Type 16 only rechecks the login state and does not touch the list.
            checkIdentify();
            return;
        }
        else {
            // Every other record type reloads the first session page from the database.
            loadSessions(0, true);
            adapter.notifyDataSetChanged();
        }
    }
    public void checkIdentify(){
        // When logged out, the header details are hidden, the avatar shows the default image, the
        // list is emptied through an empty reload result, and any running refresh is closed.
        if (LoginManager.getInstance().isLogin()){
            click_login.setVisibility(View.GONE);
        }else {
            click_login.setVisibility(View.VISIBLE);
            patient_detail.setVisibility(View.GONE);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imecan_avatar,R.drawable.imecan_tea_def_avatar);
            tv_today.setVisibility(View.GONE);
            adapter.onReqSuccess(0, null, true);
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Ignores fixes with no city name, so a failed or partial fix never triggers a prompt.
     */
    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getCity() != null) {
                promptCitySwitch(bdLocation.getCity());
            }
        }

    }

    private void promptCitySwitch(String name) {
        // The name is trimmed of the 市 character before comparing it with stored names.
        final String city = name.replace("市", "");
        // A prompt appears only when three things hold: the located city differs from the saved
        // one, its name occurs somewhere in the city_json resource text, and it is not the city
        // the user last declined.
        if (!city.equals(SettingUtil.getCityName()) && getResources().getString(R.string.city_json).contains(city) && !city.equals(SettingUtil.getCancelLocation())) {
            new OkCancelDialogFragment(context, "提示", "当前城市为" + LoginManager.getInstance().getCityName() + ",是否切换城市到"
                    + city + "？", "确定", "取消", new OkCancelDialogFragment.OnButtonListener() {
                @Override
                public void OkListener(OkCancelDialogFragment mAlert) {
                    String s = getResources().getString(R.string.city_json);
                    // The city list is parsed from the same resource, and the last entry whose
                    // name matches exactly is chosen. If none matches exactly (the text check
                    // above matches substrings), the dialog just closes.
                    List<CityBean> cityBeen = JSON.parseArray(s, CityBean.class);
                    CityBean CurrentCity = null;
                    for (CityBean cityBean : cityBeen) {
                        if (city.equals(cityBean.name)) {
                            CurrentCity = cityBean;
                        }
                    }
                    if (CurrentCity == null) {
                        mAlert.dismissAllowingStateLoss();
                        return;
                    }
                    SettingUtil.setCityName(city);
                    SettingUtil.setCityCode(CurrentCity.id);
                    // A confirmed switch clears the declined city so a later location can prompt
                    // again.
                    SettingUtil.setCancelLocation(null);
                    // Reloads the header for the newly saved city.
                    loadHomeDoctor();
                    mAlert.dismissAllowingStateLoss();
                }

                @Override
                public void CancleListener(OkCancelDialogFragment mAlert) {
                    // Saves the declined city so the same location does not prompt again.
                    SettingUtil.setCancelLocation(city);
                    mAlert.dismissAllowingStateLoss();
                }
            }).show(context.getSupportFragmentManager(), "");
        }
    }

    private void loadHomeDoctor() {
        // Sends the saved city code, city name and banner version, then updates the header, banner
        // and stored city from the response.
        messageApi.getHomeDoctor(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(), SettingUtil.getBannerversion(), new RpcServiceDoctorCallbackAdapter<DoctorHomeModel>(getActivity()) {
            @Override
            public void success(DoctorHomeModel result) {
                showHomeModel(result);
            }
            public void showHomeModel(DoctorHomeModel model) {
                homeModel = model;
                // The response can arrive after the fragment has detached, so view updates run
                // only while it is attached.
                if (!isDetached()) {
                    patient_detail.setVisibility(View.VISIBLE);
                    if (homeModel!=null&&homeModel.doctorHomeMeVO != null) {
                        doctorHomeMeVO = homeModel.doctorHomeMeVO;
                        String headUrl = doctorHomeMeVO.headUrl;
                        // Avatar fallback order: the server URL, which is also saved for later;
                        // then the last saved avatar; then the default drawable.
                        if (!TextUtils.isEmpty(headUrl)){
                            ImagePipelineConfigFactory.disPlay(imecan_avatar, headUrl);
                            SettingUtil.setUserAvatar(headUrl);
                        }else {
                            String userAvatar = SettingUtil.getUserAvatar();
                            if (!TextUtils.isEmpty(userAvatar)){
                                ImagePipelineConfigFactory.disPlay(imecan_avatar, userAvatar);
                            }else {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(imecan_avatar,R.drawable.imecan_tea_def_avatar);
                            }
                        }

                        tv_patient.setText("学员 "+model.doctorHomeMeVO.patientsTotalNum);
                        if (model.doctorHomeMeVO.increasedPatientsTotalNum>0){
                            tv_today.setVisibility(View.VISIBLE);
                            tv_today.setText("今日 +"+model.doctorHomeMeVO.increasedPatientsTotalNum);
                        }else {
                            tv_today.setVisibility(View.GONE);
                        }
                    }else {
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(imecan_avatar,R.drawable.imecan_tea_def_avatar);
                        patient_detail.setVisibility(View.GONE);
                    }
                    // The banner version and list are saved only when the response carries a
                    // non-empty banner list, so an empty list keeps the previous banner.
                    if (homeModel != null && homeModel.promotionPageTopList!= null && homeModel.promotionPageTopList.size() > 0) {
                        SettingUtil.setBannerversion(model.bannerVersion);
                        SettingUtil.setBannerversiondismisss(false);
                        adapter.setBannerList(model.promotionPageTopList);
                        TaskManager.getInstance(context).saveCacheStr(HOME_MODEL_CACHE_KEY, JSON.toJSON(model.promotionPageTopList).toString());
                    }
                    // When the weather block has a non-null yibenLevel, the saved city code and
                    // name are overwritten with the weather's city.
                    if (model != null && model.weatherDigestInfoVO != null && model.weatherDigestInfoVO.yibenLevel != null) {
                        SettingUtil.setCityCode(model.weatherDigestInfoVO.cityCode);
                        SettingUtil.setCityName(model.weatherDigestInfoVO.cityName);
                    }

                }

            }


            @Override
            public void failed(String errorMsg, String errorCode) {
            }
        });
    }
    @OnClick({R.id.tv_patient,R.id.tv_today,R.id.click_login,R.id.imecan_avatar})
    void click(View view){
        // Any click while logged out goes to the login screen instead of the tapped target.
        if (!LoginManager.getInstance().isLogin()){
            turnToNextActivity(EBLoginActivity.class);
            return;
        }
        switch (view.getId()){
            case R.id.tv_patient:
                IMecanMainActivity iMecanMainActivity= (IMecanMainActivity) getActivity();
                // Switches the host activity to tab index 1. This requires the host to be
                // IMecanMainActivity.
                iMecanMainActivity.setCurrentTab(1);
                break;
            case R.id.tv_today:
                if (!LoginManager.getInstance().isLogin()){
                    turnToNextActivity(EBLoginActivity.class);
                }
                break;
            case R.id.imecan_avatar:
                if (checkIsLogin()){
                    Bundle bundle =new Bundle();
                    // Opens the profile screen with a true flag. The profile data is attached only
                    // if a home response has supplied it.
                    bundle.putBoolean("BOOLEAN0",true);
                    if(doctorHomeMeVO!=null){
                        bundle.putSerializable("PARCELABLE",doctorHomeMeVO);
                    }
                    turnToNextActivity(ImecanProfileMineActivity.class,bundle);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates whenever the fragment stops. They are started again only by
        // onAttach.
        locationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the message-type push registration that onPause leaves in place, and the
        // broadcast receiver registered in initViews.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this,EBPushMsgMananger.RECEIVETYPE_MESSAGE);
        getActivity().unregisterReceiver(refreshReceiver);
        // Releases the RPC binding and clears messageApi, so calls made after this point would
        // find it null.
        Thunder.unbind(this);
    }

    /**
     * Callback for receiving the unread session total computed in loadSessions.
     */
    public interface OnUnreadCountListener {
        void setUnreadCount(int count);
    }

}
