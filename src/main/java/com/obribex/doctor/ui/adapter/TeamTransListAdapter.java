/*
 * Lists the members of a doctor team as rows showing an avatar and a name, reusing the contact row
 * layout. Members are held in mInquiryBeans, which notifyDataChanged replaces on refresh or
 * extends otherwise, then every row is rebound. Item count, emptiness and getData all reflect that
 * one list.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TeamTransListAdapter extends RecyclerArrayAdapter<DoctorTeamDetailVO.DoctorTeamMemberVo, TeamTransListAdapter.ViewHolder> implements IDataAdapter<ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>> {

    private ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> mInquiryBeans = new ArrayList<>();
    Context context;

    public TeamTransListAdapter(Context context) {
        this.context =context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> data, boolean isRefresh) {
        // Without refresh the new members are appended, so loading 20 and then 20 more gives 40
        // rows. With refresh, the second call leaves 20.
        if (isRefresh) {
            mInquiryBeans.clear();
        }
        mInquiryBeans.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo> getData() {
        // Hands out the live list, not a copy.
        return mInquiryBeans;
    }

    @Override
    public boolean isEmpty() {
        return mInquiryBeans.isEmpty();
    }


    @Override
    public int getItemCount() {
        return mInquiryBeans.size();
    }

    @Override
    public TeamTransListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_contact_doctor_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DoctorTeamDetailVO.DoctorTeamMemberVo doctor = mInquiryBeans.get(position);
        // headUrl goes straight to the avatar loader with no empty check, so the loader alone
        // decides what a null or empty URL shows.
        ImagePipelineConfigFactory.disPlayAvatar(holder.imgAvatar,doctor.headUrl);

        // The name is set on every bind, which also overwrites any text left over from a recycled
        // row.
        holder.contactNameTv.setText(doctor.name);

        holder.imgAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


    }

    /**
     * Being static, the holder keeps no reference to the adapter. ButterKnife fills its three
     * fields from the row view during construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar) SimpleDraweeView imgAvatar;
        @BindView(R.id.contact_name_tv) TextView contactNameTv;
        @BindView(R.id.img_avatar_layout) RelativeLayout imgAvatarLayout;

        public ViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this, itemView);
        }
    }

}
