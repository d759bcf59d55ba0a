/*
 * Runs the chat screen of one inquiry session: it lists the session's messages, sends new text,
 * voice, image, video, doctor and service messages, and shows messages pushed in for the same
 * session. On creation it shows the newest page of messages from the local database, asks
 * InquiryFactory for the session from the server, then reloads that page and passes the returned
 * status to the host through IFragmentListener. Each outgoing message is built by MsgInfoFactory,
 * stored through EBDBManager, added to ChatMessageAdapter and handed to TaskManager for delivery.
 * Older pages load when the list rests at its top, with the header view shown as a loading marker
 * and as a guard against loading twice. Voice recording is driven by RECODE_STATE, which the touch
 * listener, a timing thread and the imgHandle handler all read and write.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.R;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.activity.DoctorAdviceDetailNewActivity;
import com.obribex.doctor.ui.activity.HealthDataManagerActivity;
import com.obribex.doctor.ui.activity.InquiryDetailNewActivity;
import com.obribex.doctor.ui.activity.QuickResponseActivity;
import com.obribex.doctor.ui.adapter.ChatMessageAdapter;
import com.obribex.doctor.ui.adapter.ExpressionAdapter;
import com.obribex.doctor.ui.adapter.ExpressionPagerAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Two kinds of events reach the fragment from outside its own views: list scroll events, used for
 * paging older messages, and pushed messages from EBPushMsgMananger, registered in onCreate.
 */
public class InquiryChatFragment extends EBBaseFragment implements AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Both request codes are passed to startActivityForResult and matched in onActivityResult: 0
     * for the camera capture intent and 1 for the gallery pick intent.
     */
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;

    @BindView(R.id.chat_state)
    TextView mChatState;

    @BindView(R.id.inquiry_remind)
    TextView mInquiryRemind;
    /**
     * Read from ARG_PARAM2 only when arguments exist. onSuccess unboxes it to pick the session
     * status, so the fragment has to be built through newInstance.
     */
    private Boolean mIsFinish;
    /**
     * Taken from ARG_PARAM3 and passed both to InquiryFactory.getMsg and to TaskManager when
     * messages are marked read in onPause.
     */
    private int mSessionType;
    @BindView(R.id.vPager)
    ViewPager expressionViewpager;
    @BindView(R.id.ll_face_container)
    LinearLayout expressionContainer;
    @BindView(R.id.btn_set_mode_voice)
    View buttonSetModeVoice;
    @BindView(R.id.btn_set_mode_keyboard)
    View buttonSetModeKeyboard;
    @BindView(R.id.edit_layout)
    RelativeLayout edittext_layout;
    @BindView(R.id.more)
    View more;
    @BindView(R.id.iv_emoticons_normal)
    ImageView iv_emoticons_normal;
    @BindView(R.id.iv_emoticons_checked)
    ImageView iv_emoticons_checked;
    @BindView(R.id.btn_press_to_speak)
    View buttonPressToSpeak;
    @BindView(R.id.btn_send)
    View buttonSend;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.chat_list)
    ListView listView;
    @BindView(R.id.edit_sendmessage)
    MedicineEditTextV2 mEditTextContent;
    /**
     * Taken from ARG_PARAM5 and handed to the adapter in setUpView before the adapter is attached
     * to the list.
     */
    private String avatarImagePath;
    private View headView;
    @BindView(R.id.input_layout)
    View inputLayout;
    @BindView(R.id.recording_container)
    View recordingContainer;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    /**
     * Set by selectPicFromCamera as the capture target. onActivityResult uses it for
     * REQUEST_CODE_CAMERA only if the file exists by then.
     */
    private File cameraFile;

    /**
     * Holds the 59 expression names built in initView. getGridChildView slices it into pages, so
     * it must be filled before any page is created.
     */
    private List<String> reslist;
    @BindView(R.id.ll_btn_container)
    LinearLayout btnContainer;
    @BindView(R.id.mic_image)
    ImageView micImage;
    /**
     * Written by the recording thread every 200 ms and read by imgHandle to choose a microphone
     * frame. It is set back to 0 whenever recording stops.
     */
    private double mRecord_Volume;
    private Thread recordThread;
    /**
     * Number of messages in each database query. A result of exactly this size is taken to mean
     * that older messages may still exist.
     */
    private final int pageSize = 20;
    DoctorAdviceDetailNewActivity doctorAdviceDetailNewActivity;
    InquiryDetailNewActivity inquiryDetailNewActivity;
    HealthDataManagerActivity healthDataManagerActivity;
    /**
     * Taken from ARG_PARAM4 and passed into every MsgInfoFactory.creatMsgInfo call, so every
     * message sent from this screen carries it.
     */
    int recordType;
    /**
     * Set from the size of each page loaded. Once it is false, scrolling to the top loads nothing
     * more.
     */
    private boolean haveMoreData = true;

    private ChatMessageAdapter adapter;
    /**
     * True only while the more panel has been opened by btn_more. Every other panel action sets it
     * back to false, so the next tap on btn_more opens the panel instead of closing it.
     */
    private boolean isOpen = false;
    /**
     * Injected by Thunder.bind in onCreateView and used only to fetch the services offered when a
     * service is recommended.
     */
    @RpcService
    DoctorServiceApi mAsthmaApi;

    /**
     * First set from the server result. After that, only a pushed message can change it, and only
     * by lowering it.
     */
    private int mInquiryRemainNum;
    private View root;

    /**
     * 参数1：会话ID
     * 参数2：是否已经结束
     * 参数3：会话类型
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Param4 carries recordType and param5 carries the avatar image path. Both keys are written in
     * newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    /**
     * A DOWN touch sets RECORD_ING. Release or the time limit sets RECORD_ED. A recording that is
     * too short, a cancelled gesture or onPause sets RECORD_NO. RECORD_ED stays set after a
     * release until the next DOWN.
     */
    private static final int RECORD_NO = 0; // 不在录音
    private static final int RECORD_ING = 1; // 正在录音
    private static final int RECORD_ED = 2; // 完成录音
    /**
     * Both limits are compared with recodeTime, which grows by 0.2 each 200 ms tick. One second is
     * therefore 5 ticks, and 600 seconds is 3000 ticks.
     */
    private static final int MIN_TIME = 1; // 最短录音时间，单位秒
    private static final int MAX_TIME = 600; // 最长录音时间，单位秒
    /**
     * Static, so it is shared by every instance of this fragment. ImgThread resets it at the start
     * of each recording, and sendVoice sends it as the clip length.
     */
    private static float recodeTime = 0.0f; // 录音的时间
    private int RECODE_STATE = RECORD_NO; // 录音的状态
    /**
     * The host activity, cast in onAttach. It is null after onDetach, so the server callback
     * checks it before use.
     */
    private IFragmentListener mListener;
    /**
     * Given a fresh path on each DOWN touch. It is set to null when the gesture is cancelled or
     * the clip is too short, so that clip is never sent.
     */
    private String voiceFilePath;
    /**
     * Replaced by ARG_PARAM1 when arguments exist. It keys every database query and message, and a
     * pushed message is shown only if its getToId matches it.
     */
    private String mSessionId = "10086";


    /**
     * The arguments are packed in this order: session id, finished flag, session type, record
     * type, avatar path. onCreate reads them back under the same keys.
     */
    public static InquiryChatFragment newInstance(String param1, boolean params2, int params3, int params4, String params5) {
        InquiryChatFragment fragment = new InquiryChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, params2);
        args.putInt(ARG_PARAM3, params3);
        args.putInt(ARG_PARAM4, params4);
        args.putString(ARG_PARAM5, params5);
        fragment.setArguments(args);
        return fragment;
    }

    public InquiryChatFragment() {
    }

    /**
     * The host activity must implement this. It receives the status that the server fetch returns.
     */
    public interface IFragmentListener {
        void changeStatus(int status);
    }


    @Override
    public void onCreate(Bundle bundle){
        // Arguments are copied first. The push listener and the RingBus registration made here are
        // undone only in onDestroy, not when the view is destroyed.
        super.onCreate(bundle);
        if (getArguments() != null) {
            mSessionId = getArguments().getString(ARG_PARAM1);
            mIsFinish = getArguments().getBoolean(ARG_PARAM2);
            mSessionType = getArguments().getInt(ARG_PARAM3);
            recordType = getArguments().getInt(ARG_PARAM4);
            avatarImagePath = getArguments().getString(ARG_PARAM5);
        }
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        RingBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Views must be bound before initView and setUpView, which use the bound fields. setUpView
        // creates the adapter, and the adapter must exist before the first loadMsgFormDB result
        // arrives, or refreshData skips the rows.
        root = inflater.inflate(R.layout.fragment_inquiry_chat, container, false);
        bind = ButterKnife.bind(this, root);
        Thunder.bind(this);
        initView();
        setUpView();
        loadMsgFormDB();
        changeInputLayout();
        showProgressDialog("加载中");
        // The local page is shown first. After the server answers, the same page is loaded again
        // from the database, and the input bar is shown again.
        InquiryFactory.getInstance().getMsg(context, mSessionType, mSessionId, new InquiryFactory.FactoryCallBack() {
            @Override
            public void onSuccess(int status, int remainNum) {
                mInquiryRemainNum = remainNum;
                // A negative remaining count leaves the state text as it was.
                if (mInquiryRemainNum >= 0) {
                    mChatState.setText("剩余" + mInquiryRemainNum + "次答复");
                }
                dismissProgressDialog();
                loadMsgFormDB();
                if (mListener != null) {
                    mListener.changeStatus(status);
                }
                // The stored session status becomes 3 when the inquiry is finished and 2
                // otherwise.
                EBDBManager.getInstance(context).updateSessionInfoStatus(mSessionId, mIsFinish ? 3 : 2);
                changeInputLayout();
            }

            @Override
            public void onFailed() {
                dismissProgressDialog();
                ToastUtil.toastShortShow(context, "数据加载失败");
            }
        });
        return root;
    }

    /**
     * Always shows the input bar. closeInquiry is the only shown method that hides it.
     */
    private void changeInputLayout() {
        inputLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // IFragmentListener.
        mListener = (IFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending reminder-hide message, so it cannot touch mInquiryRemind after the
        // view is gone.
        mHandler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
        RingBus.unregister(this);
        Thunder.unbind(this);
        VoicePlayerUtil.onStopVoicePlay(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws the rows when the screen returns. The adapter is null only if no view has
            // been created yet.
            adapter.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the session read, releases the Wi-Fi lock, stops playback and ends any recording.
        // Setting RECORD_NO also ends the ImgThread loop. All steps share one catch, so a failure
        // in one step skips the steps after it.
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(mSessionId, mSessionType);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            RECODE_STATE = RECORD_NO;
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    protected void initView() {
        listView.setOnScrollListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // 59 names fill three pages. The first two pages hold 27 each and the last holds 5, and
        // each page also gets a delete key.
        reslist = getExpressionRes(59);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
        edittext_layout.requestFocus();
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // Acts only while mKeepingAlive is true. Gaining focus closes the more panel, the
        // expression panel and the button grid so the keyboard has the space.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mKeepingAlive) {
                    if (hasFocus) {
                        isOpen = false;
                        more.setVisibility(View.GONE);
                        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                        more.setVisibility(View.GONE);
                        iv_emoticons_normal.setVisibility(View.GONE);
                        iv_emoticons_checked.setVisibility(View.GONE);
                        expressionContainer.setVisibility(View.GONE);
                        btnContainer.setVisibility(View.GONE);
                    } else {
                        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    }
                }
            }
        });
        // A tap on the text field closes the same panels as gaining focus does, even when the
        // field already has focus.
        mEditTextContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.GONE);
                iv_emoticons_checked.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
            }
        });

        // Any text shows the send button in place of btnMore. Clearing the text shows btnMore
        // again.
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(sequence)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The first-inquiry reminder is shown once and hidden after 8000 ms through message 1 on
        // mHandler.
        if (SettingUtil.checkFirstInquiry()) {
            mInquiryRemind.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(1, 8000);
        }
    }

    /**
     * Handles only message 1, which hides the reminder. onDestroyView removes that message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                mInquiryRemind.setVisibility(View.GONE);
            }
        }
    };

    private void setUpView() {
        EBNetManager.getInstance(context);

        // The header is used as the loading marker while older messages load. It is added before
        // setAdapter and cannot be selected, and listView.getCount includes it.
        headView = LayoutInflater.from(context).inflate(R.layout.view_chatlist_header, null);
        listView.addHeaderView(headView, null, false);
        adapter = new ChatMessageAdapter(context, mSessionId);
        adapter.setAvatarImagePath(avatarImagePath);
        listView.setAdapter(adapter);
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
        // Touching the list hides the keyboard and every panel. Returning false lets the list
        // still scroll on the same touch.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * 拍照或相册获取图片的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and they are routed by request code. Any exception
        // ends in the empty catch, so a failed result sends nothing and shows nothing.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_CAMERA) {
                    // The camera writes to cameraFile. It is processed with isCamera true only if
                    // the file was really written.
                    if (cameraFile != null && cameraFile.exists())
                        cutPicture(cameraFile.getAbsolutePath(), true);
                }
                else if (requestCode == REQUEST_CODE_LOCAL) {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        } else {
                            Utils.showToast(context, "找不到图片");
                        }
                    }

                } else if (requestCode == AppConstants.QuickRequestCode) {
                    if (data != null) {
                        String text = data.getStringExtra("resultKey");
                        if (!TextUtils.isEmpty(text)) {
                            // The quick-response text is added after the current draft, and the
                            // cursor moves to the end.
                            mEditTextContent.setText(mEditTextContent.getText()+text);
                            mEditTextContent.setSelection(mEditTextContent.length());
                        }
                    }
                }else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE){
                    // For the recommend-doctor and video-list codes, data is used without a null
                    // check. A null there ends in the catch below.
                    SearchDoctorByMobileVO vo=(SearchDoctorByMobileVO)data.getSerializableExtra("RESULT_OK");
                    sendRecommendDoctor(vo);
                }else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE){
                   if (data!=null){
                       Bundle ret=data.getExtras();
                       if (ret!=null){
                           String picPath=ret.getString("PICTURE_FILE_KEY");
                           String videoPath=ret.getString("VIDEO_FILE_KEY");
                           // If both a video path and a picture path are returned, the video is
                           // sent and the picture is ignored.
                           if (!TextUtils.isEmpty(videoPath)){
                               sendVideo(videoPath);
                           }else if (!TextUtils.isEmpty(picPath)){
                               cutPicture(picPath, false);
                           }
                       }
                   }
                }else if (requestCode== VideoListActivity.REQUEST_CODE){
                    Bundle ret=data.getExtras();
                    if (ret!=null){
                        String videoPath=ret.getString("video_key");
                        if (!TextUtils.isEmpty(videoPath)){
                            sendVideo(videoPath);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * Copies the chosen doctor's fields into a promotion body and sends it as a DOCTOR message
     * through the normal send path.
     */
    private void sendRecommendDoctor(SearchDoctorByMobileVO vo) {
        PromotionDoctorMsgBody doctorPromotionMsgBody=new PromotionDoctorMsgBody();
        doctorPromotionMsgBody.clinicLevel=vo.clinicLevel;
        doctorPromotionMsgBody.doctorId=vo.id;
        doctorPromotionMsgBody.doctorName=vo.name;
        doctorPromotionMsgBody.headUrl=vo.headUrl;
        doctorPromotionMsgBody.hospitalName=vo.hospitalName;
        doctorPromotionMsgBody.drLabel=vo.drLabel;
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionId, MsgInfoFactory.Type.DOCTOR, MsgInfoFactory.Direct.SEND, 0, recordType);
        msgInfo.setBodyForBaseMsg(doctorPromotionMsgBody);
        sendMessgeToNet(msgInfo);
    }

    /**
     * 发送推荐服务
     */
    private void sendRecommendService(DoctorOpenServiceForDoctorVO item,String desc) {
        // The service body is built by ChatForInquiryFragment's static helper from the chosen
        // service and its description, then sent as a SERVICE message.
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionId, MsgInfoFactory.Type.SERVICE, MsgInfoFactory.Direct.SEND, 0, recordType);
        msgInfo.setBodyForBaseMsg(ChatForInquiryFragment.initPromotionServiceMsgBody(item, desc));
        sendMessgeToNet(msgInfo);
    }
    private void sendVideo(String videoLocalFilePath){
        // A path whose file does not exist is dropped without any message to the user.
        if(!CacheFileUtils.isExists(videoLocalFilePath)){
            return;
        }
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionId, MsgInfoFactory.Type.MOVIE, MsgInfoFactory.Direct.SEND, 0, recordType);
        VideoMsgBody body = new VideoMsgBody();
        body.videoLocalFilePath = videoLocalFilePath;
        msgInfo.setBodyForBaseMsg(body);
        sendMessgeToNet(msgInfo);
    }


    /**
     * ButterKnife routes taps on these 14 ids here. Panel cases set isOpen back to false so
     * btn_more's toggle starts from closed.
     */
    @OnClick({R.id.video_tv,R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.edit_sendmessage, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked,
            R.id.medication_btn, R.id.btn_more, R.id.btn_send,R.id.album_tv, R.id.shoot_tv,R.id.promotion_doctor_tv, R.id.promotion_service_tv,R.id.btn_quick_response})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                VideoListActivity.startActivityForResult(getActivity(),this);
                break;
            case R.id.btn_set_mode_voice:
                setModeVoice(view);
                break;
            case R.id.btn_set_mode_keyboard:
                setModeKeyboard(view);
                break;
            case R.id.edit_sendmessage:
                editClick(view);
                break;
            case R.id.iv_emoticons_normal: // 点击显示表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                break;
            case R.id.medication_btn://掌上用药
                MedicineAssociationActivity.startActivityForIm(context);
                break;
            case R.id.btn_more:
                more(view);
                break;
            case R.id.btn_send:
                // The formatted text of the input field is sent. sendText ignores empty text, so
                // tapping send with nothing typed does nothing.
                sendText(mEditTextContent.format(false));
                break;
            case R.id.album_tv:
                selectPicFromLocal();
                break;
            case R.id.shoot_tv:
                // Passes the video and image cache roots to the camera screen. Its result returns
                // under CameraActivityV2.VIDEO_REQUEST_CODE.
                CameraActivityV2.startActivityForResult(context,this, CacheFileUtils.getVideoCacheRootPath(),CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.promotion_doctor_tv:
                AddTeamMemberActivity.startRecommendActivityForResult(this);
                break;
            case R.id.promotion_service_tv:
                // Fetches this doctor's open services. The recommendation is sent only when the
                // callback reports a chosen service.
                ChatForInquiryFragment.getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new ChatForInquiryFragment.sendRecommendServiceImp() {
                    @Override
                    public void sendRecommendMyService(DoctorOpenServiceForDoctorVO item,String desc) {
                        sendRecommendService(item,desc);
                    }
                });
                break;
            case R.id.btn_quick_response:
                turnToNextActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                break;
            default:
                break;
        }
    }

    /**
     * 照相获取图片
     */
    private void selectPicFromCamera() {
        // Needs external storage. The capture is written to a new upload path kept in cameraFile,
        // and the result returns under REQUEST_CODE_CAMERA. Errors starting the camera are
        // swallowed.
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(context.getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
        } catch (Exception e) {
        }
    }

    private void selectPicFromLocal() {
        try {
            // Opens the gallery picker. The chosen Uri returns under REQUEST_CODE_LOCAL and goes
            // to sendPicByUri.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
        } catch (Exception e) {
        }
    }


    /**
     * 发送文本消息
     */
    private void sendText(String content) {
        // Empty or null text is ignored. Otherwise a TEXT message is built and sent.
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionId, MsgInfoFactory.Type.TEXT, MsgInfoFactory.Direct.SEND, 0, recordType);
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(content);
            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * 发送语音
     */
    private void sendVoice() {
        // The clip length comes from the static recodeTime, which stopped growing once
        // RECODE_STATE left RECORD_ING.
        if (!CacheFileUtils.isExists(voiceFilePath)) {
            return;
        }
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionId, MsgInfoFactory.Type.VOICE, MsgInfoFactory.Direct.SEND, 0, recordType);
        VoiceMsgBody body = new VoiceMsgBody();
        body.setTime(recodeTime);
        body.setVoiceFilePath(voiceFilePath);
        msgInfo.setBodyForBaseMsg(body);
        sendMessgeToNet(msgInfo);
    }

    /**
     * 切割图片
     */
    private void cutPicture(final String picFilePath, final boolean isCamera) {
        // BitmapUtils prepares the picture on the task executor. The result string goes back to
        // senPicture through onPostExecute.
        Task pictureTask = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... objects) {
                return BitmapUtils.getMsgPicFile(picFilePath, isCamera);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                senPicture(result);
            }
        };
        pictureTask.setPriority(TaskPriority.UI_TOP);
        pictureTask.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 发送图片
     *
     */
    private void senPicture(String picInfo) {
        // Expects exactly three fields separated by '|' and uses only the first, the file path. A
        // string with any other field count is dropped without a message.
        String[] infos = picInfo.split("\\|");
        if (infos == null || infos.length != 3) {
            return;
        }
        String path = infos[0];
        if (!CacheFileUtils.isExists(path)) {
            Utils.showToast(context, "找不到图片");
            return;
        }
        // Besides a missing file, the path values -1 and -2 are also rejected, and each case shows
        // the same toast.
        if (path.equals("-1")) {
            Utils.showToast(context, "找不到图片");
            return;
        }
        if (path.equals("-2")) {
            Utils.showToast(context, "找不到图片");
            return;
        }
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionId, MsgInfoFactory.Type.IMAGE, MsgInfoFactory.Direct.SEND, 0, recordType);
        ImageMsgBody body = new ImageMsgBody();
        body.setImageFilePath(path);
        msgInfo.setBodyForBaseMsg(body);
        sendMessgeToNet(msgInfo);
    }

    /**
     * 从数据库加载聊天信息
     */
    private void loadMsgFormDB() {
        // Reads up to pageSize messages for this session off the UI thread, passing -1 as the
        // second query argument, and hands them to refreshData.
        Task getMsgTask = new Task<Object, String, List<MsgInfo>>() {

            @Override
            protected List<MsgInfo> doInBackground(Object... objects) {
                return EBDBManager.getInstance(context).queryMsgInfos(mSessionId, -1, pageSize);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                refreshData(msgInfos);
            }
        };
        getMsgTask.setPriority(TaskPriority.UI_TOP);
        getMsgTask.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 刷新数据
     */
    private void refreshData(List<MsgInfo> msgInfos) {
        // The task can finish after the fragment is detached, so rows are applied only while it is
        // added. A null or empty list leaves the adapter untouched and stops paging.
        if (isAdded()) {
            if (adapter != null && msgInfos != null && !msgInfos.isEmpty()) {
                adapter.setDatas(msgInfos);
                adapter.refresh();
                listView.setSelection(msgInfos.size() - 1);
                // For example, 20 rows set haveMoreData to true, while 7 rows set it to false.
                haveMoreData = msgInfos.size() == pageSize;
            } else {
                haveMoreData = false;
            }
        }
    }

    /**
     * Returns 0 until setUpView has created the adapter.
     */
    public int getMsgSize() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The Uri is turned into a file path off the UI thread. A null path, or the literal text
     * "null", shows the not-found toast instead of sending.
     */
    private void sendPicByUri(final Uri selectedImage) {
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {

                @Override
                protected String doInBackground(Object... args0) {
                    return Utils.getRealImagePath(context, selectedImage);
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    if (path != null && !path.equals("null")) {
                        cutPicture(path, false);
                    } else {
                        Utils.showToast(context, "找不到图片");
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row is inserted first, so the message carries its database id both when it is shown and
     * when it is handed to TaskManager.
     */
    private void sendMessgeToNet(MsgInfo msgInfo) {
        long id = EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
        msgInfo.setId(id);
        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
        // Both calls run so the input field is fully emptied after every send, including sends
        // that did not come from typed text.
        mEditTextContent.setText("");
        mEditTextContent.clear();
        // Delivery is left to TaskManager, which gets the adapter's listen object along with the
        // message and the session id.
        TaskManager.getInstance(context).sendMsg(adapter.listen,msgInfo, mSessionId);
    }

    /**
     * 显示语音图标按钮 设置语音
     */
    private void setModeVoice(View view) {
        // Switches the input bar to press-to-speak: the text field and the expression panels are
        // hidden, the keyboard button is shown, and the button grid is left open.
        hideKeyboard();
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonSend.setVisibility(View.GONE);
        btnMore.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        btnContainer.setVisibility(View.VISIBLE);
        expressionContainer.setVisibility(View.GONE);
    }

    /**
     * 显示隐藏图片
     */
    private void more(View view) {
        // Toggles on isOpen. Closing while expressions are showing only swaps back to the button
        // grid and leaves the panel open. Closing from the button grid hides the whole panel.
        if (!isOpen) {
            isOpen = true;
            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            more.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            isOpen = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (expressionContainer.getVisibility() == View.VISIBLE) {
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示文字图标按钮 设置键盘
     */
    private void setModeKeyboard(View view) {
        // Brings back the text field with focus and the keyboard. Send or btnMore is chosen from
        // the current text, by the same rule the text watcher uses.
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        ConfigManager.displayTheKeyboard(context, mEditTextContent);
        buttonPressToSpeak.setVisibility(View.GONE);

        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击文字输入框
     */
    private void editClick(View view) {
        // Scrolls to the last row and closes the more panel if it is open.
        listView.setSelection(listView.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole input bar. Nothing in this class shows it again except changeInputLayout
     * after a server fetch.
     */
    public void closeInquiry() {
        inputLayout.setVisibility(View.GONE);
    }

    // 按住说话listener
    class PressToSpeakListen implements View.OnTouchListener {
        /**
         * Returning true from DOWN keeps MOVE and UP coming to this listener. A failed start
         * undoes the Wi-Fi lock, the recorder and the overlay before returning false.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        EBNetManager.getInstance(context).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // Each recording gets a new file path. The recorder starts before the
                        // state becomes RECORD_ING, and the state is set before the thread starts
                        // so its loop runs.
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        RECODE_STATE = RECORD_ING;
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                    } catch (Exception e) {
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger is above the button's top edge, where
                    // releasing cancels the clip.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // UP acts while recording is still running, or after the time-limit stop in
                    // imgHandle, which is still finished and sent here. A failed DOWN is not
                    // followed by UP.
                    if (RECODE_STATE == RECORD_ING || RECODE_STATE == RECORD_ED) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();

                        mRecord_Volume = 0;
                        stopVoiceAnimation();
                        // A cancelled clip is discarded, and the state stays RECORD_ED.
                        if (event.getY() < 0) {
                            voiceFilePath = null;
                        } else {
                            boolean isValid = EBRecorderManager.getInstance().isValid();
                            // A release after 0.8 s has recodeTime 0.8, four ticks, which is below
                            // MIN_TIME. That clip is dropped, and the state returns to RECORD_NO.
                            if (recodeTime < MIN_TIME || !isValid) {
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                                RECODE_STATE = RECORD_NO;
                                return true;
                            }
                            sendVoice();
                        }
                    }
                    return true;
                // Any other action, such as ACTION_CANCEL, stops everything and resets the state
                // without sending.
                default:
                    RECODE_STATE = RECORD_NO;
                    v.setPressed(false);
                    EBNetManager.getInstance(context).releaseLock();
                    stopVoiceAnimation();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    return false;
            }
        }
    }


    /**
     * Puts the microphone back on its first frame.
     */
    private void stopVoiceAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // 录音期间定时读取音量，超过最长时间则停止录音
    private Runnable ImgThread = new Runnable() {
        // Each 200 ms tick adds 0.2 and samples the amplitude while recording lasts. Once
        // recodeTime reaches MAX_TIME, message 0 is posted on each pass until the handler moves
        // the state to RECORD_ED, which ends the loop.
        public void run() {
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= MAX_TIME) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        if (RECODE_STATE == RECORD_ING) {
                            mRecord_Volume = EBRecorderManager.getInstance().getAmplitude();
                            imgHandle.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * A field initializer, so it is tied to the looper of the thread that builds the fragment. The
     * recording thread only posts messages to it.
     */
    Handler imgHandle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The volume picks one of eight frames, for example 1000 gives frame 03. A
                    // value exactly on a boundary, such as 800, matches no range and keeps frame
                    // 01.
                    int imgId = R.drawable.record_animate_01;
                    if (mRecord_Volume < 200)
                        imgId = R.drawable.record_animate_01;
                    else if (mRecord_Volume > 200 && mRecord_Volume < 400)
                        imgId = R.drawable.record_animate_01;
                    else if (mRecord_Volume > 400 && mRecord_Volume < 800)
                        imgId = R.drawable.record_animate_02;
                    else if (mRecord_Volume > 800 && mRecord_Volume < 1600)
                        imgId = R.drawable.record_animate_03;
                    else if (mRecord_Volume > 1600 && mRecord_Volume < 3200)
                        imgId = R.drawable.record_animate_04;
                    else if (mRecord_Volume > 3200 && mRecord_Volume < 5000)
                        imgId = R.drawable.record_animate_05;
                    else if (mRecord_Volume > 5000 && mRecord_Volume < 7000)
                        imgId = R.drawable.record_animate_06;
                    else if (mRecord_Volume > 7000 && mRecord_Volume < 10000)
                        imgId = R.drawable.record_animate_07;
                    else if (mRecord_Volume > 10000)
                        imgId = R.drawable.record_animate_08;
                    micImage.setImageResource(imgId);
                    break;
                // Time-limit stop. This runs on the handler rather than the worker thread, and
                // afterwards the pending ACTION_UP finds RECORD_ED and sends the recording.
                case 0:
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_ED;
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0;
                    }
                    break;
            }
        }
    };


    /**
     * Page 1 takes names 0 to 26, page 2 takes 27 to 53 and page 3 takes 54 to the end, 5 names.
     * Any other page number gets only the delete key, which is always added last.
     */
    private View getGridChildView(int page) {
        View view = View.inflate(context, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (page == 1) {
            list.addAll(reslist.subList(0, 27));
        } else if (page == 2) {
            list.addAll(reslist.subList(27, 54));
        } else if (page == 3) {
            list.addAll(reslist.subList(54, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(context, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // Expression taps are ignored in voice mode, when the keyboard button is
                    // visible.
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            mEditTextContent.append(SmileUtils.getSmiledText(context, SmileUtils.getStrPattern(filename)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {
                                int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    // Only the text before the cursor is examined. With text
                                    // "ok[x]" and the cursor at 5, the last '[' is at 2, so "[x]"
                                    // is removed whole if SmileUtils knows it as a key. Otherwise
                                    // only the single character before the cursor is deleted.
                                    String body = mEditTextContent.getText().toString().substring(0, selectionStart);
                                    int tempSelectStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (tempSelectStart != -1) {
                                        CharSequence cs = body.substring(tempSelectStart, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString())) {// 判断是否是我们的表情
                                            mEditTextContent.getEditableText().delete(tempSelectStart, selectionStart);
                                        } else {
                                            mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                                        }
                                    } else {
                                        mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
        return view;
    }

    /**
     * Produces odd-numbered names, from ee_1 at i = 1 to ee_117 at i = 59.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int i = 1; i <= getSum; i++) {
            reslist.add("ee_" + (i * 2 - 1));
        }
        return reslist;
    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(context, mEditTextContent);
    }

    /**
     * Called by the host. The first back press closes the more panel, and the next one finishes
     * the host through context.
     */
    public void onBackPressed() {
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            if (!context.isFinishing()) {
                context.finish();
            }
        }
    }



    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Only messages addressed to this session are shown. businessData1 is parsed as the
        // remaining count, which only moves down: a shown 5 becomes 3 on a 3, and stays 5 on a 6.
        if (msgInfo != null && msgInfo.getToId().equals(mSessionId) && adapter != null) {
            adapter.addData(msgInfo);
            Integer remain = Integer.parseInt(msgInfo.businessData1);
            if (remain != null && mInquiryRemainNum > remain) {
                mInquiryRemainNum = remain;
                mChatState.setText("剩余" + remain + "次答复");
            }
            // At most one badge is shown: the first host reference that is set and in mode 0,
            // checked in the order listed.
            if (inquiryDetailNewActivity!=null && inquiryDetailNewActivity.getCurrentMode() == 0) {
                inquiryDetailNewActivity.getLayout_mine_badger().setVisibility(View.VISIBLE);
            } else if(doctorAdviceDetailNewActivity!=null && doctorAdviceDetailNewActivity.getCurrentMode() == 0){
                doctorAdviceDetailNewActivity.getLayout_mine_badger().setVisibility(View.VISIBLE);
            } else if(healthDataManagerActivity!=null && healthDataManagerActivity.getCurrentMode() == 0){
                healthDataManagerActivity.getLayout_mine_badger().setVisibility(View.VISIBLE);
            }
            reFresh();
        }
    }

    /**
     * Redraws and scrolls to the last row, header included in the count.
     */
    private void reFresh(){
        if (adapter != null) {
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging starts only when the list rests at its top and more data may exist. The header's
        // visibility guards against a second load while the 1000 ms delay runs, and any exception
        // is swallowed.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    final int topFlag = 0;
                    if (view.getFirstVisiblePosition() == topFlag && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                        } else {
                            if (adapter.getItem(0) == null) {
                                headView.setVisibility(View.GONE);
                            } else {
                                if (headView.getVisibility() != View.VISIBLE) {
                                    headView.setVisibility(View.VISIBLE);
                                    // The page is the pageSize messages older than the oldest one
                                    // shown; messages sent or received since do not shift it. The
                                    // query itself runs right here, before the delay.
                                    final List<MsgInfo> messages = EBDBManager.getInstance(context).queryMsgInfos(mSessionId, 0, pageSize, adapter.getItem(0).getTime());
                                    // After the delay, the older rows are added, and the selection
                                    // moves to their count so the view stays near the message that
                                    // was first before. A full page keeps paging on.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            headView.setVisibility(View.GONE);
                                            if (messages != null && !messages.isEmpty()) {
                                                adapter.addDatas(messages);
                                                adapter.notifyDataSetChanged();
                                                listView.setSelection(messages.size());
                                                haveMoreData = messages.size() == pageSize;
                                            } else {
                                                haveMoreData = false;
                                            }
                                        }
                                    }, 1000);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Required by AbsListView.OnScrollListener. Paging is handled only when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * medication_btn opens MedicineAssociationActivity. A selection posted on RingBus under this
     * filter is inserted into the input field, and the null check covers events that arrive before
     * the view is bound.
     */
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean updateBean){
        if(mEditTextContent!=null && updateBean!=null){
            mEditTextContent.insert(updateBean);
        }
    }

}
