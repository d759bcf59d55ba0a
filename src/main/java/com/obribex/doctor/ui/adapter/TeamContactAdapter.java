/*
 * Lists VIP users as contact rows with an avatar and a name, and opens ContactVipUserActivity for
 * a user when the avatar area is tapped. Rows come from mInquiryBeans, which notifyDataChanged
 * replaces or extends before rebinding every row. getItemCount, getData and isEmpty all read that
 * same list.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TeamContactAdapter extends RecyclerArrayAdapter<EBVipUser, TeamContactAdapter.ViewHolder> implements IDataAdapter<ArrayList<EBVipUser>> {

    /**
     * Backing list for every count, lookup and bind in this adapter.
     */
    private ArrayList<EBVipUser> mInquiryBeans = new ArrayList<>();
    Context context;

    public TeamContactAdapter(Context context) {
        this.context =context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(ArrayList<EBVipUser> data, boolean isRefresh) {
        // A refresh drops the current rows before adding the new ones. For example, 10 rows plus a
        // refresh with 5 leaves 5 rows, while a load-more with 5 leaves 15.
        if (isRefresh) {
            mInquiryBeans.clear();
        }
        mInquiryBeans.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ArrayList<EBVipUser> getData() {
        // Returns the live list, not a copy, so a caller that changes it changes what the next
        // rebind shows.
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
    public TeamContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // Inflating against the parent without attaching gives the row RecyclerView layout
        // parameters, while the RecyclerView itself does the attaching.
        return new ViewHolder(mInflater.inflate(R.layout.item_contact_doctor_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EBVipUser doctor = mInquiryBeans.get(position);
        String photourl = doctor.getPhotoUrl();
        if (!TextUtils.isEmpty(photourl)) {
            ImagePipelineConfigFactory.disPlayAvatar(holder.imgAvatar, photourl);
        }else{
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imgAvatar);
        }

        String realName = doctor.getRealName();
        // An empty name still sets empty text, because a recycled row would otherwise keep the
        // previous user's name.
        if (!TextUtils.isEmpty(realName)) {
            holder.contactNameTv.setText(realName);
        }else{
            holder.contactNameTv.setText("");
        }
        holder.imgAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, ContactVipUserActivity.class);
                Bundle bundle =new Bundle();
                // The opened activity receives the user id under the key "doctorid" and a true
                // flag under the key "data".
                bundle.putString("doctorid", doctor.getUserId());
                bundle.putBoolean("data",true);
                mIntent.putExtras(bundle);
                context.startActivity(mIntent);

            }
        });


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar) SimpleDraweeView imgAvatar;
        @BindView(R.id.contact_name_tv) TextView contactNameTv;
        @BindView(R.id.img_avatar_layout) RelativeLayout imgAvatarLayout;

        ViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this, itemView);
        }
    }

}
