/*
 * Renders doctor search results as rows with an action button whose label, colour and clickability
 * depend on the mode and on each doctor's invite status. In recommend mode every button is enabled
 * and tagged with its doctor. In invite mode only statuses 1 and 4 are enabled, and a doctor whose
 * mobile matches a pending team member is shown as invited. Button clicks are forwarded to the
 * listener that the activity sets.
 */
package com.obribex.doctor.module.team.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;

import java.util.ArrayList;

public class DoctorSearchAdapter extends CommonRecyclerArrayAdapter {

    private View.OnClickListener clickListener;
    private int mode;
    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> teamMembers;
    private boolean checkTeamMembers;
    /**
     * Grey is used for disabled and recommend buttons, green for enabled invite buttons.
     */
    private int normalTextColor = Color.parseColor("#727272");
    private int activeTextColor = Color.parseColor("#2AC28A");

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, Object object, int position) {
        bindDoctorItem(holder, (SearchDoctorByMobileVO) object, position);
    }

    /**
     * check is the activity's localOnly flag, and it turns on matching results against members.
     */
    public DoctorSearchAdapter(Context context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> members,boolean check,int mode) {
        super(context);
        this.mode = mode;
        this.teamMembers = members;
        this.checkTeamMembers = check;
    }


    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected int inflaterResource(int layoutType) {
        return R.layout.item_doctor_number_layout;
    }

    protected void bindDoctorItem(RVViewHolder holder, SearchDoctorByMobileVO item, int position) {
        holder.setTextViewText(R.id.username_tv, item.name);
        holder.setTextViewText(R.id.hospital_tv, item.hospitalName);
        holder.displayImageViewAvatar(R.id.doctor_header_iv, item.headUrl, mContext);
        Button addBtn = (Button) holder.getView(R.id.add_member_btn);
        if (mode == AddTeamMemberActivity.RECOMMENDTYPE) {
            //推荐模式
            addBtn.setEnabled(true);
            addBtn.setOnClickListener(this);
            addBtn.setTag(item);
            addBtn.setTextColor(normalTextColor);
            addBtn.setText("推荐");
        } else {
            //邀请模式
            int status = resolveInviteStatus(item);
            // Only statuses 1 and 4 are clickable. A disabled button gets no listener and no tag,
            // so clicks for invited, joined or refused doctors never reach the activity. Any other
            // status leaves the button text as it was.
            boolean enabled = status == 1 || status == 4;
            addBtn.setEnabled(enabled);
            addBtn.setOnClickListener(enabled ? this : null);
            addBtn.setTag(enabled ? item : null);
            addBtn.setTextColor(enabled ? activeTextColor : normalTextColor);

            String text = null;
            switch (status) {
                case 2:
                    text = "已邀请";
                    break;
                case 3:
                    text = "已加入";
                    break;
                case 5:
                    text = "已拒绝";
                    break;
                case 1:
                case 4:
                    text = "添加";
                    break;
            }
            if (text != null) {
                addBtn.setText(text);
            }
        }
    }

    /**
     * Starts from the item's own inviteStatus and overrides it to 2 when checking is on and a team
     * member with the same non-empty mobile has status 0. For example, an item with status 1 whose
     * number belongs to a status-0 member renders as invited and disabled.
     */
    private int resolveInviteStatus(SearchDoctorByMobileVO item) {
        int inviteStatus = -1;
        if (item != null) {
            inviteStatus = item.inviteStatus;
            if (checkTeamMembers && teamMembers != null && teamMembers.size() > 0) {
                for (DoctorTeamDetailVO.DoctorTeamMemberVo member : teamMembers) {
                    if (!TextUtils.isEmpty(member.mobile)
                            && !TextUtils.isEmpty(item.mobile)
                            && member.mobile.equals(item.mobile)
                            && member.status == 0) {
                        inviteStatus = 2;
                    }
                }
            }
        }
        return inviteStatus;
    }

    /**
     * Receives clicks from recommend buttons and enabled invite buttons and passes them to the
     * activity. It does nothing until setClickListener has been called.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
