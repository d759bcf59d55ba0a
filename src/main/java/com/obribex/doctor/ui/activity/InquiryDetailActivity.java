/*
 * Shows the detail screen for one inquiry, whose id arrives as the "sessionId" intent extra, and
 * lets the doctor send a final opinion, assign the inquiry or ask to end it. loadDataFromNet
 * fetches the detail, and dealData then fills the screen: it sets the title bar by status, appends
 * the patient and inquiry-type sections to a list header, shows laboratory pictures as adapter
 * rows grouped by name, and builds a footer with either an editable suggestion or the finished
 * conclusion. Message records in the detail are sorted and handed to TaskManager, and any it
 * returns are saved and confirmed on a background task. An unread badge on the chat entry is
 * refreshed from the database on resume and set directly when a push for this inquiry arrives. The
 * id must be parsed and the views created before the request, because the request uses the id and
 * its callback writes into the header, footer and title bar.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.VPullListView;
import com.obribex.doctor.R;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.ui.adapter.InquiryPicsAdapter;
import com.obribex.doctor.ui.component.InquiryAsthmaActLayout;
import com.obribex.doctor.ui.component.InquiryBronchiectasisLayout;
import com.obribex.doctor.ui.component.InquiryBronchiectasisPTLayout;
import com.obribex.doctor.ui.component.InquiryCancerInterventionLayout;
import com.obribex.doctor.ui.component.InquiryCancerInterventionPTLayout;
import com.obribex.doctor.ui.component.InquiryChestPainLayout;
import com.obribex.doctor.ui.component.InquiryChronicCoughLayout;
import com.obribex.doctor.ui.component.InquiryColdLayout;
import com.obribex.doctor.ui.component.InquiryCopdLayout;
import com.obribex.doctor.ui.component.InquiryCopdPTLayout;
import com.obribex.doctor.ui.component.InquiryCoughLayout;
import com.obribex.doctor.ui.component.InquiryDyspneaLayout;
import com.obribex.doctor.ui.component.InquiryFeverLayout;
import com.obribex.doctor.ui.component.InquiryHeadLayout;
import com.obribex.doctor.ui.component.InquiryHemoptysisLayout;
import com.obribex.doctor.ui.component.InquiryInterstitialPneumoniaLayout;
import com.obribex.doctor.ui.component.InquiryPulmonaryEmbolismLayout;
import com.obribex.doctor.ui.component.InquiryPulmonaryEmbolismPTLayout;
import com.obribex.doctor.ui.component.InquiryPulmonaryInfectionLayout;
import com.obribex.doctor.ui.component.InquiryPulmonaryNodulesLayout;
import com.obribex.doctor.ui.component.InquiryPurposeLayout;
import com.obribex.doctor.ui.component.InquirySnoringLayout;
import com.obribex.doctor.ui.component.InquirySnoringPTLayout;
import com.obribex.doctor.ui.component.InquirySuggestionFinishLayout;
import com.obribex.doctor.ui.component.InquirySuggestionLayout;
import com.obribex.doctor.ui.component.InquiryTakeMedicineLayout;
import com.obribex.doctor.ui.entity.EBAsthmaAct;
import com.obribex.doctor.ui.entity.EBBronchiectasisPT;
import com.obribex.doctor.ui.entity.EBBronchiectasisSYM;
import com.obribex.doctor.ui.entity.EBCancerInterventionPT;
import com.obribex.doctor.ui.entity.EBCancerInterventionSYM;
import com.obribex.doctor.ui.entity.EBChestPain;
import com.obribex.doctor.ui.entity.EBChronicCoughSYM;
import com.obribex.doctor.ui.entity.EBColdSYM;
import com.obribex.doctor.ui.entity.EBConclusion;
import com.obribex.doctor.ui.entity.EBCopdPT;
import com.obribex.doctor.ui.entity.EBCopdSYM;
import com.obribex.doctor.ui.entity.EBCough;
import com.obribex.doctor.ui.entity.EBDyspnea;
import com.obribex.doctor.ui.entity.EBFever;
import com.obribex.doctor.ui.entity.EBHemoptysis;
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.obribex.doctor.ui.entity.EBInterstitialPneumoniaSYM;
import com.obribex.doctor.ui.entity.EBMedicineInfo;
import com.obribex.doctor.ui.entity.EBPulmonaryEmbolismPT;
import com.obribex.doctor.ui.entity.EBPulmonaryEmbolismSYM;
import com.obribex.doctor.ui.entity.EBPulmonaryInfectionSYM;
import com.obribex.doctor.ui.entity.EBPulmonaryNodulesSYM;
import com.obribex.doctor.ui.entity.EBSnoringPT;
import com.obribex.doctor.ui.entity.EBSnoringSYM;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.obribex.doctor.ui.widget.CustomTitleBarForInquiry;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detail activity that also listens for clicks on its own views and for pushed messages while it
 * is in the foreground (between onResume and onPause).
 */
@SuppressLint("HandlerLeak")
public class InquiryDetailActivity extends EBBaseActivity implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {
    private CustomTitleBarForInquiry titleBar;
    private VPullListView listView;
    private LinearLayout inquiryHeaderLayout;
    private LinearLayout inquiryFooterLayout;
    /**
     * Last detail received from the server; it stays null until the first request succeeds, so
     * click handlers check it before use.
     */
    private EBInquiryDetail inquiryDetail;
    private InquiryPicsAdapter adapter;
    /**
     * Inquiry id read from the "sessionId" extra; it is used as the request parameter, the
     * database key for session and unread lookups, and the filter for pushed messages.
     */
    private String inquiryStreamFormId;

    private RelativeLayout im_layout;
    private ImageView im_iv;
    /**
     * Editable final-opinion footer; it is created only when the status is 1 or 5, and stays null
     * otherwise.
     */
    private InquirySuggestionLayout suggestionLayout;
    private ImageView im_bagder;
    /**
     * Written by the insert task's background step and read by its post-execute step, so the
     * confirm call gets the session type of this inquiry.
     */
    private int sessionType;
    /**
     * Request code for screens that, on an OK result, should also close this activity.
     */
    private final static int RETURN_FINISH = 1000;
    /**
     * Set on a background thread from the database unread count; dealData and dealUnreadMsgs both
     * use it to show or hide the badge.
     */
    private boolean hasUnread = false;


    /**
     * Order matters: the id must be known before the request is built, and the views must exist
     * before the response callback fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        // The base-class layout listener is registered only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
        parseIntentBundle();
        initViews();
        loadDataFromNet();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public LoaderManager getSupportLoaderManager() {
        return super.getSupportLoaderManager();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void initSteps() {
        super.initSteps();
    }

    /**
     * A missing intent or missing extras leaves inquiryStreamFormId null; the request is still
     * sent with that value.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                inquiryStreamFormId = bundle.getString("sessionId");
                LogUtil.e(getClass().getSimpleName(),"inquiryStreamFormId-----1-->"+inquiryStreamFormId);
            }
        }
    }

    /**
     * Pressing back clears the suggestion's files before the normal back handling closes the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteFiles();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Files are deleted only when a suggestion footer exists and the loaded detail has status 1.
     */
    private void deleteFiles() {
        if (suggestionLayout != null) {
            if (inquiryDetail != null) {
                if (inquiryDetail.getStatus() == 1) {
                    suggestionLayout.deleteFiles();
                }
            }
        }
    }

    /**
     * Header and footer are inflated without a parent and added to the list as non-selectable
     * views, so the adapter's picture rows sit between them. Pull-to-refresh and load-more are
     * locked because the whole detail comes from a single request.
     */
    private void initViews() {
        titleBar = (CustomTitleBarForInquiry) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        inquiryHeaderLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_header, null);
        inquiryFooterLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_footer, null);
        listView.lockLoadMore();
        listView.lockRefresh();
        listView.addHeaderView(inquiryHeaderLayout, null, false);
        listView.addFooterView(inquiryFooterLayout, null, false);
        adapter = new InquiryPicsAdapter(this);
        listView.setAdapter(adapter);
        im_layout=(RelativeLayout)findViewById(R.id.im_layout);
        im_layout.setOnClickListener(this);
        im_bagder=(ImageView)findViewById(R.id.iv_badger);
        im_iv=(ImageView)findViewById(R.id.iv_im);
    }

    /**
     * Only OK results are handled. Camera and album results go to the suggestion footer,
     * RETURN_FINISH closes this screen as well, and a non-empty quick-response text under
     * "resultKey" is put into the suggestion.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == InquirySuggestionLayout.RETURN_IMAGE_FROM_CAMERA) {
                suggestionLayout.dealPhotoScan();
            } else if (requestCode == InquirySuggestionLayout.RETURN_IMAGE_FROM_ALBUM) {
                suggestionLayout.dealChoosedPic(data);
            } else if (requestCode == RETURN_FINISH) {
                finish();
            } else if (requestCode == AppConstants.QuickRequestCode && null != data) {
                String result = data.getStringExtra("resultKey");
                if (!TextUtils.isEmpty(result)) {
                    suggestionLayout.setText(result);
                }
            }
        }
    }

    /**
     * A reload sends the same detail request again.
     */
    @Override
    protected void reloadData() {
        loadDataFromNet();
    }

    /**
     * Dispatches clicks from the title bar, the chat entry, and the quick-response control of the
     * suggestion footer, which registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title button does the same file cleanup as the back key, then closes the
            // screen.
            case R.id.title_bar_left:
                deleteFiles();
                InquiryDetailActivity.this.finish();
                break;
            // Opens the chat with the patient's photo and name, passing the inquiry id under
            // "doctorid". Nothing happens before the detail has loaded.
            case R.id.im_layout:
                if(null!=inquiryDetail){
                    EBVipUser userDTO = inquiryDetail.getUserDTO();
                    Bundle param = new Bundle();
                    param.putString("img_url",userDTO.getPhotoUrl());
                    param.putString("name",userDTO.getRealName());
                    param.putString("doctorid",inquiryStreamFormId);
                    // The chat screen is told the inquiry is finished only when the status is
                    // exactly 3.
                    param.putBoolean("isfinish",null==inquiryDetail ? false : inquiryDetail.getStatus() == 3);
                    turnToNextActivity(ChatForInquiryActivity.class, param);
                }

                break;
            // Opens the quick-response picker; the chosen text comes back through onActivityResult
            // under AppConstants.QuickRequestCode.
            case R.id.tv_kuaijie:
                turnToActivityForResult(QuickResponseActivity.class, AppConstants.QuickRequestCode);
                ConfigManager.hideTheKeyboard(this, view);
                break;
            // Assign is started with RETURN_FINISH, so a successful assignment also closes this
            // detail screen.
            case R.id.title_bar_assign:
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", inquiryStreamFormId);
                turnToActivityForResult(InquiryAssignActivity.class, bundle, RETURN_FINISH);
                break;
            // Uses the same status test as the button label: for status 1 or 5 the button sends
            // the opinion, and for any other status it opens the end-request screen, which also
            // closes this one on OK. For status 3 or 4 the button is hidden.
            case R.id.title_bar_right:
                if (inquiryDetail != null) {
                    int status = inquiryDetail.getStatus();
                    if (status == 1 || 5 == status) {
                        doSend();
                    } else {
                        Bundle endBundle = new Bundle();
                        endBundle.putString("sessionId", inquiryStreamFormId);
                        turnToActivityForResult(InquiryApplyEndActivity.class, endBundle, RETURN_FINISH);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends nothing by itself: an empty suggestion only brings up a prompt, and otherwise the
     * doctor must confirm before doSubmit runs. Any exception while building or showing the dialog
     * is printed and ignored.
     */
    private void doSend() {
        if (suggestionLayout != null) {
            if (!suggestionLayout.hasContent()) {
                showDialog("请填写最终问诊意见");
            } else {
                try {
                    // The builder constructor that takes a theme exists only from Honeycomb on, so
                    // older devices get the default-styled builder.
                    AlertDialog alertDialog = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new AlertDialog.Builder(InquiryDetailActivity.this, R.style.transparentDialog) : new AlertDialog.Builder(InquiryDetailActivity.this))
                            .setTitle("温馨提醒")
                            .setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给用户。")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (suggestionLayout != null) {
                                        suggestionLayout.doSubmit();
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create());
                    // This overrides the builder's setCancelable(false): the back key can dismiss
                    // the dialog, but a touch outside it cannot.
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks for the inquiry detail and passes "all" as "false" together with the stored last-modify
     * time. Only a successful response changes the screen.
     */
    private void loadDataFromNet() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("inquiryStreamFormId", inquiryStreamFormId);
        params.addQueryStringParameter("all", "false");
        // The stored last-modify time for this id is turned into a string by concatenation before
        // it is sent.
        params.addQueryStringParameter("lastModifyTime", EBDBManager.getInstance(context).getLastModifyTimeById(inquiryStreamFormId) + "");
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<EBInquiryDetail>() {

            @Override
            public void onReqSuccess(EBInquiryDetail result, String tag) {
                dealData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    LogUtil.i("TAG_FAILED", errorMsg);
                }
            }
        }, params);
    }

    /**
     * Stores the detail, processes its message records, configures the title bar and chat entry by
     * status, then appends views. The header views follow the call order here: patient head,
     * purpose, type sections, picture title. The footer is added last.
     */
    private void dealData(EBInquiryDetail detail) {
        if (null != detail) {
            this.inquiryDetail = detail;
            int status = detail.getStatus();
            // The messages are handed off here, before the UI work. The badge set below still
            // reflects the last database count, not the messages saved by this call.
            dealUnReceiveMessage(detail);
            // For status 3 or 4 the action button is hidden and the assign button is left
            // unchanged. For every other status the button is shown, labelled for sending (status
            // 1 or 5) or for requesting the end.
            if (status==3 || status==4) {
                titleBar.getB_right().setVisibility(View.GONE);
                im_iv.setImageResource(R.drawable.icon_imdetail);
            } else {
                im_iv.setImageResource(R.drawable.icon_imdetail);
                titleBar.getB_right().setText(status == 1||5==status ? "发送" : "申请结束");

                // Assign is offered only for an inquiry that is not already assigned and has
                // status 1. An assigned value of 1 always hides it.
                if(detail.getAssigned()!=1){
                    titleBar.getTitle_bar_assign().setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                }else{
                    titleBar.getTitle_bar_assign().setVisibility(View.GONE);
                }
                titleBar.getB_right().setVisibility(View.VISIBLE);
            }
            // The chat entry starts hidden in the layout and becomes visible once any detail has
            // loaded.
            im_layout.setVisibility(View.VISIBLE);
            im_bagder.setVisibility(hasUnread?View.VISIBLE:View.GONE);

            addInquiryHeadLayout(detail);
            addInquiryPurposeLayout(detail);
            // Each listed type sets its own title text and adds its own sections. Only types 2 and
            // 3 also add the medication list. Types 0 and 1 share the combined symptom sections
            // and keep the default title, and any other type adds no type-specific section.
            switch (detail.getInquiryType()) {
                case 11://肺部感染性疾病
                    titleBar.getEtv_title().setText("肺部感染性疾病");
                    addInquiryPulmonaryInfectionLayout(detail);
                    addInquiryPicLayout(detail);
                    break;
                case 12://喘息
                    titleBar.getEtv_title().setText("喘息");
                    addInquiryAsthmaActLayout(detail);
                    addInquiryPicLayout(detail);
                    break;
                case 2://间质性肺炎
                    titleBar.getEtv_title().setText("间质性肺炎");
                    addInterstitialPneumoniaSYM(detail);//添加间质性肺炎
                    addInquiryTakeMedicineLayout(detail);//添加用药
                    addInquiryPicLayout(detail);
                    break;
                case 3://慢性咳嗽
                    titleBar.getEtv_title().setText("慢性咳嗽");
                    addInquiryChronicCoughLayout(detail);//添加慢性咳嗽
                    addInquiryTakeMedicineLayout(detail);//添加用药
                    addInquiryPicLayout(detail);
                    break;
                case 4://鼾症
                    titleBar.getEtv_title().setText("鼾症");
                    addInquirySnoringLayout(detail);//添加鼾症
                    addInquiryPicLayout(detail);
                    break;
                case 5://介入治疗
                    titleBar.getEtv_title().setText("介入治疗");
                    addInquiryCancerInterventionLayout(detail);//介入治疗
                    addInquiryPicLayout(detail);
                    break;
                case 6://肺栓塞
                    titleBar.getEtv_title().setText("肺栓塞");
                    addInquiryPulmonaryEmbolismLayout(detail);//肺栓塞
                    addInquiryPicLayout(detail);
                    break;
                case 7://肺小结节
                    titleBar.getEtv_title().setText("肺小结节");
                    addInquiryPulmonaryNodulesLayout(detail);//肺小结节
                    addInquiryPicLayout(detail);
                    break;
                case 8://慢性阻塞性疾病
                    titleBar.getEtv_title().setText("慢性阻塞性疾病");
                    addInquiryCopdLayout(detail);//慢性阻塞性疾病
                    addInquiryPicLayout(detail);
                    break;
                case 9://支气管扩张
                    titleBar.getEtv_title().setText("支气管扩张");
                    addInquiryBronchiectasisLayout(detail);//支气管扩张
                    addInquiryPicLayout(detail);
                    break;

                case 10://感冒
                    titleBar.getEtv_title().setText("感冒");
                    addInquiryEBColdLayout(detail);//感冒
                    addInquiryPicLayout(detail);
                    break;
                // Types 0 and 1 show no picture section, even if the detail has laboratory sheets.
                case 0:
                case 1:
                    addCenterlayout(detail);
                    break;
                default:
                    break;
            }

            // The footer is chosen by status, whatever the inquiry type.
            addFooter(detail);

        }
    }

    /**
     * Only a non-empty record list is processed. It is sorted in place with Collections.sort,
     * which needs its elements to be mutually Comparable, and TaskManager returns the messages to
     * be saved. A null or empty result saves nothing.
     */
    private void dealUnReceiveMessage(EBInquiryDetail inquiryDetail2) {
        if (inquiryDetail2 != null) {
            List recordDetailDTOList = inquiryDetail2.getRecordDetailDTOList();
            if (recordDetailDTOList != null && recordDetailDTOList.size() > 0) {
                //先对消息进行排序
                Collections.sort(recordDetailDTOList);
                // The raw List is passed on unchanged after sorting, so TaskManager receives the
                // records in ascending order.
                List<MsgInfo> unReceiveMsgList = TaskManager.getInstance(InquiryDetailActivity.this)
                        .dealUnReceiveMessage(recordDetailDTOList);
                if (unReceiveMsgList != null && !unReceiveMsgList.isEmpty()) {
                    insertMsgToDB(unReceiveMsgList);
                }
            }
        }


    }

    /**
     * The session lookup and the insert run on the shared TaskManager executor. The post step then
     * confirms receipt of the same list, using the session type that the background step stored in
     * the field.
     */
    private void insertMsgToDB(final List<MsgInfo> msgInfoList) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // The session row for this inquiry id is needed only for its type, which the
                // confirm call below requires.
                SessionInfo info = EBDBManager.getInstance(context).getSessionInfoBySId(inquiryStreamFormId);
                sessionType = info.getSessionType();
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> result) {
                // The confirm call comes after the insert step and uses the same msgInfoList
                // instance passed in.
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList, sessionType);
            }
        };
        // UI_TOP priority puts this ahead of lower-priority work on the shared executor.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * The purpose section is added only if the additional info has text, audio or at least one
     * picture. A record whose fields are all empty adds nothing.
     */
    private void addInquiryPurposeLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBConclusion purpose = detail.getAdditionalInfo();
            // The same three-way emptiness test is used for the finished conclusion in addFooter.
            if (purpose != null && (!TextUtils.isEmpty(purpose.getWord()) || !TextUtils.isEmpty(purpose.getAudio()) || (purpose.getPicture() != null && !purpose.getPicture().isEmpty()))) {
                InquiryPurposeLayout purposeLayout = (InquiryPurposeLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_purpose, null);
                inquiryHeaderLayout.addView(purposeLayout);
                purposeLayout.setData(purpose);
            }
        }
    }

    /**
     * The patient head section is added only when the detail carries user data; otherwise the
     * header starts with the next section.
     */
    private void addInquiryHeadLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBVipUser userDTO = detail.getUserDTO();
            if (userDTO != null) {
                InquiryHeadLayout headLayout = (InquiryHeadLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_head, null);
                inquiryHeaderLayout.addView(headLayout);
                headLayout.setData(userDTO);
            }
        }
    }

    /**
     * The inflated view is only a section title in the header. The pictures themselves become
     * adapter rows below the header, one row per group.
     */
    private void addInquiryPicLayout(EBInquiryDetail detail) {
        if (detail != null) {
            List<EBInquiryPic> picList = detail.getLaboratorySheets();
            if (picList != null && !picList.isEmpty()) {
                View picLayout = LayoutInflater.from(this).inflate(R.layout.component_inquiry_pic, null);
                inquiryHeaderLayout.addView(picLayout);
                // A non-empty list always yields a non-null grouping here, so the adapter never
                // gets null from this call.
                adapter.setDatas(group(picList));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Splits pictures into lists that share the same name, keeping input order within each list.
     * For example, names A, B, A give two groups, [A1, A3] and [B2]. The groups come out in
     * HashMap iteration order, not the order of first appearance. Null or empty input returns
     * null.
     */
    private ArrayList<ArrayList<EBInquiryPic>> group(List<EBInquiryPic> datas) {
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        ArrayList<ArrayList<EBInquiryPic>> alist = null;
        int count = datas.size();
        Map<String, ArrayList<EBInquiryPic>> inquirPicMap = new HashMap<String, ArrayList<EBInquiryPic>>();
        alist = new ArrayList<ArrayList<EBInquiryPic>>();
        for (int i = 0; i < count; i++) {
            EBInquiryPic ebInquiryPic = datas.get(i);
            String name = ebInquiryPic.getName();
            // A null name is a valid HashMap key, so unnamed pictures form one group of their own.
            if (!inquirPicMap.containsKey(name)) {
                ArrayList<EBInquiryPic> picResourceList = new ArrayList<EBInquiryPic>();
                inquirPicMap.put(name, picResourceList);
                picResourceList.add(ebInquiryPic);
            } else {
                inquirPicMap.get(name).add(ebInquiryPic);
            }
        }
        // Each map value becomes one group.
        Set<Map.Entry<String, ArrayList<EBInquiryPic>>> entrys = inquirPicMap.entrySet();
        for (Map.Entry<String, ArrayList<EBInquiryPic>> entry : entrys) {
            alist.add(entry.getValue());
        }
        return alist;
    }

    /**
     * Adds the asthma-activity section only when the detail has that data.
     */
    private void addInquiryAsthmaActLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBAsthmaAct asthmaAct = detail.getAsthmaAct();
            if (asthmaAct != null) {
                InquiryAsthmaActLayout inquiryAsthmaActLayout = (InquiryAsthmaActLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_asthmaact, null);
                inquiryHeaderLayout.addView(inquiryAsthmaActLayout);
                inquiryAsthmaActLayout.setData(asthmaAct);
            }
        }
    }

    /**
     * Adds the lung-infection symptom section only when present.
     */
    private void addInquiryPulmonaryInfectionLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBPulmonaryInfectionSYM pulmonaryInfectionSYM = detail.getPulmonaryInfectionSYM();
            if (pulmonaryInfectionSYM != null) {
                InquiryPulmonaryInfectionLayout inquiryPulmonaryInfectionLayout = (InquiryPulmonaryInfectionLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryinfection, null);
                inquiryHeaderLayout.addView(inquiryPulmonaryInfectionLayout);
                inquiryPulmonaryInfectionLayout.setData(pulmonaryInfectionSYM);
            }
        }
    }

    /**
     * Adds the cold symptom section only when present.
     */
    private void addInquiryEBColdLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBColdSYM ebColdSYM = detail.getColdSYM();
            if (ebColdSYM != null) {
                InquiryColdLayout mInquiryColdLayout = (InquiryColdLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cold, null);
                inquiryHeaderLayout.addView(mInquiryColdLayout);
                mInquiryColdLayout.setData(ebColdSYM);
            }
        }
    }

    /**
     * Adds up to two sections: symptoms, then the PT part. Each is checked on its own, so either
     * can appear without the other.
     */
    private void addInquiryBronchiectasisLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBBronchiectasisSYM bronchiectasisSYM = detail.getBronchiectasisSYM();
            if (bronchiectasisSYM != null) {
                InquiryBronchiectasisLayout inquiryBronchiectasisLayout = (InquiryBronchiectasisLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_bronchiectasis, null);
                inquiryHeaderLayout.addView(inquiryBronchiectasisLayout);
                inquiryBronchiectasisLayout.setData(bronchiectasisSYM);
            }
            // The PT section goes below the symptom section because views are appended in call
            // order.
            EBBronchiectasisPT bronchiectasisPT = detail.getBronchiectasisPT();
            if (bronchiectasisPT != null) {
                InquiryBronchiectasisPTLayout inquiryBronchiectasisPTLayout = (InquiryBronchiectasisPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_bronchiectasispt, null);
                inquiryHeaderLayout.addView(inquiryBronchiectasisPTLayout);
                inquiryBronchiectasisPTLayout.setData(bronchiectasisPT);
            }

        }
    }

    /**
     * Same two-part pattern as bronchiectasis: the symptom section, then the PT section, each only
     * if present.
     */
    private void addInquiryCopdLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBCopdSYM copdSYM = detail.getCopdSYM();
            if (copdSYM != null) {
                InquiryCopdLayout inquiryCopdLayout = (InquiryCopdLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_copd, null);
                inquiryHeaderLayout.addView(inquiryCopdLayout);
                inquiryCopdLayout.setData(copdSYM);
            }
            EBCopdPT copdPT = detail.getCopdPT();
            if (copdPT != null) {
                InquiryCopdPTLayout copdPTLayout = (InquiryCopdPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_copdpt, null);
                inquiryHeaderLayout.addView(copdPTLayout);
                copdPTLayout.setData(copdPT);
            }

        }
    }

    /**
     * Adds the lung-nodule symptom section only when present.
     */
    private void addInquiryPulmonaryNodulesLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBPulmonaryNodulesSYM pulmonaryNodulesSYM = detail.getPulmonaryNodulesSYM();
            if (pulmonaryNodulesSYM != null) {
                InquiryPulmonaryNodulesLayout pulmonaryNodulesLayout = (InquiryPulmonaryNodulesLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonarynodules, null);
                inquiryHeaderLayout.addView(pulmonaryNodulesLayout);
                pulmonaryNodulesLayout.setData(pulmonaryNodulesSYM);
            }
        }
    }

    /**
     * Same two-part pattern: the symptom section from getPulmonaryEmbolismSYM, then the PT section
     * from getPePT.
     */
    private void addInquiryPulmonaryEmbolismLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBPulmonaryEmbolismSYM psm = detail.getPulmonaryEmbolismSYM();
            if (psm != null) {
                InquiryPulmonaryEmbolismLayout inquiryPulmonaryEmbolismLayout = (InquiryPulmonaryEmbolismLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryembolism, null);
                inquiryHeaderLayout.addView(inquiryPulmonaryEmbolismLayout);
                inquiryPulmonaryEmbolismLayout.setData(psm);
            }
            EBPulmonaryEmbolismPT pePT = detail.getPePT();
            if (pePT != null) {
                InquiryPulmonaryEmbolismPTLayout inquiryPulmonaryEmbolismPTLayout = (InquiryPulmonaryEmbolismPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryembolismpt, null);
                inquiryHeaderLayout.addView(inquiryPulmonaryEmbolismPTLayout);
                inquiryPulmonaryEmbolismPTLayout.setData(pePT);
            }
        }
    }

    /**
     * Same two-part pattern for intervention therapy: symptoms, then the PT part, each added
     * independently.
     */
    private void addInquiryCancerInterventionLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBCancerInterventionSYM cancerInterventionSYM = detail.getCancerInterventionSYM();
            if (cancerInterventionSYM != null) {
                InquiryCancerInterventionLayout inquiryCancerInterventionLayout = (InquiryCancerInterventionLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cancerintervention, null);
                inquiryHeaderLayout.addView(inquiryCancerInterventionLayout);
                inquiryCancerInterventionLayout.setData(cancerInterventionSYM);
            }
            EBCancerInterventionPT cancerInterventionPT = detail.getCancerInterventionPT();
            if (cancerInterventionPT != null) {
                InquiryCancerInterventionPTLayout inquiryCancerInterventionPTLayout = (InquiryCancerInterventionPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cancerinterventionpt, null);
                inquiryHeaderLayout.addView(inquiryCancerInterventionPTLayout);
                inquiryCancerInterventionPTLayout.setData(cancerInterventionPT);
            }
        }
    }

    /**
     * Same two-part pattern for snoring: symptoms, then the PT part.
     */
    private void addInquirySnoringLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBSnoringSYM snoringSYM = detail.getSnoringSYM();
            if (snoringSYM != null) {
                InquirySnoringLayout inquirySnoringLayout = (InquirySnoringLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_snoring, null);
                inquiryHeaderLayout.addView(inquirySnoringLayout);
                inquirySnoringLayout.setData(snoringSYM);
            }
            EBSnoringPT snoringPT = detail.getSnoringPT();
            if (snoringPT != null) {
                InquirySnoringPTLayout inquirySnoringPTLayout = (InquirySnoringPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_snoringpt, null);
                inquiryHeaderLayout.addView(inquirySnoringPTLayout);
                inquirySnoringPTLayout.setData(snoringPT);
            }
        }
    }

    /**
     * Adds the interstitial pneumonia symptom section only when present. Only type 2 calls this.
     */
    private void addInterstitialPneumoniaSYM(EBInquiryDetail detail) {
        if (detail != null) {
            EBInterstitialPneumoniaSYM ips = detail.getInterstitialPneumoniaSYM();
            if (ips != null) {
                InquiryInterstitialPneumoniaLayout interstitialLayout = (InquiryInterstitialPneumoniaLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_interstitial, null);
                inquiryHeaderLayout.addView(interstitialLayout);
                interstitialLayout.setData(ips);
            }
        }
    }

    /**
     * The medication list is shown only if it has at least one entry. Types 2 and 3 are the only
     * callers.
     */
    private void addInquiryTakeMedicineLayout(EBInquiryDetail detail) {
        if (detail != null) {
            List<EBMedicineInfo> medicineInfos = detail.getMedicineInfos();
            if (medicineInfos != null && !medicineInfos.isEmpty()) {
                InquiryTakeMedicineLayout takeMedicineLayout = (InquiryTakeMedicineLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_take_medicine, null);
                inquiryHeaderLayout.addView(takeMedicineLayout);
                takeMedicineLayout.setData(medicineInfos);
            }
        }
    }

    /**
     * Adds the chronic cough section only when present. Only type 3 calls this.
     */
    private void addInquiryChronicCoughLayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBChronicCoughSYM chronicCoughSYM = detail.getChronicCoughSYM();
            if (chronicCoughSYM != null) {
                InquiryChronicCoughLayout chronicCoughLayout = (InquiryChronicCoughLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_chroniccough, null);
                inquiryHeaderLayout.addView(chronicCoughLayout);
                chronicCoughLayout.setData(chronicCoughSYM);
            }
        }
    }

    /**
     * Status 1 or 5 gives an editable suggestion footer that is stored in the field, so sending,
     * camera, album and quick-response results can reach it. Any other status shows the read-only
     * conclusion, and only if it has text, audio or a picture.
     */
    private void addFooter(EBInquiryDetail detail) {
        if (detail != null) {
            int status = detail.getStatus();
            if (status == 1||5==status) {
                suggestionLayout = (InquirySuggestionLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_suggestion, null);
                // The footer receives the inquiry id so its submit targets this inquiry.
                suggestionLayout.setInquiryStreamFormId(inquiryStreamFormId);
                inquiryFooterLayout.addView(suggestionLayout);
                suggestionLayout.setQuickResponseOnClick(this);
            } else {
                EBConclusion conclusion = detail.getConclusion();
                if (conclusion != null && (!TextUtils.isEmpty(conclusion.getWord()) || !TextUtils.isEmpty(conclusion.getAudio()) || (conclusion.getPicture() != null && !conclusion.getPicture().isEmpty()))) {
                    InquirySuggestionFinishLayout suggestionFinishLayout = (InquirySuggestionFinishLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_suggestionfinished, null);
                    suggestionFinishLayout.setData(conclusion);
                    inquiryFooterLayout.addView(suggestionFinishLayout);
                }
            }
        }
    }

    /**
     * Appends up to five symptom sections for types 0 and 1, always in the order hemoptysis, chest
     * pain, fever, dyspnea, cough, and skips any that is null.
     */
    private void addCenterlayout(EBInquiryDetail detail) {
        if (detail != null) {
            EBHemoptysis ebHemoptysis = detail.getHemoptysis();
            if (ebHemoptysis != null) {
                InquiryHemoptysisLayout ihl = (InquiryHemoptysisLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_hemoptysis, null);
                inquiryHeaderLayout.addView(ihl);
                ihl.setData(ebHemoptysis);
            }

            EBChestPain chestPain = detail.getChestPain();
            if (chestPain != null) {
                InquiryChestPainLayout ichestp = (InquiryChestPainLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_chestpain, null);
                inquiryHeaderLayout.addView(ichestp);
                ichestp.setData(chestPain);
            }

            EBFever ebFever = detail.getFever();
            if (ebFever != null) {
                InquiryFeverLayout ibf = (InquiryFeverLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_fever, null);
                inquiryHeaderLayout.addView(ibf);
                ibf.setData(ebFever);
            }

            EBDyspnea dyspnea = detail.getDyspnea();
            if (dyspnea != null) {
                InquiryDyspneaLayout idl = (InquiryDyspneaLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_dyspnea, null);
                inquiryHeaderLayout.addView(idl);
                idl.setData(dyspnea);
            }

            EBCough cough = detail.getCough();
            if (cough != null) {
                InquiryCoughLayout icl = (InquiryCoughLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cough, null);
                inquiryHeaderLayout.addView(icl);
                icl.setData(cough);
            }
        }
    }


    /**
     * The listener is registered only while the screen is in the foreground, and the badge is
     * recounted each time. This also covers returning from the chat screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新推送接收
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        dealUnreadMsgs();
    }

    /**
     * Unregistering here stops pushes from reaching this screen once it is no longer in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
    }

    /**
     * Counts unread messages for this inquiry on the shared executor and then shows the badge only
     * if the count is above zero.
     */
    private void dealUnreadMsgs() {
        Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
            @Override
            protected ReqCallBack.Void doInBackground(Object... params) {
                EBDBManager ebdbManager = EBDBManager.getInstance(InquiryDetailActivity.this);
                long count = ebdbManager.queryUnReadMsgCount(inquiryStreamFormId);
                // Any count of 1 or more sets the flag, which dealData also reads when it loads.
                hasUnread = count > 0;
                return null;
            }

            @Override
            protected void onPostExecute(ReqCallBack.Void aVoid) {
                super.onPostExecute(aVoid);
                // The badge is updated only in the post step, which touches the view, not in the
                // background step.
                im_bagder.setVisibility(hasUnread?View.VISIBLE:View.GONE);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Pushes addressed to another inquiry are ignored. For this inquiry the badge is shown at
     * once, without a database recount.
     */
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (!msgInfo.getToId().equals(inquiryStreamFormId)) {
            return;
        } else {
            im_bagder.setVisibility(View.VISIBLE);
        }
    }
}
