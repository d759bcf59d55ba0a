/*
 * Runs a chat screen with one partner, whose id, name, avatar and finished flag come from the
 * launching intent. Text, emoji, voice, pictures, video and recommendations each become a MsgInfo,
 * and sendMessgeToNet handles all of them in the same way: store in the database, append to
 * ChatMessageAdapter, then hand to TaskManager for sending. Incoming messages arrive through the
 * push listener registered in onCreate. History loads in pages of pageSize, first from a
 * background task and then, for older pages, when the list settles at its top. Voice recording is
 * split between the PressToSpeakListen touch handler and the ImgThread worker, which share state
 * through RECODE_STATE, recodeTime and mRecord_Volume.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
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
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Utils;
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
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Activity that is its own click, scroll and push-message listener, so one instance receives every
 * one of these callbacks.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForAdviceActivity extends EBBaseActivity implements OnClickListener, OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {
    // Request codes that onActivityResult matches to route a returned result to the camera branch
    // or the gallery branch.
    public final static int REQUEST_CODE_CAMERA = 0;
    public final static String COPY_IMAGE = "EBIM";
    public final static int REQUEST_CODE_LOCAL = 1;
    // Limits in seconds, compared against recodeTime. A release before MIN_TIME discards the
    // recording, and reaching MAX_TIME makes the worker ask the handler to stop the recorder.
    private final static int MIN_TIME = 1;
    private final static int MAX_TIME = 600;
    // The three values RECODE_STATE takes: idle or aborted, recording, and stopped by release or
    // by the time limit.
    private final static int RECORD_NO = 0;
    private final static int RECORD_ING = 1;
    private final static int RECORD_ED = 2;
    // Seconds recorded so far. ImgThread resets it at the start of each run and adds 0.2 per tick,
    // and sendVoice stores it as the message duration.
    private static float recodeTime = 0.0f;

    // Filled by the background part of loadMsgFormDB and passed to the read-status update in
    // onPause.
    private int mSesstionType;

    private ListView listView;
    private ChatMessageAdapter adapter;

    private View buttonSetModeKeyboard;
    private View buttonSend;
    private View buttonPressToSpeak;
    private MedicineEditTextV2 mEditTextContent;
    private RelativeLayout edittext_layout;
    private View buttonSetModeVoice;
    private View recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private View more;
    private ViewPager expressionViewpager;
    private LinearLayout expressionContainer;
    private LinearLayout btnContainer;
    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;
    private Button btnMore;

    // Defaults that parseIntentBundle replaces whenever the intent has extras; a missing key then
    // leaves null rather than the default.
    private String toId = "10086";//接收发送对象
    private String toNick = "助手";//接收发送对象

    // Set by selectPicFromCamera before the capture intent starts, and read back when
    // REQUEST_CODE_CAMERA returns, because the camera writes to this file and returns no path.
    private File cameraFile;

    // Size of every history query; a page that comes back exactly this full is taken as a sign
    // that older messages may remain.
    private final int pageSize = 20;
    // Allows loading older pages from onScrollStateChanged; it becomes false as soon as a page
    // returns fewer than pageSize messages or none at all.
    private boolean haveMoreData = true;
    // Tracks whether more() last opened the button panel. Handlers that close the panel reset it
    // to false, so the next more() call opens the panel again.
    private boolean isOpen = false;
    private Thread recordThread;

    private String voiceFilePath;

    // Written on the UI thread by the touch handler, the handler and onPause, and polled by the
    // worker loop, which ends as soon as the value leaves RECORD_ING.
    private int RECODE_STATE = RECORD_NO;

    // Latest recorder amplitude sampled by the worker; the handler maps it to a microphone frame.
    private double mRecord_Volume;

    private String avatarImagePath;

    // List header that shows while an older page is pending; its visibility also acts as the guard
    // against starting a second load.
    private View headView;

    private Context context = this;

    private CustomTitleBar titleBar;

    // The 59 emoji resource names, sliced into three grid pages by getGridChildView.
    private List<String> reslist;

    // When true, setUpView hides the whole input bar, so the conversation can only be read.
    private boolean isFinish = false;

    // Injected service API that is only passed on to the service-recommendation lookup.
    @RpcService
    DoctorServiceApi mAsthmaApi;

    // Order matters here: the intent is parsed before setUpView uses toNick, toId, the avatar and
    // isFinish, and history loads after setUpView because its result is added to the adapter
    // created there.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        // registerLayoutChangeListener is called only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
        // A message can arrive before the views exist; onReceiveMsg checks that adapter is
        // non-null before touching it.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        parseIntentBundle();
        initView();
        setUpView();
        loadMsgFormDB();
        RingBus.register(this);
    }

    // Copies the partner's name, avatar URL, id and the finished flag from the extras; with no
    // extras the field defaults stay.
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toNick = bundle.getString("name");
                avatarImagePath = bundle.getString("img_url");
                toId = bundle.getString("doctorid");
                isFinish = bundle.getBoolean("isfinish");
            }
        }
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.chat_list);
        listView.setOnScrollListener(this);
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
        expressionContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        btnMore = (Button) findViewById(R.id.btn_more);
        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = findViewById(R.id.more);
        findViewById(R.id.medication_btn).setOnClickListener(this);
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);

        // 表情list
        reslist = getExpressionRes(59);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // Three emoji pages are built from reslist, which must already be filled because
        // getGridChildView slices it by index.
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        edittext_layout.requestFocus();

        // Voice input runs entirely through touch events on the press-to-speak button.
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // Gaining focus closes the extra panel and both of its containers and clears isOpen, so
        // the keyboard and the panel are not shown together.
        mEditTextContent.setOnFocusChangeListener(new OnFocusChangeListener() {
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
        // A tap on a field that already has focus fires no focus change, so the click repeats the
        // same panel closing.
        mEditTextContent.setOnClickListener(new OnClickListener() {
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
        // Shows the send button only while the field holds text, and the more button otherwise;
        // setModeKeyboard applies the same rule when switching back.
        mEditTextContent.addTextChangedListener(new TextWatcher(){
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

    private void setUpView() {
        // A finished conversation gets no input bar at all.
        findViewById(R.id.input_layout).setVisibility(isFinish ? View.GONE : View.VISIBLE);
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClick(this);

        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);

        // 设置用户昵称
        EBNetManager.getInstance(this);
        titleBar.getEtv_title().setText(toNick);
        // The header is added before setAdapter and is not selectable; it is only the loading
        // indicator for older pages.
        headView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);
        listView.addHeaderView(headView, null, false);
        adapter = new ChatMessageAdapter(this, toId);
        adapter.setAvatarImagePath(avatarImagePath);
        listView.setAdapter(adapter);
        // The list count includes the header row, so the last index is count minus one.
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
        // Touching the list hides the keyboard and every panel. Returning false lets the list
        // still scroll and click normally.
        listView.setOnTouchListener(new OnTouchListener() {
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

    // Acts only on RESULT_OK and dispatches by request code. Any exception thrown inside is caught
    // and dropped, which leaves the chat unchanged.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_CODE_CAMERA) {
                    // Passes true for deleteSrc only here, because this capture file was created
                    // by this activity.
                    if (cameraFile != null && cameraFile.exists()) {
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
                        String resultKey = data.getStringExtra("resultKey");
                        if (!TextUtils.isEmpty(resultKey)) {
                            mEditTextContent.setText(mEditTextContent.getText() + resultKey);
                            mEditTextContent.setSelection(mEditTextContent.length());
                        }
                    }
                } else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String picfile = bundle.getString("PICTURE_FILE_KEY");
                            String videoFile = bundle.getString("VIDEO_FILE_KEY");
                            if (!TextUtils.isEmpty(videoFile)) {
                                sendVideo(videoFile);
                            } else if (!TextUtils.isEmpty(picfile)) {
                                cutPicture(picfile, false);
                            }
                        }
                    }
                } else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE) {
                    sendRecommendDoctor((SearchDoctorByMobileVO) data.getSerializableExtra("RESULT_OK"));
                } else if (requestCode == VideoListActivity.REQUEST_CODE){
                    Bundle bundle = data.getExtras();
                    if(bundle!=null){
                        String videoFilePath = bundle.getString("video_key");//需要上传的视频本地路径
                        if(!TextUtils.isEmpty(videoFilePath)){
                            sendVideo(videoFilePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Copies the search result's display fields into a promotion body, then sends it through the
    // common path with 7 as the factory's second argument.
    private void sendRecommendDoctor(SearchDoctorByMobileVO bodyForBaseMsg) {
        PromotionDoctorMsgBody msgBody = new PromotionDoctorMsgBody();
        msgBody.clinicLevel = bodyForBaseMsg.clinicLevel;
        msgBody.doctorId = bodyForBaseMsg.id;
        msgBody.doctorName = bodyForBaseMsg.name;
        msgBody.headUrl = bodyForBaseMsg.headUrl;
        msgBody.hospitalName = bodyForBaseMsg.hospitalName;
        msgBody.drLabel = bodyForBaseMsg.drLabel;
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 7, 0, 0, 2);
        msgInfo.setBodyForBaseMsg(msgBody);
        sendMessgeToNet(msgInfo);
    }

    // The promotion body is built by the fragment's shared helper from the chosen service and its
    // description.
    private void sendRecommendService(DoctorOpenServiceForDoctorVO model,String desc) {
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 6, 0, 0, 2);
        msgInfo.setBodyForBaseMsg(ChatForInquiryFragment.initPromotionServiceMsgBody(model,desc));
        sendMessgeToNet(msgInfo);
    }


    // Sends only when the file exists on disk; otherwise nothing happens and no toast is shown.
    private void sendVideo(String videoFilePath) {
        if (CacheFileUtils.isExists(videoFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0, 2);
            VideoMsgBody msgBody = new VideoMsgBody();
            msgBody.videoLocalFilePath = videoFilePath;
            msgInfo.setBodyForBaseMsg(msgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    // One handler for the title bar, the emoji toggles and the items of the extra panel,
    // dispatched by view id.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picked video returns through onActivityResult under
            // VideoListActivity.REQUEST_CODE.
            case R.id.video_tv: {
                VideoListActivity.startActivityForResult(this);
            }
            break;
            case R.id.title_bar_left: {
                if (!isFinishing()) {
                    this.finish();
                }
                break;
            }
            // Opens the shared more area with the emoji pager in it in place of the button grid,
            // and hides the keyboard.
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
            // Switches the more area back from emoji to the button grid.
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);

                break;
            case R.id.medication_btn: {
                MedicineAssociationActivity.startActivityForIm(context);
            }
            break;
            // The formatted text goes to sendText, which ignores an empty result.
            case R.id.btn_send:
                sendText(mEditTextContent.format(false));
                break;
            case R.id.album_tv: { // 选择图片
                selectPicFromLocal();
            }
            break;
            case R.id.shoot_tv: { // 拍照
                // The camera screen gets the video and image cache roots; its photo or video
                // returns under CameraActivityV2.VIDEO_REQUEST_CODE.
                CameraActivityV2.startActivityForResult((Activity) context, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
            }
            break;
            case R.id.promotion_doctor_tv: {
                AddTeamMemberActivity.startRecommendActivityForResult(this);
            }
            break;
            case R.id.promotion_service_tv: {
                // The helper is given the API and a callback, and the chosen service is sent
                // through that callback.
                ChatForInquiryFragment.getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new ChatForInquiryFragment.sendRecommendServiceImp() {
                    @Override
                    public void sendRecommendMyService(DoctorOpenServiceForDoctorVO model,String desc) {
                        sendRecommendService(model,desc);
                    }
                });
            }
            break;
            case R.id.btn_quick_response: {
                // The quick reply returns under AppConstants.QuickRequestCode and is appended to
                // the input.
                turnToActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
            }
            break;
        }
    }

    // Without an SD card it shows a toast and starts nothing; otherwise the capture output goes to
    // a fresh upload path kept in cameraFile.
    private void selectPicFromCamera() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
        } catch (Exception e) {
        }
    }

    // Picks from external image storage; the chosen URI returns through REQUEST_CODE_LOCAL as
    // data.getData().
    private void selectPicFromLocal() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
        } catch (Exception e) {
        }

    }

    // Null or empty text is ignored, so an empty send tap creates no message.
    private void sendText(String content) {
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, 2);
            TextMsgBody bodyForBaseMsg = new TextMsgBody();
            bodyForBaseMsg.setText(content);
            msgInfo.setBodyForBaseMsg(bodyForBaseMsg);
            sendMessgeToNet(msgInfo);
        }
    }

    // Sends only when the recorded file exists, and stores the duration from recodeTime with it;
    // only the release branch of PressToSpeakListen calls it, after its own checks.
    private void sendVoice() {
        if (CacheFileUtils.isExists(voiceFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, 2);
            VoiceMsgBody bodyForBaseMsg = new VoiceMsgBody();
            bodyForBaseMsg.setTime(recodeTime);
            bodyForBaseMsg.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(bodyForBaseMsg);
            sendMessgeToNet(msgInfo);
        }
    }

    // Builds the message picture from the source file on a background executor, then passes the
    // resulting info string to sendPicture on the UI thread.
    private void cutPicture(final String filePath, final boolean deleteSrc) {
        Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, deleteSrc);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                sendPicture(s);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * send picture
     */
    private void sendPicture(String picFileInfo) {
        String strings[] = picFileInfo.split("\\|");
        if (strings != null && strings.length == 3) {
            String filePath = strings[0];
            if (!CacheFileUtils.isExists(filePath)) {
                Utils.showToast(this, "找不到图片");
            } else if (filePath.equals("-1")) {
                Utils.showToast(this, "找不到图片");
            } else if (filePath.equals("-2")) {
                Utils.showToast(this, "找不到图片");
            } else {
                MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, 2);
                ImageMsgBody bodyForBaseMsg = new ImageMsgBody();
                bodyForBaseMsg.setImageFilePath(filePath);
                msgInfo.setBodyForBaseMsg(bodyForBaseMsg);
                sendMessgeToNet(msgInfo);
            }
        }

    }

    // Runs in the background: reads the session type, then the newest page of up to pageSize
    // messages. On the UI thread the page is added and the list jumps to its last row. For
    // example, 20 results set haveMoreData to true and 7 set it to false.
    private void loadMsgFormDB() {

        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                mSesstionType = sessionInfo.getSessionType();
                return EBDBManager.getInstance(context).queryMsgInfos(toId, -1, pageSize);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                super.onPostExecute(msgInfos);
                if (adapter != null && msgInfos != null && !msgInfos.isEmpty()) {
                    adapter.addDatas(msgInfos);
                    adapter.refresh();
                    listView.setSelection(msgInfos.size() - 1);
                    haveMoreData = msgInfos.size() == pageSize;
                } else {
                    haveMoreData = false;
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Resolves the gallery URI to a file path in the background. A null result, or the literal
    // text null, shows a toast; otherwise cutPicture runs with deleteSrc false, so the user's own
    // file is kept.
    private void sendPicByUri(final Uri selectedImage) {
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath((Activity) context, selectedImage);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result != null && !result.equals("null")) {
                        cutPicture(result, false);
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

    // Shared by every outgoing type. The database insert comes first, so the message carries its
    // row id before the adapter and the sender see it. The input is cleared after any send,
    // including pictures and voice, and the send is given the adapter's listen member.
    private void sendMessgeToNet(MsgInfo msgInfo) {
        msgInfo.setId(EBDBManager.getInstance(context).insertMsgInfo(msgInfo));
        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
        mEditTextContent.setText("");
        mEditTextContent.clear();
        TaskManager.getInstance(this).sendMsg(adapter.listen, msgInfo, toId);
    }

    // Swaps the text field for the press-to-speak button, hides the clicked view and the keyboard,
    // and leaves the button grid showing.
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

    /**
     * 点击文字输入框
     */
    public void setModeKeyboard(View view) {

        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        ConfigManager.displayTheKeyboard(this, mEditTextContent);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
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
     */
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

    /**
     * 点击编辑区域
     */
    public void editClick(View view) {
        listView.setSelection(listView.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }

    }


    /**
     * 重置录音动画
     */
    private void stopVoiceAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Runs on the recording thread. Its Handler is created during activity construction on the
    // main thread, so every message it receives is handled on the UI thread, where views can be
    // touched.
    private Runnable ImgThread = new Runnable() {
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int pos = R.drawable.record_animate_01;
                switch (msg.what) {
                    // Sent by the worker at MAX_TIME. It stops the recorder and sets RECORD_ED,
                    // which ends the worker loop; the later release still sends, as described
                    // there.
                    case RECORD_NO:
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0;
                        }

                        break;
                    // Maps the amplitude to one of eight frames. For example, 300 gives frame 01,
                    // 1000 gives frame 03 and 12000 gives frame 08.
                    case RECORD_ING:
                        if (mRecord_Volume < 200.0) {
                            pos = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400) {
                            pos = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800) {
                            pos = R.drawable.record_animate_02;
                        } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600) {
                            pos = R.drawable.record_animate_03;
                        } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200) {
                            pos = R.drawable.record_animate_04;
                        } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000) {
                            pos = R.drawable.record_animate_05;
                        } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000) {
                            pos = R.drawable.record_animate_06;
                        } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000.0) {
                            pos = R.drawable.record_animate_07;
                        } else if (mRecord_Volume > 10000.0) {
                            pos = R.drawable.record_animate_08;
                        }

                        micImage.setImageResource(pos);
                        break;
                }
            }
        };

        // Ticks every 200 ms and adds 0.2 s per tick, so about five ticks pass MIN_TIME. At
        // MAX_TIME it posts RECORD_NO in place of sleeping until the handler changes the state.
        public void run() {
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= (float) MAX_TIME) {  //录音达到最大时长
                    imgHandle.sendEmptyMessage(RECORD_NO);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // The state is checked again after the sleep, because a release during the
                        // sleep has already stopped the recorder and should get no more frames.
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

    // Page 1 takes names 0 to 26, page 2 takes 27 to 53, and page 3 takes 54 to the end, which is
    // 5 names with 59 in all. Each page ends with a delete key. Any other argument yields only the
    // delete key.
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
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // 文字输入框可见时，才可输入表情
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {

                        // Converts the emoji's pattern into styled text and appends it at the end
                        // of the field.
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            mEditTextContent.append(SmileUtils.getSmiledText(context,
                                    SmileUtils.getStrPattern(filename)));
                        } else { // 删除文字或者表情
                            // Looks for the last [ before the cursor. If the text from there to
                            // the cursor is a known emoji key, the whole emoji is deleted;
                            // otherwise one character is. For example, with ab[x] and the cursor
                            // at 5: if [x] is a key, the field becomes ab, and if not, only the ]
                            // is removed.
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {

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

    // Names use odd numbers only: x=1 gives ee_1, x=2 gives ee_3, and x=59 gives ee_117.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);

            reslist.add(filename);

        }
        return reslist;

    }

    /**
     * 长按说话
     */
    class PressToSpeakListen implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returns false with no SD card, so this gesture delivers no more events.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    // RECODE_STATE is set to RECORD_ING before the thread starts, so the worker's
                    // loop condition already holds on its first check.
                    try {
                        v.setPressed(true);
                        EBNetManager.getInstance(context).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        RECODE_STATE = RECORD_ING;
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                    } catch (Exception e) {
                        // Any failure undoes the press, the network lock, the recorder and the
                        // overlay, then reports the failure.
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // Y is relative to the button, so a negative value means the finger is above
                    // its top edge, where a release cancels.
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
                    // Returns early when no recording was started or it was cancelled. A recording
                    // that the time limit has already stopped is still finished and sent here.
                    if (RECODE_STATE == RECORD_NO) {
                        return true;
                    }
                    // Setting RECORD_ED first ends the worker loop before the recorder stops.
                    RECODE_STATE = RECORD_ED;
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBNetManager.getInstance(context).releaseLock();
                    EBRecorderManager.getInstance().stop();
                    mRecord_Volume = 0.0;
                    stopVoiceAnimation();
                    if (event.getY() < 0) { // 不需要发送语音消息，弹回状态
                        voiceFilePath = null;
                    } else {
                        boolean isSuccess = EBRecorderManager.getInstance().isValid();
                        // Recordings shorter than one second, or ones the recorder marks invalid,
                        // are dropped and the state goes back to idle; a sent one stays at
                        // RECORD_ED.
                        if(recodeTime<MIN_TIME||!isSuccess){
                            voiceFilePath = null;
                            Utils.showToast(context, "录音时间太短");
                            RECODE_STATE = RECORD_NO;
                        }else{
                            sendVoice();
                        }
                    }
                    return true;
                default:
                    // Covers actions such as cancel: the recording is abandoned without a send,
                    // and false is returned.
                    RECODE_STATE = RECORD_NO;
                    stopVoiceAnimation();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBNetManager.getInstance(context).releaseLock();
                    EBRecorderManager.getInstance().stop();
                    return false;
            }
        }

    }

    // Unregisters the two listeners that onCreate registered, so no message or bus event reaches a
    // destroyed activity.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        RingBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Refreshes on every return to the screen, so message state changed meanwhile is
            // shown.
            adapter.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen marks the conversation read and stops playback and any recording.
        // Setting RECORD_NO ends the worker loop and makes a later release return early.
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId,mSesstionType);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            RECODE_STATE = RECORD_NO;
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, mEditTextContent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the more area, and only a second back finishes the activity.
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            if (!isFinishing()) {
                this.finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The same partner keeps this instance. A different partner finishes it and relaunches
        // with the new intent, so onCreate runs again with the new extras.
        String userId = intent.getStringExtra("doctorid");
        if (toId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Only messages whose getToId matches this partner are added, followed by a scroll to the
        // newest row.
        if (msgInfo != null && msgInfo.getToId().equals(toId)) {
            if (adapter != null) {
                adapter.addData(msgInfo);
                reFresh();
            }
        }

    }

    // Redraws the adapter, then selects the last row; the count includes the header.
    private void reFresh() {
        if (adapter != null) {
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE: {
                try {
                    // Older pages load only when scrolling stops with the header row visible and
                    // more data is possible.
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                        } else if (adapter.getItem(0) == null) {
                            headView.setVisibility(View.GONE);
                        } else {
                            // While a load is pending the header is visible, so further idle
                            // events at the top start no second query.
                            if (headView.getVisibility() != View.VISIBLE) {
                                headView.setVisibility(View.VISIBLE);
                                // The page is the pageSize messages older than the oldest one
                                // shown; messages sent or received since do not shift it.
                                // The query runs on the main thread right away; only showing the
                                // results is delayed by one second.
                                final List<MsgInfo> messages = EBDBManager.getInstance(this).queryMsgInfos(toId, 0, pageSize, adapter.getItem(0).getTime());
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        headView.setVisibility(View.GONE);
                                        if (messages != null && !messages.isEmpty()) {
                                            adapter.addDatas(messages);
                                            adapter.notifyDataSetChanged();
                                            listView.setSelection(messages.size());
                                            // A full page keeps loading enabled; a short one ends
                                            // it, the same rule as the first load.
                                            if (messages.size() == pageSize) {
                                                haveMoreData = true;
                                            } else {
                                                haveMoreData = false;
                                            }
                                        } else {
                                            haveMoreData = false;
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }

                } catch (Exception e) {
                }

            }
            break;
        }

    }

    // Left empty; the interface requires it, and loading reacts only to scroll state changes.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    // Receives bus events with this filter, delivered after RingBus.register in onCreate, and
    // inserts the selected medicine category into the input field.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean category) {
        mEditTextContent.insert(category);
    }
}
