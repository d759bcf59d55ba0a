/*
 * Shows one consultation: it fetches the details by the session id from the intent, fills in the
 * user's text and photos, and, depending on reply mode and status, adds either an editable advice
 * layout with a submit button or a read-only finished-advice layout. Submitting asks for
 * confirmation, then posts the typed conclusion and finishes on success. Messages in the reply
 * that the device has not yet received are sorted, stored in the database off the UI thread and
 * then confirmed. While resumed it is registered for push messages, and each resume recounts
 * unread messages in the background.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.ui.adapter.PicForNetAdapter;
import com.obribex.doctor.ui.component.AdviceForDoctorLayout;
import com.obribex.doctor.ui.component.InquirySuggestionFinishLayout;
import com.obribex.doctor.ui.entity.DoctorInquiryDetailModle;
import com.obribex.doctor.ui.entity.EBConclusion;
import com.obribex.doctor.ui.entity.EBPic;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.util.Collections;
import java.util.List;

/**
 * Fields are filled in stages: intent values in parseIntentBundle, views in initViews, and
 * inquiryDetail plus one of the two advice layouts only when the network reply arrives, which is
 * why the handlers check them for null.
 */
@SuppressLint("HandlerLeak")
public class DoctorAdviceDetailActivity extends EBBaseActivity implements View.OnClickListener,
		EBPushMsgMananger.ReceiveMsgListener {
	private ScrollViewGridView pic_gridview;
	private PicForNetAdapter adapter;
	private TextView word_info;
	// 标题布局
	private CustomTitleBar titleBar;
	/**
	 * Session id from the sessionId extra; used as the consultationId query value, the database
	 * lookup key and the doctorid extra for the chat.
	 */
	private String inquiryStreamFormId;
	/**
	 * Null until loadDataFromNet succeeds; while it is null, submit, chat and file deletion do
	 * nothing.
	 */
	private DoctorInquiryDetailModle inquiryDetail;
	/**
	 * Created only in reply mode with status 0; otherwise it stays null.
	 */
	private AdviceForDoctorLayout suggestionLayout;
	/**
	 * Created when status is non-zero: always in view mode, and in reply mode as the alternative
	 * to the editable layout.
	 */
	private InquirySuggestionFinishLayout finishSuggestionLayout;
	private LinearLayout layout_parent;
	private String toNick;
	private String avatarImagePath;
	private TextView tips_tv;

	// 是否为回复模式
	private boolean isReply = false;
	// 是否有未读消息
	private boolean hasUnread = false;
	/**
	 * Written by the background step of insertMsgToDB and read in its post-execute step.
	 */
	private int mSesstionType;
	RelativeLayout mBaseRelativeLayout;
	ScrollView mScrollview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the intent must be parsed before the request reads inquiryStreamFormId,
		// and the views must exist before the reply fills them.
		setContentView(R.layout.activity_doctor_advice_detail);
		parseIntentBundle();
		initViews();
		loadDataFromNet();
		registerLayoutChangeListener();
	}

	private void parseIntentBundle() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				inquiryStreamFormId = bundle.getString("sessionId");
				toNick = bundle.getString("name");
				avatarImagePath = bundle.getString("img_url");
				// is_reply defaults to false when absent, which selects view mode.
				isReply = bundle.getBoolean("is_reply");
			}
		}
	}

	private void initViews() {
		mBaseRelativeLayout = (RelativeLayout) findViewById(R.id.base_relativelayout);
		mScrollview = (ScrollView) findViewById(R.id.scrollview);
		titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
		titleBar.setTitleClick(this);
		word_info = (TextView) findViewById(R.id.word_info);
		pic_gridview = (ScrollViewGridView) findViewById(R.id.pic_gridview);
		adapter = new PicForNetAdapter(this);
		pic_gridview.setAdapter(adapter);
		layout_parent = (LinearLayout) findViewById(R.id.content_parent);
		tips_tv = (TextView) findViewById(R.id.tips_tv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			// The title bar's back button deletes the draft files first, as the hardware back key
			// does in onKeyDown.
			deleteFiles();
			finish();
			break;

		case R.id.im_layout:
			if (inquiryDetail != null) {
				Bundle bundle = new Bundle();
				bundle.putString("img_url", avatarImagePath);
				bundle.putString("name", toNick);
				bundle.putString("doctorid",inquiryStreamFormId);
                // Status 2 is the only value that marks the chat as finished; every other status
                // passes false.
                bundle.putBoolean("isfinish"
						,(inquiryDetail.getStatus()==2)?true:false);
				turnToNextActivity(ChatForAdviceActivity.class,bundle);
			}
			break;
		case R.id.tv_kuaijie:
			turnToActivityForResult(QuickResponseActivity.class,
					AppConstants.QuickRequestCode);
			ConfigManager.hideTheKeyboard(this,view);
			break;
		case R.id.title_bar_right:
			// Submit needs the editable layout; an empty draft shows a prompt instead of the
			// confirmation.
			if (inquiryDetail != null && suggestionLayout != null) {
				if (!suggestionLayout.hasContent()) {
					showDialog("请填写最终问诊意见");
				}else{
					try {
						AlertDialog.Builder builder = null;
						// The themed builder constructor exists only from Honeycomb on, so older
						// systems use the default one.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							builder = new AlertDialog.Builder(this, R.style.transparentDialog);
						} else {
							builder = new AlertDialog.Builder(this);
						}
						builder.setTitle("温馨提醒").setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给咨询医生。")
								.setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										showProgressDialog("正在提交咨询意见.....");
										RequestParams params = new RequestParams();
										params.addRequestParameter("consultationId",inquiryDetail.getConsultationId());
										// consultationId is always sent, wordConclusion only when
										// text was typed.
										String inPutTextStr = suggestionLayout.getInPutTextStr();
										if (!TextUtils.isEmpty(inPutTextStr)) {
											params.addRequestParameter("wordConclusion", inPutTextStr);
										}
										ReqManager.getInstance(DoctorAdviceDetailActivity.this).sendRequest(ReqEnum.postConsultationFormConclusion,
												new ReqCallBack<ReqCallBack.Void>() {
													@Override
													public void onReqSuccess(ReqCallBack.Void data, String msg) {
														// Success closes the page; failure only hides the
														// progress dialog, so the draft stays for another
														// attempt.
														dismissProgressDialog();
														finish();
													}

													@Override
													public void onReqFailed(String errorMsg) {
														dismissProgressDialog();
													}
												}, params);
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
						// The dialog's own settings override the builder's setCancelable(false),
						// so the back key dismisses it but touches outside it do not.
						AlertDialog dialog = builder.create();
						dialog.setCancelable(true);// keycode back efective
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key triggers cleanup, and the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			deleteFiles();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void deleteFiles() {
		// Files are deleted only in status 0, the same state that creates the editable layout.
		if (suggestionLayout != null && inquiryDetail != null
				&& inquiryDetail.getStatus() == 0) {
			suggestionLayout.deleteFiles();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored; camera and album results go to the editable
		// layout, and a non-empty quick reply replaces its text.
		if (resultCode == RESULT_OK) {
			if (requestCode == AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA) {
				suggestionLayout.dealPhotoScan();
			} else if (requestCode == AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM) {
				suggestionLayout.dealChoosedPic(data);
			} else if (requestCode == AppConstants.QuickRequestCode) {//快捷语
				if (data != null) {
					String result = data.getStringExtra("resultKey");
					if (!TextUtils.isEmpty(result)) {
						suggestionLayout.setText(result);
					}
				}
			}
		}
	}

	private void loadDataFromNet() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("consultationId", inquiryStreamFormId);
		// The locally stored last modify time for this id is sent alongside all=false.
		long lastModifyTime = EBDBManager.getInstance(this).getLastModifyTimeById(inquiryStreamFormId);
		params.addQueryStringParameter("all", "false");
		params.addQueryStringParameter("lastModifyTime", lastModifyTime + "");
		ReqManager.getInstance(this).sendRequest(ReqEnum.getConsultationDetail,
				new ReqCallBack<DoctorInquiryDetailModle>() {

					@Override
					public void onReqSuccess(DoctorInquiryDetailModle data, String msg) {
						dealData(data);
					}

					// A failed request leaves only the views set up in initViews, with no advice
					// layout.
					@Override
					public void onReqFailed(String errorMsg) {

					}
				}, params);
	}

	private void dealData(DoctorInquiryDetailModle data) {
		if (data != null) {
			this.inquiryDetail = data;
			EBConclusion informations = data.getUserRemarks();
			LayoutInflater inflater = LayoutInflater.from(this);
			int status = data.getStatus();
			// Unreceived messages are handled from the same reply before the layouts are built.
			dealUnReceiveMessage(data);
			// 是否是回复
			if (!isReply) {
				tips_tv.setVisibility(View.GONE);
				tips_tv.setText("温馨提示：本次咨询有效期24小时,24小时之后将自动结束,您可以在此期间针对本次会诊意见通过下方的IM做进一步了解，该项服务不会增加额外的收费");
				// In view mode status 0 adds no layout, so finishSuggestionLayout stays null and
				// doctor remarks below are not shown.
				if (status != 0) {
					finishSuggestionLayout = (InquirySuggestionFinishLayout) inflater.inflate(
							R.layout.component_inquiry_suggestionfinished, null);
					finishSuggestionLayout.settitleTextViewTxt("\t咨询意见");
					layout_parent.addView(finishSuggestionLayout);
				}
			} else {
				tips_tv.setText("温馨提醒：为了更好的提供咨询服务，我们强烈建议您能在48小时内给予意见！");
				// Example: reply mode with status 0 adds the editable layout and shows submit;
				// status 1 or 2 adds the read-only layout and hides submit.
				if (status == 0) {
					suggestionLayout = (AdviceForDoctorLayout) inflater.inflate(R.layout.component_docotoradvice_suggestion, null);
					// The activity is registered as the layout's quick-response listener;
					// onDestroy removes it again.
					suggestionLayout.setQuickResponseClickListener(DoctorAdviceDetailActivity.this);
					suggestionLayout.setInquiryStreamFormId(data.getConsultationId());
					layout_parent.addView(suggestionLayout);
					// 显示提交按钮
					titleBar.getB_right().setVisibility(View.VISIBLE);
					suggestionLayout.setOnClickListener(this);
				} else {
					finishSuggestionLayout = (InquirySuggestionFinishLayout) inflater.inflate(R.layout.component_inquiry_suggestionfinished, null);
					finishSuggestionLayout.settitleTextViewTxt("\t咨询意见");
					layout_parent.addView(finishSuggestionLayout);
					titleBar.getB_right().setVisibility(View.GONE);
				}
			}
			// Photos fill the grid only when the list is non-empty; otherwise the grid is hidden.
			if (informations != null) {
				word_info.setText(informations.getWord());
				List<EBPic> picture = informations.getPicture();
				if (picture != null && !picture.isEmpty()) {
					adapter.setDatas(picture);
					pic_gridview.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				} else {
					pic_gridview.setVisibility(View.GONE);
				}
			}
			EBConclusion doctorRemarks = data.getDoctorRemarks();
			// Doctor remarks are shown only when a finished layout was added; otherwise they are
			// dropped.
			if (doctorRemarks != null && finishSuggestionLayout != null) {
				finishSuggestionLayout.setData(doctorRemarks);
			}
		}
	}
	
	private void dealUnReceiveMessage(DoctorInquiryDetailModle inquiryDetailModle) {
		if (inquiryDetailModle != null) {
			List recordDetailDTOList = inquiryDetailModle.getRecordDetailDTOList();
			// 排序
			if (recordDetailDTOList != null && recordDetailDTOList.size() > 0) {
				// Sorts the reply's list in place by natural ordering, so its elements must be
				// Comparable.
				Collections.sort(recordDetailDTOList);
				// The task manager returns the messages to store; a null or empty result skips the
				// database work.
				List<MsgInfo> list = TaskManager.getInstance(this).dealUnReceiveMessage(recordDetailDTOList);
				if (list != null && !list.isEmpty()) {
					insertMsgToDB(list);
				}
			}
		}
	}
	
	private void insertMsgToDB(final List<MsgInfo> msgInfoList) {
		// The background step reads the session type and inserts the messages, and onPostExecute
		// then confirms them with that type, so confirmation comes after the insert.
		Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
			@Override
			protected List<MsgInfo> doInBackground(Object... params) {
				SessionInfo sessionInfoBySId = EBDBManager.getInstance(context).getSessionInfoBySId(inquiryStreamFormId);
				mSesstionType = sessionInfoBySId.getSessionType();
				EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
				return null;
			}

			@Override
			protected void onPostExecute(List<MsgInfo> msgs) {
				
				TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList,mSesstionType);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration here pairs with removal in onPause, so push messages are delivered only
		// while the page is in front.
		EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
		// 校验未读消息的有无

		dealUnreadMsgs();
	}

	@Override
	public void onPause() {
		super.onPause();
		EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (suggestionLayout != null) {
			// Drops the activity reference held by the editable layout.
			suggestionLayout.setQuickResponseClickListener(null);
		}
		unregisterLayoutChangeListener();
	}

	/**
	 * Recomputes hasUnread in the background from the database count for this session; the
	 * post-execute step adds nothing.
	 */
	private void dealUnreadMsgs() {
		Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
			@Override
			protected ReqCallBack.Void doInBackground(Object... params) {
				EBDBManager instance = EBDBManager.getInstance(DoctorAdviceDetailActivity.this);
				// Any count above zero sets the flag, and zero clears it, so each resume reflects
				// the current database.
				if (instance.queryUnReadMsgCount(inquiryStreamFormId) > 0) {
					hasUnread = true;
				} else {
					hasUnread = false;
				}
				return null;
			}

			@Override
			protected void onPostExecute(ReqCallBack.Void aVoid) {
				super.onPostExecute(aVoid);

			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	@Override
	public void onReceiveMsg(MsgInfo pushMsg) {
		if (pushMsg.getToId().equals(inquiryStreamFormId)) {
		}
	}
}
