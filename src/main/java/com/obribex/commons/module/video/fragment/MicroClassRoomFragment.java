/*
 * Hosts a group chat room for one micro-video entry. The video detail arrives through the
 * arguments or through refresh, and it joins the room, stores the session id in TaskManager and
 * loads the first page of history through GroupChatService. Older pages load when the list stops
 * at its top, with the adapter's oldest message number and modify time as the cursor. Pushed
 * messages for the current room either change three speaking flags and redraw the input area
 * through resetSpeakingStatus, or are appended as chat rows. Unless they carry an unknown control
 * key, they are also saved to EBDBManager. Sending goes through GroupChatService with this
 * fragment as its listener, and a pay button starts order creation and then payment.
 */
package com.obribex.commons.module.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.api.GroupChatApi;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.entity.request.JoinGroupReq;
import com.obribex.commons.entity.response.GroupChatJoinStatus;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.RelativeDoctorDetail;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.PaymentProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.Refresh;
import com.obribex.commons.module.video.adapter.MicroClassroomRVAdapter;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;
import com.obribex.commons.module.video.service.GroupChatService;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ToastUtil;

import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * @描述 微课堂聊天室
 */

public class MicroClassRoomFragment extends BaseFragment implements TextWatcher,
        Refresh<MicroVideoDetail>, TaskManager.SendMsgListener, EBPushMsgMananger.ReceiveMsgListener {

    protected static final String TAG = "MicroClassRoomFragment";
    protected MicroClassroomRVAdapter mClassroomRVAdapter;
    protected LinearLayout mInputLl;
    protected EditText mContentEt;
    protected Button mSendBtn;

    protected GroupChatService mGroupChatService;
    protected String mInfoListId;
    protected MicroVideoDetail mVideoDetail;
    private TextView mChatTipTv;
    private RecyclerView mRecyclerView;
    /**
     * Number of messages asked for in each history query; a reply shorter than this marks the
     * history as used up.
     */
    private final int PAGE_SIZE = 10;
    private Handler mHandler;
    /**
     * Effective permission to speak, taken from the join status and then from mute and unmute
     * pushes; it is true until the join reply arrives.
     */
    private boolean mSpeakingEnable = true;
    private Button mSubmitBtn;
    private TextView mTipTv;
    /**
     * Group-wide and per-user mutes are tracked apart, so lifting one does not turn speaking back
     * on while the other still holds.
     */
    private boolean mGroupSpeakingDisable = false;
    private boolean mSingleSpeakingDisable = false;
    private GroupChatJoinStatus mGroupChatJoinStatus;
    private VoucherInfo mVoucherInfo;
    /**
     * Set false when a history page comes back short, which stops the top-of-list scroll trigger
     * from querying again.
     */
    private boolean mHasMoreData = true;

    /**
     * Set by MicroClassRoomFragment_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    VideoApi mVideoApi;

    @RpcService
    GroupChatApi mGroupChatApi;

    public MicroClassRoomFragment() {
        // Handler() binds to the looper of the thread that builds the fragment; it carries only
        // the page-load posts, which onDestroy drops.
        mHandler = new Handler();
    }

    @Override
    protected View inflateRootView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_chat_room_layout, viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks this room's messages read on every pause; mInfoListId is still null if no video
        // detail was ever supplied.
        TaskManager.getInstance(mContext).updateMsgReadFromNETAndDB(mInfoListId, 28);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending page-load Runnable, clears the session id set by a successful join,
        // and removes the push listener added in initOthers.
        mHandler.removeCallbacksAndMessages(null);
        TaskManager.getInstance(mContext).setSessionId(null);
        EBPushMsgMananger.getInstance(mContext).unRegisterReceiveMsgListener(MicroClassRoomFragment.this, EBPushMsgMananger.MICRO_LESSON_TYPE);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys must match the ones written in getInstance; both values stay null when
            // there are no arguments.
            mVideoDetail = (MicroVideoDetail) arguments.get("MicroClassRoomFragment");
            mVoucherInfo = arguments.getParcelable("PARCELABLE");
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mTipTv = (TextView) findTargetView(R.id.tip_tv);
        mSendBtn = (Button) findTargetView(R.id.send_btn);
        mInputLl = (LinearLayout) findTargetView(R.id.input_ll);
        mContentEt = (EditText) findTargetView(R.id.input_et);
        mSubmitBtn = (Button) findTargetView(R.id.submit_btn);
        mChatTipTv = (TextView) findTargetView(R.id.chat_tip_tv);
        mRecyclerView = (RecyclerView) findTargetView(R.id.recycler_view);
        mSendBtn.setOnClickListener(this);
        mContentEt.addTextChangedListener(this);
        // The pay button stays hidden until resetSpeakingStatus finds that the video cannot be
        // watched.
        setViewVisible(mSubmitBtn, View.GONE);
        if (mSubmitBtn != null) {
            mSubmitBtn.setOnClickListener(this);
        }
    }

    @Override
    protected void initOthers() {
        // Registered before any room is joined; pushes are ignored until mInfoListId is set,
        // because onReceiveMsg compares against it.
        EBPushMsgMananger.getInstance(mContext).registerReceiveMsgListener(this, EBPushMsgMananger.MICRO_LESSON_TYPE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mClassroomRVAdapter = getRVAdapter();
        mRecyclerView.setAdapter(mClassroomRVAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging trigger: it fires only when scrolling stops, more history is expected and
                // item 0 is fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mHasMoreData) {
                        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstCompletelyVisibleItemPosition == 0) {
                            mClassroomRVAdapter.notifyHeaderView(true);
                            // The header spinner is shown first and the query is posted instead of
                            // run inside the scroll callback; the query callback hides the header
                            // again.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    queryMicroRoomChatMessage(mContext, mInfoListId, mClassroomRVAdapter.getLastMessageNo(), mClassroomRVAdapter.getLastModifyTime(), PAGE_SIZE);
                                }
                            });
                        }
                    }
                }
            }
        });
        mGroupChatService = new GroupChatService();
        // Without a detail, no room is joined and no history loads; refresh can supply the detail
        // later.
        if (null != mVideoDetail) {
            mInfoListId = mVideoDetail.infoListId;
            doJoinGroupChatRoomAction(mInfoListId);
        }
        showTipView();
    }

    @Override
    public void refresh(MicroVideoDetail microVideoDetail) {
        // Each call joins again and then queries from the adapter's current cursor, so repeated
        // refreshes issue repeated joins and queries.
        mVideoDetail = microVideoDetail;
        if (null != mVideoDetail) {
            mInfoListId = mVideoDetail.infoListId;
            doJoinGroupChatRoomAction(mInfoListId);
        }
        showTipView();
    }

    protected MicroClassroomRVAdapter getRVAdapter() {
        return new MicroClassroomRVAdapter(mContext, SettingUtil.getUserId(), this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // TextUtils.isEmpty checks only for zero length, so input made only of spaces still shows
        // the send button.
        setViewVisible(mSendBtn, TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void doJoinGroupChatRoomAction(final String infoListId) {
        // The two numeric arguments are fixed for every join made from this screen.
        JoinGroupReq req = new JoinGroupReq(infoListId, 3, 3);
        mGroupChatApi.joinChatGroup(req, new RpcCallbackProxy<GroupChatJoinStatus>(mContext) {
            @Override
            public void success(GroupChatJoinStatus response) {
                // A null response leaves all flags unchanged and loads no history.
                if (response != null) {
                    TaskManager.getInstance(mContext).setSessionId(infoListId);
                    mGroupChatJoinStatus = response;
                    // The first history page is requested on every successful join, from the
                    // adapter's current cursor.
                    queryMicroRoomChatMessage(mContext, mInfoListId, mClassroomRVAdapter.getLastMessageNo(), mClassroomRVAdapter.getLastModifyTime(), PAGE_SIZE);
                    // Trace: connStatus 0 enables speaking; 5 sets the single mute; 4 sets the
                    // group mute and takes the single mute from singleShutUp; any other value,
                    // such as 2, turns speaking off with neither mute flag set.
                    mSpeakingEnable = response.connStatus == 0;
                    mGroupSpeakingDisable = response.connStatus == 4;//全员闭麦
                    mSingleSpeakingDisable = response.connStatus == 5;//单人闭麦
                    if (!mSpeakingEnable && (response.connStatus == 4)) {
                        // 判断是否这个人被闭麦
                        mSingleSpeakingDisable = response.singleShutUp == 1;
                    }
                    resetSpeakingStatus();
                }
            }
        });
    }

    private void resetSpeakingStatus() {
        // The order of checks sets precedence: a video that cannot be watched shows only the pay
        // button, whatever the mute state. mVideoDetail must be non-null here.
        if (!mVideoDetail.canWatch) {
            setViewVisible(mTipTv, View.GONE);
            setViewVisible(mInputLl, View.GONE);
            setViewVisible(mSubmitBtn, View.VISIBLE);
            // %.0f rounds the price, so 9.9 shows as 10, and %d needs the free-share count to be
            // an integer type.
            setTextViewText(mSubmitBtn, String.format(Locale.getDefault(), "观看需要分享或付费%.0f元 (分享前%d次免费)", mVideoDetail.price, mVideoDetail.maxFreeShareCount));
        } else if (!mSpeakingEnable) {
            setViewVisible(mInputLl, View.GONE);
            setViewVisible(mTipTv, View.VISIBLE);
            setViewVisible(mSubmitBtn, View.GONE);
            if (mGroupChatJoinStatus != null) {
                // connStatus 2 gets the tip that play time has not started; every other
                // non-speaking case, including a missing join status, gets the muted tip.
                if (mGroupChatJoinStatus.connStatus == 2) {
                    setTextViewText(mTipTv, "未到播放时间，还不能说话");
                } else {
                    setTextViewText(mTipTv, "你已被禁言");
                }
            } else {
                setTextViewText(mTipTv, "你已被禁言");
            }
        } else {
            setViewVisible(mTipTv, View.GONE);
            setViewVisible(mInputLl, View.VISIBLE);
            setViewVisible(mSubmitBtn, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.send_btn) {
            // The returned message is appended at once, and onSendMsgCallback later passes the
            // send result to the adapter's update. A null return adds no row but still clears the
            // input.
            MsgInfo msgInfo = mGroupChatService.sendMessage(mContext, mInfoListId, mContentEt.getText().toString(), this);
            addMessage(msgInfo);
            setTextViewText(mContentEt, "");
        } else if (vId == R.id.status_iv) {
            // Resend path: the MsgInfo kept in the status icon's tag is sent again, and no new
            // list row is added.
            Object contentTag = v.getTag();
            if (contentTag != null && contentTag instanceof MsgInfo) {
                MsgInfo msgInfo = (MsgInfo) contentTag;
                mGroupChatService.sendMessage(mContext, msgInfo, this);
            }
        } else if (vId == R.id.chat_tip_tv) {
            setViewVisible(mChatTipTv, View.GONE);
        } else if (vId == R.id.submit_btn) {
            createMicroClassroomOrder(mVideoDetail);
        }
    }

    /**
     * 创建订单
     */
    private void createMicroClassroomOrder(MicroVideoDetail microVideoDetail) {
        // When the detail or its doctor is missing, nothing happens at all, not even the progress
        // dialog, because payment needs the doctor's name and id.
        if (mVideoDetail != null && mVideoDetail.relativeDoctor != null) {
            showProgressDialog("创建订单.");
            CreateMicroClassroomOrderReq req = new CreateMicroClassroomOrderReq(microVideoDetail.infoListId);
            mVideoApi.createMicroClassroomOrder(req, new RpcCallbackProxy<CreateMicroClassroomOrderRes>(mContext) {
                @Override
                public void success(CreateMicroClassroomOrderRes response) {
                    // The dialog is closed on both success and failure; a reply without
                    // createOrder ends with no payment and no message.
                    dismissProgressDialog();
                    if (response != null && response.createOrder != null) {
                        CreateOrderDto createOrder = response.createOrder;
                        RelativeDoctorDetail relativeDoctor = mVideoDetail.relativeDoctor;
                        // Price, order group id and order number come from the created order; the
                        // stream form id and service class come from the response; the voucher
                        // comes from the fragment arguments.
                        PaymentProxy.startPay(mContext, relativeDoctor.doctorName, "微课堂收费", response.microClassroomStreamFormId,
                                createOrder.price, createOrder.orderGroupId, relativeDoctor.doctorId, null,
                                response.serviceClass, null, false, createOrder.orderGroupNo, mVoucherInfo);
                    }
                }

                @Override
                public void failed(String errorCode, String msg) {
                    super.failed(errorCode, msg);
                    dismissProgressDialog();
                }
            });
        }
    }

    private void queryMicroRoomChatMessage(Context context, String threadId,
                                           Long beforSeqNo, Long lastModifyTime, final int size) {
        mGroupChatService.queryMessage(context, threadId, beforSeqNo, lastModifyTime, size, new GroupChatService.Callback<MsgInfo>() {

            @Override
            public void callback(List<MsgInfo> data, int pageDataFrom) {
                // With size 10, a page of 10 keeps paging on, a page of 7 ends it with a toast, an
                // empty page keeps paging only when pageDataFrom is 3, and null data leaves the
                // flag unchanged.
                if (data != null) {
                    if (data.size() > 0) {
                        insertMessages(data);
                        mHasMoreData = data.size() >= size;
                        if (!mHasMoreData) {
                            ToastUtil.toastShortShow(mContext, "已加载全部消息");
                        }
                    } else {
                        mHasMoreData = (pageDataFrom == 3);
                    }
                }
                // The header shown by the scroll trigger is hidden after every reply, including
                // null data.
                mClassroomRVAdapter.notifyHeaderView(false);
            }
        });
    }

    private void insertMessages(List<MsgInfo> data) {
        if (data != null && data.size() > 0) {
            mClassroomRVAdapter.insert(data);
            mClassroomRVAdapter.notifyDataSetChanged();
            // Scrolls to the index equal to the batch size, for example 10 after a full page.
            mRecyclerView.scrollToPosition(data.size());
        }
    }

    protected void addMessage(MsgInfo msgInfo) {
        if (msgInfo != null) {
            mClassroomRVAdapter.add(msgInfo);
            mClassroomRVAdapter.notifyDataSetChanged();
            // Keeps the last row, the one just added, in view after each append.
            mRecyclerView.scrollToPosition(mClassroomRVAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onSendMsgCallback(MsgInfo msgInfo, String result) {
        if (mClassroomRVAdapter != null) {
            // The adapter is null until initOthers has run, so early callbacks are dropped.
            mClassroomRVAdapter.update(msgInfo);
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Only pushes for the current room are handled; any other push, including one before
        // mInfoListId is set, is neither shown nor saved.
        if (msgInfo != null && msgInfo.infoListId != null && msgInfo.infoListId.equals(mInfoListId)) {
            String senderClientKey = msgInfo.senderClientKey;
            boolean speakable = false;
            // A non-empty key outside the four speaking types and the finish type is treated as a
            // mute or unmute control; an empty key falls through to the chat-row branch.
            if (!TextUtils.isEmpty(senderClientKey) &&
                    !senderClientKey.equals(MsgInfoExplain.CHILD_SPEAKING_TYPE) &&
                    !senderClientKey.equals(MsgInfoExplain.OTHER_SPEAKING_TYPE) &&
                    !senderClientKey.equals(MsgInfoExplain.HELPER_SPEAKING_TYPE) &&
                    !senderClientKey.equals(MsgInfoExplain.MICRO_CLASS_FINISH_TYPE) &&
                    !senderClientKey.equals(MsgInfoExplain.DOCTOR_SPEAKING_TYPE)) {
                // 禁言/解禁消息
                speakable = mSpeakingEnable;
                // Example: a group mute and then a personal mute leave both flags true. A later
                // group unmute clears only the group flag, so speaking stays off, and that notice
                // is not listed because the effective state did not change.
                if (senderClientKey.equals(MsgInfoExplain.ALL_NO_PERMISSION_SPEAKING)) {
                    mSpeakingEnable = false;
                    mGroupSpeakingDisable = true;
                } else if (senderClientKey.equals(MsgInfoExplain.YOU_NO_PERMISSION_SPEAKING)) {
                    mSpeakingEnable = false;
                    mSingleSpeakingDisable = true;
                } else if (senderClientKey.equals(MsgInfoExplain.ALL_PERMISSION_SPEAKING)) {
                    mGroupSpeakingDisable = false;
                    if (!mSingleSpeakingDisable) {
                        mSpeakingEnable = true;
                    }
                } else if (senderClientKey.equals(MsgInfoExplain.YOU_PERMISSION_SPEAKING)) {
                    mSingleSpeakingDisable = false;
                    if (!mGroupSpeakingDisable) {
                        mSpeakingEnable = true;
                    }
                } else {
                    // Unknown control keys stop here, so they are not redrawn, listed or saved.
                    return;
                }
                // A notice row is added only when the effective permission actually flips.
                if (mSpeakingEnable != speakable) {
                    addMessage(msgInfo);
                }
                resetSpeakingStatus();
            } else {
                // 发言或课程完结消息
                addMessage(msgInfo);
                if (MsgInfoExplain.MICRO_CLASS_FINISH_TYPE.equals(senderClientKey)) {
                    // The finish notice sets the input area directly; a later resetSpeakingStatus
                    // call, from a control push or a join, would redraw it.
                    setTextViewText(mTipTv, "课程已完结.");
                    setViewVisible(mInputLl, View.GONE);
                    setViewVisible(mTipTv, View.VISIBLE);
                    setViewVisible(mSubmitBtn, View.GONE);
                }
            }
            // Storage failures are printed and swallowed, so the UI change above still stands.
            try {
                EBDBManager.getInstance(mContext).insertMsgInfo(msgInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showTipView() {
        // Shown only while the setting reports no chat yet; it hides itself after 6.5 seconds, or
        // earlier when tapped.
        if (!SettingUtil.hasChat() && mChatTipTv != null) {
            mChatTipTv.setVisibility(View.VISIBLE);
            mChatTipTv.setOnClickListener(this);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatTipTv.setVisibility(View.GONE);
                }
            }, 1000 * 6 + 500);
        }
    }

    public void stopVoicePlay() {
        if (mClassroomRVAdapter != null) {
            // Does nothing until initOthers has created the adapter.
            mClassroomRVAdapter.stopPlayVoice();
        }
    }

    /**
     * 获取实例
     */
    public static MicroClassRoomFragment getInstance(MicroVideoDetail detail, VoucherInfo voucherInfo) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in initExtraIntentData; the detail is stored as a
        // Serializable.
        bundle.putSerializable("MicroClassRoomFragment", detail);
        bundle.putParcelable("PARCELABLE", voucherInfo);
        MicroClassRoomFragment fragment = new MicroClassRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
