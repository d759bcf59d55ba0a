/*
 * Shows one doctor's profile screen. onCreate reads the doctor id from the launching Intent, binds
 * the views, and requests the doctor detail from the server. When the reply arrives, dealData
 * fills the views and sets ebDoctor and doctorService. Until then both stay null, so each click
 * path checks them first. Follow and unfollow flip the doctor's attention flag once the server
 * confirms and then relabel the title bar. The consult button posts a consultation request and,
 * based on the returned status, opens one of two screens. A video frame is pulled on a background
 * task to use as the VCR preview.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorCommentListAdapter;
import com.obribex.doctor.ui.entity.EBComment;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBGroupConsultation;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;

public class DoctorDetailActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Null until the detail request succeeds. Every click handler that reads it checks it first,
     * because the views are clickable before the reply arrives.
     */
    private EBDoctor ebDoctor;
    private CustomTitleBar titleBar;
    private TextView tvLikeder, tvLocation, tvContact, otherTextView;
    private ImageView imgAvater;
    private TextView noticeView;
    private TextView commentCountView;
    private TextView praiseCountView;
    private ListView commentLisView;
    private DoctorCommentListAdapter commentListAdapter;
    private TextView moreTextView;
    private View noticeLayout;
    private TextView adviceBtn;
    /**
     * The first price entry whose service class is 3, chosen in dealData. It stays null when no
     * such entry exists, and the consult click then shows a toast instead of sending a request.
     */
    private EBDoctorService doctorService;
    /**
     * Set from the consultation response and passed on to whichever screen that response selects.
     */
    private String consultationId;
    /**
     * Comes from the "doctorid" extra and may be null if the Intent carried no extras. It is what
     * follow, unfollow, the detail query and the self check send or compare.
     */
    private String doctorId;
    private ImageView videoIv, videoBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // The order matters: initView must bind the views before loadDataFromNet, because the
        // request callback writes into them.
        parseIntentBundle();
        initView();
        loadDataFromNet();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // This is the same key this screen uses when it opens the comment list, so both
                // screens read the id the same way.
                doctorId = extras.getString("doctorid");
            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        tvLikeder = (TextView) findViewById(R.id.tv_username);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvContact = (TextView) findViewById(R.id.lable_contact);
        otherTextView = (TextView) findViewById(R.id.onther_contact);
        imgAvater = (ImageView) findViewById(R.id.img_commenter);
        findViewById(R.id.introduce_layout).setOnClickListener(this);
        noticeView = (TextView) findViewById(R.id.notice_tv);
        noticeLayout = findViewById(R.id.notice_layout);
        noticeLayout.setOnClickListener(this);
        commentCountView = (TextView) findViewById(R.id.comment_count_tv);
        praiseCountView = (TextView) findViewById(R.id.praise_count_tv);
        commentLisView = (ListView) findViewById(R.id.comment_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // setOverScrollMode exists only from API 9, which is why the call is guarded by the
            // version check.
            commentLisView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        commentListAdapter = new DoctorCommentListAdapter(this);
        // The footer is inflated without a parent and added as non-selectable. It is added before
        // setAdapter, which older Android versions require for header and footer views.
        View view = LayoutInflater.from(this).inflate(R.layout.view_doctor_comment_footer, null);
        moreTextView = (TextView) view.findViewById(R.id.comment_more_tv);
        commentLisView.addFooterView(view, null, false);
        commentLisView.setAdapter(commentListAdapter);
        adviceBtn = (TextView) findViewById(R.id.btn_advoice);
        adviceBtn.setOnClickListener(this);
        videoBg = (ImageView) findViewById(R.id.video_bg);
        videoIv = (ImageView) findViewById(R.id.video_play);
        // The play icon is clickable even when there is no video URL; onClick then shows a dialog
        // instead of launching a player.
        videoIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The title bar's left and right buttons reach this switch through setTitleClick(this) in
        // initView.
        switch (v.getId()) {
            //播放视频
            case R.id.video_play:
                if (ebDoctor != null) {
                    String video_url = ebDoctor.getVcrUrl();
                    if (TextUtils.isEmpty(video_url)) {
                        showDialog("该医生还未上传VCR");
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(video_url), "video/*");
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                }
                break;
            case R.id.introduce_layout:
                if (ebDoctor != null) {
                    String introduce = ebDoctor.getIntroduce();
                    bundle = new Bundle();
                    // The receiving screen reads the introduction under "introduce" and the
                    // expertise text under "data".
                    bundle.putString("introduce", introduce);
                    bundle.putString("data", ebDoctor.getExpert());
                    turnToNextActivity(DoctorIntroduceActivity.class, bundle);
                }
                break;
            case R.id.notice_layout:
                if (ebDoctor != null) {
                    String notice = ebDoctor.getNotice();
                    bundle = new Bundle();
                    bundle.putString("notice", notice);
                    turnToNextActivity(DoctorNoticeActivity.class, bundle);
                }
                break;
            case R.id.btn_advoice:
                if (checkIsLogin()) {
                    // doctorService is set only by dealData, so this single check also covers taps
                    // made before the detail has loaded.
                    if (doctorService == null) {
                        showToast("该医生关闭了医生咨询服务~");
                        return;
                    }
                    checkIsExistAdvice();
                }
                break;
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.title_bar_right:
                if (checkIsLogin()) {
                    if (ebDoctor != null) {
                        // The choice comes from the locally cached flag. The flag changes only in
                        // the success callbacks of follow and unFollow, so a failed request leaves
                        // the label unchanged.
                        if (ebDoctor.isAttention()) {
                            unFollow();
                        } else {
                            follow();
                        }
                    }
                }
                break;
            // moreTextView gets this listener only in dealData, and only when at least one comment
            // came back. This case therefore cannot fire for a doctor without comments.
            case R.id.comment_more_tv:
                if (ebDoctor != null) {
                    bundle = new Bundle();
                    // This uses the id from the loaded doctor, not the doctorId extra.
                    bundle.putString("doctorid", ebDoctor.getId());
                    turnToNextActivity(DoctorCommentActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 获取网络视频第一帧
     *
     * @param filePath url
     * @param width    targetWidth
     * @param height   targetHeight
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        // Returns null for an empty path and on any exception while reading, so callers must
        // handle a null bitmap.
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(filePath)) {
            return bitmap;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // From API 14 the two-argument overload is used with an empty header map. The
                // single-argument form is the fallback for older versions.
                retriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // Called without arguments, getFrameAtTime lets the retriever pick a representative
            // frame rather than a specific timestamp.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                // The retriever is released in finally, so native resources are freed whether or
                // not a frame was obtained.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // release() declares IOException in the newer Android class library
            }
        }
        return bitmap;
    }

    private void checkIsExistAdvice() {
        if (ebDoctor != null) {
            // The progress dialog is dismissed in both callbacks. If the result is null, nothing
            // else happens.
            showProgressDialog("正在查询.....");
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("doctorId", ebDoctor.getId());
            requestParams.addRequestParameter("userName", LoginManager.getInstance().getUserName());
            requestParams.addRequestParameter("doctorName", ebDoctor.getName());
            ReqManager.getInstance(this).sendRequest(ReqEnum.postConsultation, new ReqCallBack<EBGroupConsultation>() {

                @Override
                public void onReqSuccess(EBGroupConsultation result, String msg) {
                    dismissProgressDialog();
                    if (result != null) {
                        consultationId = result.getId();
                        int status = result.getStatus();
                        // Status 3 opens the publish-advice screen through turnToActivity with the
                        // price id of doctorService. doctorService is non-null here because
                        // onClick returns early when it is null. Any other status opens the
                        // conversation screen with consultationId as its sessionId.
                        if (status == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("data", consultationId);
                            bundle.putString("service", doctorService.getDoctorServicePriceId());
                            // This is always true on this branch, since it is only reached when
                            // status equals 3.
                            bundle.putBoolean("isfinish", status == 3);
                            bundle.putSerializable("doctor", ebDoctor);
                            bundle.putInt("INTEGER", result.type);
                            turnToActivity(DoctorPubAdviceActivity.class, bundle);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("sessionId", consultationId);
                        bundle.putString("img_url", ebDoctor.getPhotoUrl());
                        bundle.putString("name", ebDoctor.getName());
                        turnToNextActivity(DoctorAdviceDetailNewActivity.class, bundle);
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgressDialog();
                }
            }, requestParams);
        }
    }

    private void follow() {
        // This login check repeats the one done in onClick, and the request is skipped when it
        // fails. The doctor is identified by the Intent's doctorId.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("doctorId", doctorId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEATTENTION, new ReqCallBack<ReqCallBack.Void>() {

                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    showToast(msg);
                    // The cached flag changes only after the server confirms. checkFollowStatus
                    // then switches the title label to the followed state.
                    ebDoctor.setAttention(true);
                    checkFollowStatus();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                }
            }, requestParams);
        }
    }

    private void unFollow() {
        if (LoginManager.getInstance().isLogin()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("doctorId", doctorId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.REMOVEATTENTION, new ReqCallBack<ReqCallBack.Void>() {

                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    showToast(msg);
                    // This mirrors follow: the flag is cleared and the label refreshed only on
                    // success. On failure the state stays as it was.
                    ebDoctor.setAttention(false);
                    checkFollowStatus();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                }
            }, requestParams);
        }
    }

    private void loadDataFromNet() {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("doctorId", doctorId);
        // With page 1 and size 1, at most one comment comes back, which matches dealData showing
        // only the first comment.
        requestParams.addQueryStringParameter("pageNo", "1");
        requestParams.addQueryStringParameter("pageSize", "1");
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORDETAIL, new ReqCallBack<EBDoctor>() {
            @Override
            public void onReqSuccess(EBDoctor result, String msg) {
                dealData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        }, requestParams);
    }

    private void dealData(EBDoctor result) {
        if (result != null) {
            ebDoctor = result;
            // headUrl is kept because the video section below reuses it as a placeholder
            // background.
            String headUrl = ebDoctor.getHeadUrl();
            if (!TextUtils.isEmpty(headUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(imgAvater, headUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(imgAvater);
            }
            String name = ebDoctor.getName();
            if (!TextUtils.isEmpty(name)) {
                tvLikeder.setText(name);
            }
            String hospitalName = ebDoctor.getHospitalName();
            if (!TextUtils.isEmpty(hospitalName)) {
                tvLocation.setText(hospitalName);
            }
            String clinicLevel = ebDoctor.getClinicLevel();
            if (!TextUtils.isEmpty(clinicLevel)) {
                tvContact.setText(clinicLevel);
            }
            if (!TextUtils.isEmpty(ebDoctor.getOtherLevel())) {
                otherTextView.setText(ebDoctor.getOtherLevel());
                otherTextView.setVisibility(View.VISIBLE);
            } else {
                otherTextView.setVisibility(View.GONE);
            }
            String notice = ebDoctor.getNotice();
            if (!TextUtils.isEmpty(notice)) {
                noticeView.setText(notice);
            } else {
                noticeView.setText("该医生暂时没有发布信息");
            }
            // Embeds the evaluation count, for example 12 yields "(12)" inside the label.
            commentCountView.setText(String.format("用户评价(%d)", ebDoctor.getEvaluationNum()));
            // A rate of zero or less shows as 100. The percent sign is passed through %s, because
            // a bare % in the format would be parsed as a conversion. For example, a rate of 87.5
            // becomes "87.50%" and a rate of 0 becomes "100.00%", each followed by the label text.
            praiseCountView.setText(String.format("%.2f%s好评", ebDoctor.getPraiseRate() > 0 ? ebDoctor.getPraiseRate() : 100, "%"));
            List<EBComment> commentList = ebDoctor.getEvaluationDTOList();
            if (commentList == null || commentList.isEmpty()) {
                moreTextView.setText("暂无评价~");
            } else {
                // Only the first comment is shown. The footer then acts as the link to the full
                // list.
                commentListAdapter.addData(commentList.get(0));
                commentListAdapter.notifyDataSetChanged();
                moreTextView.setOnClickListener(this);
            }
            // Doctors viewing their own profile do not get the consult button.
            if (LoginManager.getInstance().isSelf(doctorId)) {
                adviceBtn.setVisibility(View.GONE);
            } else {
                adviceBtn.setVisibility(View.VISIBLE);
            }
            // The right title button is made visible here, so following is offered only after a
            // doctor has been loaded.
            checkFollowStatus();
            List<EBDoctorService> list = ebDoctor.getPriceDTOList();
            if (list == null || list.isEmpty()) {
                adviceBtn.setText("暂未开通");
                adviceBtn.setBackgroundResource(R.drawable.bg_tv_followupset1);
                adviceBtn.setEnabled(false);
            } else {
                // Picks the first entry with service class 3. If none match, doctorService stays
                // null and the button is disabled exactly as for an empty list.
                for (EBDoctorService ebDoctorService : list) {
                    if (ebDoctorService.getServiceClass() == 3) {
                        doctorService = ebDoctorService;
                        break;
                    }
                }
                if (doctorService != null) {
                    adviceBtn.setEnabled(true);
                    adviceBtn.setBackgroundResource(R.drawable.bg_tv_followupset);
                    // Shows the selected service's price inside the button label, formatted with
                    // %s.
                    adviceBtn.setText(String.format("立即咨询(%s元/次)", doctorService.getPrice()));
                } else {
                    adviceBtn.setText("暂未开通");
                    adviceBtn.setBackgroundResource(R.drawable.bg_tv_followupset1);
                    adviceBtn.setEnabled(false);
                }
            }

            /** ----------------视频操作----------------- */
            final String video_url = ebDoctor.getVcrUrl();
            if (TextUtils.isEmpty(video_url)) {
                videoIv.setImageResource(R.drawable.video_null);
            } else {
                videoIv.setImageResource(R.drawable.video_play);
                // The head image fills the preview right away, while the frame is extracted in the
                // background.
                if (!TextUtils.isEmpty(headUrl)) ImagePipelineConfigFactory.disPlayAvatar(videoBg, headUrl);
                getVideoThumbnail(video_url);
            }
        }
    }

    private void getVideoThumbnail(final String url) {
        if (!TextUtils.isEmpty(url)) {
            Task<Object, String, Bitmap> task = new Task<Object, String, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Object... params) {
                    // Runs off the UI thread because reading a remote video's metadata can block.
                    // The requested size is screen width by half the screen width.
                    return createVideoThumbnail(url, DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth() / 2);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (bitmap != null) {
                        videoBg.setImageBitmap(bitmap);
                    } else {
                        final String url = ebDoctor.getHeadUrl();
                        if (!TextUtils.isEmpty(url)) ImagePipelineConfigFactory.disPlayAvatar(videoBg, url);
                    }
                }
            };
            // The task runs at the highest UI priority on the shared executor from TaskManager.
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    private void checkFollowStatus() {
        // This dereferences ebDoctor without a null check. It is only called from dealData after
        // ebDoctor is set, or from the follow callbacks, which are reached only when ebDoctor was
        // non-null.
        titleBar.getB_right().setVisibility(View.VISIBLE);
        if (ebDoctor.isAttention()) {
            titleBar.getB_right().setText("已关注");
        } else {
            titleBar.getB_right().setText("关注");
        }
    }
}
