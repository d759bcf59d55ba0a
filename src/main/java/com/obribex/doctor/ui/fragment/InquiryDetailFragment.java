/*
 * Shows one inquiry's full record: it fetches the detail from the server by form id and builds it
 * into a list view. Identity, purpose and type-specific symptom sections, taken medicines and a
 * lab-sheet marker are appended to the list header. Lab-sheet pictures, grouped by name, become
 * the adapter rows, and the final conclusion goes into the list footer. As data arrives,
 * unreceived chat messages in the detail are stored locally and the paired chat fragment is told
 * to reload. The stored detail then drives the title-bar click handling and the activity-result
 * handling until the host activity finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.doctor.R;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.ui.activity.ChatForInquiryActivity;
import com.obribex.doctor.ui.activity.InquiryApplyEndActivity;
import com.obribex.doctor.ui.activity.InquiryAssignActivity;
import com.obribex.doctor.ui.activity.InquiryDetailNewActivity;
import com.obribex.doctor.ui.activity.QuickResponseActivity;
import com.obribex.doctor.ui.adapter.InquiryPicsAdapter;
import com.obribex.doctor.ui.component.ChildrenFirstVisitLayout;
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
import com.obribex.doctor.ui.listener.ChildrenOptionInterface;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the click listener for its own views and a push-message listener, so one fragment
 * instance holds the view tree, the loaded detail and the reference to the chat fragment it
 * updates.
 */
@SuppressLint({ "HandlerLeak", "ValidFragment" })
public class InquiryDetailFragment extends EBBaseFragment implements
        android.view.View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {

    // Cached across view re-creation; onCreateView inflates it only once, so every section view
    // appended to the header survives a detach and re-attach.
    private View root;
    private ScrollViewListView listView;
    private LinearLayout inquiryHeaderLayout;
    private LinearLayout inquiryFooterLayout;
    private InquirySuggestionLayout suggestionLayout;

    // Holds the grouped lab-sheet pictures; each inner list becomes one row beneath the header
    // view.
    private InquiryPicsAdapter adapter;

    private RelativeLayout im_layout;// 聊天布局
    private ImageView im_bagder;// 未读信息
    private ImageView im_iv;

    // Read by dealData to decide whether the unread badge is shown; it starts false.
    private boolean hasUnread = false;// 是否有未读信息

    // Identifies the inquiry for the detail request, the local session lookup, the chat and
    // activity bundles and the incoming-message match.
    private String inquiryStreamFormId;
    // Chosen at construction; 23 makes dealData pass only the team status to the host.
    // insertMsgToDB overwrites it with the session type stored in the local database.
    private int mSessionType;
    // Stays null until the first non-null server response; onViewCreated, the click handlers and
    // deleteFiles all check it before acting.
    private EBInquiryDetail inquiryDetail;
    // Request code for screens whose RESULT_OK should close the host activity; onActivityResult
    // tests for it after the two picture codes.
    private static final int RETURN_FINISH = 1000;

    // Takes the form id, the session type and the chat fragment that later receives loadMsgFormDB
    // calls after message sync.
    @SuppressLint("ValidFragment")
    public InquiryDetailFragment(String inquiryStreamFormId, int mSessionType,
            ChatForInquiryFragment chatForInquiryFragment) {
        super();
        this.inquiryStreamFormId = inquiryStreamFormId;
        this.mSessionType = mSessionType;
        this.chatForInquiryFragment = chatForInquiryFragment;

    }

    // Must be non-null by the time a detail arrives, because dealUnReceiveMessage and
    // insertMsgToDB call it without a check.
    ChatForInquiryFragment chatForInquiryFragment;

    // Returns the same root on every call after the first, so the header sections built by
    // dealData are not rebuilt when the view is re-created.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // On the first call the layout is inflated and initViews wires the list, header, footer
        // and chat button exactly once.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_inquiry_detail,
                    container, false);
            initViews();

        } else {
            // The root view is kept across view re-creation, so it may still be attached to the
            // previous container. A view can have only one parent, so it is detached here before
            // being returned.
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
        // Runs on every view creation, including when the cached root is reused. The detail is
        // requested only while none has been received, so sections are not appended twice.
        if (inquiryDetail == null) {
            loadDataFromNet();
        }
    }

    // Must run once per root, because the header and footer are added to the list here and adding
    // them again would show duplicates.
    private void initViews() {
        listView = (ScrollViewListView) root
                .findViewById(R.id.com_pull_listview);

        // Header and footer are inflated with no parent and act as containers; the add methods
        // fill the header and addFooter fills the footer.
        inquiryHeaderLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_inquiry_detail_header, null);
        inquiryFooterLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_inquiry_detail_footer, null);

        // Added as non-selectable header and footer before setAdapter, which older ListView
        // versions require for header and footer views.
        listView.addHeaderView(inquiryHeaderLayout, null, false);

        listView.addFooterView(inquiryFooterLayout, null, false);

        // Starts empty; addInquiryPicLayout fills it later with grouped pictures.
        adapter = new InquiryPicsAdapter(context);
        listView.setAdapter(adapter);

        im_layout = (RelativeLayout) root.findViewById(R.id.im_layout);
        im_layout.setOnClickListener(this);

        im_bagder = (ImageView) root.findViewById(R.id.iv_badger);

        im_iv = (ImageView) root.findViewById(R.id.iv_im);
    }

    // 第一次加载数据的时候的逻辑

    private void loadDataFromNet() {
        // 查询问诊资料
        RequestParams requestParams = new RequestParams();
        // Builds the detail query from the form id, the literal all=false and the last modify time
        // stored locally for this inquiry, then sends it; success hands the result to dealData.
        requestParams.addQueryStringParameter("inquiryStreamFormId",
                inquiryStreamFormId);
        requestParams.addQueryStringParameter("all", "false");
        // The stored time is turned into a string by concatenation, so whatever
        // getLastModifyTimeById returns is sent as its text form.
        requestParams.addQueryStringParameter(
                "lastModifyTime",
                ""
                        + EBDBManager.getInstance(context)
                                .getLastModifyTimeById(inquiryStreamFormId));
        // The callback may arrive after the fragment has left its activity, so the success path
        // checks that first.
        ReqManager.getInstance(context).sendRequest(
                ReqEnum.QUERYINQUIRYDETAIL,
                new ReqCallBack<EBInquiryDetail>() {

                    @Override
                    public void onReqSuccess(EBInquiryDetail result,
                            String message) {
                        // dealData casts getActivity() to the host activity and inflates views, so
                        // a detached fragment drops the result instead.
                        if (getActivity() == null) {
                            return;
                        }
                        dealData(result);
                    }

                    @Override
                    public void onReqFailed(String failMessage) {
                        // Failure only logs a non-empty message; inquiryDetail stays null, so the
                        // next onViewCreated sends the request again.
                        if (!TextUtils.isEmpty(failMessage))
                            LogUtil.i("TAG_FAILED", failMessage);
                    }

                }, requestParams);

    }

    // 处理数据
    private void dealData(EBInquiryDetail inquiryDetail) {
        // A null result changes nothing. Otherwise the detail is stored, the host status updated,
        // messages synced, and the header and footer sections appended in a fixed order.
        if (inquiryDetail != null) {

            // Stored before any section is built, so insertMsgToDB's later callback and the click
            // handlers see this same detail.
            this.inquiryDetail = inquiryDetail;
            // 界面上的状态显示
            if (mSessionType == 23) {

                ((InquiryDetailNewActivity) getActivity())
                        .setStatus(inquiryDetail.doctorTeamInquiryStatus);

            } else {

                ((InquiryDetailNewActivity) getActivity())
                        .setStatus(inquiryDetail);
            }
            // The host must be InquiryDetailNewActivity or the casts above throw
            // ClassCastException; for session type 23 it gets doctorTeamInquiryStatus, otherwise
            // the whole detail.
            int status = inquiryDetail.getStatus(); // 状态

            // 处理消息
            dealUnReceiveMessage(inquiryDetail);

            if (status == 3 || status == 4) {
                im_iv.setImageResource(R.drawable.icon_imdetail);
            } else {
                im_iv.setImageResource(R.drawable.icon_imdetail);
            }
            // 隐藏聊天框
            im_layout.setVisibility(View.GONE);

            // The chat layout is hidden just before this, so the badge choice has no visible
            // effect until something shows im_layout again.
            if (hasUnread) {

                im_bagder.setVisibility(View.VISIBLE);

            } else {
                im_bagder.setVisibility(View.GONE);
            }

            // 身份信息
            addInquiryHeadLayout(inquiryDetail);
            // 求助目的
            addInquiryPurposeLayout(inquiryDetail);
            // 各科问诊各布局展现

            switch (inquiryDetail.getInquiryType()) {
            // Types 0 and 1 share the general layout of adult and child symptom sections. Types 2
            // to 12 each add their own symptom layout plus lab sheets, and types 2 and 3 also add
            // taken medicines. For example, type 9 adds the bronchiectasis sections and then the
            // picture marker.
            case 0:
                addCenterlayout(inquiryDetail);
                break;
            case 1:
                addCenterlayout(inquiryDetail);
                break;
            case 2:// 间质性肺炎
                addInterstitialPneumoniaSYM(inquiryDetail);
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 3:// 慢性咳嗽
                addInquiryChronicCoughLayout(inquiryDetail);
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 4:// 打呼噜
                addInquirySnoringLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 5:// 晚期癌症
                addInquiryCancerInterventionLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 6:// 肺栓塞
                addInquiryPulmonaryEmbolismLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 7:// 肺结节
                addInquiryPulmonaryNodulesLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 8:// COPD
                addInquiryCopdLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 9:// 支气管扩张症
                addInquiryBronchiectasisLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 10:// 感冒
                addInquiryEBColdLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 11:
                addInquiryPulmonaryInfectionLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 12:
                addInquiryAsthmaActLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            // Any other type, including the pediatric ones, goes to doLayoutVisitView; types it
            // does not list add no middle sections.
            default:
                doLayoutVisitView(inquiryDetail);
                break;
            }

            // Runs for every type, so the conclusion footer depends only on status and conclusion
            // content.
            addFooter(inquiryDetail);
        }
    }

    // Handles pediatric types 15 to 20. For each it adds that child section when present, then
    // taken medicines and lab sheets; types outside that set add nothing here.
    private void doLayoutVisitView(EBInquiryDetail inquiryDetail) {
        // Returns without adding anything when the detail or its type is null.
        if (inquiryDetail == null || inquiryDetail.getInquiryType() == null) {
            return;
        }

        switch (inquiryDetail.getInquiryType()) {
        case 17:// 小儿急性上呼吸道感染
            if (inquiryDetail.childrenAURI != null) {
                doLayoutItemView(inquiryDetail.childrenAURI);
            }
            addInquiryTakeMedicineLayout(inquiryDetail);
            addInquiryPicLayout(inquiryDetail);
            break;
        case 16:// 小儿急性喉气管支气管细支气管炎
            if (inquiryDetail.childrenAIL != null) {
                doLayoutItemView(inquiryDetail.childrenAIL);
            }
            addInquiryTakeMedicineLayout(inquiryDetail);
            addInquiryPicLayout(inquiryDetail);
            break;
        case 20:// 小儿急性鼻窦炎
            if (inquiryDetail.childrenRhinitis != null) {
                doLayoutItemView(inquiryDetail.childrenRhinitis);
            }
            addInquiryTakeMedicineLayout(inquiryDetail);
            addInquiryPicLayout(inquiryDetail);
            break;
        case 15: // 小儿急性支气管炎
            if (inquiryDetail.childrenAcuteBronchitis != null) {
                doLayoutItemView(inquiryDetail.childrenAcuteBronchitis);
            }
            addInquiryTakeMedicineLayout(inquiryDetail);
            addInquiryPicLayout(inquiryDetail);
            break;
        case 18://小儿支气管哮喘
            if (inquiryDetail.childrenBronchialAsthma != null) {
                doLayoutItemView(inquiryDetail.childrenBronchialAsthma);
            }
            addInquiryTakeMedicineLayout(inquiryDetail);
            addInquiryPicLayout(inquiryDetail);
            break;
        case 19:// 小儿肺炎
            if (inquiryDetail.childrenPneumonia != null) {
                doLayoutItemView(inquiryDetail.childrenPneumonia);
            }
            addInquiryTakeMedicineLayout(inquiryDetail);
            addInquiryPicLayout(inquiryDetail);
            break;
        }
    }

    // Inflates the shared child first-visit layout, sets its title from getHeaderTitle, appends it
    // to the header and then binds the data, so the section appears in call order.
    private void doLayoutItemView(ChildrenOptionInterface children) {
        ChildrenFirstVisitLayout childrenLayout = (ChildrenFirstVisitLayout) LayoutInflater
                .from(context).inflate(R.layout.component_children_first_visit,
                        null);
        TextView tv_purpose = (TextView) childrenLayout
                .findViewById(R.id.inquiry_purpose);

        tv_purpose.setText(children.getHeaderTitle());
        inquiryHeaderLayout.addView(childrenLayout);
        childrenLayout.setData(children);
    }

    // Sorts the detail's message records and asks TaskManager which still need to be stored. If
    // any, they are inserted in the background and the chat reloads afterwards; if none, or the
    // list is empty or missing, the chat reloads immediately. Either path calls loadMsgFormDB
    // once.
    private void dealUnReceiveMessage(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            List messageList = inquiryDetail
                    .getRecordDetailDTOList();
            if (messageList != null && messageList.size() > 0) {
                // The list is raw, so its elements must implement Comparable or the sort throws
                // ClassCastException; sorting first gives TaskManager the messages in their
                // natural order.
                Collections.sort(messageList);
                List<MsgInfo> list = TaskManager.getInstance(context)
                        .dealUnReceiveMessage(messageList);
                // A null or empty result means nothing new to store, so the chat fragment just
                // reloads what the database already has.
                if (null != list && !list.isEmpty()) {
                    insertMsgToDB(list);
                } else {
                    // 将旧消息更新
                    chatForInquiryFragment.loadMsgFormDB(inquiryDetail);
                }
            } else {
                // 将旧消息更新
                chatForInquiryFragment.loadMsgFormDB(inquiryDetail);
            }
        }

    }

    // Runs at top UI priority on TaskManager's executor. The background step reads the session
    // type and inserts the messages; receipt is confirmed and the chat reloaded only after the
    // insert has finished.
    private void insertMsgToDB(final List<MsgInfo> list) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // The session row must exist for this form id, since its type is read without a
                // null check and then reused for the confirmation.
                SessionInfo session = EBDBManager.getInstance(context)
                        .getSessionInfoBySId(inquiryStreamFormId);
                mSessionType = session.getSessionType();
                EBDBManager.getInstance(context).insertMsgInfoList(list);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> result) {
                // Uses the session type just read from the database, not the one passed to the
                // constructor.
                TaskManager.getInstance(context).confirmReceiveMsgInfo(list,
                        mSessionType);
                chatForInquiryFragment.loadMsgFormDB(inquiryDetail);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // 添加头布局
    private void addInquiryHeadLayout(EBInquiryDetail inquiryDetail) {
        // Adds the patient identity section only when the detail carries a user object; this is
        // the first section appended to the header.
        if (inquiryDetail != null) {
            final EBVipUser userDTO = inquiryDetail.getUserDTO();
            if (userDTO != null) {
                InquiryHeadLayout headLayout = (InquiryHeadLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_head, null);
                inquiryHeaderLayout.addView(headLayout);
                headLayout.setData(userDTO);
            }
        }
    }

    // Adds the purpose section only when the additional info has text, audio or at least one
    // picture. An object with all three empty adds nothing.
    private void addInquiryPurposeLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBConclusion purpose = inquiryDetail.getAdditionalInfo();// 得到问诊目的标示
            if (purpose != null) {
                if (!TextUtils.isEmpty(purpose.getWord())
                        || !TextUtils.isEmpty(purpose.getAudio())
                        || (purpose.getPicture() != null && !purpose
                                .getPicture().isEmpty())) {
                    InquiryPurposeLayout purposeLayout = (InquiryPurposeLayout) LayoutInflater
                            .from(context).inflate(
                                    R.layout.component_inquiry_purpose, null);
                    inquiryHeaderLayout.addView(purposeLayout);
                    purposeLayout.setData(purpose);
                }
            }
        }
    }

    // Appends adult sections in a fixed order (hemoptysis, chest pain, fever, dyspnea, cough),
    // then collects the present child sections and appends them in their own fixed order.
    private void addCenterlayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            // 加载咯血
            EBHemoptysis hemoptysis = inquiryDetail.getHemoptysis();
            if (hemoptysis != null) {
                InquiryHemoptysisLayout layout = (InquiryHemoptysisLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_hemoptysis, null);
                inquiryHeaderLayout.addView(layout);
                layout.setData(hemoptysis);
            }

            // 加载胸痛
            EBChestPain chestPain = inquiryDetail.getChestPain();
            if (chestPain != null) {
                InquiryChestPainLayout layout = (InquiryChestPainLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_chestpain, null);
                inquiryHeaderLayout.addView(layout);
                layout.setData(chestPain);
            }

            // 加载发热
            EBFever fever = inquiryDetail.getFever();
            if (fever != null) {
                InquiryFeverLayout layout = (InquiryFeverLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_fever, null);
                inquiryHeaderLayout.addView(layout);
                layout.setData(fever);
            }

            // 加载呼吸困难
            EBDyspnea dyspnea = inquiryDetail.getDyspnea();
            if (dyspnea != null) {
                InquiryDyspneaLayout layout = (InquiryDyspneaLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_dyspnea, null);
                inquiryHeaderLayout.addView(layout);
                layout.setData(dyspnea);
            }

            // 加载咳嗽
            EBCough cough = inquiryDetail.getCough();
            if (cough != null) {
                InquiryCoughLayout layout = (InquiryCoughLayout) LayoutInflater
                        .from(context).inflate(R.layout.component_inquiry_cough,
                                null);
                inquiryHeaderLayout.addView(layout);
                layout.setData(cough);
            }

            /********* 以下是儿科的各个层次的信息 *********/
            List<ChildrenOptionInterface> childrenList = new ArrayList<ChildrenOptionInterface>();

            // 添加鼻塞/流涕
            if (inquiryDetail.childrenCongestion != null) {
                childrenList.add(inquiryDetail.childrenCongestion);
            }

            // 添加呕吐信息
            if (inquiryDetail.childrenVomit != null) {
                childrenList.add(inquiryDetail.childrenVomit);
            }

            // 发热
            if (inquiryDetail.childrenFever != null) {
                childrenList.add(inquiryDetail.childrenFever);

            }

            // 加载呼吸困难
            if (inquiryDetail.childrenDyspnea != null) {
                childrenList.add(inquiryDetail.childrenDyspnea);
            }

            // 咳嗽
            if (inquiryDetail.childrenCough != null) {
                childrenList.add(inquiryDetail.childrenCough);
            }

            // Every child section goes through doLayoutItemView, so all of them share one layout
            // and differ only in title and data.
            for (ChildrenOptionInterface children : childrenList) {
                doLayoutItemView(children);
            }

        }
    }

    // 间质性肺病
    private void addInterstitialPneumoniaSYM(EBInquiryDetail inquiryDetail) {
        // Adds the interstitial section only when its symptom object is present; otherwise the
        // header is left unchanged.
        if (inquiryDetail != null) {
            EBInterstitialPneumoniaSYM interLayoutSYM = inquiryDetail
                    .getInterstitialPneumoniaSYM();
            if (interLayoutSYM != null) {
                InquiryInterstitialPneumoniaLayout interstitialLayout = (InquiryInterstitialPneumoniaLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_interstitial, null);
                inquiryHeaderLayout.addView(interstitialLayout);
                interstitialLayout.setData(interLayoutSYM);
            }
        }
    }

    // 已服药品
    private void addInquiryTakeMedicineLayout(EBInquiryDetail inquiryDetail) {
        // Adds the medicines section only for a non-null, non-empty list; types that call it with
        // no medicines get nothing.
        if (inquiryDetail != null) {
            List<EBMedicineInfo> medicineInfo = inquiryDetail.getMedicineInfos();
            if (medicineInfo != null && !medicineInfo.isEmpty()) {
                InquiryTakeMedicineLayout takeLayout = (InquiryTakeMedicineLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_take_medicine, null);
                inquiryHeaderLayout.addView(takeLayout);
                takeLayout.setData(medicineInfo);
            }

        }
    }

    // 检验单布局
    private void addInquiryPicLayout(EBInquiryDetail inquiryDetail) {
        // The header receives only a static marker view. The pictures themselves replace the
        // adapter's data and appear as list rows below the header.
        if (inquiryDetail != null) {
            List<EBInquiryPic> medicineInfo = inquiryDetail
                    .getLaboratorySheets();
            if (medicineInfo != null && !medicineInfo.isEmpty()) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.component_inquiry_pic, null);
                inquiryHeaderLayout.addView(view);

                // The list is non-empty here, so group never returns null on this path; each call
                // replaces any earlier groups.
                adapter.setDatas(group(medicineInfo));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 按名称分组显示
     */
    private ArrayList<ArrayList<EBInquiryPic>> group(
            List<EBInquiryPic> lists) {
        // Returns null for a null or empty input. Otherwise it returns one list per distinct
        // picture name, keeping the input order inside each group.
        if (lists == null || lists.isEmpty()) {
            return null;
        }
        int articleSize = lists.size();
        EBInquiryPic article;
        Map<String, ArrayList<EBInquiryPic>> map = new HashMap<String, ArrayList<EBInquiryPic>>();
        ArrayList<EBInquiryPic> list = null;
        ArrayList<ArrayList<EBInquiryPic>> returnList = new ArrayList<ArrayList<EBInquiryPic>>();
        // 第一次遍历，获取所有key
        for (int i = 0; i < articleSize; i++) {
            article = lists.get(i);
            // Uses HashMap keys, so pictures with a null name form their own group. For example,
            // inputs named A, B, A yield the groups [A, A] and [B].
            if (!map.containsKey(article.getName())) {
                list = new ArrayList<EBInquiryPic>();
                map.put(article.getName(), list);
                list.add(article);
            } else {
                map.get(article.getName()).add(article);
            }
        }
        // 第二次遍历根据第一次map的key进行分组
        for (Map.Entry<String, ArrayList<EBInquiryPic>> entry : map.entrySet()) {
            // Group order follows HashMap iteration, which is unspecified and need not match the
            // order names first appear in the input.
            returnList.add(entry.getValue());

        }
        // The result holds the same picture objects as the input, now regrouped.
        return returnList;
    }

    // 慢性咳嗽
    private void addInquiryChronicCoughLayout(EBInquiryDetail inquiryDetail) {
        // Adds the chronic-cough section only when its symptom object is present.
        if (inquiryDetail != null) {
            EBChronicCoughSYM chronicCoughSYM = inquiryDetail
                    .getChronicCoughSYM();
            if (chronicCoughSYM != null) {
                InquiryChronicCoughLayout chroniccoughw = (InquiryChronicCoughLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_chroniccough, null);
                inquiryHeaderLayout.addView(chroniccoughw);
                chroniccoughw.setData(chronicCoughSYM);
            }
        }
    }

    // Adds the snoring symptom section and then the snoring PT section, each only if its object is
    // present, so either, both or neither may appear.
    private void addInquirySnoringLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBSnoringSYM snoringSYM = inquiryDetail.getSnoringSYM();
            if (snoringSYM != null) {
                InquirySnoringLayout snoring = (InquirySnoringLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_snoring, null);
                inquiryHeaderLayout.addView(snoring);
                snoring.setData(snoringSYM);
            }
            EBSnoringPT snoringPT = inquiryDetail.getSnoringPT();
            if (snoringPT != null) {
                InquirySnoringPTLayout snoringPTw = (InquirySnoringPTLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_snoringpt, null);
                inquiryHeaderLayout.addView(snoringPTw);
                snoringPTw.setData(snoringPT);
            }
        }
    }

    // Adds the cancer symptom section, then its PT section, each guarded separately by a null
    // check.
    private void addInquiryCancerInterventionLayout(
            EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBCancerInterventionSYM cancerIntervention = inquiryDetail
                    .getCancerInterventionSYM();
            if (cancerIntervention != null) {
                InquiryCancerInterventionLayout cancerw = (InquiryCancerInterventionLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_cancerintervention,
                                null);
                inquiryHeaderLayout.addView(cancerw);
                cancerw.setData(cancerIntervention);
            }
            EBCancerInterventionPT cancerInterventionPT = inquiryDetail
                    .getCancerInterventionPT();
            if (cancerInterventionPT != null) {
                InquiryCancerInterventionPTLayout cancerInterventionPTw = (InquiryCancerInterventionPTLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_cancerinterventionpt,
                                null);
                inquiryHeaderLayout.addView(cancerInterventionPTw);
                cancerInterventionPTw.setData(cancerInterventionPT);
            }

        }
    }

    // Adds the pulmonary embolism symptom section, then the one read from getPePT, each only when
    // non-null.
    private void addInquiryPulmonaryEmbolismLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBPulmonaryEmbolismSYM PulmonaryEmbolism = inquiryDetail
                    .getPulmonaryEmbolismSYM();
            if (PulmonaryEmbolism != null) {
                InquiryPulmonaryEmbolismLayout PulmonaryEmbolismw = (InquiryPulmonaryEmbolismLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_pulmonaryembolism,
                                null);
                inquiryHeaderLayout.addView(PulmonaryEmbolismw);
                PulmonaryEmbolismw.setData(PulmonaryEmbolism);
            }
            EBPulmonaryEmbolismPT PulmonaryEmbolismPT = inquiryDetail
                    .getPePT();
            if (PulmonaryEmbolismPT != null) {
                InquiryPulmonaryEmbolismPTLayout PulmonaryEmbolismPTw = (InquiryPulmonaryEmbolismPTLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_pulmonaryembolismpt,
                                null);
                inquiryHeaderLayout.addView(PulmonaryEmbolismPTw);
                PulmonaryEmbolismPTw.setData(PulmonaryEmbolismPT);
            }

        }
    }

    // 肺结节
    private void addInquiryPulmonaryNodulesLayout(EBInquiryDetail inquiryDetail) {
        // Adds the nodules section only when its symptom object is present.
        if (inquiryDetail != null) {
            EBPulmonaryNodulesSYM pulmonaryNodulesSYM = inquiryDetail
                    .getPulmonaryNodulesSYM();
            if (pulmonaryNodulesSYM != null) {
                InquiryPulmonaryNodulesLayout pulmonaryNodules = (InquiryPulmonaryNodulesLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_pulmonarynodules,
                                null);
                inquiryHeaderLayout.addView(pulmonaryNodules);
                pulmonaryNodules.setData(pulmonaryNodulesSYM);
            }
        }

    }

    // Adds the COPD symptom section, then its PT section, each independently skipped when null.
    private void addInquiryCopdLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBCopdSYM copdSYM = inquiryDetail.getCopdSYM();
            if (copdSYM != null) {
                InquiryCopdLayout copd = (InquiryCopdLayout) LayoutInflater
                        .from(context).inflate(R.layout.component_inquiry_copd,
                                null);
                inquiryHeaderLayout.addView(copd);
                copd.setData(copdSYM);
            }
            EBCopdPT copdpt = inquiryDetail.getCopdPT();
            if (copdpt != null) {
                InquiryCopdPTLayout copdpt_w = (InquiryCopdPTLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_copdpt, null);
                inquiryHeaderLayout.addView(copdpt_w);
                copdpt_w.setData(copdpt);
            }

        }
    }

    // Adds the bronchiectasis symptom section, then its PT section, each only if present.
    private void addInquiryBronchiectasisLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBBronchiectasisSYM bronchiectasis = inquiryDetail
                    .getBronchiectasisSYM();
            if (bronchiectasis != null) {
                InquiryBronchiectasisLayout bronchiectasisw = (InquiryBronchiectasisLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_bronchiectasis, null);
                inquiryHeaderLayout.addView(bronchiectasisw);
                bronchiectasisw.setData(bronchiectasis);
            }
            EBBronchiectasisPT bronchiectasisPT = inquiryDetail
                    .getBronchiectasisPT();
            if (bronchiectasisPT != null) {
                InquiryBronchiectasisPTLayout bronchiectasisPTw = (InquiryBronchiectasisPTLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_bronchiectasispt,
                                null);
                inquiryHeaderLayout.addView(bronchiectasisPTw);
                bronchiectasisPTw.setData(bronchiectasisPT);
            }
        }

    }

    // Adds the cold section only when its symptom object is present.
    private void addInquiryEBColdLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBColdSYM cold = inquiryDetail.getColdSYM();
            if (cold != null) {
                InquiryColdLayout cold_w = (InquiryColdLayout) LayoutInflater
                        .from(context).inflate(R.layout.component_inquiry_cold,
                                null);
                inquiryHeaderLayout.addView(cold_w);
                cold_w.setData(cold);
            }
        }
    }

    // Adds the pulmonary infection section only when its symptom object is present.
    private void addInquiryPulmonaryInfectionLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBPulmonaryInfectionSYM pulmonaryInfectionSYM = inquiryDetail
                    .getPulmonaryInfectionSYM();
            if (pulmonaryInfectionSYM != null) {
                InquiryPulmonaryInfectionLayout pulmonaryInfection = (InquiryPulmonaryInfectionLayout) LayoutInflater
                        .from(context).inflate(
                                R.layout.component_inquiry_pulmonaryinfection,
                                null);
                inquiryHeaderLayout.addView(pulmonaryInfection);
                pulmonaryInfection.setData(pulmonaryInfectionSYM);
            }
        }

    }

    // Adds the asthma section only when getAsthmaAct returns an object.
    private void addInquiryAsthmaActLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail != null) {
            EBAsthmaAct asthmaAct = inquiryDetail
                    .getAsthmaAct();
            if (asthmaAct != null) {
                InquiryAsthmaActLayout aAct = (InquiryAsthmaActLayout) LayoutInflater
                        .from(context).inflate(R.layout.component_inquiry_asthmaact,
                                null);
                inquiryHeaderLayout.addView(aAct);
                aAct.setData(asthmaAct);
            }

        }
    }

    // 结束布局
    private void addFooter(EBInquiryDetail inquiryDetail) {

        // The footer is filled only outside statuses 1 and 5, and only when the conclusion has
        // text, audio or a picture.
        if (inquiryDetail != null) {
            int status = inquiryDetail.getStatus();
            // Statuses 1 and 5 are the same ones for which the right title button calls doSend, so
            // no finished conclusion is shown there.
            if (status != 1 && status != 5) {
                EBConclusion conclusion = inquiryDetail.getConclusion();
                if (conclusion != null) {
                    if (!TextUtils.isEmpty(conclusion.getWord())
                            || !TextUtils.isEmpty(conclusion.getAudio())
                            || (conclusion.getPicture() != null && !conclusion
                            .getPicture().isEmpty())) {
                        InquirySuggestionFinishLayout finishLayout = (InquirySuggestionFinishLayout) LayoutInflater
                                .from(context)
                                .inflate(
                                        R.layout.component_inquiry_suggestionfinished,
                                        null);
                        // Binds the data before attaching the view, unlike the header sections,
                        // which attach first.
                        finishLayout.setData(conclusion);
                        inquiryFooterLayout.addView(finishLayout);
                    }
                }

            }
        }
    }

    // Dispatches by view id. Each branch that builds a bundle reads the form id, and the branches
    // that depend on the detail do nothing until it has loaded.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Deletes the suggestion files first, and only then closes the host activity.
            case R.id.title_bar_left:
                deleteFiles();
                getActivity().finish();
                break;

            // 聊天
            case R.id.im_layout:
                // Passes the patient photo and name, the form id under "doctorid", and a finished
                // flag to the chat screen; the user object is dereferenced without a check.
                if (inquiryDetail != null) {
                    EBVipUser user = inquiryDetail.getUserDTO();
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", user.getPhotoUrl());
                    bundle.putString("name", user.getRealName());
                    bundle.putString("doctorid", inquiryStreamFormId);
                    boolean isfinish;
                    // isfinish is true only for status 3; every other status, including 4, opens
                    // the chat as not finished.
                    if (inquiryDetail.getStatus() == 3) {
                        isfinish = true;
                    } else {
                        isfinish = false;
                    }
                    bundle.putBoolean("isfinish", isfinish);
                    turnToNextActivity(ChatForInquiryActivity.class, bundle);

                }
                break;

            case R.id.tv_kuaijie:
                // 启动快捷回复界面
                turnToNextActivityForResult(QuickResponseActivity.class,
                        AppConstants.QuickRequestCode);
                // Hides the keyboard using the view held by the shared context object.
                ConfigManager.hideTheKeyboard(context, context.view);
                break;

            // A RESULT_OK from the assign screen comes back with RETURN_FINISH and closes the
            // host.
            case R.id.title_bar_assign://会诊分配
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", inquiryStreamFormId);
                turnToNextActivityForResult(InquiryAssignActivity.class, bundle, RETURN_FINISH);
                break;

            // For status 1 or 5 this sends the final opinion; for any other status it opens the
            // apply-end screen, whose OK result also closes the host.
            case R.id.title_bar_right:
                if (inquiryDetail != null) {
                    int status = inquiryDetail.getStatus();
                    if (status == 1 || status == 5) {
                        doSend();
                    } else {

                        // 页面跳转
                        Bundle bundle2 = new Bundle();
                        // The apply-end screen receives the form id under "sessionId", the same
                        // key the assign screen uses.
                        bundle2.putString("sessionId", inquiryStreamFormId);
                        turnToNextActivityForResult(InquiryApplyEndActivity.class, bundle2, RETURN_FINISH);

                    }
                }
                break;
            default:
                break;
        }
    }

    // Does nothing when there is no suggestion layout. With one, it prompts for content if empty,
    // or otherwise asks for confirmation before submitting.
    private void doSend() {
        if (suggestionLayout != null) {
            // An empty opinion shows only a prompt, and nothing is submitted.
            if (!suggestionLayout.hasContent()) {
                context.showDialog("请填写最终问诊意见");
            } else {
                try {
                    // Above GINGERBREAD_MR1 the builder that takes a theme is used for the
                    // transparent style; the older branch builds the same dialog without a theme.
                    // In both, confirming calls doSubmit and cancelling only closes the dialog.
                    AlertDialog dialog = (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) ? new AlertDialog.Builder(
                            context, R.style.transparentDialog).setTitle(
                            "温馨提醒").setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给用户。")
                            .setCancelable(false)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // Rechecked at click time because the dialog outlives
                                            // this stack frame.
                                            if (suggestionLayout != null) {
                                                suggestionLayout.doSubmit();
                                            }
                                        }

                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                        }

                                    })
                            .create()
                            : new AlertDialog.Builder(context)
                            .setTitle("温馨提醒")
                            .setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给用户。")
                            .setCancelable(false)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            if (suggestionLayout != null) {
                                                suggestionLayout.doSubmit();
                                            }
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
                    // Overrides the builder's setCancelable(false), so Back closes the dialog,
                    // while a tap outside still does not.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } catch (Exception e) {
                    // Any failure while building or showing the dialog is printed and swallowed,
                    // so nothing is sent and no error reaches the user.
                    e.printStackTrace();
                }
            }
        }

    }

    // Handles only RESULT_OK. Codes are tested in a fixed order, camera, album, RETURN_FINISH and
    // then quick reply, and the first match wins.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both picture branches need a suggestion layout. The camera result reads no intent
            // data, while the album result passes the returned intent along.
            if (requestCode == InquirySuggestionLayout.RETURN_IMAGE_FROM_CAMERA && suggestionLayout != null) {
                suggestionLayout.dealPhotoScan();
            } else if (requestCode == InquirySuggestionLayout.RETURN_IMAGE_FROM_ALBUM && suggestionLayout != null) {
                suggestionLayout.dealChoosedPic(data);
            } else if (requestCode == RETURN_FINISH) {
                // Closes the host after the assign or apply-end screen reports success.
                getActivity().finish();
            }else if(requestCode ==  AppConstants.QuickRequestCode){
                // The quick reply text comes under "resultKey"; a missing intent, empty text or no
                // suggestion layout leaves the field unchanged.
                if (data != null) {
                    String text = data
                            .getStringExtra("resultKey");
                    if (!TextUtils.isEmpty(text) && suggestionLayout != null) {
                        suggestionLayout.setText(text);
                    }
                }
            }
        }
    }

    // Removes suggestion files only while the inquiry has status 1 and both the suggestion layout
    // and the detail exist.
    private void deleteFiles() {
        if (suggestionLayout != null && inquiryDetail != null
                && inquiryDetail.getStatus() == 1) {
            suggestionLayout.deleteFiles();
        }
    }

    // Shows the unread badge when the incoming message's recipient id equals this form id;
    // hasUnread is not changed.
    @Override
    public void onReceiveMsg(MsgInfo msg) {
        String senderId = msg.getToId();

        // The id is read from the message without a null check, so a message missing it would
        // throw here.
        if (senderId.equals(inquiryStreamFormId)) {
            im_bagder.setVisibility(View.VISIBLE);
        }
    }

    // Only calls the superclass; root is kept, so the next onCreateView reuses the built view
    // tree.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
