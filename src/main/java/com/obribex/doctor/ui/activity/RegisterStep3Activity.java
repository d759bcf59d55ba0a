/*
 * Runs the last registration step, where the user enters an optional invite code, real name and
 * practice code and attaches a work photo, then registers with the phone and password passed in
 * through the launching intent. A tap on the photo area opens a popup that starts the camera or
 * the album picker. onActivityResult sends the result to dealPhotoScan or dealChoosedPic. Each
 * runs BitmapUtils.getPhotoFile on a background Task, then on the UI thread stores the accepted
 * path in tempFileName and shows it in workPicView. submit() uploads that file if it exists, and
 * on success saves the login and opens ProfilePerfectActivity.
 */
package com.obribex.doctor.ui.activity;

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

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBUser;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * Handles clicks for the photo area and for the title bar's left and right buttons, all routed
 * through onClick.
 */
public class RegisterStep3Activity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private ImageView workPicView;
    private CustomRightEditText inviteEditText;
    private CustomRightEditText nameEditText;
    private CustomRightEditText jobCodeEditText;

    /**
     * Holds the camera output path set by goTakePhoto, then is overwritten with getPhotoFile's
     * result: "-1", "-2", or a path whose first '|'-separated part is the processed image.
     */
    private String fileName;
    /**
     * The processed image that submit uploads. It is only set from a result that was accepted, and
     * it is cleared when the camera file is missing.
     */
    private String tempFileName;
    /**
     * Rebuilt on every showPopupWindow call and set back to null by dismissPopupWindow.
     */
    private PopupWindow popupWindow;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int RETURN_IMAGE_FROM_ALBUM = 1002;//本地图片
    private static final int RETURN_IMAGE_FROM_CAMERA = 1001;//拍照

    /**
     * Read from the "phone" and "pwd" extras. They stay null when the intent or its extras are
     * absent, and they are sent as they are.
     */
    private String telephone;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step3);
        initView();
        parseIntentBundle();
    }

    private void parseIntentBundle(){
        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                telephone = bundle.getString("phone");
                password = bundle.getString("pwd");
            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.register_step_three_titlebar);

        inviteEditText = (CustomRightEditText) findViewById(R.id.iv_code_view);
        // All three fields are optional in submit, which leaves any empty one out of the request.
        inviteEditText.getEditText().setHint("可选填");

        nameEditText = (CustomRightEditText) findViewById(R.id.doctor_name_view);
        nameEditText.getEditText().setHint("输入真实名字");

        jobCodeEditText = (CustomRightEditText) findViewById(R.id.job_code_view);
        jobCodeEditText.getEditText().setHint("输入职业编码");

        workPicView = (ImageView) findViewById(R.id.work_pic);

        // Title bar clicks reach onClick as title_bar_left (close) and title_bar_right (submit).
        titleBar.setTitleClick(this);
        findViewById(R.id.work_pic_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_pic_layout:
                showPopupWindow();
                break;
            case R.id.title_bar_left:
                // Keeps repeated taps from calling finish on an activity that is already
                // finishing.
                if(!isFinishing()) {
                    finish();
                }
                break;
            case R.id.title_bar_right:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so any earlier photo stays selected.
        if (resultCode == RESULT_OK) {//处理用户选择后的结果
            if (requestCode == RETURN_IMAGE_FROM_CAMERA){
                dealPhotoScan();
            } else if (requestCode == RETURN_IMAGE_FROM_ALBUM) {
                dealChoosedPic(data);
            }
        }
    }

    /**
     * fileName here is the path the camera was told to write to. If no file is there, tempFileName
     * is cleared so that submit uploads no photo.
     */
    private void dealPhotoScan(){
        if(!CacheFileUtils.isExists(fileName)){
            tempFileName = null;
            Utils.showToast(this, "图片不存在~");
            return;
        }
        Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // Passes true for camera shots; album picks pass false.
                return BitmapUtils.getPhotoFile(fileName,true);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                fileName=result;
                // "-1" and "-2" are status codes, not paths, so the existence check is skipped for
                // them. A path result such as "a.jpg|x" is checked on "a.jpg" only.
                if(TextUtils.isEmpty(fileName) || (!fileName.equals("-1") && !fileName.equals("-2") && !CacheFileUtils.isExists(fileName.split("\\|")[0]))){
                    Utils.showToast(RegisterStep3Activity.this, "图片不存在~");
                }else if(fileName.equals("-1")){
                    // Rejects images narrower than 480 pixels.
                    Utils.showToast(RegisterStep3Activity.this, "图片宽度不能小于480像素");
                }else if(fileName.equals("-2")) {
                    // Rejects images whose height-to-width ratio is outside 0.5 to 2.
                    Utils.showToast(RegisterStep3Activity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                }else{
                    // Only this branch updates tempFileName, so the failure branches leave the
                    // previous photo selected.
                    String[] parts=fileName.split("\\|");
                    tempFileName=parts[0];
                    if(CacheFileUtils.isExists(tempFileName)){
                        ImagePipelineConfigFactory.disPlay(workPicView,tempFileName);
                    }
                }
            }

        };
        // Runs on the shared TaskManager executor with UI_TOP priority.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    /**
     * Same flow as dealPhotoScan, but the source is the album URI, which is resolved to a file
     * path in the background. It relies on data carrying the picked image's URI.
     */
    private void dealChoosedPic(Intent data) {
        Uri selectedImage = data.getData();

        Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getPhotoFile(Utils.getRealImagePath(RegisterStep3Activity.this, selectedImage),false);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                fileName=result;
                if(TextUtils.isEmpty(fileName) || (!fileName.equals("-1") && !fileName.equals("-2") && !CacheFileUtils.isExists(fileName.split("\\|")[0]))){
                    Utils.showToast(RegisterStep3Activity.this, "图片不存在~");
                }else if(fileName.equals("-1")){
                    Utils.showToast(RegisterStep3Activity.this, "图片宽度不能小于480像素");
                }else if(fileName.equals("-2")) {
                    Utils.showToast(RegisterStep3Activity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                }else{
                    String[] parts=fileName.split("\\|");
                    tempFileName=parts[0];
                    if(CacheFileUtils.isExists(tempFileName)){
                        ImagePipelineConfigFactory.disPlay(workPicView,tempFileName);
                    }
                }
            }

        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());

    }

    /**
     * Sends the registration with no client-side checks. For example, name "Li" with the other
     * fields empty sends only mobile, password and realName, plus practiceUrl when a photo was
     * accepted.
     */
    private void submit() {
        String inviteCode = inviteEditText.getEditText().getText().toString();
        String realName = nameEditText.getEditText().getText().toString();
        String practiceId = jobCodeEditText.getEditText().getText().toString();

        // Both callbacks dismiss this dialog.
        showProgressDialog("正在注册.....");
        RequestParams requestParams= new RequestParams();
        requestParams.addRequestParameter("mobile", telephone);
        requestParams.addRequestParameter("password", password);
        if(!TextUtils.isEmpty(realName)) {
            requestParams.addRequestParameter("realName", realName);
        }
        if(!TextUtils.isEmpty(practiceId)) {
            requestParams.addRequestParameter("practiceId", practiceId);
        }
        if(!TextUtils.isEmpty(inviteCode)) {
            requestParams.addRequestParameter("inviteCode", inviteCode);
        }
        // The photo goes as a multipart body part named practiceUrl only when tempFileName names
        // an existing file.
        if(CacheFileUtils.isExists(tempFileName)){
            requestParams.addBodyParameter("practiceUrl",new File(tempFileName));
        }

        ReqManager.getInstance(this).sendRequest(ReqEnum.USERREGISTER, new ReqCallBack<EBUser>() {
            @Override
            public void onReqSuccess(EBUser reponseInfo, String message) {
                showToast(message);
                dismissProgressDialog();
                // The user is saved only when the server returns a body, but the profile refresh
                // and the move to ProfilePerfectActivity happen either way.
                if(reponseInfo != null) {
                    LoginManager.getInstance().saveUser(reponseInfo.getId(), reponseInfo.getAccessToken(), reponseInfo.getRefreshToken(), reponseInfo.getName());
                    SettingUtil.setUserTel(telephone);
                }
                AppSyncManager.getInstance(RegisterStep3Activity.this).refreshDoctorProfile();
                turnToActivity(ProfilePerfectActivity.class);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure only the dialog closes, so the user stays on this screen and can
                // submit again.
                dismissProgressDialog();
            }
        }, requestParams);
    }

    /**
     * Builds a new full-screen popup on each call. A tap on its background or on pop_3 only
     * dismisses it, pop_1 opens the camera and pop_2 opens the album.
     */
    private void showPopupWindow() {
        LayoutInflater inflate = LayoutInflater.from(this);
        View contentView1 = inflate.inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(contentView1,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that outside touches and Back can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        contentView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        contentView1.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the next activity is started.
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        contentView1.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        contentView1.findViewById(R.id.pop_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        if (!popupWindow.isShowing()) {
            // Anchored to the bottom of the activity's content view and shown with the
            // AnimationPreview style.
            View view = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * fileName must be set before the camera starts, because dealPhotoScan later reads the image
     * from that path.
     */
    private void goTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileName = CacheFileUtils.getUpLoadPhotosPath();
        File temp = new File(fileName);
        Uri uri = Uri.fromFile(temp);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
    }

    /**
     * If no app can handle the pick intent, the exception is only logged and nothing is shown to
     * the user.
     */
    private void goChoosePics() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        try {
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Safe to call when no popup exists. It always drops the reference.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null&&popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
