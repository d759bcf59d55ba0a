/*
 * Runs the settings screen for one chat group: a grid of member avatars split into two lists, a
 * switch that turns message alerts off, and entries to edit members, see more, publish and leave
 * the group. The session id from the intent keys every request and the cache entry.
 * loadFriendsCircleInfo shows the cached member list first, then loadSessionFormNet fetches the
 * full list or merges status-tagged entries into mAllFriendsCircle, rewrites the cache and calls
 * dispatchFriendsCircleHandle to fill both adapters. A separate notice-type query sets the switch
 * and the creator flag, which decides which actions are visible.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.QuitFriendsCircleCommand;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.activity.dynamics.DynamicActivity;
import com.obribex.doctor.ui.adapter.FriendsCircleRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import thunder.annotations.RpcService;

/**
 * Listens for clicks on the edit, more, publish and quit views itself; the switch gets its own
 * listener.
 */
public class FriendCircleSettingActivity extends EBBaseActivity implements View.OnClickListener {


    /**
     * Leave-group entry, hidden once the notice-type query reports the current user as the group
     * creator.
     */
    @BindView(R.id.retreat_group)
    TextView mRetreatGroup;
    /**
     * 聊天Id
     */
    private String mSessionId;

    /**
     * Members whose type is 4, rebuilt on each non-empty dispatch; it stays null until the first
     * such dispatch.
     */
    private ArrayList<FriendsCircleListInfo.FriendsCircle> mUserFriendsCircle;

    /**
     * Members of every other type, with the current user put first when absent from the server
     * data.
     */
    private ArrayList<FriendsCircleListInfo.FriendsCircle> mDoctorFriendsCircle;

    /**
     * Assigned by the _Thunder bind class, not by ButterKnife.
     */
    @RpcService
    FriendsCircleApi mFriendsCircleApi;

    private FriendsCircleRVAdapter mDoctorRVAdapter;

    private FriendsCircleRVAdapter mUserRVAdapter;

    /**
     * Suffix of the cache key sessionId + userId + this, so each user and group has its own entry;
     * session "s1" and user "u9" give "s1u9FriendCircles".
     */
    private static final String CIRCLE_CACHE_NAME = "FriendCircles";

    /**
     * Merged full member list that is cached; copy-on-write so the merge loop can remove entries
     * while iterating, because its iterator walks a snapshot and never throws
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<FriendsCircleListInfo.FriendsCircle> mAllFriendsCircle = new CopyOnWriteArrayList<>();

    /**
     * 是否是创建者
     */
    private boolean creator;

    /**
     * Result sent back after leaving the group, instead of RESULT_OK.
     */
    public static final int RESULT_CODE = 1021;
    /**
     * Stores the session id as the IntentClass string that initExtraIntentData later reads with
     * getString.
     */
    public static void startActivity(Context context,String sessionId){
        IntentClass intentclass = new IntentClass();
        intentclass.addString(sessionId);
        intentclass.bindIntent(context, FriendCircleSettingActivity.class);
        ActivityHelper.startActivity(intentclass);
    }

    /**
     * Same launch with a result; the session id goes under the "STRING" key and the outcome
     * returns to the caller's onActivityResult with requestCode.
     */
    public static void startActivityForResult(Activity startActivity,String sessionId,int requestCode){
        Intent intent = new Intent(startActivity, FriendCircleSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("STRING", sessionId);
        intent.putExtras(bundle);
        startActivity.startActivityForResult(intent , requestCode);
    }

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.doctor_recycler_view)
    RecyclerView doctorRecyclerView;
    @BindView(R.id.more_doctor_tv)
    TextView moreDoctorTv;
    @BindView(R.id.user_recycler_view)
    RecyclerView userRecyclerView;
    @BindView(R.id.more_user_tv)
    TextView moreUserTv;
    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.disable_tv)
    TextView disableTv;
    /**
     * Checked means alerts are off: the query sets it to the inverse of currentEnabled.
     */
    @BindView(R.id.switch_tgb)
    Switch switchTgb;

    /**
     * Assigned by the _Thunder bind class along with mFriendsCircleApi.
     */
    @RpcService
    MessageApi mMessageApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the bindings look views up in the window's
        // decor view.
        setContentView(R.layout.activity_circle_setting);
        ButterKnife.bind(this);
        // Runs after binding because the init hooks use the bound view fields.
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        this.mSessionId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("聊天设置");
        publishTv.setOnClickListener(this);
        moreUserTv.setOnClickListener(this);
        moreDoctorTv.setOnClickListener(this);
        // creator is still false here, so edit starts hidden and unclickable; the notice-type
        // query sets both again.
        editTv.setOnClickListener(creator ? this : null);
        editTv.setVisibility(creator ? View.VISIBLE : View.GONE);
        mRetreatGroup.setOnClickListener(this);

        if (isHealthType()) {
            // setThumbDrawable and setTrackDrawable need API 16, so older devices keep the default
            // look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                switchTgb.setThumbDrawable(getResources().getDrawable(R.drawable.imecan_thumb));
                switchTgb.setTrackDrawable(getResources().getDrawable(R.drawable.imecan_track));
            }
        }

        switchTgb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the request when the query response itself moves the switch.
                if (!mApplyingQueriedState) {
                    // Inverted because checked means alerts off: checking sends enabled = false.
                    doModifyMessageNotifyStatusRequest(mSessionId, !isChecked);
                }
            }
        });
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Both requests start at once and may finish in either order, so the doctor adapter can be
        // built before creator is known; the query then calls setEditable on it.
        loadFriendsCircleInfo();
        doQueryMessageNotifyStatusRequest(this.mSessionId);
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void loadFriendsCircleInfo() {

        TaskManager.queryCache(context,mSessionId + SettingUtil.getUserId() + CIRCLE_CACHE_NAME, new CacheStrGetTask.CacheStringListener<FriendsCircleListInfo>() {
            @Override
            public void onCacheStringFinish(FriendsCircleListInfo friendsCircles) {
                // A cache miss shows a progress dialog and asks for the full list with a null
                // timestamp; both network callbacks dismiss it.
                if (friendsCircles == null) {
                	showProgressDialog("正在加载列表");
                    loadSessionFormNet(null);
                } else {
                    // Clearing first keeps a reload from onActivityResult from adding the cached
                    // members twice.
                    mAllFriendsCircle.clear();
                    mAllFriendsCircle.addAll(friendsCircles.friendsCircleMemberList);
                    dispatchFriendsCircleHandle(mAllFriendsCircle);
                    // Sends the cached timestamp so the response is merged into the cached list,
                    // not taken whole.
                    loadSessionFormNet(friendsCircles.timeStamp);
                }
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK reloads from the cache and the network.
        if (resultCode == Activity.RESULT_OK) {
            loadFriendsCircleInfo();
        }
    }

    /**
     * Creates the adapter and its five-column grid once, editable only for the creator; later
     * calls just swap the data with setObject.
     */
    private void initDoctorCircleRVAdapter(List<FriendsCircleListInfo.FriendsCircle> friendsCircleMemberList) {
        if (mDoctorRVAdapter == null) {
            mDoctorRVAdapter = new FriendsCircleRVAdapter(friendsCircleMemberList, context, creator, mSessionId, 0);

            doctorRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            doctorRecyclerView.setAdapter(mDoctorRVAdapter);
        } else {
            mDoctorRVAdapter.setObject(friendsCircleMemberList);
        }

    }

    private void initUserCircleRVAdapter(List<FriendsCircleListInfo.FriendsCircle> friendsCircleMemberList) {
        if (mUserRVAdapter == null) {
            // The user list is never editable, whoever is viewing.
            mUserRVAdapter = new FriendsCircleRVAdapter(friendsCircleMemberList, context, false, mSessionId, 1);
            userRecyclerView.setLayoutManager(new GridLayoutManager(context,5));
            userRecyclerView.setAdapter(mUserRVAdapter);
            for (int i = 0; i<friendsCircleMemberList.size();i++){
            }
        } else {
            mUserRVAdapter.setObject(friendsCircleMemberList);
        }
        // Set again on each dispatch, replacing the previous listener.
        mUserRVAdapter.setOnMassClickListener(new FriendsCircleRVAdapter.OnMassClickListener() {
            @Override
            public void onMassClick(FriendsCircleListInfo.FriendsCircle circle) {
                Intent intent = new Intent(context,ContactVipUserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("data", true);
                bundle.putString("doctorid", circle.memberId);
                bundle.putString("STRING",mSessionId);
                intent.putExtras(bundle);
                // The extra "imecan" flag is added only when the stored user type is 1.
                if (SettingUtil.getUserType() == 1){
                    intent.putExtra("imecan", true);
                }
                context.startActivity(intent);
            }
        });

    }


    /**
     * Null or empty input returns early, so the lists, adapters and "more" entries from the last
     * dispatch stay as they were.
     */
    private void dispatchFriendsCircleHandle(List<FriendsCircleListInfo.FriendsCircle> friendsCircleList) {
        if (friendsCircleList != null && friendsCircleList.size() > 0) {
            mUserFriendsCircle = new ArrayList<>();
            mDoctorFriendsCircle = new ArrayList<>();
            for (FriendsCircleListInfo.FriendsCircle circle : friendsCircleList) {
                // Type 4 goes to the user list; any other type, including null member ids, goes to
                // the doctor list.
                if (circle.type == 4) {
                    mUserFriendsCircle.add(circle);
                } else {
                    mDoctorFriendsCircle.add(circle);
                }
            }
            boolean isHealth = false;
            // Stops at the first entry whose memberId equals the logged-in user id; isHealth ends
            // true only on a match.
            for (FriendsCircleListInfo.FriendsCircle circle:mDoctorFriendsCircle) {
                if (circle.memberId != null && circle.memberId.equals(LoginManager.getInstance().getUserId())) {
                    isHealth = true;
                }else{
                    isHealth = false;
                }
                if (isHealth){
                    break;
                }
            }

            // When absent, an entry built from the login data with type 1 goes in at index 0: [A,
            // B] becomes [me, A, B]. It is not added to mAllFriendsCircle, so it is never cached.
            if (!isHealth) {
                FriendsCircleListInfo.FriendsCircle healthCircle = new FriendsCircleListInfo.FriendsCircle();
                healthCircle.headUrl = LoginManager.getInstance().getHeadUrl();
                healthCircle.name = LoginManager.getInstance().getUserName();
                healthCircle.memberId = LoginManager.getInstance().getUserId();
                healthCircle.type = 1;
                mDoctorFriendsCircle.add(0,healthCircle);
            }
            initUserCircleRVAdapter(mUserFriendsCircle);
            initDoctorCircleRVAdapter(mDoctorFriendsCircle);

            // Shown only past 10 entries: 11 shows the link, 10 hides it. The doctor count
            // includes any entry added for the current user.
            moreUserTv.setVisibility(mUserFriendsCircle.size() >10 ? View.VISIBLE : View.GONE);
            moreDoctorTv.setVisibility(mDoctorFriendsCircle.size() > 10 ? View.VISIBLE : View.GONE);
        }

    }

    private void loadSessionFormNet(final Long timeStamp) {
        mFriendsCircleApi.doGetFriendsCircleList(mSessionId, timeStamp, new RpcServiceCallbackAdapter<FriendsCircleListInfo>(context) {
            @Override
            public void success(FriendsCircleListInfo friendsCircleInfos) {
                dismissProgressDialog();
                if (friendsCircleInfos != null && friendsCircleInfos.friendsCircleMemberList != null) {
                    // An empty local list means no cache was shown, so the response is taken and
                    // cached as it came.
                    if (mAllFriendsCircle.size() == 0){
                        mAllFriendsCircle.addAll(friendsCircleInfos.friendsCircleMemberList);
                        TaskManager.saveCache(context,mSessionId+SettingUtil.getUserId()+CIRCLE_CACHE_NAME,com.alibaba.fastjson.JSON.toJSON(friendsCircleInfos).toString(),false);
                        dispatchFriendsCircleHandle(mAllFriendsCircle);
                    }else{
                        // With a local list, each response entry is applied by status; an empty
                        // response changes nothing and leaves the cache and its timestamp as they
                        // were.
                        ArrayList<FriendsCircleListInfo.FriendsCircle> list = friendsCircleInfos.friendsCircleMemberList;
                        if (list != null && list.size()>0){
                            for (FriendsCircleListInfo.FriendsCircle circle : list) {
                                // Status 1 entries are appended as they are.
                                if (circle.status == 1) {
                                    mAllFriendsCircle.add(circle);
                                }else {
                                    // Other statuses scan every stored entry with the same
                                    // memberId, so all matches are removed (status 2) or
                                    // overwritten (status 3); other status values are ignored. The
                                    // change entry needs a non-null memberId.
                                    ListIterator<FriendsCircleListInfo.FriendsCircle> listIterator = mAllFriendsCircle.listIterator();
                                    while (listIterator.hasNext()) {
                                        FriendsCircleListInfo.FriendsCircle storedCircle = listIterator.next();
                                        if (circle.memberId.equals(storedCircle.memberId)) {
                                            if (circle.status == 2) {
                                                // Removing through the list, not the iterator, is
                                                // needed because copy-on-write iterators reject
                                                // remove; the snapshot scan goes on.
                                                mAllFriendsCircle.remove(storedCircle);
                                            } else if (circle.status == 3) {
                                                storedCircle.name = circle.name;
                                                storedCircle.headUrl = circle.headUrl;
                                                storedCircle.type = circle.type;
                                                storedCircle.memberId = circle.memberId;
                                                storedCircle.status = circle.status;
                                                storedCircle.memberType = circle.memberType;
                                            }
                                        }

                                    }
                                }
                            }
                            // The merged list replaces the response's list while the response's
                            // timestamp is kept, so the next load asks from that timestamp.
                            friendsCircleInfos.friendsCircleMemberList = new ArrayList<FriendsCircleListInfo.FriendsCircle>(mAllFriendsCircle);
                            // Same cache key as the cold-load save, written through the
                            // TaskManager instance.
                            TaskManager.getInstance(context).saveCacheStr(mSessionId+SettingUtil.getUserId()+CIRCLE_CACHE_NAME,com.alibaba.fastjson.JSON.toJSON(friendsCircleInfos).toString(),false);
                            dispatchFriendsCircleHandle(mAllFriendsCircle);
                        }

                    }

                }
            }

            @Override
            public void onFailed(String code, String message) {
            	// Closes the progress dialog on failure, then falls back to the adapter's default
            	// handling.
            	dismissProgressDialog();
                super.onFailed(code, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_tv:
                // Edit opens the doctor list in editable mode; the more_doctor entry opens it
                // read-only with an extra true flag.
                FriendCircleMoreActivity.startActivity(context, mDoctorFriendsCircle,true,mSessionId);
                break;
            case R.id.more_doctor_tv:
                FriendCircleMoreActivity.startActivity(context, mDoctorFriendsCircle,false,mSessionId,true);
                break;
            case R.id.more_user_tv:
                FriendCircleMoreActivity.startActivity(context, mUserFriendsCircle,false,mSessionId);
                break;
            case R.id.publish_tv:
                DynamicActivity.startActivityForResult(context);
                break;
            case R.id.retreat_group:
                //退群
                if (!TextUtils.isEmpty(mSessionId)) {
                    showretreatGroupDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Limits the switch rollback after failed toggles to one. Say the switch goes from off to on:
     * the request sends enabled = false. On failure setChecked(false) fires the listener again,
     * sending enabled = true, and flag becomes true. If that fails too, flag resets and the switch
     * stays put, so failures cannot loop. A success clears it.
     */
    private boolean flag = false;
    /**
     * Set while the queried state is applied to the switch, so the listener sends no request.
     */
    private boolean mApplyingQueriedState = false;
    /**
     * 查询群消息开关
     */
    private void doQueryMessageNotifyStatusRequest(String chatGroupId) {
        mMessageApi.getNoticeType(chatGroupId, new RpcServiceDoctorCallbackAdapter<NoticeType>(context) {
            @Override
            public void success(NoticeType noticeType) {
                if (noticeType != null) {
                    // The guard is set only around setChecked so the listener ignores just this
                    // change.
                    mApplyingQueriedState = true;
                    switchTgb.setChecked(!noticeType.currentEnabled);
                    mApplyingQueriedState = false;
                    String docId = LoginManager.getInstance().getUserId();
                    // Creator only when both ids are non-empty and equal; any missing id gives
                    // false.
                    creator = !TextUtils.isEmpty(docId)
                            && !TextUtils.isEmpty(noticeType.chatGroupCreatorId)
                            && noticeType.chatGroupCreatorId.equals(docId);
                    if(mDoctorRVAdapter != null){
                        mDoctorRVAdapter.setEditable(creator);
                    }
                    // Creators get edit and publish; everyone else gets only the leave entry.
                    mRetreatGroup.setVisibility(creator?View.GONE:View.VISIBLE);
                    editTv.setVisibility(creator ? View.VISIBLE : View.GONE);
                    editTv.setOnClickListener(creator ? FriendCircleSettingActivity.this : null);
                    publishTv.setVisibility(creator ? View.VISIBLE : View.GONE
                    );
                }
            }
        });
    }


    /**
     * 设置是否提醒
     */

    private void doModifyMessageNotifyStatusRequest(String chatGroupId, final boolean isChecked) {

        ToggleNoticeTypeBody body = new ToggleNoticeTypeBody();
        body.chatGroupId = chatGroupId;
        // Already inverted by the caller: true turns alerts on.
        body.enabled = isChecked;
        mMessageApi.toggleNoticeType(body, new RpcServiceDoctorCallbackAdapter<NoticeType>(context) {
            @Override
            public void success(NoticeType noticeType) {
                flag = false;
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                if (!flag) {
                    // Sets the switch to its pre-tap state, which fires the listener and sends a
                    // request to restore the old setting.
                    switchTgb.setChecked(isChecked);
                    flag = true;
                } else {
                    flag = false;
                }
                showToast("设置失败，请重试");
            }
        });

    }

    /**
     * 退群
     */
    private void showretreatGroupDialog() {
        // Cancel only closes the dialog; confirm sends the quit request for the current session.
        CustomDialog.showDialogWithColor(this, "提示", "你确定要退出该群吗？",
                "取消", getResources().getColor(R.color.app_main_color),
                "确定", getResources().getColor(R.color.app_main_color),
                false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retreatGroup(mSessionId);
                    }
                });
    }

    /**
     * The parameter shadows the field and always receives mSessionId.
     */
    private void retreatGroup(String mSessionId) {
        QuitFriendsCircleCommand command = new QuitFriendsCircleCommand();
        command.setSessionId(mSessionId);
        mFriendsCircleApi.retreatGroup(command, new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(context) {
            @Override
            public void success(ReqCallBack.Void aVoid) {
                ToastUtil.toastShortShow(FriendCircleSettingActivity.this,"已退群");
                // The caller sees 1021, not RESULT_OK, so this activity's own onActivityResult
                // reload is not triggered by it.
                setResult(RESULT_CODE);
                finish();
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }
        });

    }
}
