/*
 * Lets a doctor submit a real name, practice code and practice image for verification. The
 * EBDoctor passed under "doctor" pre-fills the fields and image and is also the baseline for
 * detecting changes. Tapping the picture area opens a bottom popup offering camera or gallery. The
 * picked image goes through BitmapUtils.getPhotoFile in a background Task, and the resulting path
 * is stored in tempFileName and previewed. The title bar's right action calls submit, which sends
 * a USERMODIFY request only when something differs from the record, and sets RESULT_OK on success.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

public class ProfileEditAuthenActivity extends EBBaseActivity implements
         View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomRightEditText nameEditText;//医生姓名
    private CustomRightEditText jobCodeEditText;//职业编码
    /**
     * Holds the camera output path set by goTakePhoto. Both processing tasks then overwrite it
     * with getPhotoFile's raw result string.
     */
    private String fileName;
    private ImageView workPicView;
    /**
     * The current image path. It starts as the record's practice URL and becomes the processed
     * local file path once a picture is chosen. submit compares it with getPracticeUrl to detect a
     * new image.
     */
    private String tempFileName;
    /**
     * Null when no "doctor" extra was passed; then nothing is prefilled and submit returns without
     * doing anything.
     */
    private EBDoctor ebDoctor;
    private TextView tipsTextView;

    /**
     * CAMERA is the code used by goTakePhoto (camera) and ALBUM is the code used by goChoosePics
     * (gallery). onActivityResult routes by these values.
     */
    private static final int RETURN_IMAGE_FROM_ALBUM = 1002;
    private static final int RETURN_IMAGE_FROM_CAMERA = 1001;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_authen);
        // Must run before initView, which reads ebDoctor to fill the fields.
        parseIntentBundle();
        initView();
    }


    private void initView() {

        titleBar = (CustomTitleBar) findViewById(R.id.register_step_three_titlebar);

        nameEditText = (CustomRightEditText) findViewById(R.id.doctor_name_view);
        nameEditText.getEditText().setHint("输入真实名字");
        jobCodeEditText = (CustomRightEditText) findViewById(R.id.job_code_view);
        jobCodeEditText.getEditText().setHint("输入职业编码");

        workPicView = (ImageView) findViewById(R.id.work_pic);

        titleBar.setTitleClick(this);
        findViewById(R.id.work_pic_layout).setOnClickListener(this);
        tipsTextView = (TextView) findViewById(R.id.tips_tv);
        // When identify equals 1, the tip line turns orange and shows the record's check content;
        // other values keep the layout's default tip.
        if (ebDoctor != null && ebDoctor.getIdentify() == 1) {
            tipsTextView.setTextColor(getResources().getColor(R.color.orange));
            tipsTextView.setText(ebDoctor.getCheckContent());
        }
        if(ebDoctor != null) {
            String docName = ebDoctor.getName();
            // A name that PhoneUtil recognises as a mobile number is not prefilled, so the name
            // field starts empty in that case.
            if (!TextUtils.isEmpty(docName) && !PhoneUtil.isMobileNO(docName)) {
                nameEditText.getEditText().setText(docName);
                nameEditText.getEditText().setSelection(docName.length());
            }
            String docJobNum = ebDoctor.getPracticeId();
            if (!TextUtils.isEmpty(docJobNum)) {
                jobCodeEditText.getEditText().setText(docJobNum);
            }

            String workPicUrl = ebDoctor.getPracticeUrl();
            if (!TextUtils.isEmpty(workPicUrl)) {
                // Seeding tempFileName with the stored URL makes submit treat the image as
                // unchanged until a new picture replaces it.
                tempFileName = workPicUrl;
                ImagePipelineConfigFactory.disPlayAvatar(workPicView, workPicUrl);
            }
        }
    }


    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ebDoctor = (EBDoctor) bundle.getSerializable("doctor");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_pic_layout:
                showPopupWindow();
                break;
            case R.id.title_bar_left:
                // Skips a second finish if the activity is already finishing.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.title_bar_right:
                submit();
                break;
            default:
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves the previous image and tempFileName untouched.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == RETURN_IMAGE_FROM_CAMERA) {
                dealPhotoScan();
            } else if (requestCode == RETURN_IMAGE_FROM_ALBUM) {
                dealChoosedPic(data);
            }
        }
    }

    private void dealPhotoScan() {
        // The camera was told to write to fileName; if no file is there, tempFileName is cleared,
        // dropping any earlier image choice.
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(this, "图片不存在~");
        } else {
            Task<Object, Object, String> task = new Task<Object, Object, String>(){

                @Override
                protected String doInBackground(Object... params) {
                    // Processing runs in doInBackground; onPostExecute then handles the returned
                    // string.
                    String path = BitmapUtils.getPhotoFile(fileName, true);
                    return path;
                }

                @Override
                protected void onPostExecute(String fileStr) {
                    super.onPostExecute(fileStr);
                    fileName = fileStr;
                    // "-1" maps to the minimum-width message (480 pixels), "-2" to the
                    // height-to-width ratio message (0.5 to 2), and an empty result to the
                    // missing-image message. Any other value is taken as a path.
                    if ("-1".equals(fileName)) {
                        Utils.showToast(ProfileEditAuthenActivity.this, "图片宽度不能小于480像素");
                    } else if ("-2".equals(fileName)) {
                        Utils.showToast(ProfileEditAuthenActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                    } else if (TextUtils.isEmpty(fileName)) {
                        Utils.showToast(ProfileEditAuthenActivity.this, "图片不存在~");
                    } else {
                        // Only the text before the first "|" is used as the path, so "a.jpg|x"
                        // yields "a.jpg"; a result without "|" is used whole.
                        String[] strings = fileName.split("\\|");
                        tempFileName = strings[0];
                        // tempFileName is set even when the file is absent, but the preview only
                        // updates for an existing file.
                        if (CacheFileUtils.isExists(tempFileName)) {
                            ImagePipelineConfigFactory.disPlay(workPicView, tempFileName);
                        }
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());


        }
    }

    private void dealChoosedPic(final Intent data) {

        // The gallery returns a content Uri, which the task turns into a file path before
        // processing.
        final Uri selectedImage = data.getData();

        Task<Object, Object, String> task = new Task<Object, Object, String>() {

            @Override
            protected String doInBackground(Object... params) {
                String filePath = Utils.getRealImagePath(ProfileEditAuthenActivity.this, selectedImage);
                return BitmapUtils.getPhotoFile(filePath, false);
            }

            @Override
            protected void onPostExecute(String fileStr) {
                super.onPostExecute(fileStr);
                // The result handling here matches dealPhotoScan's onPostExecute, so a change to
                // one usually needs the same change in the other.
                fileName = fileStr;
                if ("-1".equals(fileName)) {
                    Utils.showToast(ProfileEditAuthenActivity.this, "图片宽度不能小于480像素");
                } else if ("-2".equals(fileName)) {
                    Utils.showToast(ProfileEditAuthenActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                } else if (TextUtils.isEmpty(fileName)) {
                    Utils.showToast(ProfileEditAuthenActivity.this, "图片不存在~");
                } else {
                    String[] strings = fileName.split("\\|");
                    tempFileName = strings[0];
                    if (CacheFileUtils.isExists(tempFileName)) {
                        ImagePipelineConfigFactory.disPlay(workPicView, tempFileName);
                    }
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void submit() {
        if(ebDoctor == null) return;
        String realName = nameEditText.getEditText().getText().toString().trim();
        String jobNum = jobCodeEditText.getEditText().getText().toString().trim();
        // The incomplete-form dialog appears only when there is no local image file and both text
        // fields are empty. Any one of the three lets the code move on.
        if ((!CacheFileUtils.isExists(tempFileName)) && realName.equals("") && jobNum.equals("")) {
            showDialog("信息填写不完整，无法提交认证");
        } else if(!TextUtils.equals(ebDoctor.getPracticeUrl(), tempFileName) || !jobNum.equals(trimOrEmpty(ebDoctor.getPracticeId())) || !(realName.equals("")|| realName.equals(trimOrEmpty(ebDoctor.getName())))) {
            showProgressDialog("正在请求认证.....");
            RequestParams params = new RequestParams();
            // The image is attached as a file body only when tempFileName names an existing local
            // file.
            if (CacheFileUtils.isExists(tempFileName)) {

                params.addBodyParameter("practiceUrl", new File(tempFileName));
            }
            // An empty practice code is left out of the request.
            if (!TextUtils.isEmpty(jobNum)) {
                params.addRequestParameter("practiceId", jobNum);
            }


            String name = ebDoctor.getName();

            // An empty name field falls back to the stored name, so realName is still sent when
            // the record has one.
            if (TextUtils.isEmpty(realName)) {
                if (!TextUtils.isEmpty(name)) {
                    params.addRequestParameter("realName", name);
                }
            } else {
                params.addRequestParameter("realName", realName);
            }
            params.addRequestParameter("hospitalId", "0");

            // Clinic level and expert are copied from the record, so the request carries them even
            // though this screen does not edit them.
            String jobTitle = ebDoctor.getClinicLevel();
            if (!TextUtils.isEmpty(jobTitle)) {
                params.addRequestParameter("clinicLevel", jobTitle);
            }
            String specialed = ebDoctor.getExpert();
            if (!TextUtils.isEmpty(specialed)) {
                params.addRequestParameter("expert", specialed);
            }
            ReqManager.getInstance(this).sendRequest(ReqEnum.USERMODIFY, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(Void result, String showMessage) {
                    showToast(showMessage);
                    dismissProgressDialog();
                    // RESULT_OK is set only after a successful request.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onReqFailed(String showMessage) {
                    showToast(showMessage);
                    dismissProgressDialog();
                }
            }, params);
        } else {
            // Nothing changed, so the screen closes without a request and without RESULT_OK.
            finish();
        }
    }

    /**
     * Maps null to "" so stored fields that were never set compare equal to an empty, trimmed
     * input.
     */
    private static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_selectpic, null);
        //初始化窗体
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set because PopupWindow on older Android versions needs one
        // before outside touches and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
        //点击其他位置关闭
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        //拍照
        contentView.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        //相册
        contentView.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        //取消
        contentView.findViewById(R.id.pop_3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            // Anchored to the activity's content root and slid in at the bottom using the preview
            // animation style.
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void goTakePhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh output path is stored in fileName so dealPhotoScan can find the captured file
        // after the camera returns.
        fileName = CacheFileUtils.getUpLoadPhotosPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
    }

    private void dismissPopupWindow(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Dropping the reference means the next showPopupWindow builds a new window.
        popupWindow = null;
    }

    private void goChoosePics(){
        // If no app handles ACTION_PICK, startActivityForResult throws; the exception is caught
        // and printed, and the screen stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
