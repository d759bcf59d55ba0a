/*
 * Runs a chat screen between the doctor and one peer, identified by toId, for session types 3, 10
 * and 33 read from the launching intent. onCreate binds views, registers for pushed messages and
 * ring events, and loads the newest page of stored messages on a background task. For types 3 and
 * 10 it then asks the server for records newer than the last stored one, and any fetched records
 * are inserted into the local database before the page is reloaded. Every outgoing text, voice,
 * image, video or recommendation message is built by MsgInfoFactory and passes through
 * sendMessgeToNet, which stores it, shows it and hands it to TaskManager. The input bar switches
 * between keyboard, press-to-speak, emoji pages and a "more" panel by toggling visibility, while
 * voice capture runs a polling thread and a per-minute handler counts down the remaining session
 * time.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.CacheFileUtils;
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
import com.obribex.doctor.api.FreeClinicApi;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.adapter.ChatMessageAdapter;
import com.obribex.doctor.ui.adapter.ExpressionAdapter;
import com.obribex.doctor.ui.adapter.ExpressionPagerAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBNickRecordRequest;
import com.obribex.doctor.ui.entity.FreeClinicStreamFormDTO;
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
 * 聊天页面
 * 
 */
@SuppressLint({ "Wakelock", "HandlerLeak" })
public class ChatForFollowupActivity extends EBBaseActivity implements OnClickListener, OnScrollListener, EBPushMsgMananger.ReceiveMsgListener
{
	public static final String COPY_IMAGE = "EBIM";
	// Request codes for the camera and gallery intents, matched in the if-else chain of
	// onActivityResult. That chain also tests codes from AppConstants and other activities and
	// takes the first equal one, so a new code must differ from all of them.
	public static final int REQUEST_CODE_CAMERA = 0;
	public static final int REQUEST_CODE_LOCAL = 1;

	// All @BindView fields stay null until ButterKnife.bind runs in onCreate, so no method that
	// touches views may run before it.
	@BindView(R.id.title_bar)
	CustomTitleBar titleBar;
	@BindView(R.id.chat_list)
	ListView listView;
	@BindView(R.id.edit_sendmessage)
	MedicineEditTextV2 mEditTextContent;
	@BindView(R.id.iv_emoticons_normal)
	ImageView iv_emoticons_normal;
	@BindView(R.id.iv_emoticons_checked)
	ImageView iv_emoticons_checked;
	@BindView(R.id.ll_face_container)
	LinearLayout expressionContainer;
	@BindView(R.id.btn_more)
	Button btnMore;
	@BindView(R.id.ll_btn_container)
	LinearLayout btnContainer;
	@BindView(R.id.btn_press_to_speak)
	View buttonPressToSpeak;
	@BindView(R.id.vPager)
	ViewPager expressionViewpager;
	@BindView(R.id.btn_set_mode_voice)
	View buttonSetModeVoice;
	@BindView(R.id.btn_send)
	View buttonSend;
	@BindView(R.id.btn_set_mode_keyboard)
	View buttonSetModeKeyboard;
	@BindView(R.id.edit_layout)
	RelativeLayout edittext_layout;
	@BindView(R.id.more)
	View more;
	@BindView(R.id.album_tv1)
	TextView album_tv1;
	@BindView(R.id.shoot_tv1)
	TextView shoot_tv1;
	@BindView(R.id.video_tv1)
	TextView video_tv1;
	@BindView(R.id.mic_image)
	ImageView micImage;

	@BindView(R.id.recording_container)
	View recordingContainer;
	@BindView(R.id.recording_hint)
	TextView recordingHint;
	@BindView(R.id.input_layout)
	View inputlayout;
	@BindView(R.id.ll_btn_container1)
	LinearLayout ll_btn_container1;
	@BindView(R.id.btn_quick_response1)
	TextView btn_quick_response1;

	// Neither RPC field is assigned in this class. mAsthmaApi serves the open-service lookup and
	// api serves the free-clinic query and the session end call.
	@RpcService
	DoctorServiceApi mAsthmaApi;
	@RpcService
	FreeClinicApi api;

	// Set to a fresh cache path on each press-to-speak ACTION_DOWN and reset to null on cancel or
	// a too-short recording. sendVoice sends only when a file exists at this path.
	private String voiceFilePath;// 录音文件路径
	private File cameraFile;
	private List<String> reslist;
	private View headView;
	private ChatMessageAdapter adapter;
	// These defaults hold only when the intent has no extras. parseIntentBundle overwrites both
	// whenever a bundle exists, even with null if a key is absent. toId keys every database query,
	// the adapter, outgoing messages and the push filter.
	private String toId = "10086";
	private String toNick = "助手";
	private String avatarImagePath;
	// Read from the "chatType" extra, defaulting to 3. It picks the title text, the server query,
	// the end-session call and which button container is toggled.
	private int mSesstionType;
	// Record type stamped on every outgoing MsgInfo. It stays 0 when the session type is not one
	// of the three mapped values.
	private int mRecordType;

	// When true, the right title button and the whole input layout are hidden at setup, so the
	// chat is read-only.
	private boolean isFinish;
	// Must run before setUpView and loadMsgFormDB, which read the fields it fills. The switch maps
	// session type 3 to record type 3, 10 to 6 and 33 to 14; any other value leaves mRecordType
	// untouched.
	void parseIntentBundle()
	{
		Intent intent = getIntent();
		if (null != intent)
		{
			Bundle bundle = intent.getExtras();
			if (null != bundle)
			{
				toNick = bundle.getString("name");
				toId = bundle.getString("doctorid");
				avatarImagePath = bundle.getString("img_url");
				isFinish = bundle.getBoolean("isfinish");
				mSesstionType = bundle.getInt("chatType", 3);
				switch (mSesstionType)
				{
				case 3:
					mRecordType = 3;
					break;
				case 10:
					mRecordType = 6;
					break;
				case 33:
					mRecordType = 14;
					break;
				}
			}
		}
	}

	// Rows per database page. A page that comes back with exactly 20 rows is taken to mean older
	// rows may exist.
	private final int pageSize = 20;
	// Gates the pull-to-load of older messages in onScrollStateChanged. refreshData and the
	// load-more callback recompute it from each page size.
	private boolean haveMoreData = true;
	// True while the "more" panel was opened by more(). Each handler that closes panels resets it
	// so the next more() call opens again.
	private boolean isOpen = false;
	// Recording states shared between the UI thread and the ImgThread worker. The worker loops
	// only while the state is RECORD_ING, so any write of another state ends it.
	private final static int RECORD_NO = 0;// 不在录音
	private final static int RECORD_ING = 1;// 正在录音
	private final static int RECORD_ED = 2;// 完成录音
	// ACTION_UP discards a recording shorter than this many seconds.
	private final static int MIN_TIME = 1;// 最短录制时间，单位秒，0为无时间限制
	// The worker stops counting at this many seconds, which is 3000 ticks of 200 ms, and posts
	// message 0 to end and send the recording.
	private final static int MAX_TIME = 600;// 最长录制时间，单位秒，0为无时间限制
	// Static, so it is shared by all instances. The worker resets it to 0 at the start of each run
	// and adds 0.2 per tick, and sendVoice stores its current value as the message duration.
	private static float recodeTime = 0.0f;// 录音的时间
	// Written by the worker thread from the recorder amplitude and read by imgHandle to pick an
	// animation frame.
	private double mRecord_Volume = 0;// 麦克风获取的音量值
	@SuppressWarnings("unused")
	private Thread recordThread;
	private int RECODE_STATE = RECORD_NO;// 录音的状态

	// 60000 ms, one tick of the countdown. surplusTime drops by 1 per tick, so it counts minutes;
	// for example, 125 is shown as 2 hours 5 minutes.
	private static final long TIMESPAN = 1 * 60 * 1000L;
	private int surplusTime;// 剩余时间
	private TextView tv_time;

	// Non-null only while the countdown runs. stopAutoFlowTimer nulls it, which is also what stops
	// the handler from re-posting.
	private Handler handler;

	private Context context = ChatForFollowupActivity.this;

	// The order matters. bind fills the views, parseIntentBundle fills toId and the session type,
	// initView and setUpView create the adapter, and only then can loadMsgFormDB fill that
	// adapter.
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_chat);
		ButterKnife.bind(this);
		EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
		parseIntentBundle();
		initView();
		setUpView();
		loadMsgFormDB();
		RingBus.register(this);
	}

	// Wires the list, the emoji pager and the input-field listeners. Views bound by ButterKnife
	// must already be set.
	protected void initView()
	{
		listView.setOnScrollListener(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		iv_emoticons_normal.setVisibility(View.GONE);
		iv_emoticons_checked.setVisibility(View.GONE);
		edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
		// getExpressionRes(59) yields 59 names, and getGridChildView slices them into pages of 27,
		// 27 and 5. Changing the count therefore also requires changing those slice bounds.
		reslist = getExpressionRes(59);
		List<View> views = new ArrayList<View>();
		View gv1 = getGridChildView(1);
		View gv2 = getGridChildView(2);
		View gv3 = getGridChildView(3);
		views.add(gv1);
		views.add(gv2);
		views.add(gv3);
		findViewById(R.id.medication_btn).setOnClickListener(this);
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

		edittext_layout.requestFocus();

		buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
		// Gaining focus closes the more panel and the emoji grid, resets isOpen and hides the
		// button container. Losing focus only restores the background.
		mEditTextContent.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					isOpen = false;
					more.setVisibility(View.GONE);
					btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
					edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
					more.setVisibility(View.GONE);
					iv_emoticons_normal.setVisibility(View.GONE);
					iv_emoticons_checked.setVisibility(View.GONE);
					expressionContainer.setVisibility(View.GONE);
					setHealthOrDoctorGone(false);
				}
				else
				{
					edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
				}
			}
		});
		mEditTextContent.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				isOpen = false;
				btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
				edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
				more.setVisibility(View.GONE);
				iv_emoticons_normal.setVisibility(View.GONE);
				iv_emoticons_checked.setVisibility(View.GONE);
				expressionContainer.setVisibility(View.GONE);
				setHealthOrDoctorGone(false);
			}
		});
		// Only onTextChanged acts. Any non-empty text swaps the more button for the send button,
		// and empty text swaps them back, so the two are never shown together by this watcher.
		mEditTextContent.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (!TextUtils.isEmpty(s))
				{
					btnMore.setVisibility(View.GONE);
					buttonSend.setVisibility(View.VISIBLE);
				}
				else
				{
					btnMore.setVisibility(View.VISIBLE);
					buttonSend.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	// Picks the title and right-button text by session type: type 10 gets a suffix and its own
	// label, type 33 hides the button, and every other type gets the default label. It then
	// attaches the adapter.
	private void setUpView()
	{
		titleBar.setTitleClick(this);
		titleBar.getB_right().setVisibility(isFinish ? View.GONE : View.VISIBLE);
		inputlayout.setVisibility(isFinish ? View.GONE : View.VISIBLE);
		iv_emoticons_normal.setOnClickListener(this);
		iv_emoticons_checked.setOnClickListener(this);
		EBNetManager.getInstance(context);
		if (mSesstionType == 10)
		{
			titleBar.getEtv_title().setText(toNick + " 义诊");
			titleBar.getB_right().setText("结束义诊");
		}
		else if (mSesstionType == 33)
		{
			titleBar.getB_right().setVisibility(View.GONE);
			titleBar.setTitle(toNick);
		}
		else
		{
			titleBar.getEtv_title().setText(toNick);
			titleBar.getB_right().setText("结束");
		}

		// 初始化下拉刷新View
		headView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);

		// The header is added before setAdapter, which older Android versions require. It is
		// non-selectable and occupies list position 0, so adapter rows start at position 1.
		listView.addHeaderView(headView, null, false);
		adapter = new ChatMessageAdapter(this, toId);
		adapter.setAvatarImagePath(avatarImagePath);
		listView.setAdapter(adapter);
		// The count includes the header, so right after setAdapter with an empty adapter it is 1
		// and the selection goes to the header.
		int count = listView.getCount();
		if (count > 0)
		{
			listView.setSelection(count - 1);
		}
		tv_time = (TextView) findViewById(R.id.tv_time);
		// Touching the list hides the keyboard and every panel. Returning false leaves the touch
		// to the list so scrolling still works.
		listView.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				hideKeyboard();
				isOpen = false;
				btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
				more.setVisibility(View.GONE);
				iv_emoticons_normal.setVisibility(View.INVISIBLE);
				iv_emoticons_checked.setVisibility(View.INVISIBLE);
				expressionContainer.setVisibility(View.GONE);
				setHealthOrDoctorGone(false);
				return false;
			}
		});
		findViewById(R.id.medication_btn).setOnClickListener(this);

	}

	// Only RESULT_OK results are handled. Any exception in the chain is swallowed, so a failed
	// branch leaves the screen unchanged without notice.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if (resultCode == RESULT_OK)
			{
				if (requestCode == REQUEST_CODE_CAMERA)
				{// 发送照片
					// cameraFile is the path chosen in selectPicFromCamera. It is cut and sent
					// only if the capture actually wrote the file.
					if (cameraFile != null && cameraFile.exists()) cutPicture(cameraFile.getAbsolutePath(), true);
				}
				else if (requestCode == REQUEST_CODE_LOCAL)
				{
					if (data != null)
					{
						Uri selectedImage = data.getData();
						if (selectedImage != null)
						{
							sendPicByUri(selectedImage);
						}
						else
						{
							Utils.showToast(this, "找不到图片");
						}
					}
				}
				else if (requestCode == AppConstants.QuickRequestCode)
				{
					if (null != data)
					{
						String replyText = data.getStringExtra("resultKey");
						if (!TextUtils.isEmpty(replyText))
						{
							// A quick reply is appended to the current text rather than replacing
							// it, and the cursor is moved to the end.
							mEditTextContent.setText(mEditTextContent.getText() + replyText);
							mEditTextContent.setSelection(mEditTextContent.length());
						}
					}
				}
				else if (requestCode == AddTeamMemberActivity.RECOMMENDTYPE)
				{
					// The chosen doctor comes back in a Serializable extra under the key
					// "RESULT_OK" and is sent as a recommendation message.
					SearchDoctorByMobileVO info = (SearchDoctorByMobileVO) data.getSerializableExtra("RESULT_OK");
					sendRecommendDoctor(info);
				}
				else if (requestCode == CameraActivityV2.VIDEO_REQUEST_CODE)
				{
					if (data != null)
					{
						Bundle bundle = data.getExtras();
						if (bundle != null)
						{
							String imagePath = bundle.getString("PICTURE_FILE_KEY");
							String videoPath = bundle.getString("VIDEO_FILE_KEY");
							// When both paths are returned, the video wins and the picture is
							// ignored.
							if (!TextUtils.isEmpty(videoPath))
							{
								sendVideo(videoPath);
							}
							else if (!TextUtils.isEmpty(imagePath))
							{
								cutPicture(imagePath, false);
							}
						}
					}
				}
				else if (requestCode == VideoListActivity.REQUEST_CODE)
				{
					Bundle bundle = data.getExtras();
					if (bundle != null)
					{
						String videoPath = bundle.getString("video_key");
						if (!TextUtils.isEmpty(videoPath))
						{
							sendVideo(videoPath);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	//发送信息推荐医生
	private void sendRecommendDoctor(SearchDoctorByMobileVO info)
	{
		// Copies six fields of the chosen doctor into the body and sends it as message type 7.
		PromotionDoctorMsgBody msgBody = new PromotionDoctorMsgBody();
		msgBody.clinicLevel = info.clinicLevel;
		msgBody.doctorId = info.id;
		msgBody.doctorName = info.name;
		msgBody.headUrl = info.headUrl;
		msgBody.hospitalName = info.hospitalName;
		msgBody.drLabel = info.drLabel;
		MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 7, 0, 0, mRecordType);
		msgInfo.setBodyForBaseMsg(msgBody);
		sendMessgeToNet(msgInfo);

	}

	//发送信息推荐自己的服务
	private void sendRecommendService(DoctorOpenServiceForDoctorVO info, String content)
	{
		// Sends message type 6, whose body is built by the shared helper in ChatForInquiryFragment
		// from the chosen service and text.
		MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 6, 0, 0, mRecordType);
		msgInfo.setBodyForBaseMsg(ChatForInquiryFragment.initPromotionServiceMsgBody(info, content));
		sendMessgeToNet(msgInfo);
	}

	@Override
	public void onClick(View v)
	{
		// Several cases pair an id with a "1" variant, so a button in either container triggers
		// the same action.
		switch (v.getId())
		{
		case R.id.video_tv:
		case R.id.video_tv1:
			VideoListActivity.startActivityForResult(this);
			break;
		case R.id.title_bar_left:
			if (!isFinishing()) finish();
			break;
		case R.id.iv_emoticons_normal:// 点击显示表情框
			isOpen = false;
			btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
			more.setVisibility(View.VISIBLE);
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			setHealthOrDoctorGone(false);
			expressionContainer.setVisibility(View.VISIBLE);
			hideKeyboard();
			break;
		case R.id.iv_emoticons_checked:// 点击隐藏表情框
			isOpen = false;
			btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			setHealthOrDoctorGone(true);
			expressionContainer.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
			break;
		case R.id.medication_btn:
			MedicineAssociationActivity.startActivityForIm(context);
			break;

		case R.id.btn_send:// 点击发送按钮(发文字和表情)
			String s = mEditTextContent.format(false);
			sendText(s);
			break;
		case R.id.album_tv:
		case R.id.album_tv1:
			selectPicFromLocal(); // 从图库中选择图片
			break;
		case R.id.shoot_tv:
		case R.id.shoot_tv1:
			// Starts capture with the video and image cache roots. The result returns under
			// CameraActivityV2.VIDEO_REQUEST_CODE and may hold either a video or a picture.
			CameraActivityV2.startActivityForResult((Activity) context, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
			break;
		case R.id.promotion_doctor_tv:
			AddTeamMemberActivity.startRecommendActivityForResult(this);
			break;
		case R.id.promotion_service_tv:
			// Fetches the doctor's open services. The callback sends the one the doctor chooses,
			// with its accompanying text, as a recommendation.
			ChatForInquiryFragment.getDoctorServiceOpenServicesForDoctor(context, mAsthmaApi, new ChatForInquiryFragment.sendRecommendServiceImp()
			{
				@Override
				public void sendRecommendMyService(DoctorOpenServiceForDoctorVO doctorOpenServiceForDoctorVO, String content)
				{
					sendRecommendService(doctorOpenServiceForDoctorVO, content);
				}

			});
			break;
		case R.id.btn_quick_response:
		case R.id.btn_quick_response1:
			turnToActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
			break;
		case R.id.title_bar_right:
			// Only the positive button ends the session, and only for session types 3 or 10,
			// through finishFollowupOrGratuitous.
			showDialog("确定要结束该会话吗？", "提示", "取消", "确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					finishFollowupOrGratuitous();
				}
			});
			break;
		default:
			break;
		}
	}

	// Fetches follow-up details modified after lastModifyTime. Status 0 or 3 sets the title to the
	// user name. Status 3 on a chat not opened as finished also hides input and the end button and
	// stores status 3 for this session. Any other status starts the countdown if minutes remain.
	// Returned records are merged in every case, and a failure is ignored.
	private void queryFeedbackRecord(long lastModifyTime)
	{
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("all", "false");
		params.addQueryStringParameter("followUpId", toId);
		params.addQueryStringParameter("lastModifyTime", lastModifyTime + "");
		ReqManager.getInstance(this).sendRequest(ReqEnum.FOLLOWUPDETAIL, new ReqCallBack<EBNickRecordRequest>()
		{
			@Override
			public void onReqSuccess(EBNickRecordRequest result, String tag)
			{
				if (result != null)
				{
					if (result.status == 0 || result.status == 3)
					{
						titleBar.getEtv_title().setText(result.userName);
						if (result.status == 3 && !isFinish)
						{
							findViewById(R.id.input_layout).setVisibility(View.GONE);
							titleBar.getB_right().setVisibility(View.GONE);
							EBDBManager.getInstance(context).updateSessionInfoStatus(toId, 3);
						}
					}
					else
					{
						surplusTime = result.getSurplusTime();
						if (surplusTime > 0) startAutoFlowTimer(result.userName);
					}
					List<PushMsg> recordDTOs = result.getRecordDTOs();
					if (null != recordDTOs && recordDTOs.size() > 0)
					{
						dealUnReceiveMessage(recordDTOs);
					}
				}
			}

			@Override
			public void onReqFailed(String errMsg)
			{

			}
		}, params);

	}

	private void queryFreeClinic(long lastModifyTime)
	{
		// The free-clinic counterpart of queryFeedbackRecord. It only merges the returned records
		// and reads no status or remaining time.
		api.getFreeClinic(false, toId, lastModifyTime, new RpcServiceDoctorCallbackAdapter<FreeClinicStreamFormDTO>(this)
		{
			@Override
			public void success(FreeClinicStreamFormDTO result)
			{
				if (null != result)
				{
					List<PushMsg> list = result.getRecordDetailDTOList();
					if (null != list && list.size() > 0)
					{
						dealUnReceiveMessage(list);
					}
				}
			}

			@Override
			public void failed(String errorCode, String errorMsg)
			{

			}
		});
	}

	// TaskManager turns the pushed records into MsgInfo rows. Only a non-empty result triggers the
	// insert-and-reload task.
	private void dealUnReceiveMessage(List<PushMsg> list)
	{
		if (null == list)
		{
			return;
		}
		List<MsgInfo> msgList = TaskManager.getInstance(this).dealUnReceiveMessage(list);
		if (null != msgList && !msgList.isEmpty())
		{
			insertMsgAndLoadFormDB(msgList);
		}
	}

	private void finishFollowupOrGratuitous()
	{
		// Session type 33, and any other type, falls through and ends nothing.
		switch (mSesstionType)
		{
		case 3:
			finishFollowup();
			break;
		case 10:
			finishGratuitous();
			break;
		}
	}

	private void finishGratuitous()
	{
		// The progress dialog is dismissed on both outcomes, but the activity closes only on
		// success.
		showProgressDialog("正在结束义诊......");
		api.finishGratuitous(toId, new RpcServiceDoctorCallbackAdapter<Boolean>(this)
		{
			@Override
			public void failed(String errorCode, String errorMsg)
			{
				dismissProgressDialog();
			}

			@Override
			public void success(Boolean result)
			{
				dismissProgressDialog();
				finish();
			}
		});
	}

	private void finishFollowup()
	{
		// Posts followUpId to the end request. Like finishGratuitous, it closes the screen only
		// when the request succeeds.
		showProgressDialog("正在结束随访......");
		RequestParams params = new RequestParams();
		params.addRequestParameter("followUpId", toId);
		ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEFOLLOWUPEND, new ReqCallBack<String>()
		{
			@Override
			public void onReqSuccess(String result, String tag)
			{
				dismissProgressDialog();
				finish();
			}

			@Override
			public void onReqFailed(String errMsg)
			{
				dismissProgressDialog();
			}
		}, params);
	}

	/**
	 * 照相获取图片
	 */
	private void selectPicFromCamera()
	{
		// Creates cameraFile before launching capture so onActivityResult can find the photo at
		// that path. A missing SD card aborts with a toast.
		if (!CacheFileUtils.isSDCardAvaiable())
		{
			Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
			return;
		}
		try
		{
			cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 从图库获取图片
	 */
	private void selectPicFromLocal()
	{
		try
		{
			// If no app handles the pick intent, the exception is swallowed and nothing happens.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 发送视频
	 * 
	 * @param videoLocalFilePath
	 */
	private void sendVideo(String videoLocalFilePath)
	{
		// Sends message type 3 only if the file exists. The body carries just the local path.
		if (CacheFileUtils.isExists(videoLocalFilePath))
		{
			MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0, mRecordType);
			VideoMsgBody videoMsgBody = new VideoMsgBody();
			videoMsgBody.videoLocalFilePath = videoLocalFilePath;
			msgInfo.setBodyForBaseMsg(videoMsgBody);
			sendMessgeToNet(msgInfo);
		}
	}

	/**
	 * 发送文本消息
	 * 
	 * @param content
	 */
	private void sendText(String content)
	{
		// Null or empty content sends nothing. Otherwise it sends message type 0 with the
		// formatted text.
		if (!TextUtils.isEmpty(content))
		{
			MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, mRecordType);
			TextMsgBody textMsgBody = new TextMsgBody();
			textMsgBody.setText(content);
			msgInfo.setBodyForBaseMsg(textMsgBody);
			sendMessgeToNet(msgInfo);
		}
	}

	/**
	 * 生成语音消息
	 *
	 */
	private void sendVoice()
	{
		// Reads voiceFilePath and recodeTime at call time, so it must run before the next
		// ACTION_DOWN resets them. It sends message type 2.
		if (CacheFileUtils.isExists(voiceFilePath))
		{
			MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, mRecordType);
			VoiceMsgBody voiceBody = new VoiceMsgBody();
			voiceBody.setTime(recodeTime);
			voiceBody.setVoiceFilePath(voiceFilePath);
			msgInfo.setBodyForBaseMsg(voiceBody);
			sendMessgeToNet(msgInfo);
		}
	}

	/**
	 * 裁剪图片
	 * @param filePath
	 * @param isCamera
	 */
	private void cutPicture(final String filePath, final boolean isCamera)
	{
		// Prepares the picture file off the UI thread. onPostExecute runs on the UI thread and
		// passes the result string to sendPicture.
		Task<Object, String, String> task = new Task<Object, String, String>()
		{
			@Override
			protected String doInBackground(Object... params)
			{
				return BitmapUtils.getMsgPicFile(filePath, isCamera);
			}

			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				sendPicture(result);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	/**
	 * 发送图片
	 * 
	 * @param result
	 */
	private void sendPicture(String result)
	{
		// Expects exactly three '|'-separated parts and silently drops anything else; only the
		// first part is used. For example, "p|q|r" gives filePath "p".
		String filePaths[] = result.split("\\|");
		if (filePaths == null || filePaths.length != 3)
		{
			return;
		}
		String filePath = filePaths[0];
		// A path that does not exist, or either of the values "-1" and "-2", shows a toast. Only
		// an existing path is sent, as message type 1.
		if (!CacheFileUtils.isExists(filePath))
		{
			Utils.showToast(this, "找不到图片");
		}
		else if (filePath.equals("-1"))
		{
			Utils.showToast(this, "找不到图片");
			return;
		}
		else if (filePath.equals("-2"))
		{
			Utils.showToast(this, "找不到图片");
			return;
		}
		else
		{
			// create and add image message in view
			MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, mRecordType);
			ImageMsgBody imageMsgBody = new ImageMsgBody();
			imageMsgBody.setImageFilePath(filePath);
			msgInfo.setBodyForBaseMsg(imageMsgBody);
			sendMessgeToNet(msgInfo);
		}

	}

	private void loadMsgFormDB()
	{
		Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>()
		{
			@Override
			protected List<MsgInfo> doInBackground(Object... params)
			{
				// Reads the newest pageSize rows for this peer off the UI thread.
				return EBDBManager.getInstance(context).queryMsgInfos(toId, -1, pageSize);
			}

			@Override
			protected void onPostExecute(List<MsgInfo> result)
			{
				refreshData(result);
				// The last row of the page is the one shown at the bottom, and its time becomes
				// lastModifyTime for the server query. With nothing stored, 0 is passed. Type 33
				// makes no server query.
				if (null != result && result.size() > 0)
				{
					if (mSesstionType == 3)
					{
						queryFeedbackRecord(result.get(result.size() - 1).getTime());
					}
					else if (mSesstionType == 10)
					{
						queryFreeClinic(result.get(result.size() - 1).getTime());
					}
				}
				else
				{
					if (mSesstionType == 3)
					{
						queryFeedbackRecord(0L);
					}
					else if (mSesstionType == 10)
					{
						queryFreeClinic(0L);
					}
				}
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	private void insertMsgAndLoadFormDB(final List<MsgInfo> list)
	{
		Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>()
		{
			@Override
			protected List<MsgInfo> doInBackground(Object... params)
			{
				// Inserts the fetched rows first so that the re-query of the newest page already
				// includes them.
				EBDBManager.getInstance(context).insertMsgInfoList(list);
				return EBDBManager.getInstance(context).queryMsgInfos(toId, -1, pageSize);
			}

			@Override
			protected void onPostExecute(List<MsgInfo> result)
			{
				// The adapter's list is cleared in place before refreshData so the reloaded page
				// replaces it instead of adding to it.
				List<MsgInfo> datas = adapter.getDatas();
				if (null != datas && datas.size() > 0)
				{
					datas.clear();
				}
				refreshData(result);
				// Receipt is confirmed to TaskManager only after the rows are stored locally.
				TaskManager.getInstance(context).confirmReceiveMsgInfo(list,mSesstionType);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	private void refreshData(List<MsgInfo> msgInfo)
	{
		// For example, a page of 20 rows sets haveMoreData true and a page of 13 sets it false. A
		// null or empty list leaves the adapter as it was and sets it false.
		if (adapter != null && msgInfo != null && !msgInfo.isEmpty())
		{
			adapter.setDatas(msgInfo);
			adapter.refresh();
			listView.setSelection(msgInfo.size() - 1);
			haveMoreData = msgInfo.size() == pageSize ? true : false;
		}
		else
		{
			haveMoreData = false;
		}
	}

	private void sendPicByUri(final Uri selectedImage)
	{
		try
		{
			Task<Object, String, String> task = new Task<Object, String, String>()
			{
				@Override
				protected String doInBackground(Object... params)
				{
					// The gallery Uri is resolved to a file path off the UI thread. The string
					// "null" is treated the same as a null result.
					return Utils.getRealImagePath((Activity) context, selectedImage);
				}

				@Override
				protected void onPostExecute(String path)
				{
					super.onPostExecute(path);
					if (path != null && !path.equals("null"))
					{
						cutPicture(path, false);
					}
					else
					{
						Utils.showToast(context, "找不到图片");
					}
				}
			};
			task.setPriority(TaskPriority.UI_TOP);
			task.executeOnExecutor(TaskManager.getExecutor());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void sendMessgeToNet(MsgInfo msgInfo)
	{
		// Stores the message first and keeps the returned row id on it, then shows it, then hands
		// it to TaskManager. The editor is cleared for every message type, not only text.
		msgInfo.setId(EBDBManager.getInstance(context).insertMsgInfo(msgInfo));
		if (adapter != null)
		{
			adapter.addData(msgInfo);
			adapter.refresh();
		}
		if (listView.getCount() > 0)
		{
			listView.setSelection(listView.getCount() - 1);
		}
		mEditTextContent.setText("");
		mEditTextContent.clear();
		// Passes the adapter's listen object along with the message and peer id.
		TaskManager.getInstance(this).sendMsg(adapter.listen, msgInfo, toId);
	}

	/**
	 * 显示语音图标按钮
	 * 
	 * @param view
	 */
	public void setModeVoice(View view)
	{
		// Switches to press-to-speak. The text field and panels are hidden and the tapped voice
		// button gives way to the keyboard toggle.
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
		setHealthOrDoctorGone(true);
		expressionContainer.setVisibility(View.GONE);

	}

	/**
	 * 显示键盘图标
	 * 
	 * @param view
	 */
	public void setModeKeyboard(View view)
	{
		btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
		edittext_layout.setVisibility(View.VISIBLE);
		more.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
		buttonSetModeVoice.setVisibility(View.VISIBLE);
		// Restores the text field, focuses it and shows the keyboard. The send or more button is
		// then chosen by the same empty-text rule as the text watcher.
		mEditTextContent.setFocusable(true);
		mEditTextContent.setFocusableInTouchMode(true);
		mEditTextContent.requestFocus();
		ConfigManager.displayTheKeyboard(ChatForFollowupActivity.this, mEditTextContent);
		buttonPressToSpeak.setVisibility(View.GONE);
		if (TextUtils.isEmpty(mEditTextContent.getText()))
		{
			btnMore.setVisibility(View.VISIBLE);
			buttonSend.setVisibility(View.GONE);
		}
		else
		{
			btnMore.setVisibility(View.GONE);
			buttonSend.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 底部更多按钮
	 * 
	 * @param view
	 */
	public void more(View view)
	{
		// Toggles isOpen. Opening shows the panel and the button container and hides the emoji
		// grid. Closing while the emoji grid is visible hides only that grid and brings the
		// buttons back; otherwise it hides the panel.
		if (!isOpen)
		{
			isOpen = true;
			hideKeyboard();
			view.setBackgroundResource(R.drawable.type_select_btn_nor);
			more.setVisibility(View.VISIBLE);
			setHealthOrDoctorGone(true);
			expressionContainer.setVisibility(View.GONE);
			iv_emoticons_normal.setVisibility(View.GONE);
			iv_emoticons_checked.setVisibility(View.GONE);
		}
		else
		{
			isOpen = false;
			view.setBackgroundResource(R.drawable.type_select_btn_nor);
			if (expressionContainer.getVisibility() == View.VISIBLE)
			{
				expressionContainer.setVisibility(View.GONE);
				setHealthOrDoctorGone(true);
			}
			else
			{
				more.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 点击文字输入框
	 * 
	 * @param v
	 */
	public void editClick(View v)
	{
		// Scrolls to the newest row and closes the more panel if it is open.
		listView.setSelection(listView.getCount() - 1);
		if (more.getVisibility() == View.VISIBLE)
		{
			more.setVisibility(View.GONE);
			iv_emoticons_normal.setVisibility(View.GONE);
			iv_emoticons_checked.setVisibility(View.GONE);
		}
	}

	private void stopVoiceAnimation()
	{
		micImage.setImageResource(R.drawable.record_animate_01);
	}
	// Builds emoji page i (1 to 3) from slices of reslist and always appends a delete key. Any
	// other i gives a page with only the delete key.
	private View getGridChildView(int i)
	{
		View view = View.inflate(this, R.layout.chat_expression_gridview, null);
		ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1)
		{
			list.addAll(reslist.subList(0, 27));
		}
		else if (i == 2)
		{
			list.addAll(reslist.subList(27, 54));
		}
		else if (i == 3)
		{
			list.addAll(reslist.subList(54, reslist.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String filename = expressionAdapter.getItem(position);
				try
				{
					// 文字输入框可见时，才可输入表情
					if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE)
					{

						if (!filename.equals("delete_expression"))
						{ // 不是删除键，显示表情
							mEditTextContent.append(SmileUtils.getSmiledText(context, SmileUtils.getStrPattern(filename)));
						}
						else
						{ // 删除文字或者表情
							if (!TextUtils.isEmpty(mEditTextContent.getText()))
							{

								int selectionStart = mEditTextContent.getSelectionStart();// 获取光标的位置
								if (selectionStart > 0)
								{
									// Deletes a whole emoji token when the text before the cursor,
									// from its last '[', is a key SmileUtils knows; otherwise it
									// deletes one character. For example, "ab[x]" with the cursor
									// at 5 loses "[x]" if that is a key, else only "]".
									String body = mEditTextContent.getText().toString().substring(0, selectionStart);
									int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
									if (tempStart != -1)
									{
										CharSequence cs = body.substring(tempStart, selectionStart);
										if (SmileUtils.containsKey(cs.toString()))
											mEditTextContent.getEditableText().delete(tempStart, selectionStart);
										else
											mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
									}
									else
									{
										mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
									}
								}
							}

						}
					}
				}
				catch (Exception e)
				{
				}

			}
		});
		return view;
	}

	/**
	 * 获取表情资源名列表
	 * 
	 * @param getSum
	 * @return
	 */
	public List<String> getExpressionRes(int getSum)
	{
		// Produces names with odd numbers: getSum 59 gives ee_1, ee_3 and so on up to ee_117.
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++)
		{
			reslist.add("ee_" + (x * 2 - 1));
		}

		return reslist;

	}

	@Override
	protected void onDestroy()
	{
		// Undoes the registrations made in onCreate, cancels the countdown and stops any voice
		// playback.
		super.onDestroy();
		EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
		stopAutoFlowTimer();
		RingBus.unregister(this);
		VoicePlayerUtil.onStopVoicePlay(context);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (adapter != null)
		{
			// Redraws rows when returning, so any state changed while paused is shown.
			adapter.refresh();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			// Marks the session read, releases the Wi-Fi lock and stops playback and recording.
			// Setting RECORD_NO ends the worker loop, so a recording held down during a pause is
			// dropped without being sent. Exceptions are swallowed.
			TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId,mSesstionType);
			EBNetManager.getInstance(context).releaseLock();
			EBMediaPlayerManager.getInstance().stop();
			RECODE_STATE = RECORD_NO;
			EBRecorderManager.getInstance().stop();
			recordingContainer.setVisibility(View.INVISIBLE);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 按住说话listener
	 * 
	 */
	class PressToSpeakListen implements OnTouchListener
	{
		/**
		 * ACTION_DOWN starts recording, ACTION_MOVE above the button's top edge (negative y)
		 * switches to the release-to-cancel hint, and ACTION_UP sends or discards. Any other
		 * action resets everything and returns false.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// Returning false on ACTION_DOWN means the rest of this gesture is not delivered
				// here.
				if (!CacheFileUtils.isSDCardAvaiable())
				{
					Utils.showToast(context, "发送语音需要sdcard支持！");
					return false;
				}

				try
				{
					v.setPressed(true);
					EBNetManager.getInstance(context).lockWifi();
					EBMediaPlayerManager.getInstance().stop();
					recordingContainer.setVisibility(View.VISIBLE);
					recordingHint.setText(getString(R.string.move_up_to_cancel));
					recordingHint.setBackgroundColor(Color.TRANSPARENT);
					voiceFilePath = CacheFileUtils.getMsgVoicesPath();
					EBRecorderManager.getInstance().start(voiceFilePath);
					// The state must be RECORD_ING before the worker starts, or its loop would
					// exit at once.
					RECODE_STATE = RECORD_ING;
					recordThread = new Thread(ImgThread);
					recordThread.start();
				}
				catch (Exception e)
				{
					// If starting fails, the lock, recorder and overlay are rolled back and a
					// toast is shown.
					v.setPressed(false);
					EBNetManager.getInstance(context).releaseLock();
					EBRecorderManager.getInstance().stop();
					recordingContainer.setVisibility(View.INVISIBLE);
					Utils.showToast(context, getString(R.string.recoding_fail));
					return false;
				}

				return true;
			case MotionEvent.ACTION_MOVE:
				if (event.getY() < 0)
				{
					recordingHint.setText(getString(R.string.release_to_cancel));
					recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
				}
				else
				{
					recordingHint.setText(getString(R.string.move_up_to_cancel));
					recordingHint.setBackgroundColor(Color.TRANSPARENT);
				}
				return true;
			case MotionEvent.ACTION_UP:
				// Only an active recording is finished here. After the MAX_TIME stop the state is
				// RECORD_ED, and the release does nothing.
				if (RECODE_STATE == RECORD_ING)
				{
					RECODE_STATE = RECORD_ED;
					v.setPressed(false);
					recordingContainer.setVisibility(View.INVISIBLE);
					EBNetManager.getInstance(context).releaseLock();
					EBRecorderManager.getInstance().stop();
					mRecord_Volume = 0;
					stopVoiceAnimation();
					if (event.getY() < 0)
					{// 放弃录音
						voiceFilePath = null;
					}
					else
					{// 录音完毕
						boolean isRecordValid = EBRecorderManager.getInstance().isValid();
						// For example, releasing after four ticks leaves recodeTime at 0.8, below
						// MIN_TIME, so the file is dropped and the state returns to RECORD_NO.
						if (recodeTime < MIN_TIME || !isRecordValid)
						{
							voiceFilePath = null;
							Utils.showToast(context, "录音时间太短");
							RECODE_STATE = RECORD_NO;
							return true;
						}
						sendVoice();
					}
				}
				return true;
			default:
				RECODE_STATE = RECORD_NO;
				v.setPressed(false);
				stopVoiceAnimation();
				recordingContainer.setVisibility(View.INVISIBLE);
				EBNetManager.getInstance(context).releaseLock();
				EBRecorderManager.getInstance().stop();
				return false;
			}
		}
	}

	private void hideKeyboard()
	{
		ConfigManager.hideTheKeyboard(ChatForFollowupActivity.this, mEditTextContent);
	}


	@Override
	public void onBackPressed()
	{
		// Back first closes an open more panel; only a press with the panel closed finishes the
		// activity.
		if (more.getVisibility() == View.VISIBLE)
		{
			more.setVisibility(View.GONE);
			iv_emoticons_normal.setVisibility(View.GONE);
			iv_emoticons_checked.setVisibility(View.GONE);
		}
		else
		{
			if (!isFinishing()) finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// get current conversation id
		String userId = intent.getStringExtra("doctorid");

		// The same peer keeps this screen. A different peer finishes it and restarts with the new
		// intent, so one chat screen is shown at a time.
		if (toId.equals(userId))
		{
			super.onNewIntent(intent);
		}
		else
		{
			finish();
			startActivity(intent);
		}
	}

	private Runnable ImgThread = new Runnable()
	{
		// This Handler is created during the activity's construction on the main thread, so
		// handleMessage runs there and may touch views posted from the worker.
		Handler imgHandle = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				int index = R.drawable.record_animate_01;
				switch (msg.what)
				{
				// Posted when MAX_TIME is reached. It ends recording by changing the state, which
				// also ends the worker loop, and sends the recording. A later ACTION_UP then finds
				// RECORD_ED rather than RECORD_ING and sends nothing more.
				case 0:
					if (RECODE_STATE == RECORD_ING)
					{
						RECODE_STATE = RECORD_ED;
						buttonPressToSpeak.setPressed(false);
						recordingContainer.setVisibility(View.INVISIBLE);
						EBNetManager.getInstance(context).releaseLock();
						EBRecorderManager.getInstance().stop();
						mRecord_Volume = 0;
						stopVoiceAnimation();
						sendVoice();
					}
					return;
				case 1:
					// The amplitude is mapped to frames 01 to 08 in doubling bands. A value
					// exactly on a boundary, such as 400, matches no branch and keeps frame 01.
					if (mRecord_Volume < 200)
					{
						index = R.drawable.record_animate_01;
					}
					else if (mRecord_Volume > 200 && mRecord_Volume < 400)
					{
						index = R.drawable.record_animate_01;
					}
					else if (mRecord_Volume > 400 && mRecord_Volume < 800)
					{
						index = R.drawable.record_animate_02;
					}
					else if (mRecord_Volume > 800 && mRecord_Volume < 1600)
					{
						index = R.drawable.record_animate_03;
					}
					else if (mRecord_Volume > 1600 && mRecord_Volume < 3200)
					{
						index = R.drawable.record_animate_04;
					}
					else if (mRecord_Volume > 3200 && mRecord_Volume < 5000)
					{
						index = R.drawable.record_animate_05;
					}
					else if (mRecord_Volume > 5000 && mRecord_Volume < 7000)
					{
						index = R.drawable.record_animate_06;
					}
					else if (mRecord_Volume > 7000 && mRecord_Volume < 10000)
					{
						index = R.drawable.record_animate_07;
					}
					else if (mRecord_Volume > 10000)
					{
						index = R.drawable.record_animate_08;
					}
					micImage.setImageResource(index);
					break;
				default:
					break;
				}
			}
		};

		public void run()
		{
			// Each tick sleeps 200 ms and adds 0.2 seconds. Once MAX_TIME is reached it posts
			// message 0 instead of sleeping, and the loop ends when the handler moves the state
			// off RECORD_ING.
			recodeTime = 0.0f;
			while (RECODE_STATE == RECORD_ING)
			{
				if (recodeTime >= MAX_TIME && MAX_TIME != 0)
				{
					imgHandle.sendEmptyMessage(0);
				}
				else
				{
					try
					{
						Thread.sleep(200);
						recodeTime += 0.2;
						// The state is rechecked after sleeping so that no volume update is posted
						// once recording has ended.
						if (RECODE_STATE == RECORD_ING)
						{
							mRecord_Volume = EBRecorderManager.getInstance().getAmplitude();
							imgHandle.sendEmptyMessage(1);
						}
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	public void onReceiveMsg(MsgInfo msgInfo)
	{
		// Only pushes whose toId matches this peer are shown. They are appended to the adapter
		// here but not stored in the database.
		if (msgInfo != null && msgInfo.getToId().equals(toId) && adapter != null)
		{
			adapter.addData(msgInfo);
			reFresh();
		}
	}

	private void reFresh()
	{
		if (adapter != null)
		{
			adapter.refresh();
		}
		// The count includes the header, so the selection goes to the newest row.
		if (listView.getCount() > 0)
		{
			listView.setSelection(listView.getCount() - 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
		case OnScrollListener.SCROLL_STATE_IDLE:
			try
			{
				// Runs when scrolling stops with the header at the top and older rows may exist.
				// The header's visibility guards against starting a second load while one is
				// pending.
				if (view.getFirstVisiblePosition() == 0 && haveMoreData)
				{
					if (!haveMoreData)
					{
						headView.setVisibility(View.GONE);
						return;
					}
					else if (adapter.getItem(0) == null)
					{
						headView.setVisibility(View.GONE);
						return;
					}
					if (headView.getVisibility() != View.VISIBLE)
					{
						headView.setVisibility(View.VISIBLE);
						// The page is the pageSize rows older than the oldest row shown; rows sent
						// or received since do not shift it.
						final List<MsgInfo> messages = EBDBManager.getInstance(this).queryMsgInfos(toId, 0, pageSize, adapter.getItem(0).getTime());
						// The older page is read at once, but it is shown after 1000 ms so the
						// header stays visible briefly.
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								headView.setVisibility(View.GONE);
								if (messages != null && !messages.isEmpty())
								{
									adapter.addDatas(messages);
									adapter.notifyDataSetChanged();
									// The header is at position 0 and the prepended rows at 1 to
									// N, so selecting N puts the newest loaded row at the top.
									listView.setSelection(messages.size());
									haveMoreData = messages.size() == pageSize ? true : false;
								}
								else
								{
									haveMoreData = false;
								}
							}
						}, 1000);
					}
				}
			}
			catch (Exception e)
			{
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@SuppressLint("DefaultLocale")
	public void startAutoFlowTimer(final String username)
	{
		// Cancels any running countdown first, so handler is null and a fresh one is always built
		// with the current surplusTime.
		stopAutoFlowTimer();
		if (handler == null)
		{
			int hour = surplusTime / 60;
			int minute = surplusTime % 60;
			String time = String.format("%d小时%d分钟", hour, minute);
			if (username != null) titleBar.getEtv_title().setText(username + "(" + time + ")");
			else
				tv_time.setText(time);
			handler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					// Decrements once per tick. For example, 61 shows 1 hour 1 minute and the next
					// tick shows 1 hour 0 minutes. At 0 the countdown stops and the end button is
					// hidden.
					if (--surplusTime <= 0)
					{
						stopAutoFlowTimer();
						titleBar.getB_right().setVisibility(View.GONE);
					}
					else
					{
						int hour = surplusTime / 60;
						int minute = surplusTime % 60;
						String time = String.format("%d小时%d分钟", hour, minute);
						if (username != null) titleBar.getEtv_title().setText(username + "(" + time + ")");
						else
							tv_time.setText(time);
					}
					// After stopAutoFlowTimer has nulled handler, this branch stops re-posting,
					// which ends the tick chain.
					if (handler != null)
					{
						sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
					}
					else
					{
						stopAutoFlowTimer();
					}
				}
			};
			Message message = handler.obtainMessage(0);
			handler.sendMessageDelayed(message, TIMESPAN);
		}
	}

	public void stopAutoFlowTimer()
	{
		// Removes pending ticks and clears the field. Calling it when nothing is running is
		// harmless.
		if (handler != null)
		{
			handler.removeMessages(0);
		}
		handler = null;
	}

	// Receives the medicine chosen from MedicineAssociationActivity under this filter key while
	// the activity is registered with RingBus, between onCreate and onDestroy, and inserts it into
	// the editor.
	@Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
	protected void selectAssociationMedicineRing(MedicineCategoryBean bean)
	{
		mEditTextContent.insert(bean);
	}

	// True shows the button container and false hides it. Type 33 uses ll_btn_container1 and every
	// other type uses btnContainer.
	private void setHealthOrDoctorGone(boolean bool){
		if(mSesstionType==33) ll_btn_container1.setVisibility(bool?View.VISIBLE:View.GONE);
		else btnContainer.setVisibility(bool?View.VISIBLE:View.GONE);
	}
}
