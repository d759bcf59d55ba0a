/*
 * Shows one doctor's profile with a collapsing header, a paid-consultation button, a follow toggle
 * and a sharing action. onCreate offsets the layout for the status bar, reads the doctor id from
 * the intent and calls loadData, whose RPC callback stores the DoctorDetail, picks the
 * consultation service, fills the header through refreshUI and builds the comment list through
 * initCommentRecyclerView. Scrolling that list drives the header: getHeaderScrollY estimates the
 * distance, and the listener moves the background and consult bar and morphs the avatar and name
 * toward the title bar. Follow taps flip isAttention at once, and UpdateHandler sends the final
 * state to the server after a one-second pause.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.R;
import com.obribex.doctor.api.AttentionApi;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.ui.adapter.CommentAdapterV3;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBGroupConsultation;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

public class DoctorNewDetailsActivity extends EBBaseActivity {

    @RpcService
    DoctorApi mDoctorApi;
    @RpcService
    AttentionApi mAttentionApi;

    /**
     * Copied from doctorMainServicePrices in loadData and replaced by an empty list when the
     * response has none.
     */
    List<ServicePriceDTO> priceDTOList;
    /**
     * First price entry whose service class is 3; it stays null when there is none, and loadData
     * then disables the consult button.
     */
    ServicePriceDTO doctorService;
    ServicePriceDTO servicePriceDTOhuizen;
    ServicePriceDTO servicePriceDTOWenzen;


    private DoctorDetail mDoctorDetail;
    List<DoctorDetail.EvaluationsBean> evaluationDTOList;
    @BindView(R.id.title_bar_guanzhu)
    LinearLayout titleBarGuanzhu;
    @BindView(R.id.title_bar_fenxiang)
    LinearLayout titleBarFenxiang;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.imagePhoto)
    ImageView imagePhoto;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.clinicLevel)
    TextView clinicLevel;
    @BindView(R.id.hospitalName)
    TextView hospitalName;
    @BindView(R.id.imgKeyWord)
    ImageView imgKeyWord;
    @BindView(R.id.txtKeyWord)
    TextView txtKeyWord;
    @BindView(R.id.txtClinicType)
    TextView txtClinicType;
    @BindView(R.id.submit_btn)
    Button adviceBtn;
    @BindView(R.id.doctoranno)
    TextView doctoranno;
    @BindView(R.id.doctoranno_layout)
    RelativeLayout doctorannoLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.header_bg)
    View headerBg;
    @BindView(R.id.ic_right)
    ImageView icRight;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.actionbar)
    View actionbar;
    @BindView(R.id.layout_doctorinfo)
    RelativeLayout layoutDoctorinfo;

    @BindView(R.id.layout_list)
    RelativeLayout layoutList;
    @BindView(R.id.header)
    FrameLayout header;


    /**
     * Top system bar inset in pixels, set only on KitKat and later; it stays 0 on older versions,
     * so setMargin is not called there.
     */
    int height;
    @BindView(R.id.layout_zhixun)
    LinearLayout layoutZhixun;

    LinearLayout layoutHuizen;
    @BindView(R.id.listView)
    RecyclerView listView;

    private View mPlaceHolderView;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;
    /**
     * Extra scroll distance that getHeaderScrollY adds once the first list row has scrolled out of
     * view.
     */
    private float doctor_header_totleheight;
    private float header_moveheight;
    private float doctor_zhixun_margintop;
    private float doctor_header_txt;
    /**
     * Scratch rectangles reused on every scroll event by interpolate and interpolateTextView.
     */
    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();
  @BindView(R.id.bt_guanzhu)
  Button btGuanzhu;
  @BindView(R.id.bt_fenxiang)
  Button btFenxiang;
    /**
     * Local follow state; doClick flips it at once, UpdateHandler reads it when its delayed
     * message fires, and the RPC callbacks set it to what the server accepted.
     */
    Boolean isAttention = false;
  private String mDoctorId;
  /**
   * Set to true after any successful follow or unfollow call.
   */
  boolean guanzhuchage = false;
  /**
   * Read from the intent in parseIntentBundle, defaulting to true when the caller did not add the
   * flag.
   */
  private boolean isInquiry = true;
    /**
     * Carries message 1, which doClick reposts on every follow tap.
     */
    private Handler update_state = new UpdateHandler(this);
    FullyLinearLayoutManager linearLayoutManager;

    // Sends the attention change to the server once the user stops toggling
    private static class UpdateHandler extends Handler {

        /**
         * Weak so a pending delayed message does not keep a finished activity alive; once it is
         * collected, handleMessage returns without calling the server.
         */
        private WeakReference<DoctorNewDetailsActivity> mActivityReference;

        public UpdateHandler(DoctorNewDetailsActivity activity) {
            super();
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (mActivityReference.get() == null) {
                return;
            }
            switch (what) {
                case 1:
                    // The flag is read when the message arrives, not when the tap happened, so
                    // only the state after the last tap is sent.
                    if (mActivityReference.get().isAttention) {
                        mActivityReference.get().attachAttention();
                    } else {
                        mActivityReference.get().cancelAttention();
                    }
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_newdetails_19);
        // Only KitKat and later draw behind a tinted status bar, so only there are the views
        // pushed down by the inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height= mSystemBarConfig.getPixelInsetTop(false);
            // Must follow the assignment of height, because setMargin uses it for every margin.
            setMargin();
            mSystemBarTintManager.setTintColor(getResources().getColor(R.color.transparent));

        }

        doctor_header_totleheight = getResources().getDimensionPixelSize(R.dimen.doctor_header_totleheight);

        // These three dimensions are stored negative so they compare directly with -scrollY; for
        // example a move height of 200px is kept as -200, and Math.max(-scrollY, -200) stops the
        // header at 200px up.
        header_moveheight = -getResources().getDimensionPixelSize(R.dimen.doctor_header_moveheight);
        doctor_zhixun_margintop = -getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_top);
        doctor_header_txt = -getResources().getDimensionPixelSize(R.dimen.doctor_header_txt);

        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
        linearLayoutManager = new FullyLinearLayoutManager(context);
        // vertical orientation
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        // parseIntentBundle must run before loadData, which sends mDoctorId to the server.
        parseIntentBundle();
        loadData();

    }

    /**
     * Pushes the title, list and info layouts down by the inset, sizes the actionbar spacer to the
     * inset, and places the consult layout at its dimension plus the inset; the casts require each
     * of these views to sit in a FrameLayout.
     */
    private void setMargin() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        title.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams listParams = (FrameLayout.LayoutParams) layoutList.getLayoutParams();
        listParams.setMargins(0, height, 0, 0);
        layoutList.setLayoutParams(listParams);


        FrameLayout.LayoutParams doctorInfoParams = (FrameLayout.LayoutParams) layoutDoctorinfo.getLayoutParams();
        doctorInfoParams.setMargins(0, height, 0, 0);
        layoutDoctorinfo.setLayoutParams(doctorInfoParams);

        LinearLayout.LayoutParams actionbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        actionbar.setLayoutParams(actionbarParams);
        FrameLayout.LayoutParams zhixunParams = (FrameLayout.LayoutParams) layoutZhixun.getLayoutParams();
        zhixunParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_margintop) + mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        layoutZhixun.setLayoutParams(zhixunParams);

    }


    @Override
    public void setPadding(int height) {
        //不去设置title的margin
    }

    private void parseIntentBundle() {
        mIntentClass = new IntentClass(getIntent());
        // The "doctorid" key and the unnamed boolean match what startActivity writes;
        // startActivityForResult adds no boolean, so isInquiry is true in that case.
        mDoctorId = mIntentClass.getString("doctorid");
        isInquiry = mIntentClass.getBooleanDefaultTrue();
    }




    @OnClick({R.id.submit_btn})
    void onOnclick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                checkIsExistAdvice();
                break;
        }
    }

    /**
     * Does nothing until loadData has stored the detail. Posts the doctor id, doctor name and
     * logged-in user name, then opens the consultation session screen for any status other than 3,
     * or the new-consultation screen when the status is 3.
     */
    private void checkIsExistAdvice() {
        if (mDoctorDetail != null) {
            showProgressDialog("正在查询.....");
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("doctorId", mDoctorDetail.doctorId);
            requestParams.addRequestParameter("userName", LoginManager.getInstance().getUserName());
            requestParams.addRequestParameter("doctorName", mDoctorDetail.doctorName);
            ReqManager.getInstance(this).sendRequest(ReqEnum.postConsultation, new ReqCallBack<EBGroupConsultation>() {
                @Override
                public void onReqSuccess(EBGroupConsultation result, String desc) {
                    dismissProgressDialog();
                    if (result != null) {
                        String sessionId = result.getId();
                        int status = result.getStatus();
                        if (status != 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sessionId",sessionId);
                            bundle.putString("img_url",mDoctorDetail.headUrl);
                            bundle.putString("name",mDoctorDetail.doctorName);
                            turnToNextActivity(DoctorAdviceDetailNewActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("data", sessionId);
                            // A loaded detail with no class 3 service leaves the button disabled,
                            // so by this point doctorService has normally been found.
                            bundle.putString("service", doctorService.getDoctorServicePriceId());
                            // This branch is reached only when the status is 3, so the flag is
                            // always true here.
                            bundle.putBoolean("isfinish", status == 3);
                            EBDoctor doctor = new EBDoctor();
                            doctor.setName(mDoctorDetail.doctorName);
                            bundle.putSerializable("doctor", doctor);
                            bundle.putInt("INTEGER", result.type);
                            turnToActivity(DoctorPubAdviceActivity.class, bundle);
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // A failure only closes the progress dialog; no message is shown.
                    dismissProgressDialog();
                }
            }, requestParams);
        }
    }

    private void loadData() {
        showProgressDialog("加载中...");
        // The callback adapter is tied to this activity; success fills every part of the screen,
        // and failure only shows a toast and leaves the views empty.
        mDoctorApi.getDoctorDetailInfo2(mDoctorId, 1, 11, false, new RpcServiceDoctorCallbackAdapter<DoctorDetail>(this) {
            @Override
            public void success(DoctorDetail doctorDetail) {
                dismissProgressDialog();
                if (doctorDetail != null) {
                    mDoctorDetail = doctorDetail;
                    // A null attention value counts as not followed.
                    isAttention = Boolean.TRUE.equals(doctorDetail.attention);
                    changeAttentionStatus();
                    evaluationDTOList = doctorDetail.evaluations;
                    priceDTOList = doctorDetail.doctorMainServicePrices;
                    // Guarantees a list for the loop below, so only the empty case disables the
                    // button.
                    if (priceDTOList == null) {
                        priceDTOList = new ArrayList<ServicePriceDTO>();
                    }
                    if (priceDTOList == null || priceDTOList.isEmpty()) {
                        adviceBtn.setText("暂未开通");
                        adviceBtn.setEnabled(false);
                    } else {
                        for (ServicePriceDTO servicePriceDTO:priceDTOList){
                            if (servicePriceDTO.getServiceClass()== 3){
                                doctorService= servicePriceDTO;
                                break;
                            }
                        }
                        if (doctorService != null) {
                            adviceBtn.setEnabled(true);
                            // For example a price of 30 gives "立即咨询(30元/次)"; %s accepts any price
                            // type.
                            adviceBtn.setText(String.format("立即咨询(%s元/次)", doctorService.getPrice()));
                        } else {
                            adviceBtn.setText("暂未开通");
                            adviceBtn.setEnabled(false);
                        }
                    }
                    // The response can arrive after the user has left, so view setup is skipped
                    // for a finishing activity.
                    if (!isFinishing()) {
                        refreshUI();
                        initCommentRecyclerView();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMesg) {
                dismissProgressDialog();
                showToast("加载失败");
            }
        });
    }



    private void initCommentRecyclerView() {
        if (mDoctorDetail != null) {
            final List<DoctorDetail.EvaluationsBean> topData;
            if (evaluationDTOList != null && evaluationDTOList.size() > 0) {
                // subList over the full range is a view of the whole list, so every loaded
                // evaluation is shown.
                topData = evaluationDTOList.subList(0, evaluationDTOList.size());
            } else {
                topData = new ArrayList<>();
            }
            // The adapter receives the same detail object that refreshUI changed, including a
            // praise rate of 100 when it was missing.
            CommentAdapterV3 commentAdapter = new CommentAdapterV3(context, false, R.layout.view_header_placeholder,mDoctorDetail);
            commentAdapter.setFooterStr("查看更多评论");
            commentAdapter.addAll(topData);
            commentAdapter.setOnFooterClickLitener(new OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mDoctorDetail != null && !TextUtils.isEmpty(mDoctorDetail.doctorId))
                        CommentActivity.startActivity(context, mDoctorDetail.doctorId);
                }
            });
            listView.setAdapter(commentAdapter);
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Three zones: at zero the header is fully reset; once the scroll passes the
                    // consult bar offset, the avatar, name and text fade follow it; in between
                    // only the translations below change.
                    int scrollY = getHeaderScrollY();
                    scrollY = Math.max(scrollY, 0);
                    if (scrollY == 0) {
                        ViewHelper.setTranslationY(headerBg, 0);
                        setTitleAlpha(1, getResources().getColor(R.color.white));
                        interpolate(imagePhoto, image, 0);
                        interpolateTextView(name, txtTitle, 0);
                    } else if (Math.max(-scrollY, doctor_zhixun_margintop) == doctor_zhixun_margintop) {
                        // Distance scrolled past the consult bar offset, as a negative number. For
                        // example, with an offset of 100px and a move height of 200px, scrollY 150
                        // gives rawY -50 and a factor of 0.25, and scrollY 400 is capped at -200
                        // for a factor of 1.
                        float rawY = -scrollY - doctor_zhixun_margintop;
                        float headerBgFactor = clamp(Math.max(rawY, header_moveheight) / header_moveheight, 0f, 1f);
                        interpolate(imagePhoto, image, mSmoothInterpolator.getInterpolation(headerBgFactor));
                        interpolateTextView(name, txtTitle, mSmoothInterpolator.getInterpolation(headerBgFactor));
                        // Same ratio over the text distance, so the keyword, level and hospital
                        // texts fade to fully transparent once rawY reaches doctor_header_txt.
                        float titleFactor = clamp(Math.max(rawY, doctor_header_txt) / doctor_header_txt, 0f, 1f);
                        setTitleAlpha(1 - titleFactor, getResources().getColor(R.color.white));
                    }
                    // Both views follow the list up to the move height and then stop, so the
                    // header background and consult bar stay pinned.
                    ViewHelper.setTranslationY(headerBg, Math.max(-scrollY, header_moveheight));
                    ViewHelper.setTranslationY(layoutZhixun, Math.max(-scrollY, header_moveheight));
                }
            });

        }
    }

    protected void refreshUI() {
        if (mDoctorDetail == null) {
            return;
        }
        // A detail without a doctor name leaves the whole header unchanged.
        if (mDoctorDetail == null || mDoctorDetail.doctorName == null) {
            return;
        }
        setTitle(mDoctorDetail.doctorName);

        name.setText(mDoctorDetail.doctorName);
        String clinicLevelStr = mDoctorDetail.hospitalName;
        // The local names are crossed, but each view still gets its own field: the hospitalName
        // view shows the hospital name and the clinicLevel view shows the clinic level.
        String hospitalNameStr = mDoctorDetail.clinicLevel;

        // An empty value leaves the view's text from the layout in place.
        if(!TextUtils.isEmpty(hospitalNameStr)){
            clinicLevel.setText(hospitalNameStr);
        }
        if (!TextUtils.isEmpty(clinicLevelStr))
            hospitalName.setText(clinicLevelStr);
        // Only drType 1 shows the clinic type label, and setTitleAlpha fades it only while
        // visible.
        if (mDoctorDetail.drType == 1) {
            txtClinicType.setVisibility(View.VISIBLE);
        } else {
            txtClinicType.setVisibility(View.GONE);
        }
        imgKeyWord.setVisibility(View.VISIBLE);
        txtKeyWord.setVisibility(View.VISIBLE);
        String keyWord=mDoctorDetail.keyWord;
        if (!TextUtils.isEmpty(keyWord)) {
            // Removes every "&&" separator, so "asthma&&cough" is shown as "asthmacough".
            txtKeyWord.setText("" + keyWord.replace("&&", ""));
        } else {
            txtKeyWord.setText("");
        }
        String headUrl = mDoctorDetail.headUrl;
        if (!TextUtils.isEmpty(headUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(imagePhoto, headUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imagePhoto);
        }

        // A zero or missing rate is stored back as 100 on the shared detail object. The comment
        // adapter, created after this in loadData, receives that same object.
        if (mDoctorDetail.praiseRate==null||mDoctorDetail.praiseRate==0){
            mDoctorDetail.praiseRate=100;
        }
        // Captured as final so the click listener can pass the same text to the notice screen.
        final String strNotice = mDoctorDetail.notice;
        if (TextUtils.isEmpty(strNotice)) {
            doctorannoLayout.setVisibility(View.GONE);

        } else {
            doctorannoLayout.setVisibility(View.VISIBLE);
            doctorannoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("notice",strNotice);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, DoctorNoticeActivity.class);
                    context.startActivity(intent);
                }
            });
            tvNotice.setText(strNotice);

        }



    }

    /**
     * Hands BtnBack result code -1 when the doctor is followed and 1000 when not, and the selected
     * state drives the follow button's look; calls after the activity starts finishing are
     * ignored.
     */
    private void changeAttentionStatus() {
        if (isFinishing())
            return;
        if (isAttention) {
            btnBack.setResultCode(-1);
        } else {
            btnBack.setResultCode(1000);
        }
        btGuanzhu.setSelected(isAttention);
    }

    private void attachAttention() {
        // doClick has already set isAttention to true; failure turns it back to false so the
        // button shows the server state.
        mAttentionApi.attachAttention(new CreateAttentionCommand(mDoctorId), new RpcServiceDoctorCallbackAdapter<String>(this) {
            @Override
            public void success(String s) {
                ToastUtil.toastShortShow(context, "已关注");
                guanzhuchage = true;
                isAttention = true;
                changeAttentionStatus();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Unlike cancelAttention, this failure also runs the adapter's default failure
                // handling.
                super.failed(errorCode, errorMessage);
                isAttention = false;
                changeAttentionStatus();
            }
        });
    }

    private void cancelAttention() {
        mAttentionApi.detachAttention(mDoctorId, new RpcServiceDoctorCallbackAdapter<String>(this) {
            @Override
            public void success(String s) {
                ToastUtil.toastShortShow(context, "已取消关注");
                guanzhuchage = true;
                isAttention = false;
                changeAttentionStatus();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Failure restores the followed state that the tap had cleared.
                isAttention = true;
                changeAttentionStatus();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the follow state changed.
        PushMsgNotifier.sendMyPageRefreshNotice(context);
    }

  @OnClick({R.id.title_bar_fenxiang, R.id.title_bar_guanzhu})
  protected void doClick(View v) {
    switch (v.getId()) {
      case R.id.title_bar_guanzhu:
        // Follow requires a login; without one the tap changes nothing.
        if (checkIsLogin()) {
          isAttention = !isAttention;
          changeAttentionStatus();
          // Dropping the pending message and posting a new one debounces taps: taps at 0s and 0.5s
          // send one request at 1.5s, and two quick taps still send a request for the original
          // state.
          update_state.removeMessages(1);
          update_state.sendEmptyMessageDelayed(1, 1000);
        }
        break;
      case R.id.title_bar_fenxiang:
        if (mDoctorDetail == null) {
          break;
        }
        // Does nothing until the detail has loaded, because the share text and link are built from
        // it.
        ShareDialog.showShareDialog(this, "我在医健朋友圈app中找到了" + mDoctorDetail.hospitalName + "医院的" + mDoctorDetail.doctorName + "医生!", "如果您有和呼吸系统相关的问题，都能在医健朋友圈找到专业的解决方案哦！", mDoctorDetail.headUrl, ShareDialog.rebuildShareUrl(context, mDoctorDetail.doctorId, false, false), new ShareDialog.ShareResultListener() {
          @Override
          public void OnActivityResultShare(String flatform, String errorMsg) {

          }
        });

        break;
    }
  }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the sharing library so that share flows started from ShareDialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses layout bounds relative to the parent; translation and scale are not included, so the
     * values stay stable while the scroll animation moves the view.
     */
    private RectF getOnScreenRect(RectF rect, View view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    /**
     * Scales view1 toward view2's size and moves its centre toward view2's centre by the given
     * fraction. For example, a 100x100 view centred at (50,50) heading for a 40x40 view centred at
     * (200,20) at 0.5 gets scale 0.7 and translation (75,-15).
     */
    private void interpolate(View view1, View view2, float interpolation) {
        getOnScreenRect(mRect1, view1);
        getOnScreenRect(mRect2, view2);
        float scaleW = (mRect2.width() / mRect1.width() - 1) * interpolation + 1;
        float scaleH = (mRect2.height() / mRect1.height() - 1) * interpolation + 1;
        float translationX = 0.5f *
                (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
        float translationY = 0.5f *
                (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));
        ViewHelper.setTranslationX(view1, translationX);
        ViewHelper.setTranslationY(view1, translationY);
        ViewHelper.setScaleX(view1, scaleW);
        ViewHelper.setScaleY(view1, scaleH);
    }

    /**
     * Same centre shift as interpolate, but without scaling, so the text keeps its size.
     */
    private void interpolateTextView(View view1, View view2, float interpolation) {
        getOnScreenRect(mRect1, view1);
        getOnScreenRect(mRect2, view2);

        float translationX = 0.5f *
                (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
        float translationY = 0.5f *
                (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));
        ViewHelper.setTranslationX(view1, translationX);
        ViewHelper.setTranslationY(view1, translationY);
    }

    private void setTitleAlpha(float alpha, int baseColor) {
        // Alpha 0 to 1 maps to 0 to 255, so 0.5 gives 127 after the int cast.
        int titleColor = Color.argb((int) (alpha * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        imgKeyWord.setAlpha((int) (alpha * 255));
        txtKeyWord.setTextColor(titleColor);
        clinicLevel.setTextColor(titleColor);
        hospitalName.setTextColor(titleColor);
        if(txtClinicType.getVisibility()==View.VISIBLE){
            txtClinicType.setTextColor(titleColor);
        }
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Estimates total scroll on the assumption that every row above the first visible one has its
     * height. For example, first item 0 with top -120 gives 120, and first item 2 with top -30 and
     * height 80 gives 30 + 160 + the header height.
     */
    public int getHeaderScrollY() {
        View firstVisibleChild = listView.getChildAt(0);
        int scrollY = 0;
        if (firstVisibleChild != null) {
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int offset = firstVisibleChild.getTop();
            scrollY = -offset + firstItem * firstVisibleChild.getHeight() + (firstItem >= 1 ? (int)doctor_header_totleheight:0);
        }
        return scrollY;
    }


    /**
     * An empty doctor id only shows a toast, and no screen is started.
     */
    public static void startActivity(Context context, String doctorId,boolean isInquiry) {
        if (TextUtils.isEmpty(doctorId)) {
            Toast.makeText(context, "Context and doctorId must not be null", Toast.LENGTH_SHORT).show();
        } else {
            IntentClass intentClass = new IntentClass();
            intentClass.addString("doctorid", doctorId);
            intentClass.addBoolean(isInquiry);
            intentClass.bindIntent(context, DoctorNewDetailsActivity.class);
            ActivityHelper.startActivity(intentClass);
        }
    }

    /**
     * Starts for a result without the inquiry flag, so the opened screen reads it as true.
     */
    public static void startActivityForResult(Context context, String doctorId) {
        if (TextUtils.isEmpty(doctorId)) {
            Toast.makeText(context, "Context and doctorId must not be null", Toast.LENGTH_SHORT).show();
        } else {
            IntentClass intentClass = new IntentClass();
            intentClass.addString("doctorid", doctorId);
            intentClass.bindIntent(context, DoctorNewDetailsActivity.class);
            ActivityHelper.startActivityForResult(intentClass);
        }
    }

}
