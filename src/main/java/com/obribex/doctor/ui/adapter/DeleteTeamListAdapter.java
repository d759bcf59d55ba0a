/*
 * Lists team members in a RecyclerView, each row with an avatar, a name and a checkbox. Tapping a
 * row flips its checkbox and adds or removes that member in a selection list shared with the
 * owning DeleteTeamActivity. It also enables the activity's right title-bar button while at least
 * one member is selected and disables it when none are.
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
import com.obribex.doctor.ui.activity.DeleteTeamActivity;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class DeleteTeamListAdapter extends RecyclerView.Adapter<DeleteTeamListAdapter.MyHoler> {

    DeleteTeamActivity context;
    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers;
    ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectMember;

    /**
     * Both lists are kept by reference, so selection changes made here are seen directly by the
     * activity that passed them in.
     */
    public DeleteTeamListAdapter(DeleteTeamActivity context, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> allMembers, ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> selectMember) {
        this.context = context;
        this.allMembers = allMembers;
        this.selectMember = selectMember;
    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_memberdisplaylist,parent,false);
        MyHoler holder = new MyHoler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHoler holder, int position) {
        final DoctorTeamDetailVO.DoctorTeamMemberVo doctorTeamMemberVo = allMembers.get(position);
        ImagePipelineConfigFactory.disPlayAvatar(holder.itemInducingFactorIv, doctorTeamMemberVo.headUrl);
        // The checkbox is rebuilt from selectMember on every bind, which keeps recycled rows from
        // showing a previous member's tick.
        holder.radioButton1.setChecked(selectMember.contains(doctorTeamMemberVo));
        holder.tvName.setText(doctorTeamMemberVo.name);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the checkbox, not of list membership. For
                // example, an unchecked row adds the member, enables the button and becomes
                // checked.
                boolean addToList = !holder.radioButton1.isChecked();
                holder.radioButton1.setChecked(addToList);
                if(addToList){
                    selectMember.add(doctorTeamMemberVo);
                    context.commonTitleBar.getB_right().setEnabled(true);
                }else{
                    selectMember.remove(doctorTeamMemberVo);
                    // The button is disabled only when the removal leaves the selection empty.
                    // Removal matches by the member object's equality.
                    if(selectMember.size() == 0) context.commonTitleBar.getB_right().setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return allMembers.size();
    }

    class MyHoler extends RecyclerView.ViewHolder
    {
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
