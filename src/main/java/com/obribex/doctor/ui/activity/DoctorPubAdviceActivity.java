/*
 * Collects a consultation purpose text and photos, then submits them as a consultation form.
 * Startup reads the intent extras, may ask the server to confirm a new consultation id, and binds
 * the views. Photos come from the camera or a photo picker through onActivityResult, are processed
 * in a background Task and added to DoctorPubAdviceLayout. The title bar's right button runs
 * publishNotice, which refuses to send while any photo still lacks an uploaded path. Depending on
 * the reply's needPay flag it then opens DoctorPaySubmitActivity or shows a success dialog that
 * leads back to the main screen.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.response.DoctorCreateOrderResponse;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.DoctorPubAdviceLayout;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBPayOrder;
import com.obribex.doctor.ui.entity.EBUploadFile;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写咨询目的与图片并发起医生咨询
 */
@SuppressLint("HandlerLeak")
public class DoctorPubAdviceActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to route results: camera results go to
     * dealPhotoScan and picker results go to dealChoosedPic.
     */
    private static final int RETURN_IMAGE_FROM_ALBUM = 1002;
    private static final int RETURN_IMAGE_FROM_CAMERA = 1001;

    private CustomTitleBar titleBar;
    private EmojiconEditText noticeEditText;
    private DoctorPubAdviceLayout pubAdviceLayout;

    /**
     * Starts as the "data" extra; createConsultation may replace it with the server's reply, and
     * publishNotice and createOrder send whatever value it holds when they run.
     */
    private String consultationId;
    /**
     * Holds the first '|'-separated part of the processed camera result; it is cleared when the
     * captured file is missing.
     */
    private String tempFileName;
    /**
     * goTakePhoto sets it to the camera's output path, and dealPhotoScan then overwrites it with
     * the processing result, which may be "-1", "-2" or a path string.
     */
    private String fileName;
    private String doctorServicePriceId;
    /**
     * Stays true when the intent has no extras; if extras exist without an "isfinish" key,
     * getBoolean yields false and createConsultation runs.
     */
    private boolean isFinish=true;
    private int type=-1;

    /**
     * Only its name is used, as the label passed to the payment screen; a null doctor falls back
     * to the text "unKnow".
     */
    private EBDoctor mEbDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_pubadvice);
        // Extras must be read first: createConsultation tests isFinish and sends consultationId,
        // and initViews hands consultationId to the photo layout.
        parseIntentBundle();
        createConsultation();
        initViews();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            consultationId = bundle.getString("data");
            doctorServicePriceId = bundle.getString("service");
            type=bundle.getInt("INTEGER",-1);
            isFinish=bundle.getBoolean("isfinish");
            mEbDoctor=(EBDoctor)bundle.getSerializable("doctor");
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        noticeEditText = (EmojiconEditText) findViewById(R.id.notice_et);
        pubAdviceLayout = (DoctorPubAdviceLayout) findViewById(R.id.notice_piclayout);
        // The layout receives the id held at this moment; a later confirm reply in
        // createConsultation updates only this activity's field.
        pubAdviceLayout.setInquiryStreamFormId(consultationId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                publishNotice();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are dropped for both request codes, so nothing is added
        // to the layout.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RETURN_IMAGE_FROM_CAMERA:
                    dealPhotoScan();
                    break;
                case RETURN_IMAGE_FROM_ALBUM:
                    dealChoosedPic(data);
                    break;
            }
        }
    }

    /**
     * 拍照后处理图片
     */
    private void dealPhotoScan() {
        // fileName still holds the output path that goTakePhoto gave the camera; if no file exists
        // there, processing is skipped.
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(DoctorPubAdviceActivity.this, "图片不存在~");
        } else {
            // BitmapUtils.getAvatarPhotos runs in doInBackground on TaskManager's executor, and
            // its string result is checked in onPostExecute.
            Task<Object, Object, String> task = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return BitmapUtils.getAvatarPhotos(fileName, true);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    fileName = result;
                    // The "-1" and "-2" results get their own message. Any other result must name
                    // an existing file.
                    if (!"-1".equals(fileName) && !"-2".equals(fileName) && !CacheFileUtils.isExists(fileName)) {
                        Utils.showToast(DoctorPubAdviceActivity.this, "图片不存在~");
                    } else {
                        if (fileName.equals("-1")) {
                            Utils.showToast(DoctorPubAdviceActivity.this, "图片宽度不能小于480像素");
                        } else if (fileName.equals("-2")) {
                            Utils.showToast(DoctorPubAdviceActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                        } else {
                            // The result may hold several paths joined by '|'; only the first is
                            // kept, so "a.jpg|b.jpg" gives "a.jpg".
                            String[] tempArr = fileName.split("\\|");
                            tempFileName = tempArr[0];
                            // The photo is added only if that first part names an existing file.
                            if (CacheFileUtils.isExists(tempFileName) && pubAdviceLayout != null) {
                                pubAdviceLayout.addPicFilepath(tempFileName);
                            }
                        }
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }


    /**
     * 选择本地图片
     */
    public void goChoosePics() {
        try {
            Intent intent = new Intent(context, PhotoSelectorActivity.class);
            // The picker limit is 5 minus the adapter's current count: with 2 entries the picker
            // may return up to 3 photos.
            intent.putExtra("key_max", 4 - pubAdviceLayout.getAdapter().getCount() + 1);
            ((Activity)context).startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            // Any exception is only printed, and the picker is not opened.
            e.printStackTrace();
        }
    }

    /**
     * 拍照
     */
    public void goTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output path is stored in fileName because dealPhotoScan reads it back after the
            // camera returns RESULT_OK; the result Intent is not used for it.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            Uri uri = Uri.fromFile(new File(fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealChoosedPic(final Intent intent) {
        // The picker returns its selection in the "photos" extra, and each photo is processed in
        // list order.
        final ArrayList<com.photoselector.model.Photo> selected = (ArrayList<com.photoselector.model.Photo>) intent.getSerializableExtra("photos");
        Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                ArrayList<String> list = new ArrayList<String>();
                for (com.photoselector.model.Photo photo : selected) {
                    // Unlike the camera path, this passes false, and each result is used whole
                    // with no split on '|'.
                    list.add(BitmapUtils.getAvatarPhotos(photo.getOriginalPath(), false));
                }

                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);
                if (pubAdviceLayout != null) {
                    for (String filepath : result) {
                        // Stops at the first result that is not an existing file: earlier paths
                        // are already added, later ones are dropped, and one toast is shown.
                        if (!CacheFileUtils.isExists(filepath)) {
                            Utils.showToast(context, "图片不存在~");
                            return;
                        } else {
                            pubAdviceLayout.addPicFilepath(filepath);
                        }
                    }
                }
            }

        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }
    /**
     * 创建问诊id
     */
    private void createConsultation() {
        // Runs only when the caller marked the consultation as not finished. Local messages for
        // the old id are deleted, the server is asked to confirm, and its reply string becomes the
        // new consultationId; a failure keeps the old id.
        if (!isFinish){
            EBDBManager.getInstance(this).deleteMsgInfos(consultationId);
            RequestParams params=new RequestParams();
            params.addRequestParameter("consultationId", consultationId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CONFIRMCREATECONSULTATION, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String object, String desc) {
                    consultationId=object;
                }

                @Override
                public void onReqFailed(String errorMsg) {
                }
            },params);
        }

    }

    /**
     * 创建订单
     */
    private void createOrder(){
        // Orders the chosen service price for this consultation. On a non-null order, the incoming
        // extras (or a new Bundle) are reused with "data" and "order" overwritten, then passed to
        // DoctorPaySubmitActivity.
        RequestParams params=new RequestParams();
        params.addRequestParameter("doctorServicePriceId",doctorServicePriceId);
        params.addRequestParameter("inquiryId",consultationId);
        ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEORDERS, new ReqCallBack<EBPayOrder>() {
            @Override
            public void onReqSuccess(EBPayOrder object, String desc) {
                dismissProgressDialog();
                if (object!=null){
                    Bundle bundle=getIntent().getExtras();
                    if (bundle==null){
                        bundle=new Bundle();
                    }
                    bundle.putString("data",consultationId);
                    bundle.putSerializable("order",object);
                    turnToActivity(DoctorPaySubmitActivity.class,bundle);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        },params);
    }


    private void publishNotice() {
        String notice = noticeEditText.getText().toString();
        // Empty text only shows a prompt; a logged-out user gets no message from this method and
        // nothing is sent.
        if (TextUtils.isEmpty(notice)) {
            showDialog("请输咨询目的");
        } else if (LoginManager.getInstance().isLogin()) {
            List<EBUploadFile> datas = pubAdviceLayout.getAdapter().getStrings();
            int len = datas.size();
            boolean tag = false;
            List<String> imgs = new ArrayList<String>();
            // Any entry with a local path but no OSS path blocks the whole submit. Every other
            // entry adds its fileOSSPath to imgs, which is empty for an entry that has no local
            // path either.
            for (int i = 0; i < len; i++) {
                EBUploadFile file = datas.get(i);
                // Both fields are read under the entry's own lock so they are checked as a pair;
                // this only excludes other code that also synchronizes on that entry.
                synchronized (file) {
                    // 本地有图片，但还未上传完成
                    if (TextUtils.isEmpty(file.fileOSSPath) && !TextUtils.isEmpty(file.getFilePath())) {
                        tag = true;
                    } else { // 已上传完成或者没有上传过
                        imgs.add(file.fileOSSPath);
                    }
                }
            }
            if (tag) {
                showDialog("图片未上传完成");
            } else {
                // This progress dialog is dismissed in both callbacks below.
                showProgressDialog("正在发起咨询.....");
                RequestParams params = new RequestParams();
                params.addRequestParameter("consultationId", consultationId);
                params.addRequestParameter("images", imgs);
                params.addRequestParameter("otherRequirement", notice);
                ReqManager.getInstance(this).sendRequest(ReqEnum.postConsultationForm, new ReqCallBack<DoctorCreateOrderResponse>() {
                    @Override
                    public void onReqSuccess(DoctorCreateOrderResponse object, String desc) {
                        if (object!=null&&object.createOrder!=null){
                            DoctorCreateOrderResponse.CreateOrderBean orderBean=object.createOrder;
                            // A needPay of 1 opens payment with the reply's consultStreamFromId,
                            // price and orderGroupId. Any other value shows the success dialog,
                            // whose button opens the main screen and finishes this activity.
                            if (orderBean.needPay==1){
                                DoctorPaySubmitActivity.startActivity(context
                                        ,mEbDoctor!=null?mEbDoctor.getName():"unKnow"
                                        ,"医生咨询"
                                        ,object.consultStreamFromId,orderBean.price,orderBean.orderGroupId,null, false);
                            }else {
                                new OkDialogFragment(context, "您的医生咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系助手！",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EBMainActivity.startMainActivity(context);
                                                DoctorPubAdviceActivity.this.finish();
                                            }
                                        }).show(((FragmentActivity)context).getSupportFragmentManager(),"");
                            }
                        }
                        // Reached for every success reply, so the dialog closes whether or not the
                        // reply carried an order.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dismissProgressDialog();
                    }
                }, params);
            }
        }
    }
}
