/*
 * Backs a ListView of doctors in which each row shows an avatar and a name, and tapping a row
 * opens ContactFollowedActivity with that doctor attached. The list comes from setDatas, which
 * keeps the caller's list, or from addDatas, which appends to it. getView reuses rows through a
 * ViewHolder kept in the view tag, and the holder's reset rebinds the avatar, name and click
 * target for the row's position. Neither setDatas nor addDatas notifies the list, so callers
 * refresh it themselves; clearData notifies on its own.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ContactFollowedActivity;
import com.obribex.doctor.ui.entity.EBDoctor;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家同事列表
 */
public class ContactDoctorAdapter extends BaseAdapter {
    private Context           context;
    /**
     * Null until data is supplied, and getCount treats null as an empty list. setDatas stores the
     * given list itself, so clearData later empties the caller's list as well.
     */
    private List<EBDoctor> vipUsers;


    public ContactDoctorAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<EBDoctor> vipUsers) {
        this.vipUsers = vipUsers;
    }
    
    /**
     * The list is created on first use. A null argument makes addAll throw.
     */
    public void addDatas(List<EBDoctor> list) {
    	if(vipUsers == null){
    		vipUsers = new ArrayList<>();
    	}
    	vipUsers.addAll(list);
    }

    @Override
    public int getCount() {
        return vipUsers != null ? vipUsers.size() : 0;
    }

    /**
     * Does no null or range check, so it is only called for positions below getCount.
     */
    @Override
    public EBDoctor getItem(int position) {
        return vipUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.bindView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset(position);
        return convertView;
    }


    class ViewHolder {

        private View      convertView;
        private TextView  contactnameView;
        private ImageView avatarView;

        public View bindView() {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_contact_doctor_view, null);
            contactnameView = (TextView) convertView.findViewById(R.id.contact_name_tv);
            avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            return convertView;
        }

        public void reset(int position) {
            final EBDoctor doctor = getItem(position);
            String imageUrl = doctor.getHeadUrl();
            // Both branches set an image, so a reused row never keeps the previous doctor's
            // avatar.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(avatarView, imageUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarView);
            }
            String name = doctor.getName();
            if(!TextUtils.isEmpty(name)){
            	contactnameView.setText(name);
            }else{
                // An empty or null name clears the text instead of leaving the name from the row's
                // previous use.
                contactnameView.setText("");
            }

            // The listener is replaced on every bind and captures this row's doctor, so a reused
            // row opens the doctor it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ContactFollowedActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole EBDoctor goes under the key "doctor", which requires it to be
                    // Serializable.
                    bundle.putSerializable("doctor", doctor);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }

            });
        }
    }

    public void clearData() {
        // Only notifies when something was actually removed; a null or empty list is left as is.
        if (vipUsers != null && vipUsers.size() > 0) {
            vipUsers.clear();
            notifyDataSetChanged();
        }
    }
}
