/*
 * Shows and edits one doctor team: its avatar, name, introduction, full member list, displayed
 * members, public visibility switch and service settings, then sends them as a create or a modify
 * request. onCreateView loads the team details once into mTeamDetailVO. Every notify method draws
 * the screen from that object, and every edit result changes it in place. Field edits come back
 * through onActivityResult from the activities this fragment starts. Service changes arrive as bus
 * events; they patch the loaded service infos and are also kept in serviceMap. saveTeam turns this
 * shared state into a command through getCommand, which checks it first.
 */
package com.obribex.doctor.ui.fragment.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.activity.ClipActivity;
import com.obribex.doctor.ui.activity.EditTeamMemberActivity;
import com.obribex.doctor.ui.activity.MemberDisplayActivity;
import com.obribex.doctor.ui.activity.ProfileEditNameActivity;
import com.obribex.doctor.ui.activity.ProfileQrActivity;
import com.obribex.doctor.ui.activity.TeamJianjieActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.adapter.ServiceSettingRVAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceBaseOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemPriceOptionForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;
import com.obribex.doctor.ui.entity.doctorteam.CreateDoctorTeamCommand;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 创建团队页面
 */
public class TeamEditFragment extends EBBaseFragment{
    /**
     * Request codes for startActivityForResult, and onActivityResult switches on them, so they
     * must stay distinct. The camera and album codes both lead into the clip step, whose result
     * comes back under IMAGE_COMPLETE.
     */
    private static final int RETURN_IMAGE_FROM_ALBUM = 1002;
    private static final int RETURN_IMAGE_FROM_CAMERA = 1001;
    private static final int IMAGE_COMPLETE = 1003;
    /**
     * Request codes for the name, introduction, member, displayed-member and service editors;
     * EDIT_NAME through EDIT_MEMBER_DISPLAY are handled in onActivityResult and are public so
     * other classes can use them.
     */
    public static final int EDIT_NAME = 1004;
    public static final int EDIT_INTRODUCE = 1005;
    public static final int EDIT_TEAM_MEMBER = 1006;//编辑页面成员
    public static final int EDIT_MEMBER_DISPLAY = 1007;
    public static final int EDIT_SERVICE = 1008;
    /**
     * Filled in by the bind call in onCreateView, which must happen before loadData uses it.
     */
    @RpcService
    DoctorTeamApi mDoctorTeamApi;
    /**
     * View fields are bound in onCreateView and are only usable after that.
     */
    @BindView(R.id.img_avatar_right)
    ImageView imgAvatarRight;
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;
    @BindView(R.id.img_avatar_layout)
    LinearLayout imgAvatarLayout;
    @BindView(R.id.team_qr_code_ll)
    LinearLayout teamQrCodeLl;
    @BindView(R.id.team_name)
    CustomProfileView teamName;
    @BindView(R.id.team_introduce)
    CustomProfileView teamIntroduce;
    @BindView(R.id.profileView_text_right_member_info)
    TextView profileViewTextRightMemberInfo;
    @BindView(R.id.profileView_all_right_iv)
    ImageView profileViewAllRightIv;
    @BindView(R.id.profileView_layout_left_member_info)
    LinearLayout profileViewLayoutLeftMemberInfo;
    @BindView(R.id.profileView_text_right_display_info)
    TextView profileViewTextRightDisplayInfo;
    @BindView(R.id.profileView_show_right_iv)
    ImageView profileViewShowRightIv;
    @BindView(R.id.profileView_layout_left_display_info)
    LinearLayout profileViewLayoutLeftDisplayInfo;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView healthPolicyRecyclerView;
    @BindView(R.id.switch_view_visibility)
    CustomSwitchView switchViewVisibility;
    /**
     * Avatar source picker; it is built anew on each show and set back to null on dismiss.
     */
    private PopupWindow popupWindow;

    /**
     * Team id from the arguments. Null or empty means no team exists yet, which changes the
     * adapter id, the save path and which rows can be edited.
     */
    private String mDoctorTeamId;
    private boolean isCreateTeam;
    /**
     * Set by the refresh event and read in onResume, so the reload waits until the fragment is
     * visible again.
     */
    private boolean needRefresh;
    /**
     * Null until the first getTeamInfo success; onActivityResult ignores edit results while it is
     * null.
     */
    private DoctorTeamDetailVO mTeamDetailVO;
    private ServiceSettingRVAdapter mServiceSettingRVAdapter;
    /**
     * Path the camera was told to write to, read back when the camera result arrives.
     */
    private String fileName;
    /**
     * Set true by every notify method. bindData calls all of them, so it is already true after the
     * first successful load, even with no user edit.
     */
    public boolean teamChange;
    /**
     * Service changes keyed by serviceClass, so a later command for the same class replaces the
     * earlier one; getCommand sends the values as modifyServices.
     */
    Map<Integer, ModifyDoctorServiceCommand> serviceMap = new HashMap<>();

    /**
     * 创建实例
     *
     * @param id 医生团队Id
     */
    public static TeamEditFragment newInstance(String id, boolean isCreateTeam) {
        // The id is stored only when non-empty, so onCreate reads a missing id back as null. The
        // "STRING" and "BOOLEAN" keys must match onCreate.
        TeamEditFragment fragment = new TeamEditFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(id)) {
            args.putString("STRING", id);
        }
        args.putBoolean("BOOLEAN", isCreateTeam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDoctorTeamId = bundle.getString("STRING");
            isCreateTeam = bundle.getBoolean("BOOLEAN");
        }
        // The bus registration lasts from onCreate to onDestroy, longer than the view does.
        RingBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team_edit, container, false);
        bind = ButterKnife.bind(this, rootView);
        // The API must be bound before loadData calls getTeamInfo on the next lines.
        Thunder.bind(this);
        initView();
        loadData();
        initServiceSettingAdapter();
        return rootView;

    }

    private void initView() {
        // The avatar and name rows are editable only when no team exists yet or in create mode.
        // Otherwise their arrows are hidden and no listener is attached. The introduction row is
        // always clickable.
        if (TextUtils.isEmpty(mDoctorTeamId) || isCreateTeam) {
            imgAvatarLayout.setOnClickListener(onClickListener);
            teamName.setOnClickListener(onClickListener);
        } else {
            imgAvatarRight.setVisibility(View.INVISIBLE);
            teamName.setRightIvVisiable(false);
        }
        teamIntroduce.setOnClickListener(onClickListener);
    }

    private void loadData() {
        loadData(false);
    }

    /**
     * Fetches the team details. With true, only the service list is refreshed (the onResume path
     * after a refresh event); with false, the whole page is bound. A null result is ignored and
     * the old state is kept.
     */
    private void loadData(boolean isNotifyServices) {
        mDoctorTeamApi.getTeamInfo(mDoctorTeamId, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
            @Override
            public void success(DoctorTeamDetailVO data) {
                if (data != null) {
                    mTeamDetailVO = data;
                    if (isNotifyServices) {
                        notifyServices();
                    } else {
                        bindData();
                    }
                }
            }
        });
    }

    private void initServiceSettingAdapter() {
        // With no team id, the adapter gets this fixed literal instead of mDoctorTeamId.
        if (TextUtils.isEmpty(mDoctorTeamId)) {
            mServiceSettingRVAdapter = new ServiceSettingRVAdapter(context, "12345678987654321");
        } else {
            mServiceSettingRVAdapter = new ServiceSettingRVAdapter(context, mDoctorTeamId);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        healthPolicyRecyclerView.setLayoutManager(linearLayoutManager);
        healthPolicyRecyclerView.setAdapter(mServiceSettingRVAdapter);
    }

    private void notifyAvatar() {
        ImagePipelineConfigFactory.disPlayAvatar(imgAvatar, mTeamDetailVO.headUrl);
        teamChange = true;
    }

    private void notifyName() {
        teamName.setRightTVText(mTeamDetailVO.name);
        teamChange = true;
    }

    private void notifyIntroduce() {
        teamIntroduce.getRightTV().setText(mTeamDetailVO.introduce);
        teamChange = true;
    }

    /**
     * Builds HTML text in which the first member is coloured and tagged as creator and the rest
     * follow, separated by commas. The substring drops the last comma. For example, [A, B] gives
     * "A(创建人),B", and [A] alone gives "A(创建人)".
     */
    private void notifyAllMembers() {
        teamChange = true;
        if (mTeamDetailVO.allMembers == null || mTeamDetailVO.allMembers.size() == 0) {
            profileViewTextRightMemberInfo.setText("");
            return;
        }
        int memberCount = mTeamDetailVO.allMembers.size();
        String mTeamMembers = "<font color=\"#2AC28A\">" + mTeamDetailVO.allMembers.get(0).name + "</font>" + "<font color=\"#C7C7C7\">(创建人)</font>,";
        for (int i = 1; i < memberCount; i++) {
            mTeamMembers += mTeamDetailVO.allMembers.get(i).name + ",";
        }
        mTeamMembers = mTeamMembers.substring(0, mTeamMembers.length() - 1);
        profileViewTextRightMemberInfo.setText(Html.fromHtml(mTeamMembers));
    }

    /**
     * Service rows can be changed only if the team is editable or is being created.
     */
    private void notifyServices() {
        teamChange = true;
        //服务详情
        mServiceSettingRVAdapter.setEnable(mTeamDetailVO.editable || isCreateTeam);
        mServiceSettingRVAdapter.setDoctorServiceAllOpenInfosForDoctorVO(mTeamDetailVO.serviceOpenInfos);
    }

    /**
     * Same formatting as notifyAllMembers, applied to the displayed-member list.
     */
    private void notifyShowMembers() {
        teamChange = true;
        if (mTeamDetailVO.showMembers == null || mTeamDetailVO.showMembers.size() == 0) {
            profileViewTextRightDisplayInfo.setText("");
            return;
        }
        int memberCount = mTeamDetailVO.showMembers.size();
        String mTeamMembers = "<font color=\"#2AC28A\">" + mTeamDetailVO.showMembers.get(0).name + "</font>" + "<font color=\"#C7C7C7\">(创建人)</font>,";
        for (int i = 1; i < memberCount; i++) {
            mTeamMembers += mTeamDetailVO.showMembers.get(i).name + ",";
        }
        mTeamMembers = mTeamMembers.substring(0, mTeamMembers.length() - 1);
        profileViewTextRightDisplayInfo.setText(Html.fromHtml(mTeamMembers));
    }

    private void bindData() {
        // Read-only existing team: the switch is shown but disabled, the member arrows are hidden
        // and the member rows get no listener.
        if (!mTeamDetailVO.editable && !isCreateTeam) {
            switchViewVisibility.setEnabled(false);
            switchViewVisibility.setVisibility(View.VISIBLE);
            profileViewAllRightIv.setVisibility(View.GONE);
            profileViewShowRightIv.setVisibility(View.GONE);
        } else {
            profileViewLayoutLeftMemberInfo.setOnClickListener(onClickListener);
            profileViewLayoutLeftDisplayInfo.setOnClickListener(onClickListener);
            if (isCreateTeam) {
                switchViewVisibility.setVisibility(View.GONE);
            } else {
                // The listener is attached before the initial setChecked further down. If that
                // call notifies the listener, modifyDoctorTeamVisibility finds the value equal to
                // isShow and sends nothing.
                switchViewVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        modifyDoctorTeamVisibility();
                    }
                });
                switchViewVisibility.setEnabled(true);
                switchViewVisibility.setVisibility(View.VISIBLE);
            }
        }
        // The QR row is shown and made clickable only when a QR URL exists; otherwise it keeps its
        // layout default.
        if (!TextUtils.isEmpty(mTeamDetailVO.weixinQRCodeUrl)) {
            teamQrCodeLl.setVisibility(View.VISIBLE);
            teamQrCodeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileQrActivity.startActivity(context, mTeamDetailVO.yibenCode, mTeamDetailVO.weixinQRCodeUrl, mTeamDetailVO.name, mTeamDetailVO.headUrl);
                }
            });
        }
        // "Y" means checked and any other non-empty value means unchecked; an empty value leaves
        // the switch as it is.
        if (!TextUtils.isEmpty(mTeamDetailVO.isShow)) {
            switchViewVisibility.setChecked(mTeamDetailVO.isShow.equals("Y"));
        }
        notifyAvatar();
        notifyName();
        notifyIntroduce();
        notifyAllMembers();
        notifyShowMembers();
        notifyServices();
    }

    /**
     * Sends only the visibility flag and the team id. The local isShow changes only on success, so
     * after a failure the model keeps the old value and switching back sends no request.
     */
    private void modifyDoctorTeamVisibility() {
        CreateDoctorTeamCommand command = new CreateDoctorTeamCommand();
        command.isShow = switchViewVisibility.isChecked() ? "Y" : "N";
        if (!command.isShow.equals(mTeamDetailVO.isShow)) {
            command.doctorTeamId = mDoctorTeamId;
            mDoctorTeamApi.modifyDoctorTeam(command, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
                @Override
                public void success(DoctorTeamDetailVO data) {
                    mTeamDetailVO.isShow = command.isShow;
                    ToastUtil.toastShortShow(context, "修改成功");
                }

                @Override
                public void failed(String errorMsg, String errorCode) {
                    super.failed(errorMsg, errorCode);
                    ToastUtil.toastShortShow(context, "修改失败");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after starting the reload, so one refresh event causes one
        // reload.
        if (needRefresh) {
            loadData(true);
            needRefresh = false;
        }
    }

    @Ring(filter = "SERVICE_SETTING_REFRESH_FILTER")
    protected void receiveServiceSettingRefreshNotice(Boolean isNeedRefresh) {
        // Only a TRUE payload sets the flag; null or false is ignored and never clears it.
        if (isNeedRefresh != null && isNeedRefresh) {
            needRefresh = true;
        }
    }

    @Ring(filter = "SERVICE_SETTING_REFRESH_FILTER_ADD")
    protected void receiveServiceSettingNotice(ModifyDoctorServiceCommand command) {
        serviceMap.put(command.serviceClass, command);
        for (DoctorServiceBaseOpenInfoForDoctorVO baseOpenInfo : mTeamDetailVO.serviceOpenInfos.getBaseOpenInfos()) {
            if (baseOpenInfo.serviceClass == command.serviceClass) {
                // applyType 0 sets status 0, and 1 sets status 1, or 2 when audit is 1. For
                // example, applyType 1 with audit 1 gives 2. Any other applyType is only recorded
                // in serviceMap.
                if (command.applyType == 0) {
                    baseOpenInfo.serviceOpenStatus = 0;
                } else if (command.applyType == 1) {
                    baseOpenInfo.serviceOpenStatus = 1;
                    if (baseOpenInfo.audit == 1) {
                        baseOpenInfo.serviceOpenStatus = 2;
                    }
                }
            }
        }
        for (DoctorServiceGroupOpenInfoForDoctorVO groupOpenInfo : mTeamDetailVO.serviceOpenInfos.getGroupOpenInfos()) {
            for (DoctorServiceGroupItemOpenInfoForDoctorVO openInfo : groupOpenInfo.openInfos) {
                if (openInfo.serviceClass == command.serviceClass) {
                    // Every option whose id matches the command is marked selected; options that
                    // are not matched are not cleared.
                    for (DoctorServiceGroupItemPriceOptionForDoctorVO option : openInfo.priceOptions) {
                        if (command.serviceCategoryPriceOptionId.equals(option.serviceCategoryPriceOptionId)) {
                            option.selected = true;
                        }
                    }
                    if (command.applyType == 0) {
                        // The group status follows the last matching item in the group.
                        groupOpenInfo.serviceOpenStatus = 0;
                        openInfo.serviceOpenStatus = 0;
                    } else if (command.applyType == 1) {
                        groupOpenInfo.serviceOpenStatus = 1;
                        openInfo.serviceOpenStatus = 1;
                        if (openInfo.audit == 1) {
                            groupOpenInfo.serviceOpenStatus = 2;
                            openInfo.serviceOpenStatus = 2;
                        }
                    }
                }
            }
        }
        mServiceSettingRVAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Undoes the bind done in onCreateView and the bus registration done in onCreate.
        super.onDestroy();
        Thunder.unbind(this);
        RingBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * One handler for several rows, dispatched by view id. Only views that initView or bindData
     * gave this listener reach it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_avatar_layout:
                    showPopupWindow();
                    break;
                case R.id.team_name:
                    ProfileEditNameActivity.startActivityForResult(TeamEditFragment.this, teamName.getRightTV().getText().toString(), "" + teamName.getRightTV().getText().toString(), EDIT_NAME);
                    break;
                case R.id.team_introduce:
                    TeamJianjieActivity.startActivityForResult(TeamEditFragment.this, teamIntroduce.getRightTV().getText().toString(), EDIT_INTRODUCE, isCreateTeam);
                    break;
                case R.id.profileView_layout_left_member_info:
                    // The third argument is true once the loaded details have an id. The last flag
                    // is true only when creating a team that has no id yet.
                    EditTeamMemberActivity.startActivityForResult(TeamEditFragment.this, mTeamDetailVO.allMembers, mTeamDetailVO.id != null, EDIT_TEAM_MEMBER,
                            isCreateTeam && TextUtils.isEmpty(mDoctorTeamId));
                    break;
                case R.id.profileView_layout_left_display_info:
                    // Choosing displayed members needs at least two members; with zero or one, a
                    // toast asks the user to add members.
                    if (mTeamDetailVO.allMembers == null || mTeamDetailVO.allMembers.size() <= 1) {
                        Toast.makeText(context, "请添加团队成员", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MemberDisplayActivity.startActivityForResult(TeamEditFragment.this, mTeamDetailVO.allMembers, mTeamDetailVO.showMembers, EDIT_MEMBER_DISPLAY,
                            isCreateTeam && TextUtils.isEmpty(mDoctorTeamId));
                    break;
            }
        }
    };

    /**
     * Any open picker is closed first, so at most one is shown. The full-screen content closes the
     * picker when tapped; pop_1 opens the camera, pop_2 the album and pop_3 only closes.
     */
    public void showPopupWindow() {
        dismissPopupWindow();
        View conentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectpic, null);

        popupWindow = new PopupWindow(
                conentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that outside touches can close the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {
                dismissPopupWindow();
            }
        });
        View popupWindowBtn1 = conentView.findViewById(R.id.pop_1);
        popupWindowBtn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        View popupWindowBtn2 = conentView.findViewById(R.id.pop_2);
        popupWindowBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        View popupWindowBtn3 = conentView.findViewById(R.id.pop_3);
        popupWindowBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // The window was just created, so this check always passes here.
        if (!popupWindow.isShowing()) {
            // Anchored to the activity's content root and shown at the bottom with the preview
            // animation.
            View rootview = context.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // Cleared even if it was not showing, so the next show always builds a new window.
        popupWindow = null;
    }

    private void goTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output path is kept in fileName because the camera result carries no path back.
        fileName = CacheFileUtils.getUpLoadPhotosPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
    }

    private void goChoosePics() {
        // Failures are printed and swallowed, so no result and no clip step follow.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RETURN_IMAGE_FROM_CAMERA:
                    Intent intent = new Intent(context, ClipActivity.class);
                    intent.putExtra("path", fileName);
                    startActivityForResult(intent, IMAGE_COMPLETE);
                    break;
                case RETURN_IMAGE_FROM_ALBUM:
                    if (data != null) {
                        Intent intent1 = new Intent(context, ClipActivity.class);
                        // The picked content URI is turned into a file path, because the clip step
                        // takes a "path" extra just like the camera case.
                        intent1.putExtra("path", Utils.getRealImagePath(context, data.getData()));
                        startActivityForResult(intent1, IMAGE_COMPLETE);
                    }
                    break;
                case IMAGE_COMPLETE:
                    if (mTeamDetailVO != null) {
                        // The clip step returns the avatar path under "path", which becomes the
                        // team's headUrl.
                        mTeamDetailVO.headUrl = data.getStringExtra("path");
                        notifyAvatar();
                    }
                    break;
                case EDIT_NAME:
                    if (mTeamDetailVO != null) {
                        mTeamDetailVO.name = data.getStringExtra("name");
                        notifyName();
                    }
                    break;
                case EDIT_INTRODUCE:
                    if (mTeamDetailVO != null) {
                        // The introduction editor returns its text under the "name" key, like the
                        // name editor.
                        mTeamDetailVO.introduce = data.getStringExtra("name");
                        notifyIntroduce();
                    }
                    break;
                case EDIT_TEAM_MEMBER:
                    if (mTeamDetailVO != null) {
                        // vo is the same object as mTeamDetailVO, so the assignment further down
                        // does not replace anything.
                        DoctorTeamDetailVO vo = mTeamDetailVO;
                        vo.allMembers = (ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>) data.getSerializableExtra("data");
                        int sizeAllMembers = vo.allMembers != null ? vo.allMembers.size() : 0;
                        // An empty or null member list also clears the displayed members.
                        if (sizeAllMembers == 0) {
                            if (vo.showMembers != null) {
                                vo.showMembers.clear();
                            }
                        } else {
                            if (vo.showMembers != null && vo.showMembers.size() > 0) {
                                // Removes displayed members whose mobile is no longer in
                                // allMembers. The iterator's remove allows changing the list while
                                // walking it. For example, all [A, B] and shown [A, C] leave shown
                                // as [A].
                                ListIterator<DoctorTeamDetailVO.DoctorTeamMemberVo> show = vo.showMembers.listIterator();
                                while (show.hasNext()) {
                                    DoctorTeamDetailVO.DoctorTeamMemberVo showMember = show.next();
                                    int j = 0;
                                    for (; j < sizeAllMembers; j++) {
                                        // Members are compared by mobile, so each entry in
                                        // allMembers needs a non-null mobile.
                                        if (vo.allMembers.get(j).mobile.equals(showMember.mobile)) {
                                            break;
                                        }
                                    }
                                    if (j == sizeAllMembers) {
                                        show.remove();
                                    }
                                }
                            }
                        }
                        mTeamDetailVO = vo;
                        notifyAllMembers();
                    }
                    break;
                case EDIT_MEMBER_DISPLAY:
                    if (mTeamDetailVO != null) {
                        mTeamDetailVO.showMembers = (ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>) data.getSerializableExtra("data");
                        if (mTeamDetailVO.showMembers != null && mTeamDetailVO.showMembers.size() > 0) {
                            // Sorted by the members' natural order before display.
                            Collections.sort(mTeamDetailVO.showMembers);
                        }
                        notifyShowMembers();
                    }
                    break;
            }

        }
    }

    /**
     * A validation failure closes any progress dialog and rethrows with the same message, so the
     * caller can show it. An existing team (not in create mode, or with an id) is modified;
     * otherwise a new team is created behind a progress dialog. On success the activity is
     * finished.
     */
    public void saveTeam() throws Exception {
        CreateDoctorTeamCommand command;
        try {
            command = getCommand();
        } catch (Exception e) {
            dismissProgressDialog();
            throw new Exception(e.getMessage());
        }
        if (!isCreateTeam || !TextUtils.isEmpty(mDoctorTeamId)) {
            mDoctorTeamApi.modifyDoctorTeam(command, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
                @Override
                public void success(DoctorTeamDetailVO data) {
                    ToastUtil.toastShortShow(context, "修改团队成功");
                    getActivity().finish();
                }
            });
        } else {
            showProgressDialog("提交中");
            mDoctorTeamApi.createDoctorTeam(command, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
                @Override
                public void success(DoctorTeamDetailVO data) {
                    dismissProgressDialog();
                    ToastUtil.toastShortShow(context, "创建完成，助手会尽快处理您的团队创建申请，完成后您的团队就能展示给大众了。");
                    getActivity().finish();
                }

                @Override
                public void failed(String errorMsg, String errorCode) {
                    super.failed(errorMsg, errorCode);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Checks run in order: introduction, avatar, name. The first one missing throws with its
     * prompt, and none of these fields is sent until all are present.
     */
    private CreateDoctorTeamCommand getCommand() throws Exception {
        CreateDoctorTeamCommand command = new CreateDoctorTeamCommand();
        if (TextUtils.isEmpty(mTeamDetailVO.introduce)) {
            throw new Exception("请填写团队简介");
        }
        if (TextUtils.isEmpty(mTeamDetailVO.headUrl)) {
            throw new Exception("请选择医生团队头像");
        }
        if (TextUtils.isEmpty(mTeamDetailVO.name)) {
            throw new Exception("请填写团队名称");
        }
        command.doctorId = mTeamDetailVO.id;
        command.introduce = mTeamDetailVO.introduce;
        command.headUrl = mTeamDetailVO.headUrl;
        command.name = mTeamDetailVO.name;
        command.inviteDoctorMobiles = new ArrayList<>();
        // Every member's mobile is invited; a list with fewer than two entries fails the check
        // below.
        if (mTeamDetailVO.allMembers == null || mTeamDetailVO.allMembers.size() == 0) {
        } else {
            for (DoctorTeamDetailVO.DoctorTeamMemberVo memberVo : mTeamDetailVO.allMembers) {
                command.inviteDoctorMobiles.add(memberVo.mobile);
            }
        }
        if (command.inviteDoctorMobiles.size() < 2) {
            throw new Exception("请添加成员");
        }
        // With no displayed members, showDoctorMobiles is left unset instead of sent empty.
        if (mTeamDetailVO.showMembers == null || mTeamDetailVO.showMembers.size() == 0) {
            //No configuration
        } else {
            command.showDoctorMobiles = new ArrayList<>();
            for (DoctorTeamDetailVO.DoctorTeamMemberVo vo : mTeamDetailVO.showMembers) {
                command.showDoctorMobiles.add(vo.mobile);
            }
        }
        command.modifyServices = new ArrayList<>();
        if (!serviceMap.isEmpty()) {
            // Values come out in HashMap iteration order, which is not the order the events
            // arrived in.
            for (Map.Entry<Integer, ModifyDoctorServiceCommand> entry : serviceMap.entrySet()) {
                command.modifyServices.add(entry.getValue());
            }
        }

        // The check passes if any base service or group item has status 1 or 2, or if any service
        // change was recorded. For example, all statuses at 0 and an empty serviceMap throw.
        boolean isConnectService = false;
        for (DoctorServiceBaseOpenInfoForDoctorVO baseOpenInfo : mTeamDetailVO.serviceOpenInfos.getBaseOpenInfos()) {
            if (baseOpenInfo.serviceOpenStatus == 1 || baseOpenInfo.serviceOpenStatus == 2)
                isConnectService = true;
        }

        if (!isConnectService) {
            for (DoctorServiceGroupOpenInfoForDoctorVO groupOpenInfo : mTeamDetailVO.serviceOpenInfos.getGroupOpenInfos()) {
                for (DoctorServiceGroupItemOpenInfoForDoctorVO openInfo : groupOpenInfo.openInfos) {
                    if (openInfo.serviceOpenStatus == 1 || openInfo.serviceOpenStatus == 2)
                        isConnectService = true;
                }
            }
        }
        if (!isConnectService && command.modifyServices.isEmpty()) {
            throw new Exception("您需要开启服务，否则用户将看不到您的团队");
        }
        // Null when creating, which the modify path in saveTeam never reaches.
        command.doctorTeamId = mDoctorTeamId;
        return command;
    }

}
