/*
 * Runs a one-to-one chat screen with the peer whose id, name, avatar and finished flag come from
 * the launching intent. onCreate wires the input bar (text, press-to-speak, three emoji pages, a
 * button panel), then loads the newest page of stored messages on a background task. Every send
 * path builds a MsgInfo, and sendMessgeToNet inserts it into the local database, appends it to the
 * adapter and hands it to TaskManager for the network send. Incoming messages for this peer arrive
 * through the EBPushMsgMananger listener, and scrolling idle at the top pulls older pages from the
 * database. Voice recording is coordinated between PressToSpeakListen on the UI thread and
 * ImgThread on a worker thread through RECODE_STATE, recodeTime and mRecord_Volume.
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
import android.text.Spannable;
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
 * 单聊
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForInquiryActivity extends EBBaseActivity implements OnClickListener, OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {
    // Chat list. A header view is added in setUpView, so getCount() counts that header as well as
    // the messages.
    private ListView listView;
    // Message editor. btn_send sends format(false) of its content, and the medicine Ring handler
    // inserts entries into it.
    private MedicineEditTextV2 mEditTextContent;
    // Shown in place of buttonSend while the editor is empty. The TextWatcher and setModeKeyboard
    // switch between the two.
    private Button btnMore;
    // Visible in voice mode. Emoji taps are ignored while it is visible.
    private View buttonSetModeKeyboard;
    private View buttonSetModeVoice;
    // Visible only while the editor holds text. Its click reaches onClick as btn_send.
    private View buttonSend;
    // Hold-to-record button, shown only in voice mode and driven by PressToSpeakListen.
    private View buttonPressToSpeak;
    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;
    private RelativeLayout edittext_layout;
    // Bottom panel. It is shown together with either btnContainer (the action buttons) or
    // expressionContainer (the emoji grid), and hidden together with both.
    private View more;
    // Holds the three emoji grid pages built by getGridChildView.
    private ViewPager expressionViewpager;
    private LinearLayout btnContainer;
    private LinearLayout expressionContainer;
    private CustomTitleBar titleBar;
    private TextView recordingHint;
    // Created in setUpView with toId. Every send and receive path appends to it, and refreshData
    // replaces its list with database pages.
    private ChatMessageAdapter adapter;
    // Default peer id and nickname. parseIntentBundle overwrites both whenever the intent has
    // extras, so a missing key there leaves null rather than these values.
    private String toId = "10086";
    private String toNick = "助手";
    private View recordingContainer;
    private ImageView micImage;
    // Runs ImgThread, which loops only while RECODE_STATE is RECORD_ING.
    private Thread recordThread;
    // "Loading" header at the top of the list. While it is visible, a fetch of older messages is
    // in flight, and onScrollStateChanged will not start another.
    private View headView;
    // Limit for every database page query. It is also the test for haveMoreData: a page of exactly
    // 20 rows means older rows may exist, and fewer means the history is exhausted.
    private final int pageSize = 20;
    // Cleared when a page comes back short or empty. While false, reaching the top of the list
    // loads nothing.
    private boolean haveMoreData = true;
    // 59 emoji resource names from getExpressionRes, split across the three grid pages.
    private List<String> reslist;
    // Avatar path taken from the "img_url" extra and passed to the adapter.
    private String avatarImagePath;

    // Filled through the @RpcService annotation and never assigned in this class. It is passed to
    // the service-package lookup when promotion_service_tv is clicked.
    @RpcService
    DoctorServiceApi mAsthmaApi;

    // Request codes for the system camera and the gallery picker. onActivityResult tells the two
    // results apart by these codes.
    public static final int REQUEST_CODE_CAMERA = 0;//选中了照片拍照。。
    public static final int REQUEST_CODE_LOCAL = 1;//选中了从本地获取照片。。

    // 弹出了list界面
    private boolean isOpen = false;

    // 状态监听
    private static final int RECORD_NO = 0; // 不在录音
    // These three values double as Handler message codes in ImgThread. A RECORD_ING message
    // refreshes the microphone frame, and a RECORD_NO message means the maximum length was
    // reached.
    private static final int RECORD_ING = 1; // 正在录音
    private static final int RECORD_ED = 2; // 完成录音

    // Written on the UI thread and polled by ImgThread on the recorder thread. Moving it away from
    // RECORD_ING is what ends that thread's loop.
    private int RECODE_STATE = RECORD_NO; // 录音的状态

    public static final String COPY_IMAGE = "EBIM";

    // Activity reference used inside the anonymous listeners and tasks.
    private Context context = this;

    // From the "isfinish" extra. When true, setUpView hides the whole input layout, so the
    // conversation can only be read.
    private boolean isFinish = false;

    // The order matters here. Intent extras are parsed before the views are set up, because
    // setUpView reads toNick and toId. The history load comes after setUpView, because refreshData
    // fills the adapter created there.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
        // Paired with the unregister in onDestroy. Until then, onReceiveMsg gets pushed messages.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        parseIntentBundle();
        initView();
        setUpView();
        loadMsgFormDB();
        // Registration lets selectAssociationMedicineRing receive its Ring events. onDestroy
        // unregisters.
        RingBus.register(this);
    }

    // Copies the extras only when both the intent and its bundle exist. Otherwise the field
    // defaults stay.
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toNick = bundle.getString("name");
                toId = bundle.getString("doctorid");
                avatarImagePath = bundle.getString("img_url");
                isFinish=bundle.getBoolean("isfinish");
            }
        }
    }

    // Binds the views, builds the emoji pager and attaches the editor listeners that keep the
    // bottom panels and the send/more buttons consistent.
    protected void initView() {
        findViewById(R.id.medication_btn).setOnClickListener(this);
        // 正在录音
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.chat_list);
        listView.setOnScrollListener(this);
        // setOverScrollMode only exists from API 9, hence the version guard.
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
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);

        // 动态加载表情
        reslist = getExpressionRes(59);
        // The 59 names split as 0–27, 27–54 and 54–59. The pages get 27, 27 and 5 emoji, and each
        // also gets a trailing delete key, giving 28, 28 and 6 cells.
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        // Focus goes to the surrounding layout instead of the editor, so the editor's focus
        // listener does not collapse anything at startup.
        edittext_layout.requestFocus();

        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());

        // Gaining focus collapses every bottom panel and clears isOpen. Losing focus only resets
        // the input background.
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

        // A tap on an already focused editor fires no focus change, so this click handler repeats
        // the same collapse.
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

        // An empty editor shows btnMore and hides buttonSend. Any text reverses that, so the send
        // button never appears with nothing to send.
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

    // Sets up the title, the list header and the adapter, and the touch handler that closes the
    // panels when the list is touched.
    private void setUpView() {
        // A finished conversation gets no input bar, so none of the send paths can be reached from
        // the screen.
        if (isFinish){
            findViewById(R.id.input_layout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.input_layout).setVisibility(View.VISIBLE);
        }
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClick(this);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        EBNetManager.getInstance(context);
        titleBar.getEtv_title().setText(toNick);
        // The header is added before setAdapter, which older ListView versions require. Passing
        // isSelectable false keeps it from reacting to taps.
        headView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);
        listView.addHeaderView(headView, null, false);
        adapter = new ChatMessageAdapter(this, toId);
        adapter.setAvatarImagePath(avatarImagePath);
        listView.setAdapter(adapter);
        // The count includes the header, so even an empty adapter gives 1 and the selection lands
        // on position 0.
        int count = listView.getCount();
        if(count>0){
            listView.setSelection(count-1);
        }

        // Any touch on the list hides the keyboard and every bottom panel. Returning false lets
        // the list still scroll and handle clicks.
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

    // Dispatches every returned result by request code, and only when the result is RESULT_OK. Any
    // exception in the branches is caught and dropped, so a bad result sends nothing and shows
    // nothing.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (resultCode == Activity.RESULT_OK) {
                // cameraFile was set by selectPicFromCamera before the camera started. This path
                // passes deleteSrc true, while the gallery and CameraActivityV2 picture paths pass
                // false.
                if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    if (cameraFile != null && cameraFile.exists())
                        cutPicture(cameraFile.getAbsolutePath(), true);
                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        } else
                            Utils.showToast(this, "找不到图片");
                    }
                } else if (requestCode == AppConstants.QuickRequestCode) {
                    if (data != null) {
                        String content = data.getStringExtra("resultKey");
                        if (!TextUtils.isEmpty(content)) {
                            mEditTextContent.setText(mEditTextContent.getText() + content);
                            mEditTextContent.setSelection(mEditTextContent.length());
                        }
                    }

                } else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            String imageLocalFilePath = extras.getString("PICTURE_FILE_KEY");
                            String videoLocalFilePath = extras.getString("VIDEO_FILE_KEY");
                            if (!TextUtils.isEmpty(videoLocalFilePath)) {
                                sendVideo(videoLocalFilePath);
                            } else if (!TextUtils.isEmpty(imageLocalFilePath)) {
                                cutPicture(imageLocalFilePath, false);
                            }
                        }
                    }
                } else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE) {
                    SearchDoctorByMobileVO searchDoctorByMobileVO = (SearchDoctorByMobileVO) data.getSerializableExtra("RESULT_OK");
                    sendRecommendDoctor(searchDoctorByMobileVO);

                } else if (requestCode == VideoListActivity.REQUEST_CODE) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String videoFilePath = extras.getString("video_key");
                        if (!TextUtils.isEmpty(videoFilePath)) {
                            sendVideo(videoFilePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Copies six display fields of the chosen doctor into a card message body and sends it.
    private void sendRecommendDoctor(SearchDoctorByMobileVO searchDoctorByMobileVO) {
        PromotionDoctorMsgBody msgBody = new PromotionDoctorMsgBody();
        msgBody.clinicLevel = searchDoctorByMobileVO.clinicLevel;
        msgBody.doctorId = searchDoctorByMobileVO.id;
        msgBody.doctorName = searchDoctorByMobileVO.name;
        msgBody.headUrl = searchDoctorByMobileVO.headUrl;
        msgBody.hospitalName = searchDoctorByMobileVO.hospitalName;
        msgBody.drLabel = searchDoctorByMobileVO.drLabel;
        // Every creatMsgInfo call in this activity passes toId, then a number that differs per
        // sender (0 text, 1 image, 2 voice, 3 video, 6 service, 7 doctor card), then 0, 0, 1.
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 7, 0, 0, 1);
        msgInfo.setBodyForBaseMsg(msgBody);
        sendMessgeToNet(msgInfo);
    }

    // The body is built by ChatForInquiryFragment from the chosen service and package number.
    private void sendRecommendService(DoctorOpenServiceForDoctorVO serviceToDoctorVO, String packageNum) {
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 6, 0, 0, 1);
        msgInfo.setBodyForBaseMsg(ChatForInquiryFragment.initPromotionServiceMsgBody(serviceToDoctorVO, packageNum));
        sendMessgeToNet(msgInfo);
    }

    // A path that does not exist is dropped without any toast.
    private void sendVideo(String videoLocalFilePath) {
        if (CacheFileUtils.isExists(videoLocalFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0, 1);
            VideoMsgBody videoMsgBody = new VideoMsgBody();
            videoMsgBody.videoLocalFilePath = videoLocalFilePath;
            msgInfo.setBodyForBaseMsg(videoMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    // One listener serves the title bar, the emoji icons and the panel buttons. Ids it does not
    // know fall to the default and are ignored.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                VideoListActivity.startActivityForResult(this);
                break;
            case R.id.title_bar_left:
                if (!isFinishing())
                    finish();
                break;
            // Opens the panel on the emoji grid: the panel becomes visible, the button grid is
            // hidden, and the keyboard is dismissed.
            case R.id.iv_emoticons_normal: // 点击显示表情框
                // 显示表情
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.VISIBLE);
                // 影藏键盘
                hideKeyboard();
                break;
            // Switches the open panel back from the emoji grid to the button grid.
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                //表情
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                break;
            case R.id.medication_btn:
                MedicineAssociationActivity.startActivityForIm(context);
                break;
            // sendText drops empty content, so a click with nothing formatted sends nothing.
            case R.id.btn_send:
                String content = mEditTextContent.format(false);
                sendText(content);
                break;
            case R.id.album_tv: // 点击图片图标+
                selectPicFromLocal();
                break;
            case R.id.shoot_tv: // 点击照相图标
                // Passes the video and image cache roots. The result returns under
                // CameraActivityV2.VIDEO_REQUEST_CODE.
                CameraActivityV2.startActivityForResult((Activity) context, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.promotion_doctor_tv:
                // 点击名称卡
                AddTeamMemberActivity.startRecommendActivityForResult(this);
                break;
            case R.id.promotion_service_tv:
                // 点击服务包
                ChatForInquiryFragment.getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new ChatForInquiryFragment.sendRecommendServiceImp() {
                    @Override
                    public void sendRecommendMyService(DoctorOpenServiceForDoctorVO serviceToDoctorVO, String packageNum) {
                        sendRecommendService(serviceToDoctorVO, packageNum);
                    }
                });
                break;
            case R.id.btn_quick_response:
                // The chosen reply comes back under AppConstants.QuickRequestCode and is appended
                // to the editor.
                turnToActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                break;

            default:
                break;
        }
    }

    // Set only by selectPicFromCamera and read by the REQUEST_CODE_CAMERA result branch. If the
    // activity is recreated in between, it is null again and the photo is not sent.
    private File cameraFile;

    /**
     * 拍照
     */
    private void selectPicFromCamera() {
        // Without external storage there is nowhere to write the photo, so the camera is not
        // started.
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }

        try {
            // The camera writes the full-size image into this file via EXTRA_OUTPUT.
            // onActivityResult then checks that the file exists before cropping it.
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
        }
    }

    /**
     * 选择图库图片
     */
    private void selectPicFromLocal() {
        try {
            // Exceptions are swallowed, so if no gallery app can handle ACTION_PICK, nothing
            // happens.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception e) {
        }
    }

    /**
     * 发送文本消息
     */
    private void sendText(String content) {

        // Null or empty content sends nothing and leaves the editor as it is.
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, 1);
            TextMsgBody textMsgBodey = new TextMsgBody();
            textMsgBodey.setText(content);
            msgInfo.setBodyForBaseMsg(textMsgBodey);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * 发送语音
     */
    private void sendVoice() {

        // Called from ACTION_UP after the duration check. It uses voiceFilePath from ACTION_DOWN
        // and the recodeTime counted by ImgThread.
        if (CacheFileUtils.isExists(voiceFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, 1);
            VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
            voiceMsgBody.setTime(recodeTime);
            voiceMsgBody.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(voiceMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * 裁剪图片发送图片消息
     */
    private void cutPicture(final String filePath, final boolean deleteSrc) {
        // 裁剪图片 属于文件io操作 放入线程池处理
        Task<Object, String, String> task = new Task<Object, String, String>() {
            // Prepares the image on an executor thread. The returned string is split on "|" by
            // senPicture, which expects exactly three fields with the image path first.
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, deleteSrc);
            }

            @Override
            protected void onPostExecute(String infoStr) {
                super.onPostExecute(infoStr);
                senPicture(infoStr);
            }
        };
        // Every background task in this activity uses UI_TOP priority on the shared TaskManager
        // executor.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 切图之后 发送图片
     *
     * @param infoStr
     */
    private void senPicture(final String infoStr) {
        // The pipe is escaped because split takes a regex, where a bare | means alternation. For
        // example, "p|a|b" gives ["p","a","b"]. Any other field count sends nothing and shows no
        // toast.
        String[] info = infoStr.split("\\|");
        if (info != null && info.length == 3) {
            String imageFilePath = info[0];
            // A missing file and the two marker strings all end in the same toast, and no message
            // is created.
            if (!CacheFileUtils.isExists(imageFilePath)) {
                Utils.showToast(this, "找不到图片");
                return;
            }

            if (imageFilePath.equals("-1")) {
                Utils.showToast(this, "找不到图片");
                return;
            }
            if (imageFilePath.equals("-2")) {
                Utils.showToast(this, "找不到图片");
                return;
            }
            // 封装图片消息
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, 1);
            ImageMsgBody imageMsgBody = new ImageMsgBody();
            imageMsgBody.setImageFilePath(imageFilePath);
            msgInfo.setBodyForBaseMsg(imageMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * 加载消息
     */
    private void loadMsgFormDB() {
        // Reads the session's type and the newest page for toId off the UI thread. The result is
        // shown through refreshData on the UI thread.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                // Stored for later use by confirmReceiveMsgInfo and updateMsgReadFromNETAndDB in
                // onPause.
                mSesstionType = sessionInfo.getSessionType();
                return EBDBManager.getInstance(context).queryMsgInfos(toId, -1, pageSize);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                refreshData(msgInfos);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Stores a batch of messages, re-queries the newest page, shows it, and then confirms receipt
    // of the batch using the stored session type.
    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfoList) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return EBDBManager.getInstance(context).queryMsgInfos(toId, -1, pageSize);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                // Empties the list returned by getDatas before refreshData, which skips setDatas
                // when the query returns nothing.
                List<MsgInfo> datas = adapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                refreshData(msgInfos);
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList, mSesstionType);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // With 20 rows, the adapter gets them and haveMoreData becomes true. With 13 rows, it becomes
    // false. Null or empty leaves the adapter untouched and sets haveMoreData false.
    private void refreshData(List<MsgInfo> msgInfos) {
        if (adapter != null && msgInfos != null && !msgInfos.isEmpty()) {
            adapter.setDatas(msgInfos);
            adapter.refresh();
            // Scrolls to list position size−1 so the newest rows are in view.
            listView.setSelection(msgInfos.size()-1);
            haveMoreData = (msgInfos.size() == pageSize);
        } else {
            haveMoreData = false;
        }
    }

    /**
     * 发送用户选中的本地图片
     *
     * @param selectedImage
     */
    private void sendPicByUri(final Uri selectedImage) {
        // Resolving the content Uri to a file path runs in the background. Cropping then goes
        // through cutPicture, which starts another task.
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath((Activity) context, selectedImage);
                }

                @Override
                protected void onPostExecute(String selectedImagePath) {
                    super.onPostExecute(selectedImagePath);
                    // Treats both a null result and the literal text "null" as "image not found".
                    if (selectedImagePath != null && !selectedImagePath.equals("null"))
                        cutPicture(selectedImagePath, false);
                    else
                        Utils.showToast(context, "找不到图片");
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息入口
     * 发送消息给数据库 然后触发网络请求 进行消息的发送
     *
     * @param msgInfo
     */
    private void sendMessgeToNet(MsgInfo msgInfo) {
        // 消息入库
        msgInfo.setId(EBDBManager.getInstance(context).insertMsgInfo(msgInfo));
        // The database insert runs on the UI thread before this, so the message already has its
        // row id when the adapter shows it and TaskManager sends it.
        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (listView.getCount() > 0)
            listView.setSelection(listView.getCount() - 1);
        // The editor is cleared for every message kind, voice and pictures included, through both
        // setText and the editor's own clear().
        mEditTextContent.setText("");
        mEditTextContent.clear();
        // Hands off to TaskManager with the adapter's listen callback, so send results reach the
        // adapter rather than this activity.
        TaskManager.getInstance(this).sendMsg(adapter.listen, msgInfo, toId);
    }

    /**
     * 点击语音图标 触发的按钮动作
     *
     * @param v
     */
    public void setModeVoice(View v) {
        // Voice mode hides the text row and the panel and shows the hold-to-talk button. The
        // button grid is also made visible.
        hideKeyboard();
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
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
     * 点击键盘图标 触发的按钮动作
     *
     * @param v
     */
    public void setModeKeyboard(View v) {
        // Reverses setModeVoice: shows the editor, gives it focus and opens the soft keyboard.
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        // 显示键盘
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        ConfigManager.displayTheKeyboard(this, mEditTextContent);
        buttonPressToSpeak.setVisibility(View.GONE);
        // Repeats the TextWatcher rule, because text typed before switching to voice mode is still
        // in the editor.
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点击更多图标 触发的按钮动作
     *
     * @param v
     */
    public void more(View v) {
        // First press opens the panel on the button grid. The next press, if the emoji grid is
        // showing, swaps back to the button grid and leaves the panel open. Otherwise it closes
        // the panel. isOpen flips on each press.
        if (!isOpen) {
            isOpen = true;
            // 隐藏键盘
            hideKeyboard();
            v.setBackgroundResource(R.drawable.type_select_btn_nor);
            more.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.GONE);
            // 表情
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            isOpen = false;
            v.setBackgroundResource(R.drawable.type_select_btn_nor);
            // 表情
            if (expressionContainer.getVisibility() == View.VISIBLE) {
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 点击输入框的事件
     *
     * @param v
     */
    public void editClick(View v) {
        // Jumps to the last list position, the header included in the count, and closes the panel
        // if it is open.
        listView.setSelection(listView.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }

    }

    /**
     * 语音录入已取消,动画停止
     */
    private void stopVoiceAnimation() {
        // Puts the microphone back on its first frame.
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    /**
     * 长按说话
     */
    class PressToSpeakListen implements View.OnTouchListener {
        /**
         * Hold-to-record. DOWN starts recording, MOVE above the button's top edge (y < 0) switches
         * the hint to "release to cancel", and UP either discards or sends depending on that
         * position and the duration.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Returning false here means this gesture delivers no MOVE or UP events.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }

                    try {
                        v.setPressed(true);
                        // The Wi-Fi lock taken here is released on UP, on the default case, in the
                        // catch below and in onPause.
                        EBNetManager.getInstance(context).lockWifi();
                        // Any playing voice message is stopped before the recorder starts.
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // The state is set before the thread starts, because ImgThread's loop only
                        // runs while it is RECORD_ING.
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

                    // Returning true keeps the MOVE and UP events of this gesture coming to this
                    // listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // RECORD_ED is accepted too, because reaching MAX_TIME stops the recorder and
                    // sets RECORD_ED before the finger lifts. That recording is then still sent
                    // here.
                    if (RECODE_STATE == RECORD_ING || RECODE_STATE == RECORD_ED) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        // Resets the volume so a late handler message cannot redraw a loud frame.
                        mRecord_Volume = 0;
                        stopVoiceAnimation();
                        // Releasing above the button's top edge cancels: the path is nulled and
                        // nothing is sent.
                        if (event.getY() < 0) {
                            voiceFilePath = null;// 放弃本次录音
                        } else {
                            // recodeTime grows by 0.2 per 200 ms tick. Four ticks give 0.8, which
                            // is discarded as too short, and five reach the 1.0 needed. isValid is
                            // also required before sending.
                            boolean isAvailable = EBRecorderManager.getInstance().isValid();
                            // 发送消息 检测时长
                            if (recodeTime < 1 || !isAvailable) {
                                // 放弃本次录音
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                                // Only the too-short branch resets to RECORD_NO. After a send the
                                // state stays RECORD_ED until the next DOWN.
                                RECODE_STATE = RECORD_NO;
                            } else {
                                sendVoice();
                            }
                        }
                    }
                    return true;
                // Other actions, such as ACTION_CANCEL, stop everything and send nothing.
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

    // Written by ImgThread from getAmplitude and read by the handler on the UI thread to pick the
    // frame.
    private double mRecord_Volume;
    /**
     * 录音的最大时间 10分钟
     */
    private static final int MAX_TIME = 600;
    /**
     * 录音的最小时间 1秒
     */
    private static final int MIN_TIME = 1;
    /**
     * 录音的时长
     */
    private static float recodeTime = 0.0f;

    /**
     * 监听录音的时间
     */
    private Runnable ImgThread = new Runnable() {
        // Built when the activity constructs this field, on the main thread, so its messages are
        // handled on the UI thread, where micImage may be touched.
        @SuppressLint("HandlerLeak")
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Default frame, used for a RECORD_ING message when no range matches.
                int resId = R.drawable.record_animate_01;
                switch (msg.what) {
                    case RECORD_ING:// 录音中。。。
                        // Amplitude picks one of eight frames: below 400 gives 01, 400–800 gives
                        // 02, and so on up to above 10000, which gives 08. A value exactly on a
                        // boundary keeps the default frame 01.
                        if (mRecord_Volume < 200.0)// 声音大小的不同，放大效果不一样
                            resId = R.drawable.record_animate_01;
                        else if (mRecord_Volume > 200.0
                                && mRecord_Volume < 400) {
                            resId = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 400.0
                                && mRecord_Volume < 800) {
                            resId = R.drawable.record_animate_02;
                        } else if (mRecord_Volume > 800.0
                                && mRecord_Volume < 1600) {
                            resId = R.drawable.record_animate_03;
                        } else if (mRecord_Volume > 1600.0
                                && mRecord_Volume < 3200) {
                            resId = R.drawable.record_animate_04;
                        } else if (mRecord_Volume > 3200.0
                                && mRecord_Volume < 5000) {
                            resId = R.drawable.record_animate_05;
                        } else if (mRecord_Volume > 5000.0
                                && mRecord_Volume < 7000) {
                            resId = R.drawable.record_animate_06;
                        } else if (mRecord_Volume > 7000.0
                                && mRecord_Volume < 10000.0) {
                            resId = R.drawable.record_animate_07;
                        } else if (mRecord_Volume > 10000.0) {
                            resId = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(resId);
                        break;
                    // Stops the recorder only if the state is still RECORD_ING. Setting RECORD_ED
                    // also ends ImgThread's loop.
                    case RECORD_NO:// 达到最大录音时长
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0.0;
                        }
                        break;
                }
            }
        };

        @Override
        public void run() {
            // Starts each recording from zero. The loop then ticks every 200 ms until RECODE_STATE
            // leaves RECORD_ING.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {// 录音
                // This branch does not sleep. RECORD_NO is posted on each pass until the UI thread
                // handles one and changes the state.
                if (recodeTime >= MAX_TIME) // 达到最大时间
                    imgHandle.sendEmptyMessage(RECORD_NO);
                else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // Checked again after the sleep, so a release during the 200 ms wait does
                        // not trigger a last amplitude read.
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
    // New path on each ACTION_DOWN, and set to null when a recording is discarded.
    private String voiceFilePath;
    // Session type read in loadMsgFormDB. It stays 0 until that background task has run.
    private int mSesstionType;


    // Every panel change that needs the keyboard gone goes through here.
    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, mEditTextContent);
    }

    /**
     * 获取表情的gridview子view
     *
     * @param pic
     * @return
     */
    private View getGridChildView(int pic) {
        // Page 1 takes names 0–26, page 2 takes 27–53, and page 3 takes 54 to the end. Any other
        // number gives a page with only the delete key.
        View view = View.inflate(this, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        final List<String> list = new ArrayList<String>();
        if (pic == 1) {
            list.addAll(reslist.subList(0, 27));
        } else if (pic == 2) {
            list.addAll(reslist.subList(27, 54));
        } else if (pic == 3) {
            list.addAll(reslist.subList(54, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // Taps do nothing while the keyboard-mode button is visible, that is in voice
                    // mode, where the editor is hidden.
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情

                            // The emoji is appended at the end of the text, whatever the cursor
                            // position.
                            Spannable span = SmileUtils.getSmiledText(context, SmileUtils.getStrPattern(filename));
                            mEditTextContent.append(span);

                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {
                                // With text "hi[x]" and the cursor at 5, body is "hi[x]" and the
                                // last "[" is at 2. If SmileUtils knows "[x]", positions 2–5 are
                                // deleted; otherwise only the character at 4 is. A cursor at 0
                                // deletes nothing.
                                int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = mEditTextContent.getText().toString().substring(0, selectionStart);
                                    int lastIndexOf = body.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (lastIndexOf != -1) {
                                        CharSequence cs = body.substring(lastIndexOf, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString())) // 最后一个图片表情获删除
                                            mEditTextContent.getEditableText().delete(lastIndexOf, selectionStart);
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
     * 获取表情 emoji表情
     *
     * @param size
     * @return
     */
    public List<String> getExpressionRes(int size) {
        // Builds names from odd numbers: x=1 gives "ee_1", x=2 gives "ee_3", and x=59 gives
        // "ee_117".
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= size; x++) {
            reslist.add(new StringBuilder("ee_").append((x * 2 - 1)).toString());
        }
        return reslist;
    }

    // Undoes the two registrations made in onCreate and stops voice playback.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        RingBus.unregister(this);
        VoicePlayerUtil.onStopVoicePlay(context);
    }

    // Redraws the list on return, so rows whose state changed while the screen was hidden are
    // shown again.
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.refresh();
    }

    // Marks the conversation read on the server and in the database. It also releases the Wi-Fi
    // lock and stops playback and recording. Setting RECORD_NO ends the ImgThread loop.
    @Override
    protected void onPause() {
        super.onPause();
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId, mSesstionType);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            RECODE_STATE = RECORD_NO;
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    // Back first closes an open panel. Only when the panel is already hidden does it finish the
    // activity.
    @Override
    public void onBackPressed() {
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            if (!isFinishing())
                finish();
        }

    }

    // An intent for the same peer is accepted as is. Any other peer id, null included, finishes
    // this screen and starts a new one with that intent.
    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("doctorid");

        if (toId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    // Adds a pushed message only if its to-id equals this chat's toId. Messages for other
    // conversations are ignored here.
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (msgInfo != null && msgInfo.getToId().equals(toId) && adapter != null) {
            adapter.addData(msgInfo);
            reFresh();
        }

    }

    /*+++++++++++++++++++++++++++++++++++++++++++收到消息之后的处理+++++++++++++++++++++++++++++++++++++++++++++++++++*/
    /**
     * 刷新界面并滚动到最后一条消息
     */
    private void reFresh() {

        // Redraws and scrolls to the last position, the header included in the count.
        if (adapter != null)
            adapter.refresh();
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }

    }

    // Only the idle state is handled. A load of older messages starts when the list rests at its
    // first position, haveMoreData is true, the adapter has a first row, and the header is not
    // already showing.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) { // 监听滚动到加载处
            case SCROLL_STATE_IDLE:
                try {
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                        } else {
                            // With no first row there is no timestamp to page back from, so the
                            // header is just hidden.
                            if (adapter.getItem(0) == null) {
                                headView.setVisibility(View.GONE);
                            } else {
                                // The visible header marks a fetch in flight, so idle events
                                // during the one-second delay start no second query.
                                if (headView.getVisibility() != View.VISIBLE) {
                                    headView.setVisibility(View.VISIBLE);
                                    // The page is the pageSize rows older than the oldest row
                                    // shown; rows sent or received since do not shift it. This
                                    // query runs on the UI thread when scrolling stops; only
                                    // applying its result is delayed.
                                    final List<MsgInfo> messages = EBDBManager.getInstance(ChatForInquiryActivity.this).queryMsgInfos(toId, 0, pageSize, adapter.getItem(0).getTime());
                                    // The result is applied after a fixed one-second delay, which
                                    // keeps the loading header on screen. For example, a full page
                                    // of 20 sets the selection to position 20 and keeps
                                    // haveMoreData true.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            headView.setVisibility(View.GONE);
                                            if (messages != null && !messages.isEmpty()) {
                                                adapter.addDatas(messages);
                                                adapter.notifyDataSetChanged();
                                                listView.setSelection(messages.size());
                                                haveMoreData = (messages.size() == pageSize);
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

    // Receives the medicine picked in MedicineAssociationActivity under this filter key and
    // inserts it into the editor. This needs the RingBus registration made in onCreate.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean data) {
        mEditTextContent.insert(data);
    }

    // Required by OnScrollListener. Loading is decided only in onScrollStateChanged.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
