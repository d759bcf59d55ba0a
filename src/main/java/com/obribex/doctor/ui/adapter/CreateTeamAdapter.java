/*
 * Drives a RecyclerView that holds one header item for building a team, filled from the
 * DoctorTeamDetailVO held in mObject. bindView uses ButterKnife to attach the header's views to
 * this adapter's fields and click methods, and bindViewHolderToView fills them with the avatar,
 * name, introduction, service status labels, member lists and visibility switch. Taps on the
 * avatar, name, introduction and member rows go to onClick1, which opens editors for a result
 * through CreateTeamActivity. The rehabilitation and schedule rows start their screens directly.
 * The inquiry and booking rows are forwarded to an outside listener. Turning the visibility switch
 * writes the value back into mObject.
 */
package com.obribex.doctor.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.activity.calendar.SchedulerActivity;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;
import com.obribex.doctor.module.team.activity.CreateTeamActivity;
import com.obribex.doctor.ui.activity.AsthmaManagerServiceActivity;
import com.obribex.doctor.ui.activity.EditTeamMemberActivity;
import com.obribex.doctor.ui.activity.MemberDisplayActivity;
import com.obribex.doctor.ui.activity.ProfileEditNameActivity;
import com.obribex.doctor.ui.activity.TeamJianjieActivity;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreateTeamAdapter extends CommonRecyclerViewAdapter<DoctorTeamDetailVO> {
    /**
     * These view fields belong to the adapter rather than to a holder, so they always refer to the
     * most recently bound header view.
     */
    @BindView(R.id.schedule_ll)
    LinearLayout mScheduleLl;
    @BindView(R.id.profileView_right_iv)
    ImageView    profileViewRightIv;
    @BindView(R.id.profileView_layout_left_memberinfo)
    LinearLayout profileViewLayoutLeftMemberinfo;
    @BindView(R.id.profileView_textview_left_memberinfo)
    TextView     profileViewTextviewLeftMemberinfo;
    @BindView(R.id.profileView_textview_right_memberinfo)
    TextView     profileViewTextviewRightMemberinfo;
    @BindView(R.id.profileView_layout_left_displayinfo)
    LinearLayout profileViewLayoutLeftDisplayinfo;
    @BindView(R.id.profileView_textview_left_displayinfo)
    TextView     profileViewTextviewLeftDisplayinfo;
    @BindView(R.id.profileView_bottomview)
    View         profileViewBottomview;
    @BindView(R.id.profileView_textview_right_displayinfo)
    TextView     profileViewTextviewRightDisplayinfo;
    @BindView(R.id.asthma_setting_rl)
    CustomProfileView asthmaSettingRl;
    @BindView(R.id.online_inquiry_rl)
    CustomProfileView onlineInquiryRl;
    @BindView(R.id.booking_service_rl)
    CustomProfileView bookingServiceRl;
    @BindView(R.id.switch_view_visibility)
    CustomSwitchView  switchViewVisibility;
    @BindView(R.id.team_name)
    CustomProfileView teamName;
    @BindView(R.id.team_jianjie)
    CustomProfileView teamJianjie;
    @BindView(R.id.img_avatar_layout)
    LinearLayout              imgAvatarLayout;
    @BindView(R.id.img_avatar)
    SimpleDraweeView          imgAvatar;
    private View.OnClickListener mOnClickListener;
    /**
     * Status text colors: the normal color marks a service as not enabled and the opened color
     * marks it as enabled.
     */
    private int                  mNormalColor = Color.parseColor("#727272");
    private int                  mOpenedColor = Color.parseColor("#2AC28A");

    @Override
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_createteam_header;
    }

    @Override
    public void setObject(DoctorTeamDetailVO mObject) {
        this.mObject = mObject;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(View view, int viewType) {
        // Only view type 16 is bound. getItemViewType returns 16 for position 0, and getItemCount
        // allows no other position.
        if (viewType == 16) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 16 : 32;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder contentHolder, int position) {
        if (position == 0) {
            // The schedule row is shown only once the team has an id, and its tap handler opens
            // the schedule for that same id.
            mScheduleLl.setVisibility(TextUtils.isEmpty(mObject.id)?View.GONE:View.VISIBLE);
            if (!TextUtils.isEmpty(mObject.headUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(imgAvatar, mObject.headUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(imgAvatar);
            }
            teamName.setRightTVText(mObject.name);
            teamJianjie.setRightTVText(mObject.introduce);
            // rehabilitationStatus 0 shows "not enabled" in the normal color, 1 shows "enabled" in
            // the opened color, and 2 shows "under review" without setting a color, so the text
            // keeps its previous color. Any other value leaves the label untouched.
            if (mObject.rehabilitationStatus == 0) {
                asthmaSettingRl.setRightTVText("未开启");
                asthmaSettingRl.getRightTV().setTextColor(mNormalColor);
            } else if (mObject.rehabilitationStatus == 1) {
                asthmaSettingRl.setRightTVText("已开启");
                asthmaSettingRl.getRightTV().setTextColor(mOpenedColor);
            } else if (mObject.rehabilitationStatus == 2) {
                asthmaSettingRl.setRightTVText("审核中");
            }
            // Only inquiryStatus values 0 and 1 change the label.
            if (mObject.inquiryStatus == 0) {
                onlineInquiryRl.setRightTVText("未开启");
                onlineInquiryRl.getRightTV().setTextColor(mNormalColor);
            } else if (mObject.inquiryStatus == 1) {
                onlineInquiryRl.setRightTVText("已开启");
                onlineInquiryRl.getRightTV().setTextColor(mOpenedColor);
            }
            if (mObject.onlineAppointment == 0) {
                bookingServiceRl.setRightTVText("未开启");
                bookingServiceRl.getRightTV().setTextColor(mNormalColor);
            } else if (mObject.onlineAppointment == 1 || mObject.onlineAppointment == 2) {
                bookingServiceRl.setRightTVText("已开启");
                bookingServiceRl.getRightTV().setTextColor(mOpenedColor);
            }
            asthmaSettingRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the activity has no team id yet, the literal "doctorTeam" is passed as
                    // the team id.
                    String teamid =createTeamActivity.mDoctorTeamId!=null?createTeamActivity.mDoctorTeamId:"doctorTeam";
                    AsthmaManagerServiceActivity.startActivity(createTeamActivity,teamid, mObject.rehabilitationStatus,true);
                }
            });
            mScheduleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchedulerActivity.startActivity(mContext, mObject.id);
                }
            });
            // Both rows share this adapter's onClick, which forwards the tapped view to the
            // listener from setOnClickListener.
            onlineInquiryRl.setOnClickListener(this);
            bookingServiceRl.setOnClickListener(this);
            if (mObject.allMembers != null && mObject.allMembers.size() != 0) {
                int total = mObject.allMembers.size();
                // The first member's name is colored and followed by a creator label; the
                // remaining names are joined with commas. For members A, B and C this builds
                // A(创建人),B,C with markup, and Html.fromHtml renders the colors.
                String names = "<font color=\"#2AC28A\">" + mObject.allMembers.get(0).name + "</font><font color=\"#C7C7C7\">(创建人)</font>";
                names += ",";
                for (int i = 1; i < total; i++) {
                    names += mObject.allMembers.get(i).name + ",";
                }
                // Drops the trailing comma. With a single member, the text ends right after the
                // creator label.
                names = names.substring(0, names.length() - 1);
                profileViewTextviewRightMemberinfo.setText(Html.fromHtml(names));
            } else {
                profileViewTextviewRightMemberinfo.setText("");
            }
            if (mObject.showMembers != null && mObject.showMembers.size() != 0) {
                // Built the same way as the full member text, so the first displayed member also
                // carries the creator label.
                String names = "<font color=\"#2AC28A\">" + mObject.showMembers.get(0).name + "</font><font color=\"#C7C7C7\">(创建人)</font>";
                names += ",";
                int total = mObject.showMembers.size();
                for (int i = 1; i < total; i++) {
                    names += mObject.showMembers.get(i).name + ",";
                }
                names = names.substring(0, names.length() - 1);
                profileViewTextviewRightDisplayinfo.setText(Html.fromHtml(names));
            } else {
                profileViewTextviewRightDisplayinfo.setText("");
            }
            // A null or empty isShow leaves the switch as it was; only "Y" selects it.
            if (!TextUtils.isEmpty(mObject.isShow)) {
                switchViewVisibility.setSelected(mObject.isShow.equals("Y"));
            }
            switchViewVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The switch writes its state back into the model as "Y" or "N", so mObject
                    // holds the user's visibility choice.
                    mObject.isShow = isChecked ? "Y" : "N";
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }

    }

    /**
     * Serves as the context for every launch and supplies the team id and the dialog and popup
     * methods.
     */
    CreateTeamActivity createTeamActivity;

    public CreateTeamAdapter(CreateTeamActivity activity) {
        super(activity);
        this.createTeamActivity = activity;
    }

    /**
     * ButterKnife attaches this method when bindView binds the header. Each editor is started for
     * a result with its own request code from 1004 to 1007, and the results go back to
     * CreateTeamActivity.
     */
    @OnClick({R.id.team_name, R.id.team_jianjie, R.id.profileView_layout_left_memberinfo,R.id.profileView_layout_left_displayinfo,R.id.img_avatar_layout})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.img_avatar_layout://团队头像
                createTeamActivity.showPopupWindow();
                break;
            case R.id.team_name://团队名称
                // The current name text is passed twice, the second time as a concatenated copy.
                ProfileEditNameActivity.startActivityForResult(createTeamActivity, teamName.getRightTV().getText().toString(), teamName.getRightTV().getText().toString() + "", 1004);
                break;
            case R.id.team_jianjie:
                TeamJianjieActivity.startActivityForResult(createTeamActivity, teamJianjie.getRightTV().getText().toString(), 1005);
                break;
            case R.id.profileView_layout_left_memberinfo:
                // The fourth argument is true only when the activity already has a non-empty team
                // id.
                EditTeamMemberActivity.startActivityForResult(createTeamActivity, mObject.allMembers, !TextUtils.isEmpty(createTeamActivity.mDoctorTeamId), 1006, true);
                break;
            case R.id.profileView_layout_left_displayinfo:
                // With no member list, or only one member, a dialog asks the user to add team
                // members. An empty but non-null list still opens the display editor.
                if (mObject.allMembers == null || mObject.allMembers.size() == 1) {
                    createTeamActivity.showDialog("请添加团队成员");
                } else {
                    MemberDisplayActivity.startActivityForResult(createTeamActivity, mObject.allMembers, mObject.showMembers, 1007, true);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
