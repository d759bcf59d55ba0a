/*
 * Shows a team's members as tiles, followed by an add tile and a remove tile. getItemCount adds
 * two tiles after the members, or returns a single add tile when there are none. getItemViewType
 * picks the tile kind from the position relative to that count. The add tile opens
 * AddTeamMemberActivity and the remove tile opens DeleteTeamActivity, both for a result. Both
 * receive the create-team flag given to the constructor.
 */
package com.obribex.doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.module.team.activity.AddTeamMemberActivity;
import com.obribex.doctor.ui.activity.DeleteTeamActivity;
import com.obribex.doctor.ui.activity.EditTeamMemberActivity;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class EditTeamMemberAdapter extends RecyclerView.Adapter<RVViewHolder> {

    EditTeamMemberActivity context;
    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers;
    private final int typejia = 1;
    private final int typejian = 2;
    private final int nomal = 3;
    private final int addMember = 804;

    /**
     * This flag is passed unchanged to both the add screen and the delete screen.
     */
    private boolean mIsCreateTeamStatus = false;

    public EditTeamMemberAdapter(EditTeamMemberActivity context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers, boolean isCreateTeamStatus) { //是否是创建团队状态
        this.context = context;
        this.allMembers = allMembers;
        mIsCreateTeamStatus = isCreateTeamStatus;
    }

    @Override
    public int getItemViewType(int position) {
        int count = getItemCount();
        // With 3 members the count is 5: positions 0–2 are members, 3 is add and 4 is remove. With
        // no members the count is 1, so position 0 is the add tile.
        if (count == 1 || position == count - 2) {
            return typejia;
        } else if (position == count - 1) {
            return typejian;
        } else {
            return nomal;
        }
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays 0 only for an unknown view type, and getItemViewType returns only the three types
        // handled here.
        int layoutid = 0;
        if (viewType == nomal) {
            layoutid = R.layout.item_editteammember;
        } else if (viewType == typejia || viewType == typejian) {
            layoutid = R.layout.item_editteammember1;
        }
        View convertView = LayoutInflater.from(context).inflate(layoutid, parent, false);
        RVViewHolder rvViewHolder = new RVViewHolder(convertView);
        return rvViewHolder;

    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Both item layouts must contain these ids, because they are looked up before the code
        // branches on type.
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.item_inducing_factor_iv);
        TextView textView = (TextView) holder.getView(R.id.item_inducing_factor_tv);
        int itemViewType = getItemViewType(position);
        if (itemViewType == typejian) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imageView, R.drawable.icon_editteamtember_jian);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allMembers.size() != 0) {
                        ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> repertoire = null;
                        // When the activity has a team id, only members with status 1 are offered
                        // for removal. Otherwise the adapter's own list is passed on.
                        if (context.hasTeamId) {
                            repertoire = new ArrayList<>();
                            for (DoctorTeamDetailVO.DoctorTeamMemberVo doctorTeamMemberVo : allMembers) {
                                if (doctorTeamMemberVo.status == 1) {
                                    repertoire.add(doctorTeamMemberVo);
                                }
                            }
                        } else {
                            repertoire = allMembers;
                        }
                        // Uses request code 112; the hosting activity receives the result.
                        DeleteTeamActivity.startActivityForResult(context, repertoire, 112,mIsCreateTeamStatus);
                    }
                }
            });
        } else if (itemViewType == typejia) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imageView, R.drawable.icon_editteamtember_jia);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddTeamMemberActivity.startActivityForResult(context,allMembers,mIsCreateTeamStatus);
                }
            });
        } else {
            // Member tiles come first, so the adapter position equals the list index.
            DoctorTeamDetailVO.DoctorTeamMemberVo doctorTeamMemberVo = allMembers.get(position);
            if (doctorTeamMemberVo.status == 0) {//待确认
                holder.setViewGoneOrVisible(R.id.item_weihuifu, false);
            } else {
                holder.setViewGoneOrVisible(R.id.item_weihuifu, true);
            }
            ImagePipelineConfigFactory.disPlayAvatar(imageView, doctorTeamMemberVo.headUrl);
            textView.setText(doctorTeamMemberVo.name);
        }

    }

    /**
     * The remove tile appears only when there is at least one member. This keeps the empty case at
     * a single add tile.
     */
    @Override
    public int getItemCount() {
        int count = allMembers.size();
        if (count == 0) {
            count = 1;
        } else {
            count += 2;
        }
        return count;
    }


}
