/*
 * Shows a doctor team's profile: avatar, name, introduction, the member and displayed-member
 * lists, an optional QR code row, a visibility switch and a list of service settings. The team id
 * comes from the arguments bundle. Each onCreateView binds the views and the RPC client, and then
 * loadData fetches the team detail. bindData fills the views and, when the response marks the team
 * editable, wires the edit screens and the switch. An OK activity result reloads the detail at
 * once, and a SERVICE_SETTING_REFRESH_FILTER event sets needRefresh so that the next onResume
 * reloads it.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.activity.EditTeamMemberActivity;
import com.obribex.doctor.ui.activity.MemberDisplayActivity;
import com.obribex.doctor.ui.activity.ProfileQrActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.adapter.ServiceSettingRVAdapter;
import com.obribex.doctor.ui.entity.doctorteam.CreateDoctorTeamCommand;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Iterator;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class TeamBaseInfoFragment extends EBBaseFragment {
    /**
     * Set to a DoctorTeamApi_Rpc by the companion binder's bind and nulled by its unbind; loadData
     * and modifyDoctorTeamVisibility both need it to be non-null.
     */
    @RpcService
    DoctorTeamApi mDoctorTeamApi;
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;
    @BindView(R.id.img_avatar_layout)
    LinearLayout imgAvatarLayout;
    @BindView(R.id.team_name)
    CustomProfileView teamName;
    @BindView(R.id.profileView_textview_left_jianjieinfo)
    TextView profileViewTextviewLeftJianjieinfo;
    @BindView(R.id.profileView_textview_right_jianjieinfo)
    TextView profileViewTextviewRightJianjieinfo;
    @BindView(R.id.profileView_right_iv)
    ImageView profileViewRightIv;
    @BindView(R.id.team_member_iv)
    ImageView mTeamMemberIv;
    @BindView(R.id.team_member_display_iv)
    ImageView mTeamMemberDisplayIv;
    @BindView(R.id.profileView_textview_left_memberinfo)
    TextView profileViewTextViewLeftMemberInfo;
    @BindView(R.id.profileView_textview_right_memberinfo)
    TextView profileViewTextViewRightMemberInfo;
    @BindView(R.id.profileView_textview_left_displayinfo)
    TextView profileViewTextViewLeftDisplayInfo;
    @BindView(R.id.profileView_textview_right_displayinfo)
    TextView profileViewTextViewRightDisplayInfo;
    @BindView(R.id.profileView_bottomview)
    View profileViewBottomView;
    @BindView(R.id.profileView_layout_jianjieinfo)
    LinearLayout profileIntroInfoLl;
    @BindView(R.id.team_qr_code_ll)
    LinearLayout mTeamQrCodeLl;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @BindView(R.id.switch_view_visibility)
    CustomSwitchView switchViewVisibility;
    /**
     * Inflated once and kept for the fragment's lifetime, so onCreateView can hand back the same
     * view tree after the old view was destroyed.
     */
    private View root;
    /**
     * Read from the "STRING" argument; it stays null when newInstance got an empty id, and is then
     * passed on unchanged to getTeamInfo and modifyDoctorTeam.
     */
    private String mDoctorTeamId;
    private ServiceSettingRVAdapter mServiceSettingRVAdapter;
    /**
     * Last team detail returned by getTeamInfo; it is assigned just before bindData renders it.
     */
    private DoctorTeamDetailVO mTeamDetailVO;
    /**
     * #2AC28A is the same green that bindData wraps around the first member's name.
     */
    private int mNormalColor = Color.parseColor("#727272");
    private int mOpenedColor = Color.parseColor("#2AC28A");
    /**
     * Set by receiveServiceSettingRefreshNotice and consumed by onResume, which reloads and clears
     * it, so several events before one resume cause only one reload.
     */
    private boolean needRefresh;
    /**
     * Copied from each response in bindData; it decides whether the listeners and the switch are
     * enabled.
     */
    private boolean editable = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets a bundle, so a null bundle means the fragment was built some
        // other way, and the team id then stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDoctorTeamId = bundle.getString("STRING");
        }
        // Events reach this fragment from here until onDestroyView unregisters it. A recreated
        // view registers again in onCreateView.
        RingBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_teambaseinfo, container, false);
        } else {
            // A View can have only one parent, so the reused root is detached from its old
            // container first.
            ViewGroup viewGroup = (ViewGroup) root.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(root);
            }
            RingBus.register(this);
        }
        // The views and the RPC client are bound on every call, whether the root was just inflated
        // or reused.
        bind = ButterKnife.bind(this, root);
        Thunder.bind(this);
        // Every new view fetches the team detail again.
        loadData(true);
        // The adapter is created here, and the last step of bindData hands it serviceOpenInfos.
        initServiceSettingAdapter();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the RPC client from this fragment and nulls mDoctorTeamApi, so no request may
        // be made after this.
        Thunder.unbind(this);
        RingBus.unregister(this);
    }

    /**
     * The resultRefresh flag is only passed through to bindData.
     */
    private void loadData(final boolean resultRefresh) {
        mDoctorTeamApi.getTeamInfo(mDoctorTeamId, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
            @Override
            public void success(DoctorTeamDetailVO doctorTeamDetailVO) {
                mTeamDetailVO = doctorTeamDetailVO;
                bindData(mTeamDetailVO, resultRefresh);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadData(true);
            needRefresh = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that comes back OK reloads the detail, whatever the request code; other
        // result codes leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            loadData(false);
        }
    }

    /**
     * Lists the team's service settings vertically, using an adapter built with the team id.
     */
    private void initServiceSettingAdapter() {
        mServiceSettingRVAdapter = new ServiceSettingRVAdapter(context, mDoctorTeamId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(linearLayoutManager);
        mHealthPolicyRecyclerView.setAdapter(mServiceSettingRVAdapter);
    }

    /**
     * Renders one team detail. When result.editable is true, the member row, the displayed-member
     * row and the visibility switch get listeners and the switch is enabled; otherwise the switch
     * is disabled and the three arrow icons are hidden. The two member rows are then built as HTML
     * name lists.
     */
    private void bindData(final DoctorTeamDetailVO result, boolean resultRefresh) {

        editable = result.editable;
        // The QR row is shown only when a QR image URL exists; tapping it opens ProfileQrActivity
        // with the team's code, QR URL, name and avatar.
        if (!TextUtils.isEmpty(result.weixinQRCodeUrl)) {
            mTeamQrCodeLl.setVisibility(View.VISIBLE);
            mTeamQrCodeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileQrActivity.startActivity(context, result.yibenCode, result.weixinQRCodeUrl, result.name, result.headUrl);
                }
            });
        }
        ImagePipelineConfigFactory.disPlayAvatar(imgAvatar, result.headUrl);
        teamName.setRightTVText(result.name);
        profileViewTextviewRightJianjieinfo.setText(result.introduce);
        if (editable) {
            profileViewTextViewRightMemberInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument is true when the detail carries a team id; 1006 is passed
                    // through as the request code.
                    EditTeamMemberActivity.startActivityForResult(context, result.allMembers, result.id != null ? true : false, 1006, false);
                }
            });
            profileViewTextViewRightDisplayInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing the displayed members needs at least two members; with a null list,
                    // zero members or one member, only a toast is shown.
                    if (result.allMembers != null && result.allMembers.size() > 1) {
                        MemberDisplayActivity.startActivityForResult(TeamBaseInfoFragment.this, result.allMembers, result.showMembers, 1007, false);
                    } else {
                        Toast.makeText(context, "请添加团队成员", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Every change of the switch sends the new state to the server straight away.
            switchViewVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    modifyDoctorTeamVisibility();
                }
            });
            switchViewVisibility.setEnabled(true);
        } else {
            switchViewVisibility.setEnabled(false);
            profileViewRightIv.setVisibility(View.GONE);
            mTeamMemberIv.setVisibility(View.GONE);
            mTeamMemberDisplayIv.setVisibility(View.GONE);
        }

        // For members A, B and C this builds A in green, a grey creator tag and a comma, then "B,"
        // and "C,"; the final substring drops the trailing comma, giving A(tag),B,C. With only one
        // member, just the comma after the tag is removed. An empty or null list clears the text.
        if (result.allMembers != null && result.allMembers.size() != 0) {//成员管理
            int memberSize = result.allMembers.size();
            String allName = "<font color=\"#2AC28A\">" + result.allMembers.get(0).name
                    + "</font><font color=\"#C7C7C7\">(创建人)</font>,";
            for (int i = 1; i < memberSize; i++) {
                allName += result.allMembers.get(i).name;
                allName += ",";
            }
            allName = allName.substring(0, allName.length() - 1);
            profileViewTextViewRightMemberInfo.setText(Html.fromHtml(allName));
        } else {
            profileViewTextViewRightMemberInfo.setText("");
        }
        // Built the same way from showMembers, whose first entry also gets the green name and the
        // creator tag.
        if (result.showMembers != null && result.showMembers.size() != 0) {//显示成员
            int showMemberSize = result.showMembers.size();
            String showName = "<font color=\"#2AC28A\">" + result.showMembers.get(0).name
                    + "</font><font color=\"#C7C7C7\">(创建人)</font>,";
            for (int i = 1; i < showMemberSize; i++) {
                showName += result.showMembers.get(i).name;
                showName += ",";
            }
            showName = showName.substring(0, showName.length() - 1);
            profileViewTextViewRightDisplayInfo.setText(Html.fromHtml(showName));
        } else {
            profileViewTextViewRightDisplayInfo.setText("");
        }
        mServiceSettingRVAdapter.setDoctorServiceAllOpenInfosForDoctorVO(result.serviceOpenInfos);

    }


    /**
     * Reads the switch's current checked state, so it sends the value the user just set: "Y" when
     * on and "N" when off, together with the team id.
     */
    private void modifyDoctorTeamVisibility() {
        CreateDoctorTeamCommand command = new CreateDoctorTeamCommand();
        String value = switchViewVisibility.isChecked() ? "Y" : "N";
        command.isShow = value;
        command.doctorTeamId = mDoctorTeamId;
        mDoctorTeamApi.modifyDoctorTeam(command, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
            @Override
            public void success(DoctorTeamDetailVO doctorTeamDetailVO) {
                ToastUtil.toastShortShow(TeamBaseInfoFragment.this.context, "修改成功");
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // The base adapter's failure handling runs before the failure toast is shown.
                super.failed(errorCode, errorMsg);
                ToastUtil.toastShortShow(TeamBaseInfoFragment.this.context, "修改失败");
            }
        });
    }

    /**
     * Only a non-null true marks the detail for reload; false and null are ignored.
     */
    @Ring(filter = "SERVICE_SETTING_REFRESH_FILTER")
    protected void receiveServiceSettingRefreshNotice(Boolean b) {
        if (b != null && b) {
            needRefresh = true;
        }
    }

    /**
     * The id is stored only if it is non-empty; isDoctor is stored under "BOOLEAN", but onCreate
     * reads only the id.
     */
    public static EBBaseFragment newInstance(String doctorTeamId, boolean isDoctor) {
        TeamBaseInfoFragment teamBaseInfoFragment = new TeamBaseInfoFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(doctorTeamId)) {
            bundle.putString("STRING", doctorTeamId);
        }
        bundle.putBoolean("BOOLEAN", isDoctor);
        teamBaseInfoFragment.setArguments(bundle);
        return teamBaseInfoFragment;
    }

    /**
     * Linear search that returns the first bean whose serviceClass equals the given value; it
     * returns null for a null or empty list, or when nothing matches.
     */
    private DoctorTeamDetailVO.ServiceInfoBean getTargetServiceInfoBean(List<DoctorTeamDetailVO.ServiceInfoBean> serviceInfoBeanList, int serviceClass) {
        if (serviceInfoBeanList != null && serviceInfoBeanList.size() > 0) {
            for (DoctorTeamDetailVO.ServiceInfoBean serviceInfoBean : serviceInfoBeanList) {
                if (serviceInfoBean.serviceClass == serviceClass) {
                    return serviceInfoBean;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RingBus.unregister(this);
        Log.i("TTT88", "onDestroyView: ");
    }
}
