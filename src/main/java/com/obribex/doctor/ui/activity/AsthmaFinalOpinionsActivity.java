/*
 * Screen where a doctor reads an inquiry's stated purpose and up to four pictures, then submits a
 * final opinion with an optional offline-visit note. It is launched through one of the static
 * startActivityForResult helpers, which pack the session type and the form id. initOthers needs
 * initExtraIntentData to have stored both values, because it uses the session type to choose
 * between the RecoveryApi loader and the ReqManager detail query. Both loaders fill the same text
 * view and image slots, and they append to the shared URL list that the image click listener
 * passes to the picture viewer. A successful submit returns RESULT_OK and closes the screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.LogUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBConclusion;
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.obribex.doctor.ui.entity.EBPic;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportHelp;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class AsthmaFinalOpinionsActivity extends EBBaseActivity{

    /**
     * Set by AsthmaFinalOpinionsActivity_Thunder.bind and cleared by its unbind, so it can be used
     * only between those two calls.
     */
    @RpcService
    RecoveryApi mRecoveryApi;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.inquiry_purpose_tv)
    TextView mInquiryPurposeTv;
    @BindView(R.id.inquiry_purpose_iv0)
    SimpleDraweeView mInquiryPurposeIv0;
    @BindView(R.id.inquiry_purpose_iv1)
    SimpleDraweeView mInquiryPurposeIv1;
    @BindView(R.id.inquiry_purpose_iv2)
    SimpleDraweeView mInquiryPurposeIv2;
    @BindView(R.id.inquiry_purpose_iv3)
    SimpleDraweeView mInquiryPurposeIv3;
    @BindView(R.id.inquiry_purpose_ll)
    LinearLayout mInquiryPurposeLl;
    @BindView(R.id.need_offline_inquiry_tgb)
    ToggleButton mNeedOfflineInquiryTgb;
    @BindView(R.id.offline_addition_et)
    EditText mOfflineAdditionEt;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.final_opinion_et)
    EditText mFinalOpinionEt;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    /**
     * The four picture slots in display order; a slot's index here is also its view tag and its
     * position in mImageUrls.
     */
    private ImageView[] mImageResource;
    /**
     * Created lazily by storeImageUrl and stays null until a non-empty URL arrives, which the
     * click listener checks for; entries are only ever appended.
     */
    private ArrayList<String> mImageUrls;
    /**
     * Form id from the launch intent, used by both loaders and sent again with the submit.
     */
    private String mInquiryStreamFormId;
    /**
     * Session type from the launch intent; initOthers uses it to pick the loader.
     */
    int sessionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_final_opinions);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind, because before that call the four fields are still null;
        // the array order decides which slot shows the first picture.
        mImageResource = new SimpleDraweeView[]{
                mInquiryPurposeIv0,
                mInquiryPurposeIv1,
                mInquiryPurposeIv2,
                mInquiryPurposeIv3
        };
        initSteps();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("最终问诊意见");
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keys match the static starters: the form id under "STRING" and the session type as the
        // intent's integer value.
        mInquiryStreamFormId = mIntentClass.getString("STRING");
        sessionType = mIntentClass.getInteger();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Help sessions load through RecoveryApi; every other session type uses the ReqManager
        // inquiry-detail query.
        if (SessionInfoFactory.SessionType.isHelp(sessionType)) {
            doQueryFinalOpinionInfoRequest(mInquiryStreamFormId);
        } else {
            doQueryInquiryFinalOpinionInfoRequest(mInquiryStreamFormId);
        }
    }


    /**
     * 保存可能获取到的图片的url
     */
    private void storeImageUrl(String url) {
        // Null or empty URLs are dropped, so each stored entry matches a slot that a loader
        // filled.
        if (!TextUtils.isEmpty(url)) {
            if (mImageUrls == null) {
                mImageUrls = new ArrayList<>();
            }
            mImageUrls.add(url);
        }
    }


    /**
     * 给图片设置touch事件监听.<br/>
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Asks the parent not to intercept this gesture; returning false still lets the view
            // handle the touch in the normal way.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * 设置图片的点击事件.<br/>
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag is the slot index set by a loader, and a click on an index outside
            // mImageUrls does nothing. For example, with two stored URLs, tags 0 and 1 open the
            // viewer and any other tag is ignored.
            int tag = (int) v.getTag();
            if (mImageUrls != null && mImageUrls.size() > 0
                    && tag <= (mImageUrls.size() - 1) && tag >= 0) {

                // The viewer receives the whole URL list plus a start position, so it opens on the
                // tapped picture and can page through the others.
                Intent intent = new Intent(context, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cur_pos", tag);
                bundle.putStringArrayList("img_url", mImageUrls);

                intent.putExtras(bundle);
                AsthmaFinalOpinionsActivity.this.startActivity(intent);
            }


        }
    };


    private void doQueryInquiryFinalOpinionInfoRequest(String inquiryStreamFormId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("inquiryStreamFormId", inquiryStreamFormId);
        requestParams.addQueryStringParameter("all", "false");
        // The locally stored last-modify time for this form is turned into a string by appending
        // it to an empty string.
        requestParams.addQueryStringParameter("lastModifyTime", EBDBManager.getInstance(context).getLastModifyTimeById(inquiryStreamFormId) + "");
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<EBInquiryDetail>() {
            @Override
            public void onReqSuccess(EBInquiryDetail detail, String backStr) {
                if (detail != null) {
                    EBConclusion conclusion = detail.getAdditionalInfo();
                    // Without a conclusion there is nothing to show, so the purpose text and
                    // pictures keep their layout defaults.
                    if (null == conclusion) return;

                    String word = conclusion.getWord();
                    if (!TextUtils.isEmpty(word)) {
                        mInquiryPurposeTv.setText(word);
                    }
                    List<EBPic> picList = conclusion.getPicture();
                    if (null != picList && picList.size() > 0) {
                        mInquiryPurposeLl.setVisibility(View.VISIBLE);
                        int count = 0;
                        // Only as many pictures as there are slots are shown, and later ones are
                        // skipped without storing their URLs. For example, six pictures with valid
                        // URLs fill slots 0 to 3, and mImageUrls holds four entries.
                        int maxcount = mImageResource.length;
                        for (EBPic picture : picList) {
                            String url = picture.getOriginalUrl();
                            // A picture with an empty URL does not use up a slot, because count
                            // advances only after a picture is shown.
                            if (count < maxcount && !TextUtils.isEmpty(url)) {
                                mImageResource[count].setVisibility(View.VISIBLE);
                                ImageView img = mImageResource[count];
                                storeImageUrl(url);
                                // On a first load the tag equals this URL's index in mImageUrls,
                                // because storeImageUrl has just appended exactly one entry for
                                // this slot.
                                img.setTag(count);
                                img.setOnClickListener(mOnClickListener);
					/*加载图片*/
                                ImagePipelineConfigFactory.disPlayAvatar(img, url);
                                count++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    // A failure is only logged, so the screen stays open with the purpose area
                    // left empty.
                    LogUtil.i("TAG_FAILED", errMsg);
                }
            }
        }, requestParams);
    }

    private void doQueryFinalOpinionInfoRequest(String inquiryStreamFormId) {
        // Only the form id and a true flag are passed; the result carries the purpose text and
        // pictures that the other loader reads from EBConclusion.
        mRecoveryApi.getRecoveryInquiryDoctorDetail(inquiryStreamFormId, null, true, null, new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportHelp>(context) {
            @Override
            public void success(UserRecoveryWeekReportHelp result) {
                if (result != null) {
                    if (!TextUtils.isEmpty(result.purpose)) {
                        mInquiryPurposeTv.setText(result.purpose);
                    }
                    if (null != result.purposePicture && result.purposePicture.size() > 0) {
                        mInquiryPurposeLl.setVisibility(View.VISIBLE);
                        // Uses the same slot rules as the other loader: at most four pictures,
                        // empty URLs skipped, and count used as both the tag and the list index.
                        int maxcount = mImageResource.length;
                        int count = 0;
                        for (UserRecoveryWeekReportHelp.InquiryPictureDTO inquiryPictureDTO : result.purposePicture) {
                            String url = inquiryPictureDTO.originalUrl;
                            if (count < maxcount && !TextUtils.isEmpty(url)) {
                                mImageResource[count].setVisibility(View.VISIBLE);
                                ImageView img = mImageResource[count];
                                storeImageUrl(url);
                                img.setTag(count);
                                img.setOnClickListener(mOnClickListener);
					/*加载图片*/
                                ImagePipelineConfigFactory.disPlayAvatar(img, url);
                                count++;
                            }
                        }
                    }
                }
            }
        });
    }


    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // The text is trimmed, so an opinion made only of spaces counts as empty and is rejected.
        String finalOpinion = mFinalOpinionEt.getText().toString().trim();
        if (TextUtils.isEmpty(finalOpinion)) {
            showToast("请填写问诊最终意见.");
            return;
        }

        String descriptionOfflineInquiry = mOfflineAdditionEt.getText().toString().trim();
        boolean isNeedOfflineInquiry = mNeedOfflineInquiryTgb.isChecked();
        // The offline note is required only when the toggle is on; when the toggle is off, the
        // note is neither checked nor sent.
        if (isNeedOfflineInquiry && TextUtils.isEmpty(descriptionOfflineInquiry)) {
            showToast("请填写线下就诊说明");
            return;
        }

        // Both callbacks close this dialog, so each path must keep its dismissProgressDialog call
        // or the dialog will stay on screen.
        showProgressDialog("正在提交，请稍候...");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("inquiryStreamFormId", mInquiryStreamFormId);
        requestParams.addRequestParameter("content", finalOpinion);
        // The toggle state is sent as "1" or "0".
        requestParams.addRequestParameter("subsequent", isNeedOfflineInquiry ? "1" : "0");
        if (isNeedOfflineInquiry) {
            requestParams.addRequestParameter("subsequentBackup", descriptionOfflineInquiry);
        }
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEINQUIRYCONCLUSION, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void obj, String backStr) {
                dismissProgressDialog();
                // RESULT_OK tells the screen that started this one for a result that the
                // conclusion was created.
                setResult(RESULT_OK);
                AsthmaFinalOpinionsActivity.this.finish();
            }

            @Override
            public void onReqFailed(String errMsg) {
                // On failure the dialog closes, a message is shown and the screen stays open with
                // its input intact, so the submit can be repeated.
                dismissProgressDialog();
                // A message from the server is shown when there is one; otherwise the fixed
                // fallback text is used.
                showToast(TextUtils.isEmpty(errMsg) ? "提交失败，请稍后重试" : errMsg);
            }
        }, requestParams);
    }

    @OnClick(R.id.need_offline_inquiry_tgb)
    protected void onClickOfflineInquiryTgb(ToggleButton v) {
        // The note field is visible only while the toggle is on. Its text is kept while hidden,
        // but it is sent only when the toggle is on.
        mOfflineAdditionEt.setVisibility(v.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the session type in as the intent's integer and the form id under "STRING", matching
     * the reads in initExtraIntentData.
     */
    public static void startActivityForResult(Fragment fragment, int sessionType, String inquiryStreamFormId, int requestCode) {
        IntentClass mIntent = new IntentClass();
        mIntent.add(Integer.valueOf(sessionType));
        mIntent.addString("STRING", inquiryStreamFormId);
        mIntent.bindIntent(fragment, AsthmaFinalOpinionsActivity.class);
        ActivityHelper.startActivityForResult(requestCode, mIntent);
    }

    /**
     * Packs the intent the same way as the Fragment variant, but binds it to a Context instead.
     */
    public static void startActivityForResult(Context context, int sessionType, String inquiryStreamFormId, int requestCode) {
        IntentClass mIntent = new IntentClass();
        mIntent.add(Integer.valueOf(sessionType));
        mIntent.addString("STRING", inquiryStreamFormId);
        mIntent.bindIntent(context, AsthmaFinalOpinionsActivity.class);
        ActivityHelper.startActivityForResult(requestCode, mIntent);
    }
}
