/*
 * Shows team members in a RecyclerView, each row with an avatar, a name and a checkbox, so the
 * user can pick which members to display. Both lists are held by reference. Checking or unchecking
 * a row therefore adds to or removes from the caller's selectMember list directly. The adapter
 * also reaches into MemberDisplayActivity's title bar and enables its right button while the
 * selection is non-empty.
 */
package com.obribex.doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.MemberDisplayActivity;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MemberDisplayListAdapter extends RecyclerView.Adapter<MemberDisplayListAdapter.MyHoler> {

    MemberDisplayActivity context;
    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers;//所有能可以显示的医生
    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectMember;//选中显示的医生

    public MemberDisplayListAdapter(MemberDisplayActivity context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers,
                                    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectMember) {
        this.context = context;
        this.allMembers = allMembers;
        this.selectMember = selectMember;
    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_memberdisplaylist, parent, false);
        return new MyHoler(view);
    }

    @Override
    public void onBindViewHolder(final MyHoler holder, final int position) {
        final DoctorTeamDetailVO.DoctorTeamMemberVo doctorTeamMemberVo = allMembers.get(position);
        ImagePipelineConfigFactory.disPlayAvatar(holder.itemInducingFactorIv, doctorTeamMemberVo.headUrl);
        // The checked state is rebuilt from selectMember on every bind, because the holder may
        // have shown another member before. Membership is tested with the member objects' equals.
        holder.radioButton1.setChecked(selectMember.contains(doctorTeamMemberVo));
        holder.tvName.setText(doctorTeamMemberVo.name);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first row does nothing; its checkbox only shows whether it is
                // already in selectMember.
                if (position != 0) {
                    // Flips the checkbox and mirrors the change into selectMember, using the
                    // position captured at bind time.
                    boolean ischecked = !holder.radioButton1.isChecked();
                        holder.radioButton1.setChecked(ischecked);
                        if (ischecked) {
                            selectMember.add(doctorTeamMemberVo);
                            context.commonTitlebar.getB_right().setEnabled(true);
                        } else {
                            selectMember.remove(doctorTeamMemberVo);
                            // The right button is turned off only when the last selected member is
                            // removed.
                            if (selectMember.size() == 0) {
                                context.commonTitlebar.getB_right().setEnabled(false);
                            }
                        }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // allMembers must be non-null.
        return allMembers.size();
    }


    class MyHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.radioButton1)
        CheckBox radioButton1;
        @BindView(R.id.item_inducing_factor_iv)
        SimpleDraweeView itemInducingFactorIv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        public MyHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
