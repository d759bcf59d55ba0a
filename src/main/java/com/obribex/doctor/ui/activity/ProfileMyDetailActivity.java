/*
 * Shows a doctor's own profile, lets the doctor edit it, and submits it for review through the
 * doctor API. Data loads from a local cache first and then from the network; both feed dealData,
 * which sets ebDoctor and fills every row, and most other methods read that state. Row clicks open
 * editor screens or popups, and their results come back through onActivityResult, which only
 * updates the displayed views. doUpdate later reads those views back into a
 * ModifyDoctorInfoCommand. Local avatar or work-photo files are uploaded first, a Handler counts
 * finished uploads, and commitMessage sends the command once every upload has reported.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.commons.widget.LinearLineWrapLayout;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.common.bean.request.ModifyDoctorInfoCommand;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBHospital;
import com.obribex.doctor.ui.receiver.EBActivityExitReceiver;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * A single onClick handles the registered rows, the submit button and the title's left button by
 * switching on the view id. The title's right button and the popup options use their own anonymous
 * listeners.
 */
public class ProfileMyDetailActivity extends EBBaseActivity implements
        OnClickListener
{

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The plain
     * camera/album pair serves the avatar, whose result goes through ClipActivity. The pair ending
     * in 1 serves the work photo, which is processed directly by dealPhotoScan or dealChoosedPic.
     */
    private static final int    RETURN_IMAGE_FROM_ALBUM  = 1002;
    private static final int    RETURN_IMAGE_FROM_CAMERA = 1001;
    private static final int    RETURN_IMAGE_FROM_ALBUM1 = 1012;
    private static final int    RETURN_IMAGE_FROM_CAMERA1 = 1011;
    private static final int    RETURN_EDIT_NAME       = 1003;
    private static final int    RETURN_EDIT_TAG        = 1004;
    private static final int    RETURN_EDIT_HOSPITAL   = 1006;
    /**
     * The province code is used by both the province row and the hospital row, because both open
     * SelectCityActivity and read an EBHospital from the result.
     */
    private static final int    RETURN_EDIT_PROVICE    = 1005;
    private static final int    RETURN_EDIT_AUTHEN     = 1008;
    private static final int    RETURN_EDIT_DES        = 1007;
    private static final int    RETURN_EDIT_CODE       = 1010;
    private static final int    RETURN_EDIT_DOMAIN     = 1013;
    private static final int    RETURN_EDIT_DEPART     = 1014;
    /**
     * Key under which TaskManager's cache holds the doctor info. It reuses the doctor-info query's
     * action name, and loadDataFromCache reads it.
     */
    private static final String cacheName              = ReqEnum.QUERYDOCTORINFO.actionName;

    /**
     * Result code of ClipActivity; its "path" extra holds the cropped avatar file that becomes the
     * avatar tag.
     */
    private static final int    IMAGE_COMPLETE         = 1009;
    /**
     * Filled in by Thunder.bind in onCreate and null before that call, so no load or submit may
     * run before binding.
     */
    @RpcService
    DoctorApi mDoctorApi            = null;

    int          height = 0;
    int          weidth = 0;
    int          age    = 0;
    int          clinicLevel;

    private CustomProfileView profile_name_view, profile_tag_view, profile_hospital_view, profile_provice_view,
            profile_code_view, profile_clinic_view, profile_des_view, profile_depart_view, profile_domain_view,
            profile_phone;
    private TextView          tv_hint;
    private Button            submit_btn;
    private CustomTitleBar    titleBar;
    private EBDoctor          ebDoctor;
    private EBHospital        hospital;
    private ImageView         codeImageView;
    private TextView          workPicDesc;
    private TextView          mTvDesDoctor;
    private TextView          mTvTagDesc;
    /**
     * Records which picture popup was opened last: 1 for the avatar and 2 for the work photo;
     * doUpdate resets it to -1. dealPhotoScan reads it to decide which image view receives a
     * camera shot.
     */
    private int               currentType            = -1;
    /**
     * Read from the "isShowExit" extra, default true; when false, initViews hides the logout row.
     */
    boolean isShowExit = true;
    private ImageView          mRightIv3;
    private ImageView          mRightIv4;
    /**
     * Holds one inflated label view per specialty. Both the domain click and doUpdate rebuild the
     * space-separated specialty string from these children, so this container is the only copy of
     * edited specialties.
     */
    private LinearLineWrapLayout mDomainLineLl;
    /** 是否从注册界面进入 **/
    boolean isRegister;

    /**
     * Shows the edit arrows only when checkIsIdentify is false, so a locked profile, or one not
     * yet loaded, shows none. It is rerun after each load so the arrows follow the latest identify
     * value.
     */
    private void resetRightArrowVisible() {
        boolean v = !checkIsIdentify();
        profile_name_view.setRightIvVisiable(v);
        profile_provice_view.setRightIvVisiable(v);
        profile_hospital_view.setRightIvVisiable(v);
        profile_depart_view.setRightIvVisiable(v);
        profile_clinic_view.setRightIvVisiable(v);
        profile_tag_view.setRightIvVisiable(v);
        profile_des_view.setRightIvVisiable(v);
        profile_code_view.setRightIvVisiable(v);
        profile_domain_view.setRightIvVisiable(v);
        mRightIv3.setVisibility(v ? View.VISIBLE : View.GONE);
        mRightIv4.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_detail);
        // Both flags must be read before initViews, which uses them to hide the exit row and to
        // switch into registration mode; "BOOLEAN" is the registration flag.
        isShowExit  = getIntent().getBooleanExtra("isShowExit",true);
        isRegister = getIntent().getBooleanExtra("BOOLEAN",false);
        // Binding has to come before loadDataFromCache, because the cache callback goes on to
        // loadDataFromNet, which calls mDoctorApi.
        Thunder.bind(this);
        initViews();
        // Starts the cache-then-network load. Results arrive later through callbacks, so the views
        // stay empty until then.
        loadDataFromCache();
        // fromMyActivity comes from the "BOOLEAN0" extra. While it is false, the back key and the
        // title's left button ask for confirmation and then go to the main screen instead of
        // simply closing.
        if (getIntent().getExtras() != null)
            fromMyActivity = getIntent().getExtras().getBoolean("BOOLEAN0");
    }

    private void initViews()
    {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        findViewById(R.id.img_avatar_layout).setOnClickListener(this);
        findViewById(R.id.img_code_layout).setOnClickListener(this);
        // The code image and its surrounding layout get separate handling: the layout only opens
        // the picture popup, while the image itself opens a viewer once a work-photo URL exists.
        View codeView = findViewById(R.id.img_code);
        codeView.setOnClickListener(this);
        findViewById(R.id.exit_layout).setOnClickListener(this);
        if(!isShowExit)
            findViewById(R.id.exit_layout).setVisibility(View.GONE);
        profile_name_view = (CustomProfileView) findViewById(R.id.profile_name_view);
        profile_provice_view = (CustomProfileView) findViewById(R.id.profile_provice_view);
        profile_hospital_view = (CustomProfileView) findViewById(R.id.profile_hospital_view);
        profile_depart_view = (CustomProfileView) findViewById(R.id.profile_depart_view);
        profile_clinic_view = (CustomProfileView) findViewById(R.id.profile_clinic_view);
        profile_tag_view = (CustomProfileView) findViewById(R.id.profile_tag_view);
        profile_des_view = (CustomProfileView) findViewById(R.id.profile_des_view);
        profile_code_view = (CustomProfileView) findViewById(R.id.profile_code_view);
        profile_phone = (CustomProfileView) findViewById(R.id.profile_phone);
        profile_domain_view = (CustomProfileView) findViewById(R.id.profile_domain_view);
        mRightIv3= (ImageView)findViewById(R.id.profileView_right_iv3);
        mRightIv4= (ImageView)findViewById(R.id.profileView_right_iv4);
        workPicDesc = (TextView) findViewById(R.id.work_pic_desc);
        mTvDesDoctor = (TextView) findViewById(R.id.tv_des_doctor);
        mDomainLineLl = (LinearLineWrapLayout)findViewById(R.id.domain_line_ll);
        mTvTagDesc = (TextView) findViewById(R.id.tv_tag_desc);
        profile_name_view.setOnClickListener(this);
        profile_provice_view.setOnClickListener(this);
        profile_hospital_view.setOnClickListener(this);
        profile_depart_view.setOnClickListener(this);
        profile_clinic_view.setOnClickListener(this);
        profile_tag_view.setOnClickListener(this);
        profile_des_view.setOnClickListener(this);
        profile_code_view.setOnClickListener(this);
        profile_domain_view.setOnClickListener(this);
        avatarImageView = (ImageView) findViewById(R.id.img_avatar);
        codeImageView = (ImageView) codeView;
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        // The phone row is filled from stored settings and gets no click listener, so it stays
        // display-only.
        profile_phone.setRightTVText(SettingUtil.getUserTel());
        // Registration mode changes the title and shows a submit button that runs the same
        // required-field check as the title's submit action.
        if (isRegister){
            titleBar.getEtv_title().setText("完善资料");
            submit_btn.setVisibility(View.VISIBLE);
            submit_btn.setOnClickListener(this);
        }


    }

    /**
     * Returns without a request when not logged in, leaving whatever the cache produced on screen.
     * On success ebDoctor is replaced and the screen is redrawn. hospitalId changes only when the
     * server sends a non-empty id; otherwise the earlier value or the default "0" stays.
     */
    private void loadDataFromNet(){
        if(!LoginManager.getInstance().isLogin())
            return;
            mDoctorApi.getDoctorBaseInfo(new RpcServiceDoctorCallbackAdapter<EBDoctor>(context) {
                @Override
                public void success(EBDoctor doctor) {
                    ebDoctor = doctor;
                    if(!TextUtils.isEmpty(ebDoctor.getHospitalId()))
                        hospitalId = ebDoctor.getHospitalId();
                    dealData();
                    resetRightArrowVisible();
                    // Required-field hints are applied only after a network load, not after a
                    // cache load.
                    setRequiredFieldsDesc();
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    // Failure handling is left to the adapter; the screen keeps the cached data,
                    // if any.
                    super.failed(errorCode, errorMsg);
                }
            });
    }

    /** 如果没有认证通过，则将必填字段给标记一下 */
    private void setRequiredFieldsDesc(){
        // For an editable profile, marks the five text fields that checkRequiredField also
        // demands. The work-photo prompt is shown only when there is no practice URL. A locked
        // profile always hides the prompt.
        if(!checkIsIdentify()){
            setHintColor(profile_name_view);
            setHintColor(profile_hospital_view);
            setHintColor(profile_depart_view);
            setHintColor(profile_clinic_view);
            setHintColor(profile_code_view);
            if(ebDoctor != null && !TextUtils.isEmpty(ebDoctor.getPracticeUrl())){
                workPicDesc.setVisibility(View.GONE);
                // Setting the tag to the server URL lets checkRequiredField's work-photo test pass
                // without a new upload. Because the tag contains "http", doUpdate copies the URL
                // instead of uploading it.
                codeImageView.setTag(ebDoctor.getPracticeUrl());
            }
            else{
                workPicDesc.setVisibility(View.VISIBLE);
            }
        }
        else
            workPicDesc.setVisibility(View.GONE);
    }

    /** 设置标签必填 */
    private void setHintColor(CustomProfileView profileView){
        // The hint shows only while the row's text is empty, so fields that already have values
        // keep displaying them.
        profileView.getRightTV().setHint("必填");
        profileView.getRightTV().setHintTextColor(getResources().getColor(R.color.colroThreeLevel));
    }

    private void loadDataFromCache() {

        // The listener runs whether or not a cached entry exists. A null result skips drawing, and
        // the network load follows in both cases, so the server copy replaces the cached one when
        // it arrives.
        TaskManager.getInstance(this).queryCache(cacheName,
                new CacheStrGetTask.CacheStringListener<EBDoctor>() {
                    @Override
                    public void onCacheStringFinish(EBDoctor data) {
                        if (data != null) {
                            ebDoctor = data;
                            if(!TextUtils.isEmpty(ebDoctor.getHospitalId()))
                                hospitalId = ebDoctor.getHospitalId();
                            dealData();
                            resetRightArrowVisible();
                        }
                        loadDataFromNet();
                    }
                });
    }

    /**
     * Does nothing while ebDoctor is null. Otherwise it overwrites every displayed field from
     * ebDoctor, so calling it after a failed submit, as commitMessage does, replaces on-screen
     * edits with the last loaded values.
     */
    private void dealData() {
        if (ebDoctor != null) {
            String headUrl = ebDoctor.getHeadUrl();
            // The avatar tag is set only for a non-empty URL. Without one the default image is
            // shown, but any earlier tag stays, and doUpdate reads that tag.
            if(!TextUtils.isEmpty(headUrl)){
                ImagePipelineConfigFactory.disPlayAvatar(avatarImageView, headUrl);
                avatarImageView.setTag(headUrl);
            }else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarImageView);
            }
            String practiceUrl = ebDoctor.getPracticeUrl();
            // The work photo follows the same tag rule; without a URL a placeholder drawable is
            // shown and the tag is left as it was.
            if(!TextUtils.isEmpty(practiceUrl)){
                ImagePipelineConfigFactory.disPlay(codeImageView, practiceUrl);
                codeImageView.setTag(practiceUrl);
            }else {
                codeImageView.setImageResource(R.drawable.post_photo_submit_press);
            }
            // proviceName is kept in a field because the province and hospital pickers both
            // receive it as their starting value.
            proviceName = ebDoctor.getProvince();
            profile_name_view.getRightTV().setText(ebDoctor.getName());
            profile_depart_view.getRightTV().setText(ebDoctor.getDeptname());
            profile_provice_view.getRightTV().setText(proviceName);
            profile_hospital_view.getRightTV().setText(
                    ebDoctor.getHospitalName());
            // A null practice id leaves the row's current text in place instead of clearing it.
            if(ebDoctor.getPracticeId()!=null)
            profile_code_view.getRightTV().setText(ebDoctor.getPracticeId());
            profile_clinic_view.getRightTV().setText(
                    ebDoctor.getClinicLevel());

            // The tag and introduction text views are hidden when empty, and doUpdate only reads
            // them while they are visible, so visibility decides whether they are submitted.
            String keyWord = ebDoctor.getKeyWord();
            if(!TextUtils.isEmpty(keyWord)){
                mTvTagDesc.setText(keyWord);
                mTvTagDesc.setVisibility(View.VISIBLE);
            }
            else{
                mTvTagDesc.setVisibility(View.GONE);
            }

            String introduce = ebDoctor.getIntroduce();
            if(!TextUtils.isEmpty(introduce)){
                mTvDesDoctor.setText(introduce);
                mTvDesDoctor.setVisibility(View.VISIBLE);
            }
            else{
                mTvDesDoctor.setVisibility(View.GONE);
            }

            //领域
            if(!TextUtils.isEmpty(ebDoctor.getDrLabel())){
                // Labels are split on single spaces, so "A B" gives two labels, while "A  B" gives
                // three with an empty middle one.
                String[] split = ebDoctor.getDrLabel().split(" ");
                mDomainLineLl.setVisibility(View.VISIBLE);
                // Clearing first makes each reload replace the labels instead of adding to them.
                mDomainLineLl.removeAllViews();
                for(int i = 0; i < split.length; i++){
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_doctor_label, null);
                    ((TextView)inflate.findViewById(R.id.text)).setText("" + split[i]);
                    mDomainLineLl.addView(inflate);
                }
            }
            else{
                mDomainLineLl.setVisibility(View.GONE);
            }

            // Runs last because it reads ebDoctor's identify value, which this method has just
            // confirmed is non-null.
            changeAuthenState();
        }
    }

    /**
     * 修改认证状态
     */
    private void changeAuthenState() {
        // In registration mode the right button skips straight to the main screen. Otherwise its
        // text and the hint depend on identify: 2, 3 and 4 show the assistant label; 0, 1 and 5
        // show the submit label. 0 hides the hint, 1 and 5 show a review-failed message, and 4
        // shows a waiting message. Any other value leaves the button text and hint unchanged.
        if (isRegister) {
            titleBar.getB_right().setText("跳过");
            titleBar.getB_right().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToActivity(EBMainActivity.class);
                }
            });
        } else {
            // identify is captured once, so the click listener acts on the value from the load
            // that set it up.
            int identify = ebDoctor.getIdentify();
            if (identify == 2 || ebDoctor.getIdentify() == 3)
                titleBar.getB_right().setText("助手");
            else if (ebDoctor.getIdentify() == 0) {
                titleBar.getB_right().setText("提交核审");
                tv_hint.setVisibility(View.GONE);
            } else if (ebDoctor.getIdentify() == 1) {
                titleBar.getB_right().setText("提交核审");
                tv_hint.setText("您提交的资料核审不通过，请确认后再次提交核审");
            } else if(ebDoctor.getIdentify()==4) {
                titleBar.getB_right().setText("助手");
                tv_hint.setText("您的资料已提交核审，请耐心等待");
            } else if(ebDoctor.getIdentify() == 5){
                titleBar.getB_right().setText("提交核审");
                tv_hint.setText("您提交的资料审核失败，请确认后再次提交核审");
            }
            titleBar.getB_right().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values 0, 1 and 5 lead to the required-field check and submit. Every
                    // other value opens ChatForSecActivity.
                    if (identify == 1 || identify == 5 || identify == 0)
                        checkRequiredField();
                    else{
                        turnToNextActivity(ChatForSecActivity.class);
                    }
                }
            });
        }
    }

    private boolean fromMyActivity = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while fromMyActivity is false. Returning true
        // consumes the key, so the screen stays open until the user confirms; confirming starts
        // the main screen and finishes this one.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !fromMyActivity) {
            ConfirmDialog.showDialog(context, "跳过完善个人资料吗?", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EBMainActivity.startMainActivity(context);
                    finish();
                }
            });
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                checkRequiredField();
                break;
            case R.id.title_bar_left:
                // Matches the back-key rule. The isFinishing check avoids showing a dialog on a
                // screen that is already closing, which instead just calls finish again.
                if (!isFinishing() && !fromMyActivity) {
                    ConfirmDialog.showDialog(context, "跳过完善个人资料吗?", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EBMainActivity.startMainActivity(context);
                            finish();
                        }
                    });
                }else{
                    finish();
                }
                break;
            // Each editable row returns early while ebDoctor is null or the profile is locked. It
            // passes the row's current text so the editor starts from it, and the result returns
            // as RETURN_EDIT_NAME.
            case R.id.profile_name_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                String string = profile_name_view.getRightTV().getText()
                        .toString();
                Intent intent = new Intent(this, ProfileEditNameActivity.class);
                intent.putExtra("name", string);
                startActivityForResult(intent, RETURN_EDIT_NAME);
            }
            break;
            // Opens the city picker with the current province; the chosen EBHospital comes back as
            // RETURN_EDIT_PROVICE and fills the hospital row.
            case R.id.profile_provice_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("provice", proviceName);
                turnToActivityForResult(SelectCityActivity.class, bundle,
                        RETURN_EDIT_PROVICE);
            }
            break;
            case R.id.profile_depart_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                Bundle bundle = new Bundle();
                // The department editor receives the current department under "keyWord" and
                // returns its choice under the same key.
                bundle.putString("keyWord", profile_depart_view.getRightTV().getText().toString());
                turnToActivityForResult(DepartActivity.class, bundle,
                        RETURN_EDIT_DEPART);
            }
            break;
            case R.id.profile_code_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                // String.valueOf turns the row's CharSequence into the starting text for the
                // practice-code editor.
                String string = String.valueOf(profile_code_view.getRightTV()
                        .getText());
                Intent intent = new Intent(this, ProfileEditCodeActivity.class);
                intent.putExtra("name", string);
                startActivityForResult(intent, RETURN_EDIT_CODE);
            }
            break;
            // There is no separate null check here because checkIsIdentify returns true while
            // ebDoctor is null, which already blocks the popup.
            case R.id.img_code_layout: {
                if (checkIsIdentify())
                    return;
                showWorkPhotoPopupWindow();
            }
            break;
            // Only the null check applies here, with no lock check. As a result, a profile without
            // a practice URL gets the upload popup even when it is locked.
            case R.id.img_code: {
                if (ebDoctor == null)
                    return;
                String practiceUrl = ebDoctor.getPracticeUrl();
                if(TextUtils.isEmpty(practiceUrl)){
                    showWorkPhotoPopupWindow();
                }
                else {
                    Rect rect = new Rect();
                    codeImageView.getGlobalVisibleRect(rect);
                    // The viewer receives ebDoctor's stored URL, not the view tag, so a newly
                    // picked local photo does not open here until a reload stores its URL. The
                    // rectangle is the image's on-screen bounds, which the scale animation starts
                    // from.
                    BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) context, ebDoctor.getPracticeUrl(), rect, EBImgViewActivity.class);
                }
            }
            break;
            // Uses the same picker, extra and request code as the province row, so both rows land
            // in the RETURN_EDIT_PROVICE case.
            case R.id.profile_hospital_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("provice", proviceName);
                turnToActivityForResult(SelectCityActivity.class, bundle,
                        RETURN_EDIT_PROVICE);
            }
            break;
            case R.id.profile_tag_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                // The tag editor starts from the current tag text view contents.
                String string = mTvTagDesc.getText().toString();
                Intent intent = new Intent(this, ProfileEditTagActivity.class);
                intent.putExtra("name", string);
                startActivityForResult(intent, RETURN_EDIT_TAG);
            }
            break;
            case R.id.profile_des_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                // The introduction is trimmed before it is passed to the editor.
                String string = String.valueOf(mTvDesDoctor.getText().toString().trim());
                Intent intent = new Intent(this,
                        ProfileEditIntroduceActivity.class);
                intent.putExtra("name", string);
                startActivityForResult(intent, RETURN_EDIT_DES);
            }
            break;
            case R.id.profile_clinic_view: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                // Opens the title wheel; the chosen title is written into the row directly,
                // without an activity result.
                selectClinic();
            }
            break;
            case R.id.img_avatar_layout: {
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                // Opens the avatar popup, which sets currentType to 1.
                showPopupWindow();
            }
            break;
            case R.id.profile_domain_view:{
                if (ebDoctor == null)
                    return;
                if (checkIsIdentify())
                    return;
                Intent intent = new Intent(this, SelectDomainNewActivity.class);
                //设置医生擅长领域 直接使用空格分隔
                StringBuilder sb = new StringBuilder();
                // Rebuilds the specialty string from the label views, for example "A", "B", "C"
                // into "A B C". Each child is cast to LinearLayout and its first child to
                // TextView; if that cast fails, the exception is caught and the labels read so far
                // are kept.
                if(mDomainLineLl.getVisibility() == View.VISIBLE){
                    try {
                        for(int i = 0; i < mDomainLineLl.getChildCount(); i++){
                            if(i < mDomainLineLl.getChildCount() - 1){
                                sb.append(((TextView)((LinearLayout)mDomainLineLl.getChildAt(i)).getChildAt(0)).getText().toString() + " ");
                            }
                            else{
                                sb.append(((TextView)((LinearLayout)mDomainLineLl.getChildAt(i)).getChildAt(0)).getText().toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String domainStr = sb.toString();
                // Extras are added only when labels exist, so with no labels the editor starts
                // empty. split(" ") turns "A B" back into {"A", "B"}.
                if(!TextUtils.isEmpty(domainStr)){
                    intent.putExtra("domain", domainStr.split(" "));
                    intent.putExtra("doctorType", ebDoctor.getDrType());
                }
                startActivityForResult(intent, RETURN_EDIT_DOMAIN);
            }
            break;
            case R.id.exit_layout:
                // finish is called right after the logout request starts, without waiting for its
                // result. doLoginOut's callbacks still run afterwards.
                ConfirmDialog.showDialog(context,"是否确定退出该账号?",new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doLoginOut();
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Sets currentType to 2 so a later camera result goes to the work-photo view. The popup fills
     * the screen: tapping its root closes it, pop_1 opens the camera, pop_2 opens the gallery and
     * pop_3 cancels.
     */
    private void showWorkPhotoPopupWindow() {
        currentType = 2;
        // Any popup still showing is closed and released first, because all popups share the
        // single popupWindow field.
        dismissPopupWindow();
        View layout = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        layout.findViewById(R.id.pop_1).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                        goTakeWorkPhoto();
                    }
                });
        layout.findViewById(R.id.pop_2).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                        goChooseWorkPics();
                    }
                });
        layout.findViewById(R.id.pop_3).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                    }
                });
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(
                    android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 拍照
     */
    private void goTakeWorkPhoto() {
        // The file path is stored in fileName before the camera starts so that dealPhotoScan can
        // find the shot when RETURN_IMAGE_FROM_CAMERA1 comes back. The path is passed as the
        // capture's "output" Uri.
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        fileName = CacheFileUtils.getUpLoadPhotosPath();
        it.putExtra("output", Uri.fromFile(new File(fileName)));
        it.putExtra("orientation", 0);
        startActivityForResult(it, RETURN_IMAGE_FROM_CAMERA1);
    }

    /**
     * 去选择照片
     */
    private void goChooseWorkPics() {
        // The exception is caught so that a failed gallery launch, for example when no app handles
        // the pick, leaves the screen unchanged.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否已认证或正在审核（资料不可修改）
     */
    private boolean checkIsIdentify() {
        // A null ebDoctor counts as locked, so every editing path stays closed until a load sets
        // it. Identify values 2, 3 and 4 lock the profile; all other values leave it editable.
        if (ebDoctor == null)
            return true;
        else {
            return ebDoctor.getIdentify() == 2
                    || ebDoctor.getIdentify() == 3||ebDoctor.getIdentify() == 4;
        }
    }

    /**
     * 退出接口
     */
    private void doLoginOut() {
        // On success the login state is cleared, other activities are destroyed and the login
        // screen opens with both flags set. A failed logout leaves the user signed in and says
        // so.
        ReqManager.getInstance(this).sendRequest(ReqEnum.LOGOUT,
                                                 new ReqCallBack<ReqCallBack.Void>() {
                                                     @Override
                                                     public void onReqSuccess(ReqCallBack.Void result,
                                                                              String message) {
                                                         showToast(message);
                                                         LoginManager.getInstance()
                                                                     .logout();
                                                         EBActivityExitReceiver.destoryActivities(true);
                                                         Bundle bundle = new Bundle();
                                                         bundle.putBoolean("data", true);
                                                         bundle.putBoolean("BOOLEAN", true);
                                                         turnToActivity(EBLoginActivity.class,
                                                                        bundle);
                                                     }

                                                     @Override
                                                     public void onReqFailed(String errorMsg) {
                                                         // An empty error message falls back to a generic
                                                         // logout-failed text.
                                                         showToast(TextUtils.isEmpty(errorMsg) ? "退出失败" : errorMsg);
                                                     }
                                                 });

    }

    /**
     * Shared by doUpdate, the upload callbacks and the handler. Each doUpdate replaces it, and the
     * handler commits whichever object the field holds when the last upload reports.
     */
    ModifyDoctorInfoCommand command;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Cancelled or failed child screens change nothing. The early returns inside the cases
        // below also skip the super call at the end.
        if (resultCode != RESULT_OK)
            return;
        Intent intent = null;
        switch (requestCode) {
            case RETURN_IMAGE_FROM_CAMERA:
                // fileName was set by goTakePhoto before the camera opened; ClipActivity receives
                // that path and returns the cropped file as IMAGE_COMPLETE.
                Uri uri= Uri.fromFile(new File(fileName));
                intent = new Intent(this, ClipActivity.class);
                intent.putExtra("path",fileName);
                startActivityForResult(intent, IMAGE_COMPLETE);
                break;
            case RETURN_IMAGE_FROM_ALBUM:
                if (data == null)
                    return;
                // A null intent ends handling. The picked content Uri is turned into a file path
                // before cropping, because ClipActivity takes a "path" extra.
                Uri pickedUri = data.getData();
                intent = new Intent(this, ClipActivity.class);
                intent.putExtra("path", Utils.getRealImagePath(this, pickedUri));
                startActivityForResult(intent, IMAGE_COMPLETE);
                break;
            case RETURN_EDIT_NAME: {
                // Editor results are read from getExtras under "name". An empty result keeps the
                // old text.
                String name = data.getExtras().getString("name");
                if (TextUtils.isEmpty(name))
                    return;
                profile_name_view.getRightTV().setText(name);
            }
            break;
            case RETURN_EDIT_TAG: {
                // An empty tag hides the text view, which also leaves the tag out of the next
                // doUpdate.
                String tagText = data.getExtras().getString("name");
                if(TextUtils.isEmpty(tagText)){
                    mTvTagDesc.setVisibility(View.GONE);
                    return;
                }
                mTvTagDesc.setText(tagText);
                mTvTagDesc.setVisibility(View.VISIBLE);
            }
            break;
            case RETURN_EDIT_HOSPITAL: {
                // The chosen hospital is kept in the field, and doUpdate prefers its id over
                // hospitalId.
                hospital = (EBHospital) data.getExtras().getSerializable("data");
                if (hospital == null)
                    return;
                profile_hospital_view.getRightTV().setText(
                        hospital.getName());
            }
            break;
            case RETURN_EDIT_PROVICE: {
                // This case serves both the province and hospital rows. The returned EBHospital
                // replaces the stored hospital, and only its name is shown.
                hospital = (EBHospital) data.getExtras().getSerializable(
                        "data");
                if (hospital == null)
                    return;
                profile_hospital_view.getRightTV().setText(
                        hospital.getName());
            }
            break;
            case RETURN_EDIT_CODE: {
                // An empty practice code keeps the previous one.
                String codeText = data.getExtras().getString("name");
                if (TextUtils.isEmpty(codeText))
                    return;
                profile_code_view.getRightTV().setText(codeText);
            }
            break;
            case RETURN_EDIT_DES: {
                // An empty introduction hides the text view, which also leaves the introduction
                // out of the next doUpdate.
                String string = data.getExtras().getString("name");
                if(TextUtils.isEmpty(string)){
                    mTvDesDoctor.setVisibility(View.GONE);
                    return;
                }
                mTvDesDoctor.setText(string);
                mTvDesDoctor.setVisibility(View.VISIBLE);
            }
            break;
            case RETURN_EDIT_AUTHEN:
                // Returning from the authentication screen reloads the profile from the server.
                loadDataFromNet();
                break;
            case IMAGE_COMPLETE:
                // The cropped path becomes the avatar tag. Because it has no "http", doUpdate
                // uploads it before committing.
                tempFileName = data.getStringExtra("path");
                ImagePipelineConfigFactory.disPlay(avatarImageView, tempFileName);
                avatarImageView.setTag(tempFileName);
                break;
            // goTakeWorkPhoto() uses this code for the work-photo camera capture.
            case RETURN_IMAGE_FROM_CAMERA1:
                // Work-photo camera results are validated and shown by dealPhotoScan, without
                // cropping.
                dealPhotoScan();
                break;
            // goChooseWorkPics() uses this code for the work-photo gallery pick.
            case RETURN_IMAGE_FROM_ALBUM1:
                // Gallery results for the work photo go to dealChoosedPic, which always targets
                // the work-photo view.
                dealChoosedPic(data);
                break;
            case RETURN_EDIT_DOMAIN:
                //领域
                ArrayList<String> domainList = data.getExtras().getStringArrayList("domain");
                // A null or empty list hides the label container; a non-empty list replaces the
                // labels one view per entry.
                int oldDomainType = data.getIntExtra("doctorType",-1);
                if(domainList != null && !domainList.isEmpty()){
                    mDomainLineLl.setVisibility(View.VISIBLE);
                    mDomainLineLl.removeAllViews();
                    for(int i = 0; i < domainList.size(); i++){
                        View inflate = LayoutInflater.from(this).inflate(R.layout.item_doctor_label, null);
                        ((TextView)inflate.findViewById(R.id.text)).setText("" + domainList.get(i));
                        mDomainLineLl.addView(inflate);
                    }
                }
                else{
                    mDomainLineLl.setVisibility(View.GONE);
                    return;
                }
                break;
            case RETURN_EDIT_DEPART:
                // An empty department keeps the previous department text.
                String keyWord = data.getExtras().getString("keyWord");
                if(TextUtils.isEmpty(keyWord))
                    return;
                profile_depart_view.getRightTV().setText(keyWord);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on the main thread while the activity is constructed, so messages are handled there.
     * Message 8 means one upload has finished. For example, with two local pictures pictureCount
     * is 2: the first message makes uploadCount 1 and nothing is sent, and the second makes it 2
     * and commits the command.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    uploadCount++;
                    if (pictureCount == uploadCount)
                    {
                        commitMessage(command);
                    }
                    break;
            }

        };

    };

    /**
     * Both counters are reset by each doUpdate and compared only in the handler.
     */
    private int            uploadCount;
    private int            pictureCount;
    /**
     * Set by doUpdate; it is null after the no-argument doUpdate, and commitMessage checks for
     * that before calling it.
     */
    private ReqCallBack    mCallBack;
    private ImageView      avatarImageView;
    /**
     * hospitalId defaults to "0" and is sent when no hospital has been picked and the loaded
     * profile carried no hospital id.
     */
    private String         fileName, proviceName, tempFileName, hospitalId = "0";
    private PopupWindow    popupWindow;

    /**
     * Runs the submit without a result callback, so the outcome only dismisses the progress
     * dialog, then records an analytics event.
     */
    private void doUpdate() {
        doUpdate(null);
        Statistic.onEvent(context,"basicDataSettingFinishClick");
    }

    /**
     * Checks name, hospital, department, title, practice code and then the work photo, in that
     * order. The first missing item shows its own toast and stops. The work-photo test reads the
     * image tag, which is set from the server URL or from a picked local file. The confirm dialog
     * appears only when all six are present.
     */
    private void checkRequiredField() {
        if(TextUtils.isEmpty(profile_name_view.getRightTV().getText().toString())){
            ToastUtil.toastShortShow(this,"请填写姓名");
        }
        else if(TextUtils.isEmpty(profile_hospital_view.getRightTV().getText().toString())){
            ToastUtil.toastShortShow(this,"请填写医院名称");
        }
        else if(TextUtils.isEmpty(profile_depart_view.getRightTV().getText().toString())){
            ToastUtil.toastShortShow(this,"请填写科室名称");
        }
        else if(TextUtils.isEmpty(profile_clinic_view.getRightTV().getText().toString())){
            ToastUtil.toastShortShow(this,"请填写职称");
        }
        else if(TextUtils.isEmpty(profile_code_view.getRightTV().getText().toString())){
            ToastUtil.toastShortShow(this,"请填写职业编码");
        }
        else if(TextUtils.isEmpty((CharSequence) codeImageView.getTag())){
            ToastUtil.toastShortShow(this,"请上传工作证");
        }else
            showCallDialog();
    }

    /** 弹出对话框 */
    private void showCallDialog(){
        // Confirming runs doUpdate with a callback. On success, a dialog is shown whose button
        // opens the main screen and finishes this one. Failure only records the analytics event.
        // The cancel listener does nothing, so the dialog just closes.
        CustomDialog.showDialogWithColor(this,"提示",
                "保存后，自己将不能修改信息！\n可联系助手帮助修改哦",
                "确定",getResources().getColor(R.color.app_main_color),
                "取消",getResources().getColor(R.color.app_main_color)
                ,false,true,new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doUpdate(new ReqCallBack() {
                            @Override
                            public void onReqSuccess(Object result, String errorMsg) {
                                Statistic.onEvent(context,"basicDataSettingFinish",true);
                                showDialog("提交成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EBMainActivity.startMainActivity(context);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                Statistic.onEvent(context,"basicDataSettingFinish",false);
                            }
                        });
                    }
                },new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }
        );
    }

    /**
     * Builds the command from what the views display, not from ebDoctor, and leaves a field null
     * when its view is empty. ebDoctor must be non-null because its doctor type is read below. The
     * progress dialog opened here is closed in commitMessage or when an upload fails.
     */
    private void doUpdate(ReqCallBack reqCallBack) {
        showProgressDialog("正在更新....");
        command = new ModifyDoctorInfoCommand();
        String realname = String.valueOf(profile_name_view.getRightTV().getText());
        if (!TextUtils.isEmpty(realname))
            command.realName = realname;
        // A hospital picked in this session wins; otherwise the id from the last load, or "0", is
        // sent.
        command.hospitalId = hospital == null ? hospitalId : String.valueOf(hospital.getId());

        //职称
        String doctorClinicLevel = String.valueOf(profile_clinic_view.getRightTV().getText());
        if (!TextUtils.isEmpty(doctorClinicLevel))
            command.clinicLevel = doctorClinicLevel;

        //标签
        String keyWord = "";
        if(mTvTagDesc.getVisibility() == View.VISIBLE)
            keyWord = mTvTagDesc.getText().toString();
        if (!TextUtils.isEmpty(keyWord))
            command.keyword = keyWord;

        //介绍
        String doctorIntroduction = "";
        if(mTvDesDoctor.getVisibility() == View.VISIBLE)
            doctorIntroduction = mTvDesDoctor.getText().toString();
        if (!TextUtils.isEmpty(doctorIntroduction))
            command.introduce = doctorIntroduction;

        //领域
        String doctorGoodDomain = "";

        //设置医生擅长领域 直接使用空格分隔
        StringBuilder sb = new StringBuilder();
        // Joins the label texts with single spaces, for example "A" and "B" into "A B", the same
        // way the domain click does.
        if(mDomainLineLl.getVisibility() == View.VISIBLE){
            try {
                for(int i = 0; i < mDomainLineLl.getChildCount(); i++){
                    if(i < mDomainLineLl.getChildCount() - 1){
                        sb.append(((TextView)((LinearLayout)mDomainLineLl.getChildAt(i)).getChildAt(0)).getText().toString() + " ");
                    }
                    else{
                        sb.append(((TextView)((LinearLayout)mDomainLineLl.getChildAt(i)).getChildAt(0)).getText().toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        doctorGoodDomain = sb.toString();
        if (!TextUtils.isEmpty(doctorGoodDomain)) {
            command.drLabel = doctorGoodDomain;
        }

        //执业证号
        String practiceId = String.valueOf(profile_code_view.getRightTV().getText());
        if (!TextUtils.isEmpty(practiceId))
            command.practiceId = practiceId;

        //科室
        String depart = String.valueOf(profile_depart_view.getRightTV().getText());
        if(!TextUtils.isEmpty(depart))
            command.deptName = depart;

        //医生类型，-1为未知
        if (ebDoctor.getDrType() != -1)
            command.doctorType = ebDoctor.getDrType();

        // Counts are reset before any upload starts, and pictureCount is fully counted before the
        // first upload call, so the handler never compares against a partial total.
        mCallBack = reqCallBack;
        pictureCount = 0;
        uploadCount = 0;
        // A tag needs uploading when it is non-empty and does not contain "http". For example, a
        // local avatar path plus a work-photo tag holding a server URL gives pictureCount 1.
        if (!TextUtils.isEmpty((String) avatarImageView.getTag())
                && !((String) avatarImageView.getTag()).contains("http"))
            pictureCount++;
        if (!TextUtils.isEmpty((String) codeImageView.getTag())
                && !((String) codeImageView.getTag()).contains("http"))
            pictureCount++;
        // A local file is uploaded and its URL is filled in later by the callback. A tag that
        // already holds a server URL is copied straight into the command.
        if (!TextUtils.isEmpty((String) avatarImageView.getTag())
                && !((String) avatarImageView.getTag()).contains("http"))
            uploadFile(new File((String) avatarImageView.getTag()),
                    "headUrl", command);
        else if (!TextUtils.isEmpty((String) avatarImageView.getTag()))
        {
            command.headUrl = (String) avatarImageView.getTag();
        }
        if (!TextUtils.isEmpty((String) codeImageView.getTag())
                && !((String) codeImageView.getTag()).contains("http"))
            uploadFile(new File((String) codeImageView.getTag()),
                    "practiceUrl", command);
        else if (!TextUtils.isEmpty((String) codeImageView.getTag()))
        {
            command.practiceUrl = (String) codeImageView.getTag();
        }
        // The picture-popup choice is cleared so that a later camera result does not update a view
        // by accident.
        currentType = -1;
        // 没有需要上传的图片时直接提交
        if (pictureCount == 0)
            commitMessage(command);
    }

    /**
     * Sends the finished command. Success closes the progress dialog and notifies mCallBack.
     * Failure also calls dealData, which resets the screen to the last loaded profile, before
     * notifying mCallBack.
     */
    private void commitMessage(ModifyDoctorInfoCommand command) {

        mDoctorApi.putDoctorBaseInfo(command, new RpcServiceDoctorCallbackAdapter<Void>(this) {
            @Override
            public void success(Void aVoid) {
                dismissProgressDialog();
                if(mCallBack != null)
                    mCallBack.onReqSuccess(null,null);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                dismissProgressDialog();
                dealData();
                if(mCallBack != null)
                    mCallBack.onReqFailed(errorMsg);
            }
        });

    }

    /**
     * Reads the file that goTakeWorkPhoto asked the camera to write to fileName. If the file is
     * missing, tempFileName is cleared and a toast is shown; otherwise the image is processed off
     * the main thread.
     */
    private void dealPhotoScan() {
        if (!CacheFileUtils.isExists(fileName))
        {
            tempFileName = null;
            Utils.showToast(this, "图片不存在~");
        }
        else
        {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params)
                {
                    return BitmapUtils.getAvatarPhotos(fileName,
                            true);
                }

                @Override
                protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);
                    // fileName is overwritten with the result. An empty result means no image;
                    // "-1" is reported as width below 480 pixels and "-2" as a height-to-width
                    // ratio outside 0.5 to 2.
                    fileName = result;
                    if (TextUtils.isEmpty(fileName))
                    {
                        Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
                    }
                    else
                    {
                        if (fileName.equals("-1"))
                        {
                            Utils.showToast(ProfileMyDetailActivity.this,
                                    "图片宽度不能小于480像素");
                        }
                        else if (fileName.equals("-2"))
                        {
                            Utils.showToast(ProfileMyDetailActivity.this,
                                    "图片高与宽比例须在<=2且＞=0.5之间");
                        }
                        else
                        {
                            // Any other result is split on "|" and its first part is taken as the
                            // processed file path; for example "p.jpg|q" gives "p.jpg".
                            String[] botnoress = fileName.split("\\|");
                            tempFileName = botnoress[0];
                            if (CacheFileUtils.isExists(tempFileName))
                            {
                                // currentType picks the target view: 1 updates the avatar and 2
                                // the work photo, which also hides its prompt. Any other value
                                // leaves both views as they are.
                                if (currentType == 1)
                                {
                                    ImagePipelineConfigFactory.disPlay(
                                            avatarImageView, tempFileName);
                                    avatarImageView.setTag(tempFileName);
                                }
                                else if (currentType == 2)
                                {
                                    ImagePipelineConfigFactory.disPlay(
                                            codeImageView, tempFileName);
                                    workPicDesc.setVisibility(View.GONE);
                                    codeImageView.setTag(tempFileName);
                                }
                            }
                        }
                    }

                }
            };
            // The task runs on TaskManager's shared executor at UI_TOP priority; onPostExecute
            // then updates the views.
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }

    }

    /**
     * The gallery Uri is resolved to a file path inside the background task. The result codes are
     * checked the same way as in dealPhotoScan, but a valid image always goes to the work-photo
     * view, whatever currentType is.
     */
    private void dealChoosedPic(Intent data) {
        Uri selectedImage = data.getData();
        Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params)
            {
                return BitmapUtils.getAvatarPhotos(
                        Utils.getRealImagePath(ProfileMyDetailActivity.this,
                                selectedImage), false);
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                fileName = result;
                if (TextUtils.isEmpty(fileName))
                {
                    Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
                }
                else
                {
                    if (fileName.equals("-1"))
                    {
                        Utils.showToast(ProfileMyDetailActivity.this,
                                "图片宽度不能小于480像素");
                    }
                    else if (fileName.equals("-2"))
                    {
                        Utils.showToast(ProfileMyDetailActivity.this,
                                "图片高与宽比例须在<=2且＞=0.5之间");
                    }
                    else
                    {
                        String[] botnoress = fileName.split("\\|");
                        tempFileName = botnoress[0];
                        if (CacheFileUtils.isExists(tempFileName))
                        {
                            ImagePipelineConfigFactory.disPlay(codeImageView, tempFileName);
                            workPicDesc.setVisibility(View.GONE);
                            codeImageView.setTag(tempFileName);
                        }
                    }
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * The avatar counterpart of showWorkPhotoPopupWindow. It sets currentType to 1, and its
     * options open goTakePhoto or goChoosePics, whose results go through ClipActivity.
     */
    private void showPopupWindow() {
        dismissPopupWindow();
        currentType = 1;
        View layout = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        layout.findViewById(R.id.pop_1).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dismissPopupWindow();
                        goTakePhoto();
                    }
                });
        layout.findViewById(R.id.pop_2).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dismissPopupWindow();
                        goChoosePics();
                    }
                });
        layout.findViewById(R.id.pop_3).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dismissPopupWindow();
                    }
                });
        if (!popupWindow.isShowing())
        {
            View parent = getWindow().getDecorView().findViewById(
                    android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 拍照
     */
    private void goTakePhoto() {
        // fileName must hold the capture path when RETURN_IMAGE_FROM_CAMERA returns, because
        // onActivityResult passes that path to ClipActivity.
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        fileName = CacheFileUtils.getUpLoadPhotosPath();
        it.putExtra("output", Uri.fromFile(new File(fileName)));
        it.putExtra("orientation", 0);
        startActivityForResult(it, RETURN_IMAGE_FROM_CAMERA);
    }

    /**
     * 去选择照片
     */
    private void goChoosePics() {
        // A failed gallery launch is caught and leaves the avatar unchanged.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WheelView wheelView;

    // 选择职称
    private void selectClinic() {
        // Shows a wheel of the titles from clinic_list. OK writes the selected entry into the
        // title row, and cancel or a tap on the background closes the wheel without a change.
        dismissPopupWindow();
        final String[] clinic = getResources().getStringArray(
                R.array.clinic_list);
        View layout = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // 设置标题
        TextView title = (TextView) layout.findViewById(R.id.wheelview_title);
        title.setText("请选择职称");
        layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                dismissPopupWindow();
            }
        });
        // This empty listener takes taps on the inner panel, so they do not reach the root
        // layout's listener, which closes the popup.
        layout.findViewById(R.id.layout_relative).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                    }
                });
        layout.findViewById(R.id.wheelview_cancel).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dismissPopupWindow();
                    }
                });
        layout.findViewById(R.id.wheelview_ok).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dismissPopupWindow();
                        profile_clinic_view.getRightTV().setText(
                                clinic[wheelView.getCurrentItem()]);
                    }
                });
        wheelView = (WheelView) layout.findViewById(R.id.popupwindows_wheelview);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(clinic);
        wheelView.setAdapter(adapter);
        // Seven rows are visible at once on the wheel.
        wheelView.setVisibleItems(7);
        String current = String.valueOf(profile_clinic_view.getRightTV()
                .getText());
        // The wheel starts at the entry matching the current text; empty text starts at 0. The
        // indexes 0 to 4 only match when clinic_list lists these five titles in this order. Any
        // other non-empty text leaves the wheel at its default item.
        if (TextUtils.isEmpty(current))
            wheelView.setCurrentItem(0);
        else if (current.equals("主任医师"))
            wheelView.setCurrentItem(0);
        else if (current.equals("副主任医师"))
            wheelView.setCurrentItem(1);
        else if (current.equals("主治医师"))
            wheelView.setCurrentItem(2);
        else if (current.equals("住院医师"))
            wheelView.setCurrentItem(3);
        else if (current.equals("实习医师"))
            wheelView.setCurrentItem(4);
        if (!popupWindow.isShowing())
        {
            View parent = getWindow().getDecorView().findViewById(
                    android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Can be called when no popup is showing. Clearing the field afterwards lets the next show
     * method build a fresh window.
     */
    private void dismissPopupWindow()
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void uploadFile(final File file, final String key,
                            final ModifyDoctorInfoCommand command) {
        // An upload token is obtained first, and only then is the file uploaded.
        AppSyncManager.getInstance(context).ensureUploadToken(
                new ReqCallBack<Void>() {
                    @Override
                    public void onReqSuccess(java.lang.Void aVoid, String errorMsg) {

                        new UploadFileAction<>(context,
                                file.getPath(), new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String url, String errorMsg) {

                                // The returned URL goes into the command field named by key, and
                                // message 8 tells the handler one upload is done. The handler
                                // check skips posting once onDestroy has cleared it.
                                if (key.equals("headUrl")) {
                                    command.headUrl = url;
                                    if (mHandler != null)
                                        mHandler.sendEmptyMessage(8);
                                } else if (key.equals("practiceUrl")) {
                                    command.practiceUrl = url;
                                    if (mHandler != null)
                                        mHandler.sendEmptyMessage(8);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                // A failed upload closes the progress dialog and shows a toast,
                                // but sends no message. uploadCount therefore stays below
                                // pictureCount and this submit never reaches commitMessage; a new
                                // doUpdate starts over with fresh counts.
                                dismissProgressDialog();
                                if (key.equals("headUrl"))
                                    ToastUtil.toastShortShow(context, "上传头像失败");
                                else if (key.equals("practiceUrl"))
                                    ToastUtil.toastShortShow(context,
                                            "上传工作证失败");
                                else
                                    ToastUtil.toastShortShow(context, "网络故障,请重试!");
                            }
                        }).uploadFile();

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failure to get the token is handled the same way: the progress dialog
                        // closes, a toast is shown, and no count is added, so the submit stops.
                        dismissProgressDialog();
                        if (key.equals("headUrl"))
                            ToastUtil.toastShortShow(context, "上传头像失败,请重试！");
                        else if (key.equals("practiceUrl"))
                            ToastUtil.toastShortShow(context, "上传工作证失败,请重试!");
                        else
                            ToastUtil.toastShortShow(context, "网络故障,请重试!");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler makes uploads that finish after the screen is gone post nothing, so
        // no command is committed from a destroyed screen.
        mHandler = null;
    }
}
