/*
 * Runs a one-to-one chat screen with an assistant contact. It shows stored messages, fetches
 * unread ones from the server, and sends text, emoji, voice, picture, video and recommendation
 * messages. On create it loads a page of local history on a background task, then asks the server
 * for records from the last loaded message's time; returned records are written to the database
 * and the page is reloaded. Outgoing messages all take the same route through sendMessgeToNet:
 * database insert, adapter append, then network send. Voice recording is state shared by the
 * press-to-speak touch listener, a polling thread and a main-thread handler, coordinated through
 * RECODE_STATE.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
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
import android.view.KeyEvent;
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
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.adapter.ChatMessageAdapter;
import com.obribex.doctor.ui.adapter.ExpressionAdapter;
import com.obribex.doctor.ui.adapter.ExpressionPagerAdapter;
import com.obribex.doctor.ui.entity.ChatForSecMsg;
import com.obribex.doctor.ui.entity.EBNick;
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Acts as its own click listener, list scroll listener and push-message listener. The push
 * listener is registered in onCreate and removed in onDestroy, so pushes reach this screen only
 * while it exists.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForSecActivity extends EBBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    private static final String cacheName = ReqEnum.QUERYSECTRETARY.actionName;
    private static final int MAX_TIME = 600;
    // Shortest accepted recording. recodeTime must reach 1, which takes five 200 ms ticks; a
    // release before that discards the file.
    private static final int MIN_TIME = 1;
    // Recording states held in RECODE_STATE. RECORD_ING holds while the recorder runs and the
    // polling thread loops, RECORD_ED once recording was stopped or sent, and RECORD_NO after a
    // too-short recording was discarded.
    private static final int RECORD_NO = 0;
    private static final int RECORD_ING = 1;
    private static final int RECORD_ED = 2;
    public static final String COPY_IMAGE = "EBIM";
    // Request codes passed to startActivityForResult and matched in onActivityResult; camera
    // capture and gallery pick each have their own.
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;
    private LinearLayout btnContainer;
    private ImageView micImage;
    private ImageView iv_emoticons_checked;
    private ImageView iv_emoticons_normal;
    private View more;
    private View buttonSetModeKeyboard;
    private View buttonSetModeVoice;
    private View buttonSend;
    private RelativeLayout edittext_layout;
    private View recordingContainer;
    private TextView recordingHint;
    private View buttonPressToSpeak;
    // Target file for the system camera capture. It must stay set until onActivityResult, which
    // reads the picture back from it.
    private File cameraFile;
    // Elapsed recording time in seconds, written by the polling thread and read by sendVoice as
    // the voice length. Being static, it is shared by every instance of this activity.
    private static float recodeTime = 0.0f;
    private static boolean click = true;
    private LinearLayout expressionContainer;
    private ViewPager expressionViewpager;
    private MedicineEditTextV2 mEditTextContent;
    private CustomTitleBar titleBar;
    // Recipient id for every outgoing message and for the adapter. This default is replaced by the
    // id the server returns in queryFeedbackRecord.
    private String toId = "10086";
    private String toNick = "助手";
    private String avatarImagePath;  //对方的头像
    private ListView listView;
    private ChatMessageAdapter adapter;
    private View headView;
    private Button btnMore;
    private Button mMedicationBtn;
    // Rows per history page; a query returning exactly this many means more rows may remain.
    private final int pageSize = 20;
    // Cleared when a page comes back short or empty, which stops further loading at the top of the
    // list.
    private boolean haveMoreData = true;
    // Whether the more panel was opened by the more button. Taps on the edit text, list touches
    // and the emoji toggles reset it.
    private boolean isOpen = false;
    // Last amplitude sampled by the polling thread, read by the handler to pick an animation
    // frame; reset to 0 whenever recording stops.
    private double mRecord_Volume;
    // Current recording state, one of RECORD_NO, RECORD_ING or RECORD_ED. It is read by both the
    // polling thread and the main thread.
    private int RECODE_STATE = 0;
    // Polling thread for the current press; a new one is started on each ACTION_DOWN.
    private Thread recordThread;
    // The activity itself, used where listeners and tasks need a Context or Activity.
    private Context context = this;
    // Emoji resource names from getExpressionRes, sliced into the three grid pages.
    private List<String> reslist;
    // File the recorder writes for the current press; set to null when a recording is cancelled or
    // too short.
    private String voiceFilePath;
    // Session type passed to the server when confirming receipt and when marking messages as read.
    private int mSesstionType = 6;

    // Service API handed to the service-recommendation lookup in onClick.
    @RpcService
    DoctorServiceApi mAsthmaApi;

    // Body of the recording thread started on each press. Every 200 ms it adds 0.2 to recodeTime,
    // samples the recorder amplitude and posts message 1 to redraw the microphone; at the time
    // limit it posts message 0 instead. The loop ends as soon as another thread moves RECODE_STATE
    // away from RECORD_ING.
    private Runnable ImgThread = new Runnable() {

        @Override
        public void run() {
            // Each recording counts from zero, so recodeTime reflects only the current press.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                // Reaching MAX_TIME (600, about ten minutes at 0.2 per tick) asks the UI thread to
                // stop the recorder and send the recording. That sets the state to RECORD_ED, so a
                // later ACTION_UP skips its RECORD_ING branch and sends nothing more.
                if (recodeTime >= MAX_TIME) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // Checked again after the sleep, because a release during those 200 ms may
                        // already have stopped the recorder.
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

        // Created while the activity is constructed on the main thread, so its messages run there
        // and may touch views.
        @SuppressLint("HandlerLeak")
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Guard so the limit message acts only once, even if several are queued
                        // before the state changes.
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0;
                            // Stopping mirrors the release path: recorder stopped, Wi-Fi lock
                            // released, button and overlay reset, then the file sent with its
                            // current recodeTime.
                            EBNetManager.getInstance(context).releaseLock();
                            buttonPressToSpeak.setPressed(false);
                            recordingContainer.setVisibility(View.INVISIBLE);
                            stopVoiceAnimation();
                            sendVoice();
                        }
                        break;
                    case 1:
                        int imageResId = R.drawable.record_animate_01;
                        // Maps recorder amplitude to one of eight animation frames. For example,
                        // 1000 falls in 800–1600 and shows record_animate_03. A value exactly on a
                        // bound such as 400 keeps record_animate_01.
                        if (mRecord_Volume < 200.0) {
                            imageResId = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400) {
                            imageResId = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800) {
                            imageResId = R.drawable.record_animate_02;
                        } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600) {
                            imageResId = R.drawable.record_animate_03;
                        } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200) {
                            imageResId = R.drawable.record_animate_04;
                        } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000) {
                            imageResId = R.drawable.record_animate_05;
                        } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000) {
                            imageResId = R.drawable.record_animate_06;
                        } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000.0) {
                            imageResId = R.drawable.record_animate_07;
                        } else if (mRecord_Volume > 10000.0) {
                            imageResId = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(imageResId);
                    // Case 1 has no break, so it falls into default, which only breaks.
                    default:
                        break;
                }
            }
        };
    };

    // Order matters here. The intent is parsed before the avatar fallback, initView must find the
    // edit text before the STRING extra is set, and setUpView must create the adapter before
    // loadMsgFormDB hands rows to refreshData.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);

        parseIntentBundle();
        // An intent without img_url falls back to the avatar path saved by an earlier server
        // reply.
        if (TextUtils.isEmpty(avatarImagePath)) {
            avatarImagePath = SettingUtil.getSecAvatarImagePath();
        }
        initView();
        mEditTextContent.setText(getIntent().getStringExtra("STRING"));
        setUpView();
        loadMsgFormDB();
        // Registers for RingBus events, such as the medicine selection handled in
        // selectAssociationMedicineRing.
        RingBus.register(this);
    }

    // Reads img_url from the intent extras. With no intent or no extras the field defaults remain.
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toNick = bundle.getString("name");
                toNick = "医生助手";
                avatarImagePath = bundle.getString("img_url");
            }
        }
    }

    // Looks up the input-bar views, builds the three emoji pages and wires the focus, click and
    // text listeners. Those listeners keep the more panel, the emoji panel and the send button
    // consistent with each other.
    protected void initView() {
        findViewById(R.id.promotion_doctor_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_2).setVisibility(View.GONE);
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.chat_list);
        listView.setOnScrollListener(this);
        // Over-scroll control exists from API 9 on; the check keeps older devices from calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mEditTextContent = (MedicineEditTextV2) findViewById(R.id.edit_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        edittext_layout = (RelativeLayout) findViewById(R.id.edit_layout);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        mMedicationBtn = (Button) findViewById(R.id.medication_btn);
        mMedicationBtn.setOnClickListener(this);
        expressionContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        btnMore = (Button) findViewById(R.id.btn_more);
        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = findViewById(R.id.more);
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // The emoji name list must exist before the grid pages are built, since each page takes a
        // slice of it.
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
        // Gaining focus on the edit text closes the more panel and both emoji containers, so the
        // keyboard does not open over them.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        });
        mEditTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Swaps the more button for the send button as soon as the text is non-empty, and back
        // when it is cleared. Clearing the text after a send restores the more button this way.
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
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
    }

    // Creates the title bar, list header and message adapter, and makes touches on the list close
    // the input panels.
    private void setUpView() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClick(this);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        EBNetManager.getInstance(context);
        titleBar.getEtv_title().setText(toNick);
        // The loading header is added before setAdapter, which ListView requires on older platform
        // versions. Passing false makes it unselectable, so it takes no clicks.
        headView = LayoutInflater.from(ChatForSecActivity.this).inflate(R.layout.view_chatlist_header, null);
        listView.addHeaderView(headView, null, false);
        // The adapter is bound to the default toId here; queryFeedbackRecord updates it when the
        // server supplies the real id.
        adapter = new ChatMessageAdapter(ChatForSecActivity.this, toId);
        listView.setAdapter(adapter);
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
        // Returning false leaves the touch to the list, so it still scrolls while the keyboard and
        // panels are closed.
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
        findViewById(R.id.medication_btn).setOnClickListener(this);
    }

    // Dispatches results by request code, and only RESULT_OK results are handled. The whole body
    // is inside a try block, so a failing branch is logged and the screen stays open.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_CODE_CAMERA) {
                    // 发送照片的方式
                    if (cameraFile != null && cameraFile.exists()) {
                        // The camera wrote straight into cameraFile, so the path comes from that
                        // field and not from the returned intent. true marks a camera source for
                        // the picture processing.
                        cutPicture(cameraFile.getAbsolutePath(), true);
                    }
                } else if (requestCode == REQUEST_CODE_LOCAL) {
                    // 发送本地图片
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
                        String msg = data.getStringExtra("resultKey");
                        if (!TextUtils.isEmpty(msg)) {
                            // Quick replies are appended to the current text, and the cursor moves
                            // to the end so typing continues after them.
                            mEditTextContent.setText(mEditTextContent.getText() + msg);
                            mEditTextContent.setSelection(mEditTextContent.length());
                        }

                    }
                } else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE) {
                    if (data != null) {
                        Bundle cameraData = data.getExtras();
                        if (cameraData != null) {
                            String pictureFile = cameraData.getString("PICTURE_FILE_KEY");
                            String videoFile = cameraData.getString("VIDEO_FILE_KEY");
                            // A capture that produced a video is sent as video. Otherwise the
                            // still picture goes through the same processing as gallery images.
                            if (!TextUtils.isEmpty(videoFile)) {
                                sendVideo(videoFile);
                            } else if (!TextUtils.isEmpty(pictureFile)) {
                                cutPicture(pictureFile, false);
                            }
                        }
                    }
                } else if (requestCode == VideoListActivity.REQUEST_CODE) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String videoFile = extras.getString("video_key");
                        if (!TextUtils.isEmpty(videoFile)) {
                            sendVideo(videoFile);
                        }
                    }
                } else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE) {
                    // The picked doctor comes back as a serialized extra under the key RESULT_OK
                    // and is sent as a recommendation card.
                    sendRecommendDoctor((SearchDoctorByMobileVO) data.getSerializableExtra("RESULT_OK"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies the doctor's display fields into a recommendation body and sends it as message type
    // 7.
    private void sendRecommendDoctor(SearchDoctorByMobileVO doctorInfo) {
        PromotionDoctorMsgBody body = new PromotionDoctorMsgBody();
        body.clinicLevel = doctorInfo.clinicLevel;
        body.doctorId = doctorInfo.id;
        body.doctorName = doctorInfo.name;
        body.headUrl = doctorInfo.headUrl;
        body.hospitalName = doctorInfo.hospitalName;
        body.drLabel = doctorInfo.drLabel;
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 7, 0, 0, 4);
        msgInfo.setBodyForBaseMsg(body);
        sendMessgeToNet(msgInfo);
    }

    // Builds the service recommendation body with the shared fragment helper and sends it as
    // message type 6.
    private void sendRecommendService(DoctorOpenServiceForDoctorVO serviceInfo, String content) {
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 6, 0, 0, 4);
        msgInfo.setBodyForBaseMsg(ChatForInquiryFragment.initPromotionServiceMsgBody(serviceInfo, content));
        sendMessgeToNet(msgInfo);
    }

    // Only an existing file is sent; a missing path is dropped without a message. The body carries
    // the local path only.
    private void sendVideo(String videoFilePath) {
        if (CacheFileUtils.isExists(videoFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0, 4);
            VideoMsgBody videoMsgBody = new VideoMsgBody();
            videoMsgBody.videoLocalFilePath = videoFilePath;
            msgInfo.setBodyForBaseMsg(videoMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    // Shared click handler for the title bar, the emoji toggles and the more-panel buttons. Panel
    // visibility is switched here. The media, recommendation and quick-reply actions start other
    // screens, whose results return through onActivityResult.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                VideoListActivity.startActivityForResult(this);
                break;
            case R.id.title_bar_left:
                finish();
                break;
            // Opening emoji shows the more container with the emoji pages in place of the button
            // grid.
            case R.id.iv_emoticons_normal:
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            // Switches the more container back from the emoji pages to the button grid.
            case R.id.iv_emoticons_checked:
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                break;
            case R.id.medication_btn:
                MedicineAssociationActivity.startActivityForIm(context);
                break;
            case R.id.btn_send:
                // The edit text formats its own content before sending; sendText ignores the
                // result when it is empty.
                String s = mEditTextContent.format(false);
                sendText(s);
                break;
            case R.id.album_tv:
                selectPicFromLocal();
                break;
            case R.id.shoot_tv:
                CameraActivityV2.startActivityForResult(((Activity) context), CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.promotion_doctor_tv:
                AddTeamMemberActivity.startRecommendActivityForResult(this);
                break;
            case R.id.promotion_service_tv:
                // Looks up the doctor's open services; the callback sends the chosen service
                // together with its text.
                ChatForInquiryFragment.getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new ChatForInquiryFragment.sendRecommendServiceImp() {
                    @Override
                    public void sendRecommendMyService(DoctorOpenServiceForDoctorVO serviceForDoctorVO, String content) {
                        sendRecommendService(serviceForDoctorVO, content);
                    }
                });
                break;
            case R.id.btn_quick_response:
                turnToActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                break;
        }
    }

    // Copies the view's layout bounds into rect. These are relative to the parent view, not to the
    // screen.
    private void getOnScreenRect(RectF rect, View view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    // Back is handled here through onBackPressed; other keys are passed on to the base class.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Requires external storage and otherwise shows a toast and returns. The capture intent names
    // cameraFile as its output, so the full image lands there for the camera branch of
    // onActivityResult. Any failure to launch is swallowed.
    private void selectPicFromCamera() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
        } catch (Exception e) {

        }
    }

    // Opens the system image picker; the chosen content Uri is handled by sendPicByUri.
    private void selectPicFromLocal() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Empty or null text sends nothing.
    private void sendText(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Type 0 marks text. The other senders use 1 for image, 2 voice, 3 video, 6 service
            // and 7 doctor, all with the same final 4 that onReceiveMsg and the history queries
            // use.
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, 4);
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(content);
            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    // Sends only when the recorded file exists, with recodeTime as its length.
    private void sendVoice() {
        if (CacheFileUtils.isExists(voiceFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, 4);
            VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
            voiceMsgBody.setTime(recodeTime);
            voiceMsgBody.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(voiceMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    // Drives push-to-talk. A press starts recording, dragging above the button arms cancel,
    // release sends or discards, and any other action stops without sending.
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean flag = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Without external storage there is nowhere to write the voice file, so the
                    // press is refused.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(ChatForSecActivity.this, "发送语音需要sdcard支持！");
                        return flag;
                    }
                    try {
                        v.setPressed(true);
                        // Holds Wi-Fi and stops any voice playback before recording. Each path
                        // that stops the recorder releases the lock again.
                        EBNetManager.getInstance(context).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // A fresh file path for each press; the ACTION_UP and time-limit paths
                        // send this path.
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // The state is set before the thread starts. Otherwise its loop condition
                        // would fail at once, and neither the animation nor the time limit would
                        // run.
                        RECODE_STATE = RECORD_ING;
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                        flag = true;
                    } catch (Exception e) {
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(ChatForSecActivity.this, getString(R.string.recoding_fail));
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger is above the top edge of the button; releasing
                    // there cancels.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    flag = true;
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Only a recording still in progress is finished here. A press that failed to
                    // start, or a recording already sent at MAX_TIME, sends nothing on release.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0;
                        stopVoiceAnimation();
                        // Released above the button: the recording is dropped and nothing is sent.
                        if (event.getY() < 0) {
                            voiceFilePath = null;
                        } else {
                            boolean isSuccessful = EBRecorderManager.getInstance().isValid();
                            // Example: releasing after 0.9 s leaves recodeTime at about 0.8 (four
                            // ticks). That is below MIN_TIME, so the toast shows and the state
                            // returns to RECORD_NO.
                            if (recodeTime < MIN_TIME || !isSuccessful) {
                                voiceFilePath = null;
                                Utils.showToast(ChatForSecActivity.this, "录音时间太短");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                sendVoice();
                            }
                        }
                    }
                    flag = true;
                    break;
                // Any other action, such as a cancel from the system, stops recording and resets
                // the UI without sending.
                default:
                    RECODE_STATE = RECORD_ED;
                    v.setPressed(false);
                    EBNetManager.getInstance(context).releaseLock();
                    stopVoiceAnimation();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    mRecord_Volume = 0;
                    break;
            }
            return flag;
        }
    }

    // Processes the picture on the task executor, then sends the result through senPicture back on
    // the main thread. isCamera is passed through to the processing.
    private void cutPicture(final String filePath, final boolean isCamera) {
        Task<Object, String, String> msgTask = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, isCamera);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                senPicture(result);
            }
        };
        msgTask.setPriority(TaskPriority.UI_TOP);
        msgTask.executeOnExecutor(TaskManager.getExecutor());
    }

    // Expects the processing result as three fields separated by '|' and uses only the first, the
    // output path. A result with any other field count sends nothing and shows nothing.
    private void senPicture(String result) {
        String[] results = result.split("\\|");
        if (results != null && results.length == 3) {
            String outputPath = results[0];
            if (!CacheFileUtils.isExists(outputPath)) {
                Utils.showToast(this, "找不到图片");
            } else if (outputPath.equals("-1")) {
                Utils.showToast(this, "找不到图片");
            } else if (outputPath.equals("-2")) {
                Utils.showToast(this, "找不到图片");
            } else {
                MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, 4);
                ImageMsgBody imageMsgBody = new ImageMsgBody();
                imageMsgBody.setImageFilePath(outputPath);
                msgInfo.setBodyForBaseMsg(imageMsgBody);
                sendMessgeToNet(msgInfo);
            }
        }
    }

    // Replaces the avatar with the nick's photo URL, or an empty string when there is none, and
    // redraws the list.
    private void refreshAvatar(EBNick result) {
        String imagePath = result.getPhotoUrl();
        avatarImagePath = "";
        if (imagePath != null) {
            avatarImagePath = imagePath;
        }
        adapter.setAvatarImagePath(avatarImagePath);
        adapter.notifyDataSetChanged();
    }

    // Asks the server for records created from the given time. On success the server's id becomes
    // toId for the adapter and later sends, a changed avatar is saved and redrawn, and any
    // returned records go to dealUnReceiveMessage. Failures are ignored, so the screen keeps
    // showing only the local history.
    private void queryFeedbackRecord(String recordCreateTimeFrom) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("recordCreateTimeFrom", recordCreateTimeFrom);
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYFEEDBACKRECORDUNREADNUMBER, new ReqCallBack<ChatForSecMsg>() {
                    @Override
                    public void onReqSuccess(ChatForSecMsg result, String showMsg) {
                        ChatForSecActivity.this.toId = result.getId();
                        adapter.setToId(ChatForSecActivity.this.toId);
                        String imagePath = result.getPhotoUrl();
                        if (imagePath != null) {
                            // The avatar is saved and the list redrawn only when the URL actually
                            // changed.
                            if (!avatarImagePath.equals(imagePath)) {
                                avatarImagePath = imagePath;
                                SettingUtil.setSecAvatarImagePath(avatarImagePath);
                                adapter.setAvatarImagePath(avatarImagePath);
                                adapter.refresh();
                            }
                        }
                        List<PushMsg> msgs = result.getRecordDetails();
                        if (msgs != null && msgs.size() > 0) {
                            dealUnReceiveMessage(msgs);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                }

                , params);

    }

    // Converts the pushed records to MsgInfo rows through TaskManager; only a non-empty result is
    // written and reloaded.
    private void dealUnReceiveMessage(final List<PushMsg> msgs) {
        if (msgs != null) {
            TaskManager taskManager = TaskManager.getInstance(this);
            List<MsgInfo> msgInfos = taskManager.dealUnReceiveMessage(msgs);
            if (msgInfos != null && !msgInfos.isEmpty())
                insertMsgAndLoadFormDB(msgInfos);
        }

    }

    // Loads up to pageSize messages of record type 4 on the task executor and shows them. The last
    // row's time then becomes the lower bound for the server query. Example: if the last row has
    // time 1700, the query asks from "1700", and an empty history asks from "0".
    private void loadMsgFormDB() {
        Task<Object, String, List<MsgInfo>> taskMsg = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager manager = EBDBManager.getInstance(ChatForSecActivity.this);
                return manager.queryNickMsgInfos(4, -1, pageSize, null);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                refreshData(msgInfos);
                if (msgInfos != null && msgInfos.size() > 0) {
                    int size = msgInfos.size();
                    MsgInfo msgInfo = msgInfos.get(size - 1);
                    long time = msgInfo.getTime();
                    queryFeedbackRecord("" + time);
                } else {
                    queryFeedbackRecord("0");
                }
            }
        };
        taskMsg.setPriority(TaskPriority.UI_TOP);
        taskMsg.executeOnExecutor(TaskManager.getExecutor());

    }

    // Saves the server records, re-reads the page from the database, puts it into the adapter and
    // then confirms receipt with the server. Confirmation therefore always follows the local
    // insert.
    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfoList) {
        Task<Object, String, List<MsgInfo>> taskMsgFrom = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // Rows addressed to xms are all stored with status 3. Only the first row is
                // checked, which needs a non-empty list; dealUnReceiveMessage passes only
                // non-empty lists.
                if (msgInfoList.get(0).getToId().equals("xms")) {
                    for (MsgInfo msgInfo : msgInfoList) {
                        msgInfo.setStatus(3);
                    }
                }
                EBDBManager.getInstance(ChatForSecActivity.this).insertMsgInfoList(msgInfoList);
                return EBDBManager.getInstance(ChatForSecActivity.this).queryNickMsgInfos(4, -1, pageSize, null);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                List<MsgInfo> oldMsgInfo = adapter.getDatas();
                if (oldMsgInfo != null && oldMsgInfo.size() > 0) {
                    oldMsgInfo.clear();
                }
                refreshData(msgInfos);
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList, mSesstionType);
            }
        };
        taskMsgFrom.setPriority(TaskPriority.UI_TOP);
        taskMsgFrom.executeOnExecutor(TaskManager.getExecutor());
    }

    // Shows a fetched page and scrolls to its last row. A full page of 20 keeps paging on, while
    // 13 rows, or an empty or null list, turns it off. With no adapter the list is left as it is.
    private void refreshData(List<MsgInfo> msgInfos) {
        if (adapter != null && msgInfos != null && !msgInfos.isEmpty()) {
            adapter.setDatas(msgInfos);
            adapter.refresh();
            listView.setSelection(msgInfos.size() - 1);
            haveMoreData = msgInfos.size() == pageSize;
        } else {
            haveMoreData = false;
        }
    }

    // Resolves the picked Uri to a file path off the main thread. A null result, or the literal
    // string null, shows a toast; any other path is processed like a camera picture but marked as
    // not coming from the camera.
    private void sendPicByUri(final Uri selectedImage) {
        try {
            Task<Object, String, String> imgTask = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    String filePath = Utils.getRealImagePath((Activity) context, selectedImage);
                    return filePath;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result != null && !result.equals("null")) {
                        cutPicture(result, false);
                    } else {
                        Utils.showToast(ChatForSecActivity.this, "找不到图片");
                    }
                }
            };
            imgTask.setPriority(TaskPriority.UI_TOP);
            imgTask.executeOnExecutor(TaskManager.getExecutor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Common send path. The row is inserted first so the message has its database id before it is
    // shown and sent. The list then scrolls to it and the input is cleared, and TaskManager sends
    // it with the adapter's listen object.
    private void sendMessgeToNet(MsgInfo msgInfo) {
        EBDBManager dbManager = EBDBManager.getInstance(context);
        long messageId = dbManager.insertMsgInfo(msgInfo);
        msgInfo.setId(messageId);
        if (this.adapter != null) {
            this.adapter.addData(msgInfo);
            this.adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
        mEditTextContent.setText("");
        mEditTextContent.clear();
        TaskManager taskManager = TaskManager.getInstance(this);
        taskManager.sendMsg(this.adapter.listen, msgInfo, toId);
    }

    // Public with a single View parameter, the signature an android:onClick layout attribute
    // calls. Switches to voice input: keyboard hidden, edit area and send button gone,
    // press-to-speak and button grid shown, and the tapped view itself hidden.
    public void setModeVoice(View view) {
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

    // Returns to text input. It shows and focuses the edit area, opens the keyboard, and picks the
    // send or more button by whether text is already there.
    public void setModeKeyboard(View view) {
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        ConfigManager.displayTheKeyboard(this, mEditTextContent);
        buttonPressToSpeak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }
    }

    // Toggles the more panel. Opening hides the keyboard and shows the button grid. Closing while
    // emoji pages are showing swaps back to the grid and leaves the panel open; otherwise closing
    // hides the panel.
    public void more(View view) {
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

    // Scrolls to the last row and closes the more panel if it is open.
    public void editClick(View view) {
        listView.setSelection(listView.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }
    }

    // Resets the microphone image to the first animation frame.
    private void stopVoiceAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Builds emoji page i from reslist. Page 1 takes items 0 to 26, page 2 items 27 to 53 and page
    // 3 the rest, and each page ends with a delete entry. With 59 names that gives 28, 28 and 6
    // cells.
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 27);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(27, 54));
        } else if (i == 3) {
            list.addAll(reslist.subList(54, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // Emoji taps act only while the keyboard-mode button is hidden, that is, in
                    // text input mode.
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                        if (!filename.equals("delete_expression")) {
                            mEditTextContent.append(SmileUtils.getSmiledText(ChatForSecActivity.this, SmileUtils.getStrPattern(filename)));
                        } else {
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {
                                // Example: with text ab[xy] and the cursor after ], the last [ is
                                // at index 2. If [xy] is a known key, indices 2 to 6 are deleted;
                                // otherwise only the ] is removed.
                                int selectionStart = mEditTextContent.getSelectionStart();
                                // At position 0 nothing precedes the cursor, so nothing is
                                // deleted.
                                if (selectionStart > 0) {
                                    String body = mEditTextContent.getText().toString();
                                    String tempStr = body.substring(0, selectionStart);
                                    int i = tempStr.lastIndexOf("[");
                                    if (i != -1) {
                                        CharSequence cs = tempStr.substring(i, selectionStart);
                                        // 光标前是完整表情时整体删除，否则删除一个字符
                                        if (SmileUtils.containsKey(cs.toString())) {
                                            mEditTextContent.getEditableText().delete(i, selectionStart);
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

    // Builds getSum emoji names from odd numbers only: x=1 gives ee_1, x=2 gives ee_3, and x=59
    // gives ee_117.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);

        }
        return reslist;

    }

    // Removes both listeners registered in onCreate and stops any voice playback still running.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        RingBus.unregister(this);
        VoicePlayerUtil.onStopVoicePlay(this.context);
    }

    // Redraws the list when the screen returns to the foreground.
    @Override
    protected void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.refresh();
        }
    }

    // Leaving the screen marks the session read on the server and in the database, and stops any
    // recording without sending it. Setting RECORD_ED also ends the polling thread's loop. Errors
    // here are ignored.
    @Override
    protected void onPause() {
        super.onPause();
        try {
            TaskManager taskManager = TaskManager.getInstance(context);
            taskManager.updateSecMsgReadFromNETAndDB(mSesstionType);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            RECODE_STATE = RECORD_ED;
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }

    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, mEditTextContent);
    }

    // Back first closes the more panel; the screen finishes only once the panel is hidden.
    @Override
    public void onBackPressed() {
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            // Checked so that finish is not requested a second time.
            if (!isFinishing())
                finish();
        }
    }

    // A new intent for the same userId is passed on normally. A different or missing userId
    // finishes this screen and starts a new one with that intent.
    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        if (toId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    // Only messages of record type 4 are added, and the list scrolls to them; other record types
    // are ignored here.
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (msgInfo != null && msgInfo.getRecordType().equals(4)) {
            if (adapter != null) {
                adapter.addData(msgInfo);
                reFresh();
            }
        }
    }

    // Redraws the list and scrolls to the last position. The count includes the header view.
    private void reFresh() {
        if (adapter != null)
            this.adapter.refresh();
        if (listView.getCount() > 0)
            listView.setSelection(listView.getCount() - 1);
    }

    // Loads an older page when scrolling stops with the first row visible and more data remains.
    // The header shows as a loading indicator. Its visibility also blocks a second load until the
    // delayed runnable hides it.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                        } else {
                            // An empty adapter has no time to page from, so the header stays
                            // hidden.
                            Object firstItem = adapter.getItem(0);
                            if (firstItem == null)
                                headView.setVisibility(View.GONE);
                            else {
                                if (headView.getVisibility() != View.VISIBLE) {
                                    headView.setVisibility(View.VISIBLE);
                                    synchronized (adapter) {
                                        // The page is the pageSize rows older than the oldest row
                                        // held; rows sent or received since do not shift it. The
                                        // query runs on the UI thread while the adapter is locked.
                                        final List<MsgInfo> messages = EBDBManager.getInstance(this).queryNickMsgInfos(4, 0, pageSize, adapter.getItem(0).getTime());
                                        // The rows are already fetched; the one-second delay only
                                        // keeps the loading header visible before they are merged.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                headView.setVisibility(View.GONE);
                                                if (messages != null && !messages.isEmpty()) {
                                                    // Adds the older page and selects position
                                                    // messages.size(). This keeps the view near the rows
                                                    // that were on screen and does not jump it to the
                                                    // top.
                                                    adapter.addDatas(messages);
                                                    adapter.notifyDataSetChanged();
                                                    listView.setSelection(messages.size());
                                                    haveMoreData = messages.size() == pageSize;
                                                } else
                                                    haveMoreData = false;

                                            }
                                        }, 1000);

                                    }
                                }
                            }
                        }
                    }
                    break;
                } catch (Exception e) {

                }
            // Fling and touch-scroll states need no action.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    // Receives, over RingBus under this filter key, a medicine chosen in the association screen
    // that the medication button opens. The medicine is inserted into the input text.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean medicineCategoryBean) {
        mEditTextContent.insert(medicineCategoryBean);
    }
}
