/*
 * Backs a ListView of users in which each row shows a photo avatar and the user's real name.
 * Tapping a row opens ContactVipUserActivity for that user. It reuses the doctor row layout and
 * follows the same pattern as the doctor adapters: setDatas keeps the given list, addDatas
 * appends, getView reuses rows through a tagged ViewHolder, and reset rebinds each row. Only
 * clearData notifies the list of changes.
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
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.entity.EBVipUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 病患列表
 */
public class ContactVipAdapter extends BaseAdapter {
    private Context           context;
    /**
     * Null until data is supplied, and getCount then reports zero. The list from setDatas is
     * stored, not copied, so clearData empties the caller's list.
     */
    private List<EBVipUser> vipUsers;


    public ContactVipAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<EBVipUser> vipUsers) {
        this.vipUsers = vipUsers;
    }
    
    /**
     * The list is created on first use, and a null argument makes addAll throw.
     */
    public void addDatas(List<EBVipUser> list) {
    	if(vipUsers == null){
    		vipUsers = new ArrayList<>();
    	}
    	vipUsers.addAll(list);
    }

    @Override
    public int getCount() {
        return vipUsers != null ? vipUsers.size() : 0;
    }

    @Override
    public EBVipUser getItem(int position) {
        // Does no null or range check, so it is only called for positions below getCount.
        return vipUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when none is offered for reuse; a reused row brings its holder
        // back through the tag.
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
            // This shares the layout and view ids of the doctor list rows, so both lists look the
            // same.
            convertView = inflater.inflate(R.layout.item_contact_doctor_view, null);
            contactnameView = (TextView) convertView.findViewById(R.id.contact_name_tv);
            avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            return convertView;
        }

        public void reset(int position) {
            // The local is named doctor but holds an EBVipUser.
            final EBVipUser doctor = getItem(position);
            String imageUrl = doctor.getPhotoUrl();
            // Both branches set an image, so a reused row does not show a previous user's photo.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(avatarView, imageUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarView);
            }
            String realName = doctor.getRealName();
            // The real name is shown, and an empty or null value clears the text.
            if(!TextUtils.isEmpty(realName)){
            	contactnameView.setText(realName);
            }else{
                contactnameView.setText("");
            }

            // The listener is rebuilt on every bind and captures this row's user.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ContactVipUserActivity.class);
                    Bundle bundle = new Bundle();
                    // The boolean flag "data" is always true here. The user id goes under the key
                    // "doctorid", the same key ContactRelateAdapter uses for a doctor id.
                    bundle.putBoolean("data", true);
                    bundle.putString("doctorid", doctor.getUserId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }

            });
        }
    }

    public void clearData() {
        // Clears and notifies only when the list holds items; a null or empty list is left as is.
        if (vipUsers != null && vipUsers.size() > 0) {
            vipUsers.clear();
            notifyDataSetChanged();
        }
    }
}
