/*
 * Runs a group chat screen: it shows stored messages for one session, fills gaps in them from the
 * message server, sends new messages and takes in pushed ones. Loads, scroll paging, sends and
 * pushes compare adjacent message numbers to decide whether the local list is contiguous or a
 * server page must be fetched. Fetched pages are merged into the adapter's list and written to the
 * database. Outgoing messages are stored and shown first, then handed to TaskManager together with
 * the listen callback. The bottom bar switches between keyboard, hold-to-talk recording, an emoji
 * pager and an action panel, with a background thread and a main-thread Handler sharing the
 * recording state; onCreate must read the intent extras before building views and the adapter.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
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
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.FriendListActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.api.RpcFriendsCircleApi;
import com.obribex.doctor.imecanui.activity.IMecanMainActivity;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.activity.doctor.service.FriendCircleSettingActivity;
import com.obribex.doctor.ui.activity.dynamics.DynamicListActivity;
import com.obribex.doctor.ui.adapter.ChatMessageAdapter;
import com.obribex.doctor.ui.adapter.ExpressionAdapter;
import com.obribex.doctor.ui.adapter.ExpressionPagerAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.FirendsCircleUser;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.obribex.doctor.ui.receiver.EBActivityExitReceiver;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * The activity is its own click, scroll and push listener: onScrollStateChanged pages older
 * history when the list rests at the top, and onReceiveMsg is registered with the push manager in
 * onCreate and removed in onDestroy.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForGroupChatActivity extends EBBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    // Compared with doctorClass, which queryDoctorDynamic takes from the group creator's detail;
    // DOCTORCLASS_HEALTH picks ll_btn_container1 for the action panel, and every other value picks
    // btnContainer.
    public static final int DOCTORCLASS_DOCTOR = 0;
    public static final int DOCTORCLASS_HEALTH = 1;
    // Request code for the system camera intent; onActivityResult only acts on it when cameraFile
    // still exists.
    public static final int REQUEST_CODE_CAMERA = 0;
    // Request code for the gallery pick; the returned Uri is resolved to a file path in the
    // background by sendPicByUri.
    public static final int REQUEST_CODE_LOCAL = 1;
    // Passed when opening group settings; its RESULT_OK reply has no branch of its own in
    // onActivityResult, while the settings screen's own RESULT_CODE closes this chat.
    private static final int REQUEST_CODE = 101;
    public static final String COPY_IMAGE = "EBIM";
    // Results for this code are accepted and ignored, so they do not reach the catch-up branch of
    // onActivityResult.
    private static final int DYNAMIC_REQUEST_CODE = 1089;
    // The RECORD_ values serve both as RECODE_STATE values and as the Handler's message codes, so
    // a RECORD_NO message means the loop hit the time cap and the recorder must be stopped.
    private static final int RECORD_ING = 1;
    // Time cap in seconds, compared with recodeTime, which grows by 0.2 per 200 ms tick; 600
    // seconds is reached after about 3000 ticks.
    private static final int MAX_TIME = 60 * 10;
    private static final int RECORD_ED = 2;
    private static final long TIMESPAN = 60 * 1000;
    private static final int MIN_TIME = 1;
    private static final int RECORD_NO = 0;
    // Found with findViewById after binding rather than bound by annotation; it opens the group
    // settings screen, and queryDoctorDynamic hides it when the notice reports member status 3.
    ImageView share_btn;
    // Shown with the creator's dynamics text only when the creator detail carries it; tapping
    // opens that creator's dynamics list.
    @BindView(R.id.dynamic_tv)
    TextView mDynamicTv;
    // Holds the intent's name extra only for chat type 13; other types leave the layout's text.
    TextView top_doctor_name_tv;
    // Made visible in setUpView and then hidden by changeInputLayout when the isfinish extra is
    // true, so that later call decides whether the input bar shows.
    @BindView(R.id.input_layout)
    View inputlayout;
    // Action panel used when doctorClass is DOCTORCLASS_HEALTH; showMoreType and getMoreVisible
    // touch only one of the two containers at a time.
    @BindView(R.id.ll_btn_container1)
    LinearLayout ll_btn_container1;
    // Shares its slot with buttonSend: the text watcher and setModeKeyboard show this one while
    // the input is empty and the send button otherwise.
    @BindView(R.id.btn_more)
    Button btnMore;
    // Shown again by setModeKeyboard; setModeVoice hides the view passed to it rather than this
    // field.
    @BindView(R.id.btn_set_mode_voice)
    View buttonSetModeVoice;
    /**
     * 底部区域显示模式（语音、键盘、发送按钮）
     */
    @BindView(R.id.btn_set_mode_keyboard)
    View buttonSetModeKeyboard;
    // Routed to onClick, which sends the formatted input text; its background changes colour for
    // user type 1.
    @BindView(R.id.btn_send)
    View buttonSend;
    // Receives PressToSpeakListen in initView and is only shown in voice mode.
    @BindView(R.id.btn_press_to_speak)
    View buttonPressToSpeak;
    // Reassigned with findViewById in initView; shown by the emoji branch of onClick and hidden by
    // setModeVoice.
    @BindView(R.id.more)
    View more;
    // Both emoji toggles route clicks to onClick; the handlers here set them GONE or INVISIBLE
    // after each panel change.
    @BindView(R.id.iv_emoticons_normal)
    ImageView iv_emoticons_normal;
    @BindView(R.id.iv_emoticons_checked)
    ImageView iv_emoticons_checked;
    @BindView(R.id.edit_layout)
    RelativeLayout edittext_layout;
    // Emoji panel holding expressionViewpager; opening the action panel or focusing the edit text
    // hides it.
    @BindView(R.id.ll_face_container)
    LinearLayout expressionContainer;
    // Action panel used for every doctorClass other than DOCTORCLASS_HEALTH, which includes the
    // default before the creator detail arrives.
    @BindView(R.id.ll_btn_container)
    LinearLayout btnContainer;
    // 录音显示的动画及容器
    @BindView(R.id.recording_container)
    View recordingContainer;
    // 语音效果
    @BindView(R.id.mic_image)
    ImageView micImage;
    // 录音按钮提示
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    // Custom input: format(false) yields the text that is sent, insert() adds medicine and @ items
    // from the bus handlers, and clear() runs after each send.
    @BindView(R.id.edit_sendmessage)
    MedicineEditTextV2 mEditTextContent;
    // Has a non-selectable header view added in setUpView, so list positions run one ahead of
    // adapter positions.
    @BindView(R.id.chat_list)
    ListView listView;

    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * ViewPager(emoji)
     */
    @BindView(R.id.vPager)
    ViewPager expressionViewpager;
    // Each of these shares an onClick case with a same-named id lacking the trailing 1.
    @BindView(R.id.btn_quick_response1)
    TextView btn_quick_response1;
    @BindView(R.id.album_tv1)
    TextView album_tv1;
    @BindView(R.id.shoot_tv1)
    TextView shoot_tv1;
    // Hidden for user type 1; its click is wired in initView to open the medication screen through
    // onClick.
    @BindView(R.id.medication_btn)
    Button medicationBtn;

    // Used only to list the doctor's open services before sending a service recommendation.
    @RpcService
    DoctorServiceApi mAsthmaApi;
    // Carries the notice lookup and all message paging: catch-up after sends and pushes, scroll
    // paging and the result-driven refresh.
    @RpcService
    MessageApi mMessageApi;
    // Fetches the group creator's detail, which sets doctorClass and the dynamics line.
    @RpcService
    DoctorApi mDoctorApi;
    // Looks up a sender's real name for the long-press @ insertion.
    @RpcService
    RpcFriendsCircleApi mFriendCircle;
    // Session id for the group; it keys database queries, server paging, new messages and the push
    // filter. It is replaced by the sessionId extra, which is null when a bundle lacks that key.
    private String toId = "10086";
    // Passed to the adapter once in setUpView; later changes are not forwarded.
    private String avatarImagePath;
    private ChatMessageAdapter adapter;
    // Set before launching the camera and read back on REQUEST_CODE_CAMERA; the photo is sent only
    // if the file exists.
    private File cameraFile;
    private Context context = this;
    // Loading row at the top of the list. Its visibility doubles as the busy flag for scroll
    // paging: a second page is not requested while it shows.
    private View headView;
    // Chat type from the chatType extra, passed to every getMessage call and to each created
    // message. Bundle.getInt returns 0 for a missing key, so 10 only survives when the intent has
    // no extras at all.
    private int mRecordType = 10;
    // Holds the thread running ImgThread; a new one is started on every press of the talk button.
    private Thread recordThread;

    /**
     * 表情资源名称列表
     */
    private List<String> reslist;
    // Starts as DOCTORCLASS_DOCTOR and is replaced each time queryDoctorDynamic succeeds; panels
    // already visible are not switched over when it changes.
    private int doctorClass = DOCTORCLASS_DOCTOR;
    String senderName;
    // Loaded by the background task in loadMsgFormDB and read again in onPause to clear
    // businessData1.
    SessionInfo sessionInfoBySId;

    // Static, so every instance shares it. The recording loop resets it to zero and adds 0.2 per
    // tick; ACTION_UP compares it with one second and sendVoice stores it as the clip length.
    private static float recodeTime = 0.0f;
    // Written by the recording thread from the recorder amplitude and read by the Handler on the
    // main thread to pick an animation frame.
    private double mRecord_Volume;

    // Moves to RECORD_ING on press, to RECORD_ED on release or time cap, and to RECORD_NO on a
    // short clip, cancel or pause; the polling loop runs only while it is RECORD_ING.
    private int RECODE_STATE = 0; // 录音的状态
    // Path of the current clip; a fresh path is taken on each press and set to null when the clip
    // is cancelled or too short.
    private String voiceFilePath;
    // Polls the recorder every 200 ms while RECODE_STATE is RECORD_ING and forwards each sample to
    // imgHandle, because micImage may only be changed on the main thread.
    private Runnable ImgThread = new Runnable() {
        // Created while the activity object is constructed, so it is bound to the main thread's
        // looper and handleMessage may touch views.
        private Handler imgHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Nine frames indexed 0 to 8 by the amplitude bands below; indexes 0 and 1 point
                // at the same drawable.
                int[] imgs = new int[]{
                        R.drawable.record_animate_01,
                        R.drawable.record_animate_01, R.drawable.record_animate_02, R.drawable.record_animate_03,
                        R.drawable.record_animate_04, R.drawable.record_animate_05, R.drawable.record_animate_06,
                        R.drawable.record_animate_07, R.drawable.record_animate_08
                };
                switch (msg.what) {

                    // Sent when the cap is reached; if the recording is still running it stops the
                    // recorder and moves to RECORD_ED, which ends the polling loop while leaving
                    // ACTION_UP to finish and send the clip.
                    case RECORD_NO:
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0;
                        }
                        break;

                    // Amplitude bands roughly double per frame: under 200 → frame 0, 200–400 → 1,
                    // 400–800 → 2, up to above 10000 → 8. Anything else shows frame 0.
                    case RECORD_ING:
                        if (mRecord_Volume < 200.0) {
                            micImage.setImageResource(imgs[0]);
                        } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400) {
                            micImage.setImageResource(imgs[1]);
                        } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800) {
                            micImage.setImageResource(imgs[2]);
                        } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600) {
                            micImage.setImageResource(imgs[3]);
                        } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200) {
                            micImage.setImageResource(imgs[4]);
                        } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000) {
                            micImage.setImageResource(imgs[5]);
                        } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000) {
                            micImage.setImageResource(imgs[6]);
                        } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000) {
                            micImage.setImageResource(imgs[7]);
                        } else if (mRecord_Volume > 10000.0) {
                            micImage.setImageResource(imgs[8]);
                        } else {
                            micImage.setImageResource(imgs[0]);
                        }
                        break;
                }
            }
        };

        public void run() {
            // Reset at thread start so each clip's duration counts from zero.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= MAX_TIME) // 录音最大时间长度10分钟
                {
                    imgHandle.sendEmptyMessage(RECORD_NO);
                } else {
                    try {
                        // Each pass waits 200 ms and adds 0.2 s, so five passes make about one
                        // second, the least length ACTION_UP accepts.
                        Thread.sleep(200);
                        recodeTime += 0.2; // 秒
                        // Checked again after the sleep because the release or the cap may have
                        // stopped the recorder meanwhile; reading the amplitude is then skipped.
                        if (RECODE_STATE == RECORD_ING) {
                            mRecord_Volume = EBRecorderManager.getInstance().getAmplitude();
                            imgHandle.sendEmptyMessage(RECORD_ING);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    // Session type read in loadMsgFormDB; for type 29 a non-empty businessData1 is cleared both at
    // load and in onPause, and the value goes to the read-mark call in onPause.
    private int mSesstionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_groupchat);
        ButterKnife.bind(this);
        // Registered before any data loads; onReceiveMsg checks that the adapter exists, so a push
        // arriving first is dropped rather than handled.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        // Must run first: initView reads mRecordType and senderName, and setUpView builds the
        // adapter for toId.
        parseIntentBundle();
        initView();
        setUpView();
        // Runs after setUpView because its background task ends by replacing the adapter's data.
        loadMsgFormDB();

        // Comes after setUpView, which set the input bar visible, so an ended session hides it.
        changeInputLayout();
        // Subscribes the two @Ring methods below; onDestroy unsubscribes.
        RingBus.register(this);
        share_btn = (ImageView) findViewById(R.id.share_btn);
        // User type 1 restyles the send button and drops the medication entry; the same value
        // chooses the home screen on back.
        if (SettingUtil.getUserType() == 1) {
            buttonSend.setBackgroundColor(getResources().getColor(R.color.coloriMecanMainColor));
            medicationBtn.setVisibility(View.GONE);
        }
        share_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The settings result returns through onActivityResult, where its RESULT_CODE
                // finishes this chat.
                FriendCircleSettingActivity.startActivityForResult(ChatForGroupChatActivity.this, toId, REQUEST_CODE);
            }
        });

    }

    private boolean isFinish;

    // Reads the session and display extras. Missing keys give null strings, 0 for chatType and
    // false for isfinish.
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toId = bundle.getString("sessionId");
                avatarImagePath = bundle.getString("img_url");
                mRecordType = bundle.getInt("chatType");
                senderName = bundle.getString("name");
                isFinish = bundle.getBoolean("isfinish");
            }
        }
    }


    private void queryDoctorDynamic() {
        // Called on every resume. Two chained requests: the notice for this group, then the detail
        // of its creator; the second sets doctorClass and the dynamics line. Nothing further runs
        // when the notice is null.
        mMessageApi.getNoticeType(toId, new RpcServiceDoctorCallbackAdapter<NoticeType>(context) {
            @Override
            public void success(final NoticeType notice) {
                if (notice != null) {
                    // Member status 3 hides the settings entry; other values leave its current
                    // visibility.
                    if (3 == notice.chatGroupMemberStatus) {
                        share_btn.setVisibility(View.GONE);
                    }
                    // Chained inside the first callback because it needs chatGroupCreatorId from
                    // the notice.
                    mDoctorApi.getDoctorServiceDetail(22, notice.chatGroupCreatorId, null, new RpcServiceDoctorCallbackAdapter<FriendsCircleDetailModel>(context) {
                        @Override
                        public void success(FriendsCircleDetailModel model) {
                            // Changing doctorClass only affects later showMoreType and
                            // getMoreVisible calls.
                            doctorClass = model.doctorClass;
                            if (model.doctorDynamics != null && model.doctorDynamics.dynamics != null) {
                                mDynamicTv.setVisibility(View.VISIBLE);
                                mDynamicTv.setText(model.doctorDynamics.dynamics);
                                mDynamicTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Uses the notice captured by the outer callback, so the
                                        // tap opens the creator seen at the last lookup.
                                        DynamicListActivity.startActivity(context, notice.chatGroupCreatorId);
                                    }
                                });
                            } else {
                                mDynamicTv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorContent) {
                            super.failed(errorCode, errorContent);
                        }
                    });
                }
            }
        });
    }

    // Guide overlay shown only on the first visit: the flag is saved as soon as it is shown, and a
    // tap hides it.
    public View yinDao;

    protected void initView() {
        findViewById(R.id.medication_btn).setOnClickListener(this);
        top_doctor_name_tv = (TextView) findViewById(R.id.top_doctor_name_tv);
        yinDao = findViewById(R.id.yin_dao);
        if (!SettingUtil.getNewYindao()) {
            yinDao.setVisibility(View.VISIBLE);
            SettingUtil.setNewYindao(true);
        } else {
            yinDao.setVisibility(View.GONE);
        }
        yinDao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
            }
        });
        // Chat type 13 shows the name passed in the intent.
        if (mRecordType == 13) {
            top_doctor_name_tv.setText(senderName);
        }

        listView.setOnScrollListener(this);
        // Turns off the overscroll glow on API 9 and later, where that method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = findViewById(R.id.more);
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);

        // 表情list
        reslist = getExpressionRes(59);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // Three emoji pages from the 59 names: 27, 27 and 5 entries, each followed by a delete
        // key.
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
        edittext_layout.requestFocus();

        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // Gaining focus resets the bar to plain typing: isOpen goes false, so the next more() tap
        // opens the panel again, and the action and emoji panels close.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpen = false;
                    showMoreType(false);
                    // 按钮处于发表情的状态
                    btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                    edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    iv_emoticons_normal.setVisibility(View.GONE);
                    iv_emoticons_checked.setVisibility(View.GONE);
                    expressionContainer.setVisibility(View.GONE);
                } else {
                    edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                }

            }
        });
        // A tap on an already focused field fires no focus change, so this repeats the same reset.
        mEditTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击编辑框获取焦点，弹出软键盘
                isOpen = false;
                // 按钮处于发表情的状态
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                showMoreType(false);
                iv_emoticons_normal.setVisibility(View.GONE);
                iv_emoticons_checked.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.GONE);
            }
        });
        // 设置edittext的监听
        mEditTextContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text swaps the more button for send; clearing the field swaps back.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                    // count == 1 means one character was just typed, and the check reads the final
                    // character of the whole text. Typing @ at the end of "hi" opens the friend
                    // list; an @ typed mid-text opens it only if the text already ended in @. The
                    // friend chosen comes back through dispatchToFriendListRing.
                    if (count == 1 && s.toString().substring(s.length() - 1).equals("@")) {

                        FriendListActivity.startActivity(context, toId);
                    }
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Callback handed to TaskManager with each sent message. It compares the sent message's
        // number with the one shown just before it, since the sent message is already the last
        // item, to see whether others arrived in between.
        listen = new TaskManager.SendGroupMsgListener() {
            @Override
            public void onSendMsgCallback(final MsgInfo info) {
                Long aLong = null;
                int size = adapter.getCount();
                // With fewer than two items aLong stays null and the fetch below uses the sent
                // message's own number as the page size.
                if (size >= 2) {
                    MsgInfo item = adapter.getItem(size - 2);
                    Long startMessageNo = item.getMessageNo();
                    if (startMessageNo == null) {
                        startMessageNo = 1L;
                    }
                    // Count of missing numbers between the two: previous 40 and sent 44 give 44 -
                    // 40 - 1 = 3 messages, 41 to 43. A null previous number counts as 1.
                    aLong = info.getMessageNo() - startMessageNo - 1;
                    // No gap: the sent message is moved to the end in case pushes landed after it,
                    // and nothing is fetched.
                    if (aLong <= 0) {
                        List<MsgInfo> datas = adapter.getDatas();
                        datas.remove(info);
                        datas.add(info);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

                // Fetches backward from the sent message's time, sized to the gap.
                mMessageApi.getMessage(mRecordType, toId, false, info.getTime(), "backward", aLong == null ? Integer.parseInt(String.valueOf(info.getMessageNo())) : Integer.parseInt(String.valueOf(aLong)), new RpcServiceDoctorCallbackAdapter<List<PushMsg>>(context) {
                    @Override
                    public void success(List<PushMsg> pushMsgs) {
                        if (pushMsgs != null && pushMsgs.size() > 0) {
                            // Server pages come newest first; reversing puts them oldest first so
                            // they sit in order before the sent message, which is removed and
                            // appended again last.
                            Collections.reverse(pushMsgs);
                            List<MsgInfo> datas = TaskManager.getInstance(context).dealUnReceiveMessage(pushMsgs);
                            List<MsgInfo> msgInfoList = adapter.getDatas();
                            msgInfoList.remove(info);
                            msgInfoList.addAll(datas);
                            msgInfoList.add(info);
                            adapter.notifyDataSetChanged();
                            // Only the fetched messages are stored; the sent one was inserted
                            // before sending.
                            insertMsgAndLoadFormDB(datas);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorContent) {
                        super.failed(errorCode, errorContent);
                        // A failed fetch retries at once by running the whole callback again for
                        // the same message.
                        listen.onSendMsgCallback(info);
                    }
                });
            }
        };
    }

    private void setUpView() {
        findViewById(R.id.header_left_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When another activity is recorded as the first one, finishing returns to it;
                // otherwise the main screen for the user type is opened. onBackPressed does the
                // same.
                if (!isFinishing()) {
                    if (EBActivityExitReceiver.getFirstActivity() != null) {
                        finish();
                    } else {
                        if (SettingUtil.getUserType() == 1) {
                            turnToActivity(IMecanMainActivity.class);
                        } else {

                            turnToActivity(EBMainActivity.class);
                        }
                    }
                }
            }
        });
        inputlayout.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        EBNetManager.getInstance(context);
        headView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);
        // The header is added before the adapter is set and is not selectable; it is the loading
        // row for older pages.
        listView.addHeaderView(headView, null, false);
        // The adapter is built for toId here, so parseIntentBundle must already have run.
        adapter = new ChatMessageAdapter(this, toId);
        adapter.setAvatarImagePath(avatarImagePath);
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
        // 点击列表任何地方，收起此页的输入框，恢复默认状态
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isOpen = false;
                // 按钮处于发表情的状态
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                showMoreType(false);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                return false;
            }
        });

        // Long-pressing a sender's avatar inserts an @ mention for that sender.
        adapter.setOnAvatarLongClckListener(
                new ChatMessageAdapter.AvatarLongClickListener() {
                    @Override
                    public void onAvatarLongClick(MsgInfo info) {
                        setAtOption(info);
                    }
                }
        );

    }

    /**
     * 长按@
     *
     * @param info
     */
    private void setAtOption(final MsgInfo info) {
        // Looks up the sender's real name and appends "@name " to the input; if the lookup fails,
        // the name stored on the message is used. For input "Hi" and name Ann the text becomes
        // "Hi@Ann ".
        mFriendCircle.getFriendCircleUserInfos(info.senderId, new RpcServiceCallbackAdapter<FirendsCircleUser>() {
            @Override
            public void success(FirendsCircleUser model) {
                StringBuilder stringBuider = new StringBuilder(mEditTextContent.getText().toString());
                stringBuider.append("@");
                stringBuider.append(model.realName);
                stringBuider.append(" ");
                mEditTextContent.setText(stringBuider.toString());
                CharSequence text = mEditTextContent.getText();
                // The text of an edit field is normally Spannable, so the cursor is moved to the
                // end after the replacement.
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorContent) {
                super.onFailed(errorCode, errorContent);
                StringBuilder stringBuider = new StringBuilder(mEditTextContent.getText().toString());
                stringBuider.append("@");
                stringBuider.append(info.senderName);
                stringBuider.append(" ");
                mEditTextContent.setText(stringBuider.toString());
                CharSequence text = mEditTextContent.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }


        });

    }

    // Assigned in initView and handed to TaskManager in sendMessageToNet; it also calls itself
    // again when its catch-up fetch fails.
    public TaskManager.SendGroupMsgListener listen;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are dispatched by request code; of all other results only the
        // settings screen's RESULT_CODE has an effect.
        if (resultCode == RESULT_OK) {
            if (requestCode == DYNAMIC_REQUEST_CODE) {//无需获取返回值
            } else {
                try {
                    // The camera writes to cameraFile, so a missing file means no photo was taken
                    // and nothing is sent.
                    if (requestCode == REQUEST_CODE_CAMERA) {// 发送照片
                        if (cameraFile != null && cameraFile.exists())
                            cutPicture(cameraFile.getAbsolutePath(), true);
                    } else if (requestCode == REQUEST_CODE_LOCAL) {// 发送本地图片
                        if (data != null) {
                            Uri selectedImage = data.getData();
                            if (selectedImage != null) {
                                sendPicByUri(selectedImage);
                            } else {
                                Utils.showToast(this, "找不到图片");
                            }
                        }
                    } else if (requestCode == AppConstants.QuickRequestCode) {
                        if (data != null) {
                            String quick_content = data.getStringExtra("resultKey");
                            if (!TextUtils.isEmpty(quick_content)) {
                                String s = mEditTextContent.getText() + quick_content;
                                mEditTextContent.setText(s);
                                mEditTextContent.setSelection(mEditTextContent.length());
                            }
                        }

                    } else if (requestCode == AppConstants.MedicineLibraryCode) {
                        if (data != null) {
                            String quick_content = data.getStringExtra("resultKey");
                            if (!TextUtils.isEmpty(quick_content)) {
                                String s = mEditTextContent.getText() + quick_content;
                                mEditTextContent.setText(s);
                                mEditTextContent.setSelection(mEditTextContent.length());
                            }
                        }
                    } else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE) {
                        // Relies on data being present; any exception in these branches is
                        // swallowed by the catch below, so a failed result just does nothing.
                        SearchDoctorByMobileVO teamMember = (SearchDoctorByMobileVO) data.getSerializableExtra("RESULT_OK");
                        sendRecommendDoctor(teamMember);
                    } else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE) {
                        if (data == null) {
                            return;
                        }
                        Bundle extras = data.getExtras();
                        if (extras == null) {
                            return;
                        }
                        String strPicturePath = extras.getString("PICTURE_FILE_KEY");
                        String strVideoPath = extras.getString("VIDEO_FILE_KEY");
                        if (!TextUtils.isEmpty(strVideoPath)) {
                            sendVideo(strVideoPath);
                        } else if (!TextUtils.isEmpty(strPicturePath)) {
                            cutPicture(strPicturePath, false);
                        }
                    } else if (requestCode == VideoListActivity.REQUEST_CODE) {
                        Bundle extras = data.getExtras();
                        if (extras == null) {
                            return;
                        }
                        String filePath = extras.getString("video_key");
                        if (!TextUtils.isEmpty(filePath)) {
                            sendVideo(filePath);
                        }
                    } else {

                        // Any other request code with RESULT_OK pulls up to 100 messages newer
                        // than the last one shown and appends them.
                        if (adapter != null && !adapter.isEmpty()) {
                            MsgInfo item = adapter.getItem(adapter.getCount() - 1);
                            queryMessage(item.getTime(), "forward", new OnDataCallBackListener() {
                                @Override
                                public void OnNetDataCallBack(List<PushMsg> result) {
                                    if (result != null && result.size() > 0) {
                                        dealUnReceiveMessage(result, "forward");
                                    }
                                }

                                @Override
                                public void OnLocalDataCallBack(List<MsgInfo> result) {

                                }

                            }, 100);
                        } else {
                            // With an empty list there is no time to start from, so it queries
                            // backward from null time. The page is turned oldest first, as in
                            // every backward fetch here, and appended as "forward".
                            queryMessage(null, "backward", new OnDataCallBackListener() {
                                @Override
                                public void OnNetDataCallBack(List<PushMsg> result) {
                                    if (result != null && result.size() > 0) {
                                        Collections.reverse(result);
                                        dealUnReceiveMessage(result, "forward");
                                    }
                                }

                                @Override
                                public void OnLocalDataCallBack(List<MsgInfo> result) {

                                }
                            }, 100);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            try {
                // The settings screen's own result code closes this chat.
                if (resultCode == FriendCircleSettingActivity.RESULT_CODE) {
                    finish();
                }
            } catch (Exception ex) {

            }

        }
    }

    // Copies the chosen doctor's fields into a promotion body and sends it through
    // sendMessageToNet like any other message.
    private void sendRecommendDoctor(SearchDoctorByMobileVO teamMember) {
        PromotionDoctorMsgBody promotionDoctorMsgBody = new PromotionDoctorMsgBody();
        promotionDoctorMsgBody.clinicLevel = teamMember.clinicLevel;
        promotionDoctorMsgBody.doctorId = teamMember.id;
        promotionDoctorMsgBody.doctorName = teamMember.name;
        promotionDoctorMsgBody.headUrl = teamMember.headUrl;
        promotionDoctorMsgBody.hospitalName = teamMember.hospitalName;
        promotionDoctorMsgBody.drLabel = teamMember.drLabel;
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 7, 0, 0, mRecordType);
        msgInfo.setBodyForBaseMsg(promotionDoctorMsgBody);
        sendMessageToNet(msgInfo);
    }

    private void sendRecommendService(DoctorOpenServiceForDoctorVO recommendService, String recommendedText) {
        // The service body is built by ChatForInquiryFragment's helper from the chosen service and
        // its text.
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 6, 0, 0, mRecordType);
        msgInfo.setBodyForBaseMsg(ChatForInquiryFragment.initPromotionServiceMsgBody(recommendService, recommendedText));
        sendMessageToNet(msgInfo);
    }

    private void sendVideo(String strVideoPath) {
        // Only sends when the file exists; the body holds the local path.
        if (CacheFileUtils.isExists(strVideoPath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0, mRecordType);
            VideoMsgBody videoMsgBody = new VideoMsgBody();
            videoMsgBody.videoLocalFilePath = strVideoPath;
            msgInfo.setBodyForBaseMsg(videoMsgBody);
            sendMessageToNet(msgInfo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_tv://小视频、照片
            {
                VideoListActivity.startActivityForResult(ChatForGroupChatActivity.this);
            }
            break;
            case R.id.title_bar_left://返回键点击事件
            {
                if (!isFinishing())
                    finish();
            }
            break;
            case R.id.iv_emoticons_normal: // 点击显示表情框

            {
                // Shows the emoji pager and hides the keyboard; the action panel is closed first.
                isOpen = false;
                // 按钮处于发表情的状态
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                showMoreType(false);
                expressionContainer.setVisibility(View.VISIBLE);
                // 隐藏软件盘
                hideKeyboard();
            }
            break;
            case R.id.iv_emoticons_checked: // 点击隐藏表情框

            {
                // Closing emoji opens the action panel in its place.
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                showMoreType(true);
            }
            break;


            case R.id.medication_btn: // 用药标注
                DSoundActivity.startActivityForResult(context, toId);
                break;
            case R.id.btn_send: // 点击发送按钮(发文字和表情)
                // The text to send comes from format(false) rather than getText; sendText ignores
                // an empty result.
                String format = mEditTextContent.format(false);
                sendText(format);
                break;

            case R.id.album_tv:
            case R.id.album_tv1:
                selectPicFromLocal();
                break;
            case R.id.shoot_tv:
            case R.id.shoot_tv1: {
                // Opens the capture screen with the video and image cache roots; its result
                // arrives under CameraActivityV2.VIDEO_REQUEST_CODE.
                CameraActivityV2.startActivityForResult((Activity) context, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
            }
            break;
            case R.id.promotion_doctor_tv:
                AddTeamMemberActivity.startRecommendActivityForResult(ChatForGroupChatActivity.this);
                break;
            case R.id.promotion_service_tv:
                // Lists the doctor's open services; the chosen one is sent back through the
                // callback.
                ChatForInquiryFragment.getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new ChatForInquiryFragment.sendRecommendServiceImp() {
                    @Override
                    public void sendRecommendMyService(DoctorOpenServiceForDoctorVO recommendService, String recommendedText) {
                        sendRecommendService(recommendService, recommendedText);
                    }
                });
                break;
            case R.id.btn_quick_response://快捷回复
            case R.id.btn_quick_response1:
                turnToActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                break;
            case R.id.medicine_lib_tv://药品库
                turnToActivityForResult(MedicineLibraryActivity.class, AppConstants.MedicineLibraryCode);
                break;

        }
    }


    // Two outcomes for a history load: OnNetDataCallBack gets a server page, or null when the
    // request failed, and OnLocalDataCallBack gets database rows that were found contiguous.
    private interface OnDataCallBackListener {
        void OnNetDataCallBack(List<PushMsg> result);

        void OnLocalDataCallBack(List<MsgInfo> result);
    }

    private void queryMessage(Long startTime, String direction, final OnDataCallBackListener onDataCallBackListener, int pageSize) {
        // Thin wrapper over getMessage; a failure reaches the listener as a null list, so callers
        // treat failure like an empty page.
        mMessageApi.getMessage(mRecordType, toId, false, startTime, direction, pageSize, new RpcServiceDoctorCallbackAdapter<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> pushMsgs) {
                onDataCallBackListener.OnNetDataCallBack(pushMsgs);
            }

            @Override
            public void failed(String errorCode, String errorContent) {
                super.failed(errorCode, errorContent);
                onDataCallBackListener.OnNetDataCallBack(null);
            }
        });
    }

    /**
     * 向上索要网络历史消息
     *
     * @param startTime
     * @param onDataCallBackListener
     */
    private void queryFeedbackRecord(long startTime, final OnDataCallBackListener onDataCallBackListener) {
        // Backward pages here always use pageSize, 20 messages.
        queryMessage(startTime, "backward", onDataCallBackListener, pageSize);
    }

    /**
     * 处理未接收的聊天消息
     *
     * @param result
     */
    private void dealUnReceiveMessage(final List<PushMsg> result, String direction) {
        // Backward pages are prepended and decide haveMoreData; forward pages are appended. Both
        // are stored in the database after display.
        if (direction.equals("backward")) {//向前
            // The loading row is hidden before any early return so it cannot stay shown.
            headView.setVisibility(View.GONE);
            if (result == null) {
                haveMoreData = false;
                return;
            }
            List<MsgInfo> msgInfo = TaskManager.getInstance(this).dealUnReceiveMessage(result);
            if (msgInfo == null || msgInfo.isEmpty()) {
                haveMoreData = false;
                return;
            } else {
                int pos = msgInfo.size();
                // A page shorter than pageSize means the server has no older messages: 20 keeps
                // paging on, 12 stops it; the assignment after the merge sets the same result.
                if (pos < pageSize) {
                    haveMoreData = false;
                }
            }

            // The new older messages go first, then everything already shown.
            List<MsgInfo> datas = new ArrayList<MsgInfo>();
            datas.addAll(msgInfo);
            datas.addAll(adapter.getDatas());

            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
            // Because the header occupies list position 0, selecting position n puts the newest of
            // the n added rows at the top, leaving the view near where the reader was.
            listView.setSelection(msgInfo.size());
            haveMoreData = msgInfo.size() == pageSize;
            insertMsgAndLoadFormDB(msgInfo);
        } else {
            List<MsgInfo> msgInfo = TaskManager.getInstance(this).dealUnReceiveMessage(result);
            if (msgInfo == null || msgInfo.isEmpty()) {
                return;
            } else {
                // Creates the list when the adapter has none so the append has a target.
                if (adapter.getDatas() == null) adapter.setDatas(new ArrayList<MsgInfo>());
                List<MsgInfo> datas = adapter.getDatas();
                datas.addAll(msgInfo);
                adapter.notifyDataSetChanged();
                insertMsgAndLoadFormDB(msgInfo);
            }
        }
    }

    /**
     * 点击拍照图标
     */
    private void selectPicFromCamera() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }

        try {
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
        } catch (Exception e) {
        }
    }


    /**
     * 点击图片图标
     */
    private void selectPicFromLocal() {
        // A missing gallery app or other launch error is swallowed, so the tap does nothing.
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_LOCAL);
        } catch (Exception e) {
        }
    }

    /**
     * 发送文字消息
     *
     * @param content
     */
    private void sendText(String content) {
        // Empty text is not sent.
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, mRecordType);
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(content);
            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMessageToNet(msgInfo);
        }
    }

    /**
     * 发送语音
     */
    private void sendVoice() {
        // The clip is sent only if its file exists; the duration is the recodeTime value at
        // release.
        if (CacheFileUtils.isExists(voiceFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, mRecordType);
            VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
            voiceMsgBody.setTime(recodeTime);
            voiceMsgBody.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(voiceMsgBody);
            sendMessageToNet(msgInfo);
        }
    }

    /**
     * 裁剪图片存储并发送到网络
     *
     * @param imagePath
     */
    private void cutPicture(final String imagePath, final boolean isCmera) {
        // The image is processed in the background by BitmapUtils, which returns a '|'-joined
        // string that sendPicture splits; the camera flag is passed through.
        Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(imagePath, isCmera);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                sendPicture(result);
            }
        };
        // UI_TOP priority on the shared TaskManager executor, as for the other tasks here.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 发送图片
     *
     * @param result
     */
    private void sendPicture(String result) {

        String[] pathAndSize = result.split("\\|");
        // Anything other than three '|'-separated parts is dropped silently; the first part is the
        // image path.
        if (pathAndSize == null || pathAndSize.length != 3) {
            return;
        }
        String imagePath = pathAndSize[0];
        if (!CacheFileUtils.isExists(imagePath)) {
            // A missing file shows a toast and nothing is sent.
            Utils.showToast(this, "找不到图片");
        } else {
            if (imagePath.equals("-1")) {
                Utils.showToast(this, "找不到图片");
                return;
            } else if (imagePath.equals("-2")) {
                Utils.showToast(this, "找不到图片");
                return;
            }
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, mRecordType);
            ImageMsgBody imageMsgBody = new ImageMsgBody();
            imageMsgBody.setImageFilePath(imagePath);
            msgInfo.setBodyForBaseMsg(imageMsgBody);
            sendMessageToNet(msgInfo);
        }

    }

    /**
     * 从数据库加载聊天记录
     */
    private void loadMsgFormDB() {
        // Background step: load the session, clear businessData1 for session type 29, then read
        // the newest pageSize group messages from the database.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                sessionInfoBySId = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                mSesstionType = sessionInfoBySId.getSessionType();
                if (mSesstionType == 29 && !TextUtils.isEmpty(sessionInfoBySId.businessData1)) {
                    sessionInfoBySId.businessData1 = "";
                    EBDBManager.getInstance(context).saveSessionInfo(sessionInfoBySId);
                }
                return EBDBManager.getInstance(context).queryGroupInfos(toId, pageSize, -1L);
            }

            @Override
            protected void onPostExecute(final List<MsgInfo> result) {
                // With stored rows, loadBackRecordData checks whether their numbers are
                // contiguous. Contiguous rows are shown as they are; otherwise a server page is
                // fetched backward from the newest stored time.
                if (result != null && !result.isEmpty()) {
                    final MsgInfo lastMsgInfo = result.get(result.size() - 1);
                    OnDataCallBackListener onDataCallBackListener = new OnDataCallBackListener() {
                        @Override
                        public void OnNetDataCallBack(List<PushMsg> net) {
                            if (net != null && net.size() > 0) {
                                // The server page is reversed to oldest first and the newest
                                // stored message is appended after it, so the list ends with it; a
                                // failed or empty fetch shows the stored rows instead.
                                Collections.reverse(net);
                                List<MsgInfo> msgInfo = TaskManager.getInstance(context).dealUnReceiveMessage(net);
                                msgInfo.add(lastMsgInfo);
                                refreshData(msgInfo);
                            } else {
                                refreshData(result);
                            }

                        }

                        @Override
                        public void OnLocalDataCallBack(List<MsgInfo> DBResult) {
                            refreshData(DBResult);
                        }
                    };
                    loadBackRecordData(lastMsgInfo.getTime(), result, onDataCallBackListener);
                } else {
                    // An empty database leaves the list empty and turns off paging through
                    // refreshData.
                    refreshData(result);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfoList) {

        // Only writes the rows in the background; nothing is reloaded, since onPostExecute is
        // empty.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {

                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return null;
            }

            @Override
            protected void onPostExecute(final List<MsgInfo> result) {
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 刷新聊天数据
     *
     * @param dbResult
     */
    private void refreshData(List<MsgInfo> dbResult) {
        // Replaces the whole list and scrolls near its end. A null or empty list leaves the
        // adapter alone and turns off scroll paging.
        if (adapter != null && dbResult != null && !dbResult.isEmpty()) {
            adapter.setDatas(dbResult);
            adapter.refresh();
            listView.setSelection(dbResult.size() - 1);
        } else {
            haveMoreData = false;
        }
    }

    /**
     * 发送照片
     *
     * @param selectedImage
     */
    private void sendPicByUri(final Uri selectedImage) {
        try {
            // Resolves the picked Uri to a file path off the main thread, then passes it to
            // cutPicture; a null path or the text "null" shows a toast.
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath((Activity) context, selectedImage);
                }

                @Override
                protected void onPostExecute(String imagePath) {
                    super.onPostExecute(imagePath);
                    if (imagePath == null || imagePath.equals("null")) {
                        Utils.showToast(context, "找不到图片");
                    } else {
                        cutPicture(imagePath, false);
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessageToNet(MsgInfo msgInfo) {
        // The new message takes the number after the last one shown, so last 57 gives 58; with no
        // list it gets 1, and a null last number leaves the factory's value.
        if (adapter.getDatas() != null) {
            Long messageNo = adapter.getDatas().get(adapter.getCount() - 1).getMessageNo();
            if (messageNo != null) {
                msgInfo.setMessageNo(messageNo + 1);
            }
        } else {
            msgInfo.setMessageNo(1L);
        }
        msgInfo.senderName = SettingUtil.getUserName();
        // Stored first so the message has a row id before it is shown and sent.
        long id = EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
        msgInfo.setId(id);
        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
        mEditTextContent.setText("");
        mEditTextContent.clear();
        // Hands the message to TaskManager with the adapter's listener and this class's listen
        // callback, which checks for messages that arrived in between when called.
        TaskManager.getInstance(this).sendMsg(adapter.listen, msgInfo, toId, listen);
    }

    public void setModeVoice(View view) {
        // Switches to hold-to-talk: hides the keyboard, the text field and the clicked button,
        // shows the talk and keyboard buttons, and opens the action panel.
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
        showMoreType(true);
        expressionContainer.setVisibility(View.GONE);

    }

    public void setModeKeyboard(View view) {
        // Switches back to typing: shows the field, focuses it, brings up the keyboard and
        // restores send or more to match whether the field holds text.
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        showMoreType(false);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        ConfigManager.displayTheKeyboard(ChatForGroupChatActivity.this, mEditTextContent);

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
     * 显示或隐藏图标按钮页
     *
     * @param view
     */
    public void more(View view) {
        // A tap while isOpen is false opens the action panel and closes the keyboard and emoji.
        // The next tap closes it, except when emoji is showing, where the action panel takes its
        // place and isOpen still turns false.
        if (!isOpen) {
            isOpen = true;
            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            showMoreType(true);
            expressionContainer.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            isOpen = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (expressionContainer.getVisibility() == View.VISIBLE) {
                expressionContainer.setVisibility(View.GONE);
                showMoreType(true);

            } else {
                showMoreType(false);
            }
        }
    }

    /**
     * 点击文字输入框
     *
     * @param v
     */
    public void editClick(View v) {
        // Jumps to the newest message and closes the action panel if it is showing.
        listView.setSelection(listView.getCount() - 1);
        if (getMoreVisible()) {
            showMoreType(false);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }
    }

    // True only after more() opened the action panel; focus, taps on the field or list and the
    // emoji buttons reset it, so the next more() tap opens again.
    private boolean isOpen = false;

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, mEditTextContent);

    }

    private void stopVoiceAnimation() {
        // Resets the microphone image to the first frame after recording stops.
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    /**
     * 格式化表情item
     *
     * @param i
     * @return
     */
    private View getGridChildView(int i) {
        // Builds one emoji page: page 1 holds names 0 to 26, page 2 names 27 to 53, page 3 the
        // rest, and each ends with the delete_expression key.
        View view = View.inflate(ChatForGroupChatActivity.this, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 27);
            list.addAll(list1);
        } else if (i == 2) {
            List<String> list2 = reslist.subList(27, 54);
            list.addAll(list2);
        } else if (i == 3) {
            List<String> list3 = reslist.subList(54, reslist.size());
            list.addAll(list3);
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(ChatForGroupChatActivity.this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // 文字输入框可见时，才可输入表情
                    // 按住说话可见，不让输入表情
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {

                        // Emoji are appended at the end of the text, whatever the cursor position.
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            mEditTextContent.append(SmileUtils.getSmiledText(context,
                                    SmileUtils.getStrPattern(filename)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {

                                // Delete removes a whole emoji token when the text from the last
                                // '[' before the cursor up to the cursor is a known key, otherwise
                                // one character. For "hi[xx]" with the cursor at 6, the span
                                // "[xx]" from index 2 is removed if it is a key.
                                int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = mEditTextContent.getText().toString();
                                    String tempStr = body.substring(0, selectionStart);
                                    int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (i != -1) {
                                        CharSequence cs = tempStr.substring(i, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString()))
                                            mEditTextContent.getEditableText().delete(i, selectionStart);
                                        else
                                            mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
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
     * 获取表情的id
     *
     * @param page
     * @return
     */
    public List<String> getExpressionRes(int page) {
        // Names are odd numbers only: page 59 gives ee_1, ee_3 and so on up to ee_117.
        List<String> resList = new ArrayList<String>();
        for (int x = 1; x <= page; x++) {
            resList.add("ee_" + (x * 2 - 1));
        }
        return resList;
    }

    /**
     * 按住说话listener
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press starts a clip, moving above the button arms cancel, release stops and sends or
            // discards, and any other action stops and discards. The Wi-Fi lock taken at press is
            // released on every stop path.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without an SD card the press is refused and no recording starts.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        EBNetManager.getInstance(context).lockWifi();
                        // Stops any playing voice message before recording.
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);

                        // Each press records to a fresh path.
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // State is set before the thread starts, since the loop exits at once
                        // unless RECODE_STATE is RECORD_ING.
                        RECODE_STATE = RECORD_ING;
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                    } catch (Exception e) {
                        // A failed start undoes the press: lock released, recorder stopped,
                        // overlay hidden.
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }

                    // Returning true keeps MOVE and UP events coming to this listener.
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // Y is relative to the button, so a negative value means the finger is above
                    // its top edge; the hint then says releasing cancels.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // Acts on a recording still running or one the time cap already stopped, so
                    // that one is still finished and sent.
                    if (RECODE_STATE == RECORD_ING || RECODE_STATE == RECORD_ED) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0;
                        stopVoiceAnimation();

                        // Releasing above the button discards the clip.
                        if (event.getY() < 0) {
                            // discard the recorded audio.
                            voiceFilePath = null;
                        } else {
                            // stop recording and send voice file
                            boolean isValid = EBRecorderManager.getInstance().isValid();
                            // Clips under one second of recodeTime, or ones the recorder marks
                            // invalid, are discarded with a toast and the state goes to RECORD_NO;
                            // others are sent and the state stays RECORD_ED.
                            if ((recodeTime < 1) || !isValid) {
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                sendVoice();
                            }
                        }

                    }
                    return true;
                default:
                    // Other actions, including ACTION_CANCEL, stop recording and send nothing.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate and stops voice playback.
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        RingBus.unregister(this);
        VoicePlayerUtil.onStopVoicePlay(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the group notice and creator detail on every resume, so doctorClass and the
        // dynamics line follow server changes.
        queryDoctorDynamic();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Marks this session read on the server and in the database, clears businessData1
            // again for session type 29, and stops any recording in progress. Exceptions in these
            // steps are swallowed.
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId, mSesstionType);
            if (mSesstionType == 29 && !TextUtils.isEmpty(sessionInfoBySId.businessData1)) {
                sessionInfoBySId.businessData1 = "";
                EBDBManager.getInstance(context).saveSessionInfo(sessionInfoBySId);
            }
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            RECODE_STATE = RECORD_NO;
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

    }


    @Override
    public void onBackPressed() {
        // Same routing as the header back button.
        if (EBActivityExitReceiver.getFirstActivity() != null) {
            finish();
        } else {
            if (SettingUtil.getUserType() == 1) {
                turnToActivity(IMecanMainActivity.class);
            } else {

                turnToActivity(EBMainActivity.class);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for the same session keeps this screen; a different session finishes it and
        // starts a fresh one with the new intent, so toId is not changed in place.
        String sessionId = intent.getStringExtra("sessionId");
        if (toId.equals(sessionId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onReceiveMsg(final MsgInfo info) {
        // Only messages for this group reach the list, and only once the adapter exists.
        if (info != null) {
            if (info.getToId().equals(toId)) {
                if (adapter != null) {
                    loadReceiveMsg(info);
                }
            }
        }
    }

    // Guards the forward catch-up so only one runs at a time; it is cleared on success and on
    // failure.
    Boolean isLoadingReceiveMsg = false;

    private void loadReceiveMsg(final MsgInfo info) {
        // Same gap rule as listen: last shown 40 and pushed 41 give 0, so the push is appended
        // directly; pushed 45 gives 3 missing, so a forward page of up to 100 from the last shown
        // time is fetched instead.
        int adapterCount = adapter.getCount();
        final MsgInfo item = adapter.getItem(adapterCount - 1);
        if (adapterCount >= 1) {
            Long startMessageNo = item.getMessageNo();
            if (startMessageNo == null) {
                startMessageNo = 1L;
            }
            Long aLong = info.getMessageNo() - startMessageNo - 1;
            if (aLong <= 0) {
                adapter.addData(info);
                reFresh();
                return;
            }
        }
        // A second catch-up is skipped while one is running. The pushed message is expected to
        // arrive with the fetched batch; with no message shown, it fetches from the start.
        synchronized (isLoadingReceiveMsg) {
            if (isLoadingReceiveMsg) {
                return;
            }
            isLoadingReceiveMsg = true;
        }
        mMessageApi.getMessage(mRecordType, toId, false, item == null ? null : item.getTime(), "forward", 100, new RpcServiceDoctorCallbackAdapter<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> pushMsgs) {
                synchronized (isLoadingReceiveMsg) {
                    if (pushMsgs != null && pushMsgs.size() > 0) {
                        // Fetched messages are appended after what is shown and stored; the flag
                        // clears whether or not the page had any.
                        dealUnReceiveMessage(pushMsgs, "forward");
                    }
                    isLoadingReceiveMsg = false;
                }
            }

            @Override
            public void failed(String errorCode, String errorContent) {
                super.failed(errorCode, errorContent);
                synchronized (isLoadingReceiveMsg) {
                    isLoadingReceiveMsg = false;
                }
                // The retry waits 5 s on a new thread, then runs on the main thread, as it
                // touches the list.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadReceiveMsg(info);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void changeInputLayout() {

        inputlayout.setVisibility(isFinish ? View.GONE : View.VISIBLE);

    }

    private void reFresh() {
        // Refreshes and scrolls to the newest row; listView.getCount counts the header too.
        if (adapter != null) {
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    // Size of each database page and each backward server page; a page of this size means more may
    // follow.
    private final int pageSize = 20;
    // Cleared when a load returns short or empty; scroll paging is skipped while it is false.
    private boolean haveMoreData = true;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE: {
                try {
                    // Pages only when scrolling stops with the header row at the top and more
                    // history is expected.
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        final MsgInfo item = adapter.getItem(0);
                        if (item == null) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        // A visible header means a page load is in progress, so nothing new
                        // starts.
                        if (headView.getVisibility() == View.VISIBLE) {
                        } else {
                            headView.setVisibility(View.VISIBLE);
                            Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
                                @Override
                                protected List<MsgInfo> doInBackground(Object... params) {
                                    // Reads pageSize stored messages older than the first one
                                    // shown, by message number.
                                    List<MsgInfo> result = EBDBManager.getInstance(context).queryGroupInfos(toId, pageSize, item.getMessageNo());
                                    return result;
                                }

                                @Override
                                protected void onPostExecute(final List<MsgInfo> result) {
                                    OnDataCallBackListener onDataCallBackListener = new OnDataCallBackListener() {
                                        @Override
                                        public void OnNetDataCallBack(List<PushMsg> net) {
                                            // Server pages are reversed to oldest first and
                                            // prepended; an empty or failed fetch ends paging.
                                            if (net != null && net.size() > 0) {
                                                Collections.reverse(net);
                                                dealUnReceiveMessage(net, "backward");
                                            } else {
                                                headView.setVisibility(View.GONE);
                                                haveMoreData = false;
                                            }

                                        }

                                        @Override
                                        public void OnLocalDataCallBack(List<MsgInfo> result) {
                                            // Local rows are prepended after a one-second delay,
                                            // keeping the loading row visible until then.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    headView.setVisibility(View.GONE);

                                                    adapter.addDatas(result);
                                                    adapter.notifyDataSetChanged();
                                                    listView.setSelection(result.size());
                                                    haveMoreData = true;
                                                }
                                            }, 1000);
                                        }
                                    };
                                    // The stored page is used only when it joins the first shown
                                    // message: its newest number must be exactly one below. First
                                    // shown 61 and stored 41 to 60 pass this test and then
                                    // loadBackRecordData's span check; stored rows ending at 55 go
                                    // to the server instead. A null newest number skips this test.
                                    if (result != null && !result.isEmpty()) {
                                        Long messageNoNetRecord = result.get(result.size() - 1).getMessageNo();
                                        if (messageNoNetRecord == null || item.getMessageNo() == messageNoNetRecord + 1) {
                                            loadBackRecordData(item.getTime(), result, onDataCallBackListener);
                                        } else {
                                            queryFeedbackRecord(item.getTime(), onDataCallBackListener);
                                        }
                                    } else {
                                        queryFeedbackRecord(item.getTime(), onDataCallBackListener);
                                    }
                                }
                            };
                            task.setPriority(TaskPriority.UI_TOP);
                            task.executeOnExecutor(TaskManager.getExecutor());
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
        }
    }

    private void loadBackRecordData(long startTime, List<MsgInfo> result, OnDataCallBackListener onDataCallBackListener) {
        // Checks whether the rows leave gaps: from oldest to newest number they span newest -
        // oldest + 1 values. Rows 91 to 110 (20 rows, span 20) are used as is; 20 rows numbered 81
        // to 110 span 30, so a backward server page from startTime is fetched. Missing numbers
        // count as contiguous.
        int size = result.size();
        Long messageNoDBNewRecord = result.get(size - 1).getMessageNo();
        Long messageNoDBOldsRecord = result.get(0).getMessageNo();
        if (messageNoDBNewRecord != null && messageNoDBOldsRecord != null) {
            if (messageNoDBNewRecord - messageNoDBOldsRecord + 1 > size) {
                queryFeedbackRecord(startTime, onDataCallBackListener);
            } else {
                onDataCallBackListener.OnLocalDataCallBack(result);
            }
        } else {
            onDataCallBackListener.OnLocalDataCallBack(result);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    // Receives a medicine chosen elsewhere through the bus registered in onCreate and inserts it
    // into the input.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean medicineBean) {
        mEditTextContent.insert(medicineBean);
    }

    // Receives the friend picked after typing @ and inserts it as an item with useObjType 2,
    // carrying the name and the member id in the detail URL field.
    @Ring(filter = "FRIEND_LIST_ACTIVITY")
    public void dispatchToFriendListRing(FriendsCircleListInfo.FriendsCircle friendsCircle) {
        MedicineCategoryBean medicineCategoryBean = new MedicineCategoryBean();
        medicineCategoryBean.useObjType = 2;
        medicineCategoryBean.medicineName = friendsCircle.name;
        medicineCategoryBean.medicineDetailUrl = friendsCircle.memberId;
        mEditTextContent.insert(medicineCategoryBean);
    }

    // Opens or closes whichever action panel doctorClass selects; the other panel is not touched.
    private void showMoreType(boolean visible) {
        if (doctorClass == DOCTORCLASS_HEALTH) {
            ll_btn_container1.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            btnContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Reports only the panel doctorClass currently selects, so after doctorClass changes an open
    // panel of the other kind reads as closed.
    private boolean getMoreVisible() {
        if (doctorClass == DOCTORCLASS_HEALTH) {
            return ll_btn_container1.getVisibility() == View.VISIBLE;
        } else {
            return btnContainer.getVisibility() == View.VISIBLE;
        }
    }
}
