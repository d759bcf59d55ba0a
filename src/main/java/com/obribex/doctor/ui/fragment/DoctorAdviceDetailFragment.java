/*
 * Shows one consultation inside a host activity: it fetches the consultation from the server,
 * shows the patient's remarks and pictures, and then shows either an editable opinion form or the
 * finished doctor opinion, depending on reply mode and status. onCreateView reads the host intent
 * and binds views once, and onViewCreated sends the request. The success callback hands the model
 * to dealData, which also stores any undelivered chat records and then asks the shared
 * ChatForInquiryFragment to reload its messages from the database. Clicks, final-opinion
 * submission and activity results from the camera, album and quick-response screens all end up in
 * the opinion layout or the host activity.
 */
package com.obribex.doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.doctor.R;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.ui.activity.ChatForAdviceActivity;
import com.obribex.doctor.ui.activity.DoctorAdviceDetailNewActivity;
import com.obribex.doctor.ui.activity.QuickResponseActivity;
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
 * Handles clicks for the host and the opinion layout, and listens for push messages only between
 * onResume and onPause.
 */
@SuppressLint("HandlerLeak")
public class DoctorAdviceDetailFragment extends EBBaseFragment implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Consultation id, used as the request parameter, the database session id and the chat session
     * key.
     */
    private String inquiryStreamFormId;
    private AdviceForDoctorLayout suggestionLayout;
    /**
     * Latest model from the server; it is null until the first successful response, so click
     * handlers check it before use.
     */
    private DoctorInquiryDetailModle inquiryDetail;
    /**
     * True selects reply mode, where an open consultation gets an editable opinion form; false
     * only shows the consultation.
     */
    private boolean isReply = false;
    private TextView word_info;
    private ScrollViewGridView pic_gridview;
    private String toNick;
    private String avatarImagePath;
    private InquirySuggestionFinishLayout finishSuggestionLayout;
    private PicForNetAdapter adapter;
    private LinearLayout layout_parent;
    private TextView tips_tv;
    /**
     * Written on a background thread by dealUnreadMsgs.
     */
    private boolean hasUnread = false;
    /**
     * Session type read in the background by insertMsgToDB, then passed to the receipt
     * confirmation on the UI thread.
     */
    private int mSesstionType;
    RelativeLayout mBaseRelativeLayout;
    ScrollView mScrollview;
    /**
     * Shared chat fragment that is told to reload its messages from the database after each fetch.
     */
    ChatForInquiryFragment chatForInquiryFragment;
    /**
     * Cached root view, kept across onCreateView calls so that views and the adapter are built
     * only once.
     */
    private View root;

    /**
     * These values can be replaced by parseIntentBundle when the view is first created.
     */
    public DoctorAdviceDetailFragment(String inquiryStreamFormId, boolean isReply, ChatForInquiryFragment chatForInquiryFragment) {
        this.inquiryStreamFormId = inquiryStreamFormId;
        this.isReply = isReply;
        this.chatForInquiryFragment = chatForInquiryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call parses the intent and inflates; later calls reuse the cached root
        // after detaching it.
        if (root == null) {
            parseIntentBundle();
            root = inflater.inflate(R.layout.activity_doctor_advice_detail,container,false);
            initViews();

        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the cached root is reused, so returning to
        // this fragment fetches again and rebuilds the dynamic layouts.
        loadDataFromNet();
    }

    /**
     * Reads the host activity's intent, not fragment arguments. When extras exist, all four fields
     * are overwritten; a missing key gives null, or false for is_reply.
     */
    private void parseIntentBundle() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                inquiryStreamFormId = bundle.getString("sessionId");
                toNick = bundle.getString("name");
                avatarImagePath = bundle.getString("img_url");
                isReply = bundle.getBoolean("is_reply");
            }
        }

    }

    private void initViews() {
        // the host screen's title bar sends the opinion; the layout's own bar is DoctorAdviceDetailActivity's
        root.findViewById(R.id.common_titleBar).setVisibility(View.GONE);
        mBaseRelativeLayout = (RelativeLayout) root.findViewById(R.id.base_relativelayout);
        mScrollview = (ScrollView)root.findViewById(R.id.scrollview);
        word_info = (TextView) root.findViewById(R.id.word_info);
        pic_gridview = (ScrollViewGridView) root.findViewById(R.id.pic_gridview);
        // Created once here; dealData later only swaps its data.
        adapter = new PicForNetAdapter(context);
        pic_gridview.setAdapter(adapter);
        layout_parent = (LinearLayout) root.findViewById(R.id.content_parent);

        tips_tv = (TextView) root.findViewById(R.id.tips_tv);
    }

    /**
     * Sends all=false together with the last modification time stored locally for this
     * consultation. A failed request is ignored, so the screen keeps what it last showed.
     */
    private void loadDataFromNet() {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("consultationId", inquiryStreamFormId);
        long lastTimeStamp = EBDBManager.getInstance(context).getLastModifyTimeById(inquiryStreamFormId);
        requestParams.addQueryStringParameter("all", "false");
        requestParams.addQueryStringParameter("lastModifyTime", lastTimeStamp+"");
        ReqManager.getInstance(context).sendRequest(ReqEnum.getConsultationDetail, new ReqCallBack<DoctorInquiryDetailModle>() {
            @Override
            public void onReqSuccess(DoctorInquiryDetailModle docAdviceDetail, String msg) {
                // The response can arrive after the fragment has detached; returning early avoids
                // touching views and casting a null host.
                if (getActivity() == null) {
                    return;
                }
                dealData(docAdviceDetail);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, requestParams);
    }

    /**
     * Removes any earlier dynamic layout before adding a new one, so repeated fetches do not stack
     * duplicates. For example, reply mode with status 0 adds the editable form and shows the
     * host's right title button. Reply mode with any other status adds the finished layout and
     * hides that button. View mode with status 0 adds nothing, so only the patient's remarks
     * appear.
     */
    private void dealData(DoctorInquiryDetailModle docAdviceDetail) {
        if (docAdviceDetail != null) {
            this.inquiryDetail = docAdviceDetail;
            EBConclusion content = inquiryDetail.getUserRemarks();
            LayoutInflater inflater = LayoutInflater.from(context);
            int state = inquiryDetail.getStatus();
            // Chat records are handled before the layouts are rebuilt.
            dealUnReceiveMessage(docAdviceDetail);
            if (suggestionLayout != null) {
                layout_parent.removeView(suggestionLayout);
            }
            if (finishSuggestionLayout != null) {
                layout_parent.removeView(finishSuggestionLayout);
            }
            if (!isReply) {
                // In view mode the tip text is set but stays hidden.
                tips_tv.setVisibility(View.GONE);
                tips_tv.setText("温馨提示：本次咨询有效期24小时,24小时之后将自动结束,您可以在此期间针对本次会诊意见通过下方的IM做进一步了解，该项服务不会增加额外的收费");
                if (state != 0) {
                    finishSuggestionLayout = (InquirySuggestionFinishLayout) inflater.inflate(R.layout.component_inquiry_suggestionfinished, null);
                    finishSuggestionLayout.settitleTextViewTxt("\t咨询意见");
                    layout_parent.addView(finishSuggestionLayout);
                }
            } else {
                tips_tv.setText("温馨提醒：为了更好的提供咨询服务，我们强烈建议您能在48小时内给予意见！");
                if (state == 0) {
                    suggestionLayout = (AdviceForDoctorLayout) inflater.inflate(R.layout.component_docotoradvice_suggestion, null);
                    suggestionLayout.setQuickResponseClickListener(this);
                    suggestionLayout.setInquiryStreamFormId(docAdviceDetail.getConsultationId());
                    layout_parent.addView(suggestionLayout);
                    ((DoctorAdviceDetailNewActivity) getActivity()).titleBar.getB_right().setVisibility(View.VISIBLE);
                    suggestionLayout.setOnClickListener(this);
                } else {
                    finishSuggestionLayout = (InquirySuggestionFinishLayout) inflater.inflate(R.layout.component_inquiry_suggestionfinished, null);
                    finishSuggestionLayout.settitleTextViewTxt("\t咨询意见");
                    layout_parent.addView(finishSuggestionLayout);
                    ((DoctorAdviceDetailNewActivity) getActivity()).titleBar.getB_right().setVisibility(View.GONE);
                }
            }
            // When remarks are null, the text and picture grid keep whatever they showed before.
            if (content != null) {
                word_info.setText(content.getWord());
                List<EBPic> pictures = content.getPicture();
                if (pictures != null && !pictures.isEmpty()) {
                    // The grid is shown only for a non-empty picture list; otherwise it is hidden.
                    adapter.setDatas(pictures);
                    pic_gridview.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    pic_gridview.setVisibility(View.GONE);
                }
            }
            EBConclusion finishedContent = docAdviceDetail.getDoctorRemarks();
            // The doctor's remarks are applied only when both the remarks and a finished layout
            // exist.
            if (finishedContent != null && finishSuggestionLayout != null) {
                finishSuggestionLayout.setData(finishedContent);
            }
        }
    }

    /**
     * When there are no records, or the conversion yields no messages, the chat reloads straight
     * from the database. Otherwise it reloads only after the insert. A status of 2 is passed as
     * the finished flag.
     */
    private void dealUnReceiveMessage(DoctorInquiryDetailModle docAdviceDetail) {
        if (docAdviceDetail != null) {
            List unReceivedMsgs = docAdviceDetail.getRecordDetailDTOList();
            if (unReceivedMsgs != null && unReceivedMsgs.size() > 0) {
                // Raw list sorted by its elements' natural order, so the elements must be
                // Comparable.
                Collections.sort(unReceivedMsgs);
                // Converts the sorted records into message objects ready for the database.
                List<MsgInfo> msgInfoList = TaskManager.getInstance(context).dealUnReceiveMessage(unReceivedMsgs);

                if (msgInfoList == null || msgInfoList.isEmpty()) {
                    chatForInquiryFragment.loadMsgFormDB(avatarImagePath,inquiryStreamFormId,
                            docAdviceDetail.getStatus() == 2);
                } else {
                    insertMsgToDB(msgInfoList);
                }
            } else {
                chatForInquiryFragment.loadMsgFormDB(avatarImagePath,inquiryStreamFormId,
                        docAdviceDetail.getStatus() == 2);
            }
        }

    }

    // 未接收的消息存入数据库，然后确认接收并刷新聊天界面
    private void insertMsgToDB(final List<MsgInfo> msgInfoList) {
        // The database work runs off the UI thread. onPostExecute confirms receipt only after the
        // insert has run, then reloads the chat. It reads inquiryDetail, which dealData sets
        // before this is called.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {

            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(inquiryStreamFormId);
                // Expects a session row to exist for this id.
                mSesstionType = sessionInfo.getSessionType();
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfoList2) {
                // 确认接收消息
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList, mSesstionType);
                chatForInquiryFragment.loadMsgFormDB(avatarImagePath,inquiryStreamFormId,
                        inquiryDetail.getStatus() == 2);
            }
        };
        // Top UI priority on the shared task executor.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                // Files held by the opinion form are deleted before the host closes.
                deleteFiles();
                getActivity().finish();
                break;
            case R.id.im_layout:
                // Chat opens only after the detail has loaded; the consultation id travels under
                // the "doctorid" key.
                if (inquiryDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", avatarImagePath);
                    bundle.putString("name", toNick);
                    bundle.putString("doctorid", inquiryStreamFormId);
                    bundle.putBoolean("isfinish", inquiryDetail.getStatus() == 2);
                    turnToNextActivity(ChatForAdviceActivity.class, bundle);
                }
                break;
            case R.id.tv_kuaijie:
                // This request code must match the QuickRequestCode branch in onActivityResult, which copies
                // the chosen text into the suggestion layout.
                turnToNextActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                // The keyboard is hidden once the quick-response screen has been started.
                ConfigManager.hideTheKeyboard(context, context.view);
                break;
            case R.id.title_bar_right:
                // Submitting needs both a loaded detail and an editable form; otherwise the click
                // does nothing.
                if (inquiryDetail == null || suggestionLayout == null) {
                    break;
                }
                // Empty forms are stopped with a prompt instead of a confirmation dialog.
                if (!suggestionLayout.hasContent()) {
                    context.showDialog("请填写最终问诊意见");
                    break;
                }
                try {
                    AlertDialog.Builder builder;
                    // GINGERBREAD_MR1 is API 10, and the themed Builder constructor exists only
                    // from API 11, so older devices get the default theme.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        builder = new AlertDialog.Builder(context,
                                R.style.transparentDialog);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    AlertDialog exitDialog = builder
                            .setTitle("温馨提醒")
                            .setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给咨询医生。")
                            .setCancelable(false)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            context.showProgressDialog("正在提交咨询意见.....");
                                            RequestParams params = new RequestParams();
                                            // The text is sent only when it is non-empty; the id
                                            // is always sent.
                                            params.addRequestParameter("consultationId", inquiryDetail.getConsultationId());
                                            String conclusion = suggestionLayout.getInPutTextStr();
                                            if (!TextUtils.isEmpty(conclusion)) {
                                                params.addRequestParameter("wordConclusion", conclusion);
                                            }
                                            ReqManager.getInstance(context).sendRequest(ReqEnum.postConsultationFormConclusion, new ReqCallBack<ReqCallBack.Void>() {
                                                @Override
                                                public void onReqSuccess(ReqCallBack.Void aVoid, String msg) {
                                                    context.dismissProgressDialog();
                                                    // On success the host activity closes. On failure
                                                    // only the progress dialog goes, so the form stays
                                                    // for another try.
                                                    context.finish();
                                                }

                                                @Override
                                                public void onReqFailed(String errorMsg) {
                                                    context.dismissProgressDialog();
                                                }
                                            }, params);
                                        }

                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                        }
                                    }).create();
                    // This later call overrides the builder's setCancelable(false): the back key
                    // can dismiss the dialog, but touching outside cannot.
                    exitDialog.setCancelable(true);
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.show();
                } catch (Exception e) {
                    // Errors while building or showing the dialog are only logged.
                    e.printStackTrace();
                }
                break;
        }
    }

    public void deleteFiles() {
        // Files are removed only while the consultation is still open, which is status 0.
        if (suggestionLayout != null && inquiryDetail != null && inquiryDetail.getStatus() == 0) {
            suggestionLayout.deleteFiles();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA) {
                suggestionLayout.dealPhotoScan();
            } else if (requestCode == AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM) {
                suggestionLayout.dealChoosedPic(data);
            } else if (requestCode == AppConstants.QuickRequestCode) {
                if (data != null) {
                    // An empty result key leaves the form text unchanged.
                    String key = data.getStringExtra("resultKey");
                    if (!TextUtils.isEmpty(key)) {
                        suggestionLayout.setText(key);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits push callbacks to the time the
        // fragment is resumed.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        dealUnreadMsgs();
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (suggestionLayout != null) {
            // Clears the listener that dealData set to this fragment.
            suggestionLayout.setQuickResponseClickListener(null);
        }
    }

    /**
     * Counts unread messages for this consultation in the background and records whether there are
     * any; onPostExecute only calls the parent.
     */
    private void dealUnreadMsgs() {
        Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {

            @Override
            protected ReqCallBack.Void doInBackground(Object... params) {
                EBDBManager dm = EBDBManager.getInstance(context);
                long count = dm.queryUnReadMsgCount(inquiryStreamFormId);
                hasUnread = count > 0;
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
    public void onReceiveMsg(MsgInfo msgInfo) {
        // toId must be non-null, because equals is called on it.
        String toId = msgInfo.getToId();
        if (toId.equals(inquiryStreamFormId)) {
        }
    }


}
