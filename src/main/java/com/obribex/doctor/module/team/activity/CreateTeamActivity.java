/*
 * Lets a doctor create a new team or edit an existing one; an empty team id from the intent
 * selects create mode, which changes the title, the load call, the confirm text and the save call.
 * Once loaded, the team detail is held in one mutable object that CreateTeamAdapter also renders.
 * Edits from other screens arrive through onActivityResult or RingBus events, change that object
 * in place and mark the screen as modified through notifyTeamChanged. Submitting checks the
 * required fields, shows warnings, asks for confirmation, uploads a local head image if needed,
 * and then sends a create or modify command built from the detail.
 */
package com.obribex.doctor.module.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.activity.ClipActivity;
import com.obribex.doctor.ui.adapter.CreateTeamAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.CreateDoctorTeamCommand;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import thunder.annotations.RpcService;

public class CreateTeamActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Request codes for the editor screens; they are public so code outside this class can start
     * the editors with them. onActivityResult switches on them, and their values do not clash with
     * the camera, gallery and clip codes.
     */
    public static final int EDIT_NAME = 1004;
    public static final int EDIT_INTRODUCE = 1005;
    public static final int EDIT_TEAM_MEMBER = 1006;
    public static final int EDIT_MEMBER_DISPLAY = 1007;
    public static final int EDIT_SERVICE = 1008;
    /**
     * 拍照
     */
    private static final int REQUEST_CAMERA = 1001;
    /**
     * 从相册中选择
     */
    private static final int REQUEST_GALLERY = 1002;
    /**
     * 裁切图片
     */
    private static final int REQUEST_CLIP = 1003;
    private static final int SERVICE_CLASS_14 = 14;
    private static final int SERVICE_CLASS_16 = 16;
    private static final int SERVICE_CLASS_17 = 17;
    @RpcService
    DoctorTeamApi doctorTeamApi;
    private PopupWindow popupWindow;
    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitleBar;
    /**
     * The camera result does not return the image path, so the path of the file given to the
     * camera is kept here for onActivityResult.
     */
    private String photoPath;
    /**
     * Fallbacks from the intent, applied only when the loaded detail has an empty name or head
     * URL.
     */
    private String defaultName;
    private String defaultHeadUrl;
    private CreateTeamAdapter adapter;
    /**
     * The model for the whole screen, shared with the adapter through setObject. It is null until
     * a load succeeds, and every handler that edits it checks for null first, so input that
     * arrives before loading is ignored.
     */
    private DoctorTeamDetailVO teamDetail;
    /**
     * Null or empty means create mode; otherwise it names the team to edit and is sent back in the
     * modify command.
     */
    public String mDoctorTeamId;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * Set by notifyTeamChanged; when it is true, leaving through the title bar's left button asks
     * for confirmation first.
     */
    boolean modified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        // Registers for the Ring events handled below; onDestroy unregisters so the bus drops this
        // activity.
        RingBus.register(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Extras are read by slot: 0 is the head URL, 2 the name, 3 the team id. These match the
        // slots filled in startActivity at the end of the file, so both places must change
        // together.
        mDoctorTeamId = mIntentClass.getString3();
        defaultName = mIntentClass.getString2();
        defaultHeadUrl = mIntentClass.getString0();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        commonTitleBar.setTitle(TextUtils.isEmpty(mDoctorTeamId) ? "创建团队" : "编辑团队");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadTeamInfo();
    }

    /**
     * 加载团队信息
     */
    private void loadTeamInfo() {
        // Edit mode fetches the saved team and create mode fetches initial values. Both paths cast
        // the result to DoctorTeamDetailVO and pass it to applyTeamDetail.
        if (!TextUtils.isEmpty(mDoctorTeamId)) {
            doctorTeamApi.getTeamInfo(mDoctorTeamId, new RpcServiceDoctorCallbackAdapter(context) {
                @Override
                public void success(Object object) {
                    onDetailLoaded((DoctorTeamDetailVO) object);
                }

                public void onDetailLoaded(DoctorTeamDetailVO vo) {
                    applyTeamDetail(vo);
                }
            });
        } else {
            doctorTeamApi.getTeamInitInfo(new RpcServiceDoctorCallbackAdapter(context) {
                @Override
                public void success(Object object) {
                    onDetailLoaded((DoctorTeamDetailVO) object);
                }

                public void onDetailLoaded(DoctorTeamDetailVO vo) {
                    applyTeamDetail(vo);
                }
            });
        }
    }


    @OnClick(R.id.submit_btn)
    protected void onSubmitBtnClickEvent(View view) {
        // Nothing has loaded yet, so there is nothing to check or send.
        if (teamDetail == null) {
            return;
        }
        // Each later check overwrites tips, so the shown error follows this priority: name, then
        // head image, then introduction or members. For example, an empty name with an empty head
        // shows only the name message. A member list with one entry counts the same as none.
        String tips = null;
        if (TextUtils.isEmpty(teamDetail.introduce)) {
            tips = "请填写团队简介";
        } else if (teamDetail.allMembers == null || teamDetail.allMembers.size() <= 1) {
            tips = "请添加团队成员";
        }
        if (TextUtils.isEmpty(teamDetail.headUrl)) {
            tips = "请选择医生团队头像";
        }
        if (TextUtils.isEmpty(teamDetail.name)) {
            tips = "请设置医生团队名字";
        }
        if (tips != null) {
            // Blocking errors come with no action, so the user stays on the screen to fix them.
            ConfirmDialog.showDialog(context, tips, null);
        } else {
            // These are warnings only. The member-count warning replaces the services warning. For
            // example, with rehabilitation on and one member in status 1, okCount is 1 and the
            // fewer-than-two-doctors text is shown. Only members in status 1 are counted.
            if (teamDetail.rehabilitationStatus == 0 && teamDetail.inquiryStatus == 0) {
                tips = "您需要开启在线咨询或康复计划，否则用户将看不到您的团队。";
            }
            if (teamDetail.rehabilitationStatus != 0) {
                int okCount = 0;
                if (teamDetail.allMembers != null && teamDetail.allMembers.size() > 0) {
                    for (DoctorTeamDetailVO.DoctorTeamMemberVo vo : teamDetail.allMembers) {
                        if (vo.status == 1) okCount++;
                    }
                }
                if (okCount <= 1) {
                    tips = "当加入团队的医生少于2名时,患者将不能购买团队的服务。";
                }
            }
            if (tips != null) {
                // Confirming the warning goes on to the normal confirmation, and the null cancel
                // listener just closes the dialog.
                showDialogCanCancel(tips, "提示", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmAndSubmit();
                    }
                }, null);
            } else {
                confirmAndSubmit();
            }
        }

    }

    private void confirmAndSubmit() {
        // The confirmation text depends on the mode, as the title does.
        String tips = TextUtils.isEmpty(mDoctorTeamId) ? "您确定提交创建团队信息吗" : "您确定提交编辑团队信息吗?";
        ConfirmDialog.showDialog(CreateTeamActivity.this.context, tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a local image path must be uploaded before submitting
                if (!teamDetail.headUrl.contains("http")) {
                    // A head URL is treated as local when it does not contain "http". The app
                    // first makes sure an upload token exists, then uploads the file and stores
                    // the returned URL in headUrl before submitting, so the command always carries
                    // the uploaded address. A failure at either step shows a toast and keeps the
                    // local path, so submitting again retries the upload.
                    AppSyncManager.getInstance(context).ensureUploadToken(new ReqCallBack() {
                        @Override
                        public void onReqSuccess(Object object, String jsonResult) {
                            new UploadFileAction<>(context, teamDetail.headUrl, new ReqCallBack() {
                                @Override
                                public void onReqSuccess(Object object, String jsonResult) {
                                    onHeadUploaded((String) object, jsonResult);
                                }

                                public void onHeadUploaded(String headUrl, String jsonResult) {
                                    teamDetail.headUrl = headUrl;
                                    submitTeam();
                                }

                                @Override
                                public void onReqFailed(String errorMsg) {
                                    ToastUtil.toastShortShow(context, "上传团队头像失败");
                                }
                            }).uploadFile();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            ToastUtil.toastShortShow(context, "上传团队头像失败");
                        }
                    });
                } else {
                    submitTeam();
                }
            }
        });
    }

    private void submitTeam() {
        CreateDoctorTeamCommand command = new CreateDoctorTeamCommand();
        // A rehabilitation status of 2 is sent as application type 1, and other values are sent
        // unchanged. For example, 2 becomes 1, while 0 and 1 stay as they are. Inquiry status and
        // online appointment use the same 2-to-1 mapping below.
        if (teamDetail.rehabilitationStatus == 2) {
            command.applicationType = 1;
        } else {
            command.applicationType = teamDetail.rehabilitationStatus;
        }
        command.doctorId = teamDetail.id;
        command.headUrl = teamDetail.headUrl;
        command.introduce = teamDetail.introduce;
        command.inquiryPrice = teamDetail.inquiryPrice;
        command.inquiryStatus = teamDetail.inquiryStatus == 2 ? 1 : teamDetail.inquiryStatus;
        command.onlineAppointment = teamDetail.onlineAppointment == 2 ? 1 : teamDetail.onlineAppointment;
        command.name = teamDetail.name;
        // Members are sent only as their mobile numbers. When the list is null or empty, the field
        // keeps the command's default value.
        if (teamDetail.allMembers != null && teamDetail.allMembers.size() != 0) {
            command.inviteDoctorMobiles = new ArrayList<>();
            for (DoctorTeamDetailVO.DoctorTeamMemberVo vo : teamDetail.allMembers) {
                command.inviteDoctorMobiles.add(vo.mobile);
            }
        }
        // The displayed members are also identified by mobile number, so they must appear among
        // the invited mobiles to match up on the other side.
        if (teamDetail.showMembers != null && teamDetail.showMembers.size() != 0) {
            command.showDoctorMobiles = new ArrayList<>();
            for (DoctorTeamDetailVO.DoctorTeamMemberVo vo : teamDetail.showMembers) {
                command.showDoctorMobiles.add(vo.mobile);
            }
        }
        command.isShow = teamDetail.isShow;
        // A non-empty id modifies the existing team. Otherwise a new team is created.
        if (!TextUtils.isEmpty(mDoctorTeamId)) {
            // The team id is set only in edit mode; the create command goes out without one.
            command.doctorTeamId = mDoctorTeamId;
            doctorTeamApi.modifyDoctorTeam(command, new RpcServiceDoctorCallbackAdapter(context) {
                @Override
                public void success(Object object) {
                    onTeamSaved((DoctorTeamDetailVO) object);
                }

                public void onTeamSaved(DoctorTeamDetailVO vo) {
                    ToastUtil.toastShortShow(context, "修改团队成功");
                    finish();
                }
            });
        } else {
            doctorTeamApi.createDoctorTeam(command, new RpcServiceDoctorCallbackAdapter(context) {
                @Override
                public void success(Object object) {
                    onTeamCreated((DoctorTeamDetailVO) object);
                }

                public void onTeamCreated(DoctorTeamDetailVO vo) {
                    showDialog("创建完成，助手会尽快处理您的团队创建申请，完成后您的团队就能展示给大众了。");
                    finish();
                }
            });
        }
    }

    /**
     * A null detail is ignored, so teamDetail stays null and submit still does nothing. The
     * defaults fill only empty fields, so a saved name or head image is kept. Both member lists
     * are sorted by the members' natural ordering, which the adapter then shows.
     */
    private void applyTeamDetail(DoctorTeamDetailVO detail) {
        if (detail != null) {
            this.teamDetail = detail;
            if (TextUtils.isEmpty(this.teamDetail.headUrl) && !TextUtils.isEmpty(defaultHeadUrl)) {
                this.teamDetail.headUrl = defaultHeadUrl;
            }
            if (TextUtils.isEmpty(this.teamDetail.name) && !TextUtils.isEmpty(defaultName)) {
                this.teamDetail.name = defaultName;
            }
            if (teamDetail.showMembers != null && teamDetail.showMembers.size() > 0) {
                Collections.sort(teamDetail.showMembers);
            }
            if (teamDetail.allMembers != null && teamDetail.allMembers.size() > 0) {
                Collections.sort(teamDetail.allMembers);
            }
            // A new adapter is built on each apply and bound to the current detail object.
            setupRecyclerView();
            // The right title button clicks the submit button, so both go through the same checks
            // and dialogs.
            commonTitleBar.getB_right().setVisibility(View.VISIBLE);
            commonTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSubmitBtn.performClick();
                }
            });
            // This listener is set only after a detail loads; before that, the left button keeps
            // whatever listener the title bar already had.
            commonTitleBar.getB_left().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modified) {
                        showDialog("你还没有保存,你确定要退出吗?", "提示", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the left title button, so it gets the same unsaved-changes
        // prompt.
        commonTitleBar.getB_left().performClick();
    }

    private void setupRecyclerView() {
        adapter = new CreateTeamAdapter(this);
        // Adapter clicks are sent to this activity's onClick. The adapter reads the shared
        // teamDetail, so in-place edits appear after notifyDataSetChanged.
        adapter.setOnClickListener(this);
        adapter.setObject(teamDetail);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 显示弹出选择相机窗口
     */
    public void showPopupWindow() {
        // Any earlier popup is closed first, so only one is open at a time.
        dismissPopupWindow();

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_selectpic, null);
        // The popup fills the screen, and a tap on its root view outside the three buttons closes
        // it. A background drawable is set because PopupWindow needs one to close on outside
        // touches on older Android versions.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                openCamera();
            }
        });
        view.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {//从相册中选择图片
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                openGallery();
            }
        });
        view.findViewById(R.id.pop_3).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        if (!popupWindow.isShowing()) {
            // The popup is anchored to the activity's content view and slides in at the bottom.
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this new file, and the path is kept because the
        // result intent may be null when EXTRA_OUTPUT is set.
        photoPath = CacheFileUtils.getUpLoadPhotosPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The reference is cleared even when the popup was not showing, so the next
        // showPopupWindow starts fresh.
        popupWindow = null;
    }

    private void openGallery() {
        try {
            // If no app can handle the pick intent, startActivityForResult throws; the exception
            // is caught and logged, so the tap does nothing.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (teamDetail != null) {
            int id = view.getId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, so the current value of the field
        // stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both the camera and the gallery go through ClipActivity; the gallery URI is
                // first turned into a file path. The clipped path then arrives as REQUEST_CLIP.
                case REQUEST_CAMERA: {//拍照
                    Intent intent = new Intent(context, ClipActivity.class);
                    intent.putExtra("path", photoPath);
                    startActivityForResult(intent, REQUEST_CLIP);
                }
                break;
                case REQUEST_GALLERY: {//从相册中选择图片
                    if (data != null) {
                        Intent intent = new Intent(context, ClipActivity.class);
                        intent.putExtra("path", Utils.getRealImagePath((Activity) context, data.getData()));
                        startActivityForResult(intent, REQUEST_CLIP);
                    }
                }
                break;
                case REQUEST_CLIP:
                    if (teamDetail != null) {
                        // The clipped image's local path becomes headUrl, and because it lacks
                        // "http" it is uploaded at submit time.
                        teamDetail.headUrl = data.getStringExtra("path");
                        notifyTeamChanged();
                    }
                    break;
                case EDIT_NAME:
                    if (teamDetail != null) {
                        teamDetail.name = data.getStringExtra("name");
                        notifyTeamChanged();
                    }
                    break;
                case EDIT_INTRODUCE:
                    if (teamDetail != null) {
                        // The introduction editor returns its text under the key "name", the same
                        // key the name editor uses.
                        teamDetail.introduce = data.getStringExtra("name");
                        notifyTeamChanged();
                    }
                    break;
                case EDIT_TEAM_MEMBER:
                    if (teamDetail != null) {
                        // The returned list replaces allMembers, and showMembers is then trimmed
                        // so it holds only current members. If no members are left, it is cleared.
                        // Otherwise each displayed member whose mobile matches no member is
                        // removed. For example, members [A, B] with displayed [A, C] leave
                        // displayed as [A].
                        teamDetail.allMembers = (ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>) data.getSerializableExtra("data");
                        int count = teamDetail.allMembers == null ? 0 : teamDetail.allMembers.size();
                        if (count == 0) {// 如果成员数被清空
                            if (teamDetail.showMembers != null) {
                                teamDetail.showMembers.clear();
                            }
                        } else if (teamDetail.showMembers != null && teamDetail.showMembers.size() > 0) {// 如果成员数没有被清空
                            // A ListIterator is used so entries can be removed while walking the
                            // list without a ConcurrentModificationException.
                            ListIterator<DoctorTeamDetailVO.DoctorTeamMemberVo> iterator = teamDetail.showMembers.listIterator();
                            while (iterator.hasNext()) {
                                DoctorTeamDetailVO.DoctorTeamMemberVo vo = iterator.next();
                                int i = 0;
                                for (; i < count; i++) {
                                    if (teamDetail.allMembers.get(i).mobile.equals(vo.mobile)) {
                                        break;
                                    }
                                }
                                // The inner loop runs to count only when no mobile matched, so i
                                // == count means the member was removed.
                                if (i == count) {// 成员中不存在这个值
                                    iterator.remove();
                                }
                            }
                        }
                        notifyTeamChanged();
                    }
                    break;
                case EDIT_MEMBER_DISPLAY:
                    if (teamDetail != null) {
                        // The list is sorted again, so it keeps the same order applyTeamDetail
                        // gives it.
                        teamDetail.showMembers = (ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>) data.getSerializableExtra("data");
                        if (teamDetail.showMembers != null && teamDetail.showMembers.size() > 0) {
                            Collections.sort(teamDetail.showMembers);
                        }
                        notifyTeamChanged();
                    }
                    break;
                case EDIT_SERVICE:
                    if (teamDetail != null) {
                        // Swaps 0 and 1; any other status is left unchanged but still marks the
                        // screen as modified.
                        if (teamDetail.rehabilitationStatus == 0) {
                            teamDetail.rehabilitationStatus = 1;
                        } else if (teamDetail.rehabilitationStatus == 1) {
                            teamDetail.rehabilitationStatus = 0;
                        }
                        notifyTeamChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Ring(filter = "RECOVERY_PACKAGE_FILTER")
    protected void onRecoveryPackageFilter(Integer status) {
        if (teamDetail != null) {
            teamDetail.rehabilitationStatus = status;
            notifyTeamChanged();
        }
    }

    @Ring(filter = "TEAM_INQUIRY_FILTER")
    public void onReceiveInquiryServiceResult(DoctorTeamDetailVO.ServiceInfoBean bean) {
        if (bean != null && teamDetail != null) {
        }
    }

    @Ring(filter = "BOOKING_SERVICE_FILTER")
    public void onReceiveBookingServiceStatus(DoctorTeamDetailVO.ServiceInfoBean bean) {
        if (bean != null && teamDetail != null) {
        }
    }

    private void notifyTeamChanged() {
        // The adapter exists whenever teamDetail is non-null, because applyTeamDetail sets both,
        // and every caller checks teamDetail first.
        modified = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据Class查找对应的Service实体类
     */
    private DoctorTeamDetailVO.ServiceInfoBean findServiceByClass(List<DoctorTeamDetailVO.ServiceInfoBean> serviceInfoList, int serviceClass) {
        // Returns the first bean whose serviceClass matches, or null for a null or empty list or
        // when none matches.
        if (serviceInfoList != null && serviceInfoList.size() > 0) {
            for (DoctorTeamDetailVO.ServiceInfoBean bean : serviceInfoList) {
                if (bean.serviceClass == serviceClass) return bean;
            }
        }
        return null;
    }

    /**
     * Fills the same intent slots that initExtraIntentData reads; pass a null or empty
     * doctorTeamId to open in create mode.
     */
    public static void startActivity(Context context, String headUrl, String name, String doctorTeamId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString0(headUrl);
        intentClass.addString2(name);
        intentClass.addString3(doctorTeamId);
        intentClass.bindIntent(context, CreateTeamActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
