/*
 * Drives the chat screen for one inquiry session, hosted inside one of three detail activities.
 * The view is inflated and wired once; the host then calls a loadMsgFormDB overload, which sets
 * the peer id, avatar and finished state and loads the newest page of stored messages. Every
 * outgoing text, voice, picture, video or card message goes through sendMessgeToNet, which stores
 * it in the local database, appends it to the adapter and hands it to TaskManager for delivery.
 * Pushed messages arrive through onReceiveMsg, and older pages load when the list is scrolled to
 * its top. Press-and-hold voice recording splits its work between a touch listener, a sampling
 * thread and a handler, which share the recording state fields.
 */
package com.obribex.doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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

import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.CommonDetailDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.activity.AsthmaFinalOpinionsActivity;
import com.obribex.doctor.ui.activity.DoctorAdviceDetailNewActivity;
import com.obribex.doctor.ui.activity.HealthDataManagerActivity;
import com.obribex.doctor.ui.activity.InquiryDetailNewActivity;
import com.obribex.doctor.ui.activity.QuickResponseActivity;
import com.obribex.doctor.ui.adapter.ChatMessageAdapter;
import com.obribex.doctor.ui.adapter.ExpressionAdapter;
import com.obribex.doctor.ui.adapter.ExpressionPagerAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Plays three roles: click handler for the toolbar and the more-panel items, scroll listener that
 * pages in older history, and push listener for live messages. The suppressed lint warnings cover
 * the anonymous Handler inside the recording runnable and the Wi-Fi lock taken while recording.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForInquiryFragment extends EBBaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    // These recording states are shared by the touch listener, the sampling thread and its
    // handler. RECORD_NO and RECORD_ING are also reused as Handler message codes.
    private final static int RECORD_NO = 0;
    private final static int RECORD_ING = 1;
    private final static int RECORD_ED = 2;
    public final static String COPY_IMAGE = "EBIM";
    // Request codes passed to startActivityForResult and matched in onActivityResult.
    // REQUEST_CODE_REFRESH comes back from the final-opinion screen started in onClick.
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;
    public static final int REQUEST_CODE_REFRESH = 2;
    // Peer or session id used to tag, query and send messages. Either parseData overload replaces
    // this default before history is loaded.
    private String toId = "10086";
    private String inquiryStreamFormId;
    private String toNick = "助手";
    private String avatarImagePath;
    // Voice length limits in seconds, compared against recodeTime. The sampling thread asks the
    // handler to stop at 600, and a release under 1 is rejected as too short.
    private static final int MAX_TIME = 600;
    private static final int MIN_TIME = 1;
    private View root;
    private View headView;
    private View recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private ListView listView;
    private MedicineEditTextV2 mEditTextContent;
    private View buttonSetModeKeyboard;
    private RelativeLayout edittext_layout;
    private View buttonSetModeVoice;
    private View buttonSend;
    private View buttonPressToSpeak;
    private ViewPager expressionViewpager;
    private LinearLayout expressionContainer;
    private LinearLayout btnContainer;
    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;
    private Button btnMore;
    CustomMineView opinion_layout;
    private View more;
    private ChatMessageAdapter adapter;
    private List<String> reslist;
    private CustomTitleBar titleBar;
    // Rows per history page. A page that comes back full is taken as a sign that older rows may
    // remain.
    private final int pageSize = 20;
    // Gates loading of older pages in onScrollStateChanged. refreshData and the delayed page
    // loader set it from the size of the last page read.
    private boolean haveMoreData = true;
    // True while the more panel is open from more(). Every path that collapses the panel resets
    // it, so the next tap on the more button opens the panel again instead of closing it.
    private boolean isOpen = false;
    /**
     * 按住说话录音状态
     */
    private int RECODE_STATE = RECORD_NO;//录音的状态
    private Thread recordThread;
    // Static, so all instances share one duration. It is reset to zero at the start of each
    // sampling run and grows by 0.2 per 200 ms tick; sendVoice stores it in the voice body.
    private static float recodeTime = 0.0f;//录音的时间
    // Written by the sampling thread and read by the handler on the UI thread to pick a mic frame.
    // It is set to zero whenever recording stops.
    private double mRecord_Volume;//麦克风获取的音量值
    /**
     * 结束会话是否可以文字聊天
     */
    private boolean isFinish = false;
    /**
     * 会话类型
     */
    private int mSessionType;
    // Output path for the current take. It is set to null when the take is cancelled or too short,
    // so sendVoice finds no file to send.
    private String voiceFilePath;
    // Where the system camera writes the photo. It is kept across the activity round trip so
    // onActivityResult can find the file.
    private File cameraFile;
    // Copied into every created message and passed to the final-opinion screen. A value of 2 keeps
    // the opinion bar hidden. It stays at 1 when the inquiry constructor builds the fragment.
    int recordType = 1;
    // Injected by Thunder.bind in onCreateView. In this class it is used only for the service
    // recommendation request.
    @RpcService
    DoctorServiceApi mAsthmaApi;

    // Each constructor sets at most one of these host references. onReceiveMsg checks them in this
    // order to show the unread badge on the host.
    DoctorAdviceDetailNewActivity doctorAdviceDetailNewActivity;
    InquiryDetailNewActivity inquiryDetailNewActivity;
    HealthDataManagerActivity healthDataManagerActivity;

    // Builds the fragment for the doctor advice screen. inquiryStreamFormId stays null, so the
    // final-opinion screen receives null from this host.
    public ChatForInquiryFragment(int recordType, DoctorAdviceDetailNewActivity doctorAdviceDetailNewActivity) {
        super();
        this.recordType = recordType;
        this.doctorAdviceDetailNewActivity = doctorAdviceDetailNewActivity;
    }

    // Builds the fragment for the health data screen. The stream form id is later handed to the
    // final-opinion screen.
    public ChatForInquiryFragment(int recordType, String inquiryStreamFormId, HealthDataManagerActivity healthDataManagerActivity) {
        super();
        this.recordType = recordType;
        this.inquiryStreamFormId = inquiryStreamFormId;
        this.healthDataManagerActivity = healthDataManagerActivity;
    }

    // Builds the fragment for the inquiry detail screen. mSessionType 23 selects the team status
    // rules in parseData, and recordType keeps its default of 1.
    public ChatForInquiryFragment(String inquiryStreamFormId, int mSessionType, InquiryDetailNewActivity inquiryDetailNewActivity) {
        this.inquiryDetailNewActivity = inquiryDetailNewActivity;
        this.mSessionType = mSessionType;
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The push listener is removed here so that no message reaches the adapter while the view
        // is detached. onCreateView registers it again when the view returns.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
        super.onDestroyView();
        //停止播放语音
        VoicePlayerUtil.onStopVoicePlay(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view recreation. It is inflated and wired only the first time; on
        // later calls it is detached from its old parent before being returned, because a view can
        // have only one parent.
        if (root == null) {
            root = inflater.inflate(R.layout.activity_single_chat2, container, false);
            initView();
            setUpView();
        } else {
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
        }
        // Binding, RPC injection, ring bus registration and the push listener all run on every
        // onCreateView, whether the root is new or reused.
        bind = ButterKnife.bind(this, root);
        Thunder.bind(this);
        RingBus.register(this);
        //注册聊天内容监听
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        return root;
    }

    // Looks up the input bar, the panels and the list in root. It then installs the focus, click
    // and text listeners that keep the send button, the more button and the panels in step.
    protected void initView() {
        recordingContainer = root.findViewById(R.id.recording_container);
        micImage = (ImageView) root.findViewById(R.id.mic_image);
        recordingHint = (TextView) root.findViewById(R.id.recording_hint);
        listView = (ListView) root.findViewById(R.id.chat_list);
        listView.setOnScrollListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            //关闭列表滑到边界时的反弹效果(阴影)
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mEditTextContent = (MedicineEditTextV2) root.findViewById(R.id.edit_sendmessage);
        buttonSetModeKeyboard = root.findViewById(R.id.btn_set_mode_keyboard);
        edittext_layout = (RelativeLayout) root.findViewById(R.id.edit_layout);
        buttonSetModeVoice = root.findViewById(R.id.btn_set_mode_voice);
        buttonSend = root.findViewById(R.id.btn_send);
        buttonPressToSpeak = root.findViewById(R.id.btn_press_to_speak);
        expressionViewpager = (ViewPager) root.findViewById(R.id.vPager);
        expressionContainer = (LinearLayout) root.findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) root.findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = (ImageView) root.findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) root.findViewById(R.id.iv_emoticons_checked);
        btnMore = (Button) root.findViewById(R.id.btn_more);
        opinion_layout = (CustomMineView) root.findViewById(R.id.opinion_layout);
        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = root.findViewById(R.id.more);
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // 动态获取表情图标资源
        reslist = getExpressionRes(59);
        // 初始化表情列表
        List<View> views = new ArrayList<>();
        // The pager gets three pages cut from the same name list; getGridChildView picks each
        // page's slice and appends a delete key.
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
        edittext_layout.requestFocus();
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());//对录音的处理
        // Gaining focus collapses the more panel, the expression grid and the button grid and
        // resets isOpen, so the soft keyboard does not open on top of an open panel.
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
        // A tap on a field that already has focus does not fire the focus listener, so the same
        // collapse is repeated here.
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
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Swaps the more button for the send button as soon as the field holds any text,
                // and swaps back when the field is emptied.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    // Hides the title bar, adds the loading header, attaches the message adapter, and makes any
    // touch on the list collapse the keyboard and panels.
    private void setUpView() {
        titleBar = (CustomTitleBar) root.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.GONE);
        titleBar.setTitleClick(this);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        opinion_layout.setOnClickListener(this);
        EBNetManager.getInstance(context);
        //初始化 Adapter
        headView = LayoutInflater.from(context).inflate(
                R.layout.view_chatlist_header, null);
        // The header is added before setAdapter and cannot be selected. It acts as the loading row
        // shown while an older page is fetched in onScrollStateChanged.
        listView.addHeaderView(headView, null, false);
        // The adapter starts with the default toId. parseData later gives it the real id and
        // avatar.
        adapter = new ChatMessageAdapter(context, toId);
        listView.setAdapter(adapter);
        // The count includes the header row, so with an empty adapter this selects position 0, the
        // header itself.
        final int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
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
                // Returns false so the list still scrolls and handles item clicks after the panels
                // are collapsed.
                return false;
            }
        });
    }

    // Handles each returned request. Photos are copied and sent, gallery picks are first resolved
    // to a path, quick replies are appended to the draft, and videos or recommended doctors are
    // sent directly. Results other than RESULT_OK are ignored, and any exception thrown while
    // handling a result is swallowed.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                // The camera wrote to cameraFile. deleteSrc is true, so cutPicture removes the
                // original once its copy for the message exists.
                if (requestCode == REQUEST_CODE_CAMERA) { // 照相
                    if (cameraFile != null && cameraFile.exists()) {
                        cutPicture(cameraFile.getAbsolutePath(), true);
                    }
                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        } else {
                            Utils.showToast(context, "找不到图片");
                        }
                    }
                } else if (requestCode == AppConstants.QuickRequestCode) {
                    //咨询快捷回复接口回调
                    if (data != null) {
                        String result = data.getStringExtra("resultKey");
                        if (!TextUtils.isEmpty(result)) {
                            // Appends the quick reply to the current draft rather than replacing
                            // it, then moves the cursor to the end.
                            this.mEditTextContent.setText(mEditTextContent.getText() + result);
                            this.mEditTextContent.setSelection(mEditTextContent.length());
                        }
                    }
                } else if (requestCode == REQUEST_CODE_REFRESH) {
                    //控制医嘱是否显示
                    this.opinion_layout.setVisibility(View.GONE);
                } else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE) {
                    //推荐医生
                    SearchDoctorByMobileVO recommendedDoctor = (SearchDoctorByMobileVO) data.getSerializableExtra("RESULT_OK");
                    sendRecommendDoctor(recommendedDoctor);
                } else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE) {
                    //拍摄的小视频或照片
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String picturePath = bundle.getString("PICTURE_FILE_KEY");
                            String videoPath = bundle.getString("VIDEO_FILE_KEY");
                            // When the camera screen returns both paths, the video wins. A picture
                            // from this screen is copied without deleting its source.
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendVideo(videoPath);
                            } else if (!TextUtils.isEmpty(picturePath)) {
                                cutPicture(picturePath, false);
                            }
                        }
                    }
                } else if (requestCode == VideoListActivity.REQUEST_CODE) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String videoPath = bundle.getString("video_key");
                        if (!TextUtils.isEmpty(videoPath)) {
                            sendVideo(videoPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Sends only when the file exists. The body holds only the local path.
    private void sendVideo(String videoPath) {
        if (CacheFileUtils.isExists(videoPath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.MOVIE, MsgInfoFactory.Direct.SEND, 0, recordType);
            VideoMsgBody videoMsgBody = new VideoMsgBody();
            videoMsgBody.videoLocalFilePath = videoPath;
            msgInfo.setBodyForBaseMsg(videoMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * 推荐给患者的医生名片
     */
    private void sendRecommendDoctor(SearchDoctorByMobileVO doctor) {
        // Copies the card fields from the doctor search result into a DOCTOR message body.
        PromotionDoctorMsgBody promotionDoctorMsgBody = new PromotionDoctorMsgBody();
        promotionDoctorMsgBody.clinicLevel = doctor.clinicLevel;
        promotionDoctorMsgBody.doctorId = doctor.id;
        promotionDoctorMsgBody.doctorName = doctor.name;
        promotionDoctorMsgBody.headUrl = doctor.headUrl;
        promotionDoctorMsgBody.hospitalName = doctor.hospitalName;
        promotionDoctorMsgBody.drLabel = doctor.drLabel;
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.DOCTOR, MsgInfoFactory.Direct.SEND, 0, recordType);
        msgInfo.setBodyForBaseMsg(promotionDoctorMsgBody);
        sendMessgeToNet(msgInfo);
    }

    /**
     * 发送我的服务名片
     */
    private void sendRecommendService(DoctorOpenServiceForDoctorVO service, String doctorTeamId) {
        // Sends a SERVICE card whose body comes from initPromotionServiceMsgBody, with the team id
        // taken from the picker.
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.SERVICE, MsgInfoFactory.Direct.SEND, 0, recordType);
        msgInfo.setBodyForBaseMsg(initPromotionServiceMsgBody(service, doctorTeamId));
        sendMessgeToNet(msgInfo);
    }

    /**
     * 初始化服务名片
     */
    public static PromotionServiceMsgBody initPromotionServiceMsgBody(DoctorOpenServiceForDoctorVO service, String doctorTeamId) {
        // Builds the card body shown to the patient. The price text is the price, the currency
        // unit, a slash and the period; for example price 50 and period month gives 50元/month.
        PromotionServiceMsgBody promotionServiceMsgBody = new PromotionServiceMsgBody();
        promotionServiceMsgBody.serviceClass = service.serviceClass;
        promotionServiceMsgBody.serviceUrl = service.serviceDescUrl;
        promotionServiceMsgBody.serviceName = service.servicePackageName;
        promotionServiceMsgBody.serviceIconUrl = service.serviceIconUrl;
        promotionServiceMsgBody.doctorTeamId = doctorTeamId;
        promotionServiceMsgBody.servicePrice = service.price + "元/" + service.servicePeriod;
        // The card carries the sending doctor's own id from the stored settings.
        promotionServiceMsgBody.doctorId = SettingUtil.getUserId();
        // A discount strictly between 0 and 1 adds the original price and the discount printed
        // with %f in the default locale, so 0.8 becomes 0.800000. Any other value, or null, sets
        // both fields to null.
        if (service.friendsCircleDiscount != null && service.friendsCircleDiscount > 0 & service.friendsCircleDiscount < 1.0) {
            promotionServiceMsgBody.serviceOriginalPrice = service.originalPrice + "元/" + service.servicePeriod;
            promotionServiceMsgBody.friendsCircleDiscount = String.format(Locale.getDefault(), "%f", service.friendsCircleDiscount);
        } else {
            promotionServiceMsgBody.friendsCircleDiscount = null;
            promotionServiceMsgBody.serviceOriginalPrice = null;
        }
        return promotionServiceMsgBody;
    }

    // Callback that the service picker uses when a row is tapped. It is a public interface used by
    // a static method, so screens other than this fragment can reuse the picker.
    public interface sendRecommendServiceImp {
        void sendRecommendMyService(DoctorOpenServiceForDoctorVO service, String doctorTeamId);
    }

    /**
     * 服务推荐
     */
    public static void getDoctorServiceOpenServicesForDoctor(final Context context, DoctorServiceApi mAsthmaApi, final sendRecommendServiceImp imp) {
        //非空为团队咨询，为空为一对一咨询
        String teamId = null;
        if(context instanceof Activity){
            teamId = ((EBBaseActivity) context).getIntent().getStringExtra("teamid");
        }
        // The team id is copied to a final local so the row click listeners can pass it on.
        final String finalTeamid = teamId;
        mAsthmaApi.getDoctorServiceOpenServicesForDoctor(teamId,new RpcServiceDoctorCallbackAdapter<ArrayList<DoctorOpenServiceForDoctorVO>>(context) {
            @Override
            public void success(ArrayList<DoctorOpenServiceForDoctorVO> result) {
                if (result != null && result.size() > 0) {

                    CommonDetailDialog.showDialog(context, new CommonDetailDialog.DialogClick() {
                        @Override
                        public void inflate(final LayoutInflater inflater, TextView titleTextView, TextView textView_includeList,
                                            LinearLayout linearLayout, final Dialog dialog) {
                            //初始化服务列表
                            int resultSize = result.size();
                            // Rows with serviceClass 22 are skipped. When several services carry a
                            // discount, the last one listed sets the value shown in the header.
                            Double discount = 1.0;
                            boolean isDiscount = false;
                            for (int i = 0; i < resultSize; i++) {
                                final DoctorOpenServiceForDoctorVO modle = result.get(i);
                                if(modle.serviceClass!=22) {
                                    LinearLayout serviceRow = (LinearLayout) inflater.inflate(R.layout.item_promotion_service, null);
                                    ((TextView) serviceRow.findViewById(R.id.inquiry_tv)).setText(modle.servicePackageName);
                                    ((TextView) serviceRow.findViewById(R.id.inquiry_price_tv)).setText(modle.price + "元/" + modle.servicePeriod);
                                    // A discounted row also shows its original price with a
                                    // strike-through line.
                                    if (modle.friendsCircleDiscount != null && (modle.friendsCircleDiscount > 0 & modle.friendsCircleDiscount < 1.0)) {
                                        isDiscount = true;
                                        discount = modle.friendsCircleDiscount;
                                        TextView textView = (TextView) serviceRow.findViewById(R.id.original_price_tv);
                                        textView.setText(String.valueOf("¥" + modle.originalPrice));
                                        textView.setVisibility(View.VISIBLE);
                                        //设置中划线
                                        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    View itemLayout = serviceRow.findViewById(R.id.item_layout);
                                    // The divider line is hidden on the row built for the last
                                    // result index.
                                    if (i == resultSize - 1) {
                                        serviceRow.findViewById(R.id.line).setVisibility(View.GONE);
                                    }
                                    itemLayout.setTag(modle);
                                    itemLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            imp.sendRecommendMyService(modle, finalTeamid);
                                            dialog.dismiss();
                                        }
                                    });
                                    linearLayout.addView(serviceRow);
                                }
                            }
                            titleTextView.setText("选择服务推荐给患者");
                            // 显示在顶部 显示信息 “（朋友圈内优惠x.x折）”
                            if (isDiscount) {
                                textView_includeList.setVisibility(View.VISIBLE);
                                // The discount is printed in tenths with one decimal; for example
                                // 0.85 times 10 gives 8.5.
                                String discountText = String.format(Locale.getDefault(), "(朋友圈内优惠%.1f折)", discount * 10);
                                textView_includeList.setText(discountText);
                                TextView title_second_line = (TextView) ((LinearLayout) inflater.inflate(R.layout.item_promotion_service, null)).findViewById(R.id.title_second_line);
                                title_second_line.setText(discountText);
                                title_second_line.setVisibility(View.VISIBLE);
                            }

                        }
                    }, result.size());
                } else {
                    ((EBBaseActivity) context).showToast(((EBBaseActivity) context).getIntent().getStringExtra("teamid")!=null?"请先开启要推荐的团队服务":"请先开启要推荐的医生服务");
                }
            }

        });
    }

    // Dispatches clicks by view id: media capture, sending text, recommendations, quick replies,
    // the final-opinion screen and the title bar's back button.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                //录制小视频
                CameraActivityV2.startActivityForResult(context, this, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.title_bar_left:
                // context is used as the host activity here; finish is skipped when the activity
                // is already finishing.
                if (!context.isFinishing()) {
                    context.finish();
                }
                break;
            // Opening the expression grid shows it inside the more container, hides the button
            // grid and closes the keyboard.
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
            // Closing the expression grid switches the container back to the button grid and then
            // hides the more container itself.
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                break;
            case R.id.btn_send: // 点击发送按钮(发文字和表情)
                // The field's format(false) result is what gets sent; sendText drops empty text.
                sendText(mEditTextContent.format(false));
                break;
            case R.id.album_tv:   // 点击图片图标
                selectPicFromLocal();
                break;
            case R.id.shoot_tv:  // 点击照相图标
                selectPicFromCamera();
                break;
            case R.id.promotion_doctor_tv:
                AddTeamMemberActivity.startRecommendActivityForResult(this);
                break;
            case R.id.promotion_service_tv:
                getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new sendRecommendServiceImp() {
                    @Override
                    public void sendRecommendMyService(DoctorOpenServiceForDoctorVO service, String doctorTeamId) {
                        sendRecommendService(service, doctorTeamId);
                    }
                });
                break;
            case R.id.btn_quick_response:
                //会话界面 准备的快捷回复
                turnToNextActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                break;
            case R.id.opinion_layout:
                // The final-opinion screen receives the record type and the stream form id, and
                // its result returns under REQUEST_CODE_REFRESH.
                AsthmaFinalOpinionsActivity.startActivityForResult(this, recordType, getInquiryStreamFormId(), REQUEST_CODE_REFRESH);
                break;
            default:
                break;
        }
    }

    /**
     * 流水单号
     */
    private String getInquiryStreamFormId(){
        return this.inquiryStreamFormId;
    }

    /**
     * 照相获取图片
     */
    private void selectPicFromCamera() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(context.getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                    REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            Utils.showToast(context, "无法打开相机");
        }
    }

    /**
     * 从图库获取图片
     */
    private void selectPicFromLocal() {
        // If no app can handle the pick intent, the exception is swallowed and nothing is shown.
        try {
            Intent intent;
            intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception e) {

        }
    }

    //发送文字
    private void sendText(String text) {
        // Empty text is not sent. Otherwise a TEXT message for the current toId is built and
        // passed to sendMessgeToNet.
        if (!TextUtils.isEmpty(text)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.TEXT, MsgInfoFactory.Direct.SEND, 0, recordType);
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(text);
            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    //发送语音
    private void sendVoice() {
        // Nothing is sent if the recorded file is missing. The duration comes from the static
        // recodeTime measured by the sampling thread.
        if (!CacheFileUtils.isExists(voiceFilePath)) {
            return;
        }
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.VOICE, MsgInfoFactory.Direct.SEND, 0, recordType);
        VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
        voiceMsgBody.setTime(recodeTime);
        voiceMsgBody.setVoiceFilePath(voiceFilePath);
        msgInfo.setBodyForBaseMsg(voiceMsgBody);
        sendMessgeToNet(msgInfo);
    }

    // Makes the message copy of a picture on the task executor and sends it on the UI thread.
    // deleteSrc is true only for the camera's own output file.
    private void cutPicture(final String filePath, final boolean deleteSrc) {
        final Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, deleteSrc);
            }

            @Override
            protected void onPostExecute(String pictureInfo) {
                super.onPostExecute(pictureInfo);
                senPicture(pictureInfo);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void senPicture(final String pictureInfo) {
        // split takes a regular expression, so the pipe is escaped. Only a result of exactly three
        // parts is used, and only its first part, the file path; any other shape is dropped
        // without a message.
        String[] split = pictureInfo.split("\\|");
        if (split == null || split.length != 3) return;
        String realPath = split[0];
        if (!CacheFileUtils.isExists(realPath)) {
            Utils.showToast(context, "找不到图片");
            return;
        }
        if (realPath.equals("-1")) {
            Utils.showToast(context, "找不到图片");
        } else if (realPath.equals("-2")) {
            Utils.showToast(context, "找不到图片");
        } else {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.IMAGE, MsgInfoFactory.Direct.SEND, 0, recordType);
            ImageMsgBody imageMsgBody = new ImageMsgBody();
            imageMsgBody.setImageFilePath(realPath);
            msgInfo.setBodyForBaseMsg(imageMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    // Entry point for hosts that hold the inquiry details. It applies them, then loads the newest
    // page. It must run after onCreateView, because parseData uses root and the adapter.
    public void loadMsgFormDB(EBInquiryDetail data) {
        parseData(data);
        loadMsgFormDB();
    }

    // Takes the peer id from the stream form id and the avatar from the user. For team sessions,
    // type 23, the chat counts as finished unless the team status is 3, 4 or 5; for example status
    // 4 leaves input open. For other types only status 3 finishes it.
    private void parseData(EBInquiryDetail data) {
        EBVipUser userDTO = data.getUserDTO();
        this.toId = data.getInquiryStreamFormId();
        this.avatarImagePath = userDTO.getPhotoUrl();
        if (mSessionType == 23) {
            this.isFinish = data.doctorTeamInquiryStatus != 3
                    && data.doctorTeamInquiryStatus != 4
                    && data.doctorTeamInquiryStatus != 5;
        } else {
            this.isFinish = data.getStatus() == 3;// 会话结束标记,false可以发消息
        }
        // A finished chat loses the whole input bar. The opinion bar also hides for recordType 2
        // or status 1.
        root.findViewById(R.id.input_layout).setVisibility(isFinish ? View.GONE : View.VISIBLE);
        if (this.recordType == 2 || isFinish || data.getStatus() == 1) {
            opinion_layout.setVisibility(View.GONE);
        } else {
            opinion_layout.setVisibility(View.VISIBLE);
        }
        adapter.setAvatarImagePath(this.avatarImagePath);
        adapter.setToId(this.toId);
    }


    // Entry point for hosts that already know the peer id, the avatar and whether the chat is
    // finished.
    public void loadMsgFormDB(final String avatarImagePath, final String toId, final boolean finished) {
        parseData(avatarImagePath, toId, finished);
        loadMsgFormDB();
    }

    private void parseData(final String avatarImagePath, final String toId, final boolean finished) {
        this.toId = toId;
        this.avatarImagePath = avatarImagePath;
        this.isFinish = finished;
        // The keyboard is hidden first because the input bar is removed next.
        if (isFinish) hideKeyboard();
        root.findViewById(R.id.input_layout).setVisibility(isFinish ? View.GONE : View.VISIBLE);
        if (this.recordType == 2 || isFinish) {
            opinion_layout.setVisibility(View.GONE);
        } else {
            opinion_layout.setVisibility(View.VISIBLE);
        }
        adapter.setAvatarImagePath(this.avatarImagePath);
        adapter.setToId(this.toId);
    }

    // Reads up to pageSize rows for toId in the background, passing -1 as the second argument, and
    // hands them to refreshData on the UI thread.
    private void loadMsgFormDB() {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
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

    // Stores a batch of received messages, reloads the newest page and confirms receipt to
    // TaskManager using the session type read from the database.
    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfoList) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                SessionInfo item = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                // mSessionType is refreshed from the stored session before the confirmation in
                // onPostExecute uses it.
                mSessionType = item.getSessionType();
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return EBDBManager.getInstance(context).queryMsgInfos(toId, -1, pageSize);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                List<MsgInfo> datas = adapter.getDatas();
                // The old rows are cleared before the new page is set.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                refreshData(msgInfos);
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList, mSessionType);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    // A null or empty page leaves the adapter as it is and turns paging off. Otherwise the page
    // replaces the data and the list jumps to its last row; a full page of 20 keeps paging on,
    // while 12 rows turns it off.
    private void refreshData(List<MsgInfo> data) {
        if (adapter != null && data != null && !data.isEmpty()) {
            adapter.setDatas(data);
            adapter.refresh();
            listView.setSelection(data.size() - 1);
            haveMoreData = data.size() == pageSize;
        } else {
            haveMoreData = false;
        }
    }

    // Returns zero before the adapter exists.
    public int getMsgSize() {
        return adapter == null ? 0 : adapter.getCount();
    }

    // Resolves the picked content Uri to a file path in the background. A null result, or the
    // literal text null, shows a toast; otherwise the file is copied without deleting it and sent.
    private void sendPicByUri(final Uri selectedImage) {
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath(context, selectedImage);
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

    // The order matters: the row is inserted first, so the database id is set on the message
    // before the adapter shows it and before TaskManager sends it with adapter.listen. The draft
    // field is cleared on every send, including voice, picture and card messages.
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
        mEditTextContent.setText("");
        mEditTextContent.clear();

        TaskManager.getInstance(context).sendMsg(adapter.listen, msgInfo, toId);
    }

    // Switches the bar to hold-to-talk. The text field and the tapped voice button hide, the
    // keyboard button and speak button show, and the button grid is made visible inside the hidden
    // more container.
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

    // Reverses setModeVoice. It focuses the field and opens the keyboard, then shows the send
    // button or the more button depending on whether a draft remains.
    public void setModeKeyboard(View view) {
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

    // Jumps to the newest row and closes the more container if it is open.
    public void editClick(View view) {
        listView.setSelection(listView.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }
    }

    // Hold to record, slide above the button to cancel, release to send. Down locks Wi-Fi, stops
    // playback, starts the recorder on a new file and starts the sampling thread. Up releases
    // these only when a take is in progress or already stopped by the time limit; other actions,
    // such as cancel, release them and reset the state.
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without external storage no take starts, and returning false lets the
                    // gesture go elsewhere.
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
                    // Returning true keeps the move and up events of this gesture coming to this
                    // listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger is above the button's top edge, which switches
                    // the hint to release-to-cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A recording still in progress, or one stopped at MAX_TIME, is finished here.
                    if (RECODE_STATE == RECORD_ING || RECODE_STATE == RECORD_ED) {
                        // Setting RECORD_ED first ends the sampling loop before the recorder is
                        // stopped.
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0;
                        stopVoiceAnimation();
                        if (event.getY() < 0) {
                            // discard the recorded audio.
                            voiceFilePath = null;
                        } else {
                            // stop recording and send voice file
                            boolean isValid = EBRecorderManager.getInstance().isValid();
                            // A take shorter than MIN_TIME is dropped with a toast, for example
                            // 0.6 after three ticks; so is a take the recorder reports as not
                            // valid.
                            if (recodeTime < MIN_TIME || !isValid) {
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
                    // Cancel and any other unhandled action abandon the take without sending, and
                    // returning false ends handling of the gesture.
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

    // Runs on its own thread while RECODE_STATE is RECORD_ING. Every 200 ms it adds 0.2 to
    // recodeTime, samples the amplitude and posts RECORD_ING to redraw the mic. Once recodeTime
    // reaches MAX_TIME it posts RECORD_NO, so the handler stops the recorder on the handler's
    // thread.
    private Runnable ImgThread = new Runnable() {

        @Override
        public void run() {
            // Reset at the start of each take so durations do not carry over. Reaching 600 takes
            // about 3000 ticks.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= MAX_TIME) {
                    imgHandle.sendEmptyMessage(RECORD_NO);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // The state is checked again after the sleep because the finger may have
                        // lifted during it.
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

        // Created when the runnable field is initialised, so it is bound to the looper of the
        // thread that constructs the fragment.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case RECORD_ING:
                        int imgSrc = R.drawable.record_animate_01;
                        // Picks a mic frame from the last amplitude sample, with bands that
                        // roughly double each step. For example, 1000 gives frame 03 and 6000
                        // gives frame 06. A value exactly on a band edge matches no branch and
                        // keeps frame 01.
                        if (mRecord_Volume < 200.0) {
                            imgSrc = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400) {
                            imgSrc = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800) {
                            imgSrc = R.drawable.record_animate_02;
                        } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600) {
                            imgSrc = R.drawable.record_animate_03;
                        } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200) {
                            imgSrc = R.drawable.record_animate_04;
                        } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000) {
                            imgSrc = R.drawable.record_animate_05;
                        } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000) {
                            imgSrc = R.drawable.record_animate_06;
                        } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000) {
                            imgSrc = R.drawable.record_animate_07;
                        } else if (mRecord_Volume > 10000.0) {
                            imgSrc = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(imgSrc);
                        break;
                    case RECORD_NO:
                        // Stopping at the time limit marks the take RECORD_ED, so the later
                        // ACTION_UP still sends it.
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0;
                        }
                    default:
                        break;
                }
            }
        };
    };

    // Resets the mic image to its first frame.
    private void stopVoiceAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Builds page i of the expression pager. For the 59 names the pages hold 27, 27 and 5
    // expressions, each followed by a delete key; an i outside 1 to 3 gives a page with only the
    // delete key.
    private View getGridChildView(int i) {
        View view = View.inflate(context, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            list.addAll(reslist.subList(0, 27));
        } else if (i == 2) {
            list.addAll(reslist.subList(27, 54));
        } else if (i == 3) {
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
                    // Taps are ignored while the keyboard-mode button is visible, which is the
                    // case while the bar is in voice mode.
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            mEditTextContent.append(SmileUtils.getSmiledText(context, SmileUtils.getStrPattern(filename)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(mEditTextContent.getText())) {
                                // The delete key removes a whole expression token when the text
                                // before the cursor, from its last [ onward, is a known key;
                                // otherwise it removes one character. For example, with hi[x] and
                                // the cursor at the end, all three characters of [x] go if [x] is
                                // a known key, and only the final ] goes if it is not.
                                int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = mEditTextContent.getText().toString().substring(0, selectionStart);
                                    int lastIndex = body.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (lastIndex != -1) {
                                        CharSequence cs = body.substring(lastIndex, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString()))
                                            mEditTextContent.getEditableText().delete(lastIndex, selectionStart);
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

    // Returns getSum names built from odd numbers only: 1 gives ee_1, 2 gives ee_3, and 59 ends at
    // ee_117.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int i = 1; i <= getSum; i++) {
            reslist.add("ee_" + (i * 2 - 1));
        }
        return reslist;
    }

    // Undoes the ring bus and Thunder bindings made in onCreateView and removes the push listener
    // once more.
    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
        RingBus.unregister(this);
        Thunder.unbind(this);
    }

    @Override
    public void onResume() {
        // Refreshes the adapter each time the fragment resumes.
        super.onResume();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    // Reports read state for this session. It then stops any take in progress: the Wi-Fi lock and
    // playback are released, and the state is reset so the sampling thread exits before the
    // recorder stops. Any exception is swallowed.
    @Override
    public void onPause() {
        super.onPause();
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId, mSessionType);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            RECODE_STATE = RECORD_NO;
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(context, mEditTextContent);
    }

    // Called by the host. The first press closes an open more container; a later press finishes
    // the activity.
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

    // Accepts only messages whose toId matches this chat. The first host reference that is set and
    // in mode 0 has its badge view shown, and then the list scrolls to the newest row.
    @Override
    public void onReceiveMsg(final MsgInfo msgInfo) {
        if (msgInfo != null && msgInfo.getToId().equals(toId) && adapter != null) {
            adapter.addData(msgInfo);
            if(inquiryDetailNewActivity!=null && inquiryDetailNewActivity.getCurrentMode()==0){
                inquiryDetailNewActivity.getLayout_mine_badger().setVisibility(View.VISIBLE);
            }else if( doctorAdviceDetailNewActivity!=null && doctorAdviceDetailNewActivity.getCurrentMode()==0){
                doctorAdviceDetailNewActivity.getLayout_mine_badger().setVisibility(View.VISIBLE);
            }else if( healthDataManagerActivity!=null && healthDataManagerActivity.getCurrentMode()==0){
                healthDataManagerActivity.getLayout_mine_badger().setVisibility(View.VISIBLE);
            }
            reFresh();

        }
    }


    // Redraws the list and jumps to the newest row when the list has any rows.
    private void reFresh() {
        if (adapter != null) {
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    // When scrolling stops with the first row in view and more data may exist, the header is shown
    // as a loading row, one older page is read, and after one second the page is added. A visible
    // header also blocks a second load until the delayed task hides it again. Exceptions are
    // swallowed.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                try {
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                        } else {
                            Object item = adapter.getItem(0);
                            if (item == null) {
                                headView.setVisibility(View.GONE);
                            } else {
                                if (headView.getVisibility() != View.VISIBLE) {
                                    headView.setVisibility(View.VISIBLE);
                                    // The page is the pageSize rows older than the oldest row
                                    // shown; rows sent or received since do not shift it.
                                    final List<MsgInfo> messages = EBDBManager.getInstance(
                                            context).queryMsgInfos(toId, 0, pageSize, adapter.getItem(0).getTime());
                                    // The rows are read right away; only adding them to the list
                                    // is delayed by 1000 ms.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            headView.setVisibility(View.GONE);
                                            if (messages == null || messages.isEmpty()) {
                                                haveMoreData = false;
                                                return;
                                            }
                                            adapter.addDatas(messages);
                                            adapter.notifyDataSetChanged();
                                            listView.setSelection(messages.size());
                                            // Only a full page of 20 keeps older-page loading
                                            // enabled.
                                            haveMoreData = messages.size() == pageSize;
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    // Receives events posted on the ring bus under this filter and inserts the chosen medicine
    // into the draft. It is active from register in onCreateView until unregister in onDestroy.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean medicineCategoryBean) {
        this.mEditTextContent.insert(medicineCategoryBean);
    }
}
