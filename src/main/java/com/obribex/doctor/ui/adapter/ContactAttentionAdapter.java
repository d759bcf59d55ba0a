/*
 * Feeds a ListView of EBVipUser entries, each row showing an avatar and real name. Tapping a row
 * opens ContactVipUserActivity for that user. An inner ViewHolder inflates the row once in
 * bindView, and reset rebinds it for each position. Data is loaded with setDatas or addDatas and
 * emptied with clearData.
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

public class ContactAttentionAdapter extends BaseAdapter {
    private Context context;
    private List<EBVipUser> vipUsers;

    public ContactAttentionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference without notifying, so the caller calls notifyDataSetChanged
     * after loading.
     */
    public void setDatas(List<EBVipUser> vipUsers) {
        this.vipUsers = vipUsers;
    }

    /**
     * Creates the list on first use, so appending works before setDatas. A list passed to setDatas
     * is extended in place.
     */
    public void addDatas(List<EBVipUser> vipUsers) {
        if (this.vipUsers == null) {
            this.vipUsers = new ArrayList<>();
        }
        this.vipUsers.addAll(vipUsers);
    }

    @Override
    public int getCount() {
        return vipUsers != null ? vipUsers.size() : 0;
    }

    @Override
    public EBVipUser getItem(int i) {
        return vipUsers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row gets a holder stored as its tag. A recycled row reuses its tag holder, and both
     * paths are rebound through reset.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            vh = new ViewHolder();
            view = vh.bindView();
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.reset(i);
        return view;
    }
    /**
     * Notifies only when something was removed, so clearing an empty or unset list triggers no
     * redraw.
     */
    public void clearData(){
        if(vipUsers!=null&&vipUsers.size()>0){
            vipUsers.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Inner, not static, because it reads the adapter's context and getItem.
     */
    class ViewHolder {
        private View convertView;
        private TextView contactnameView;
        private ImageView avatarView;
        /**
         * Inflated with no parent, so the root's layout params from the XML are not applied.
         */
        public View bindView() {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_contact_doctor_view, null);
            contactnameView = (TextView) convertView.findViewById(R.id.contact_name_tv);
            avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            return convertView;
        }
        /**
         * Every field is set on each call, so a recycled row shows none of its previous user.
         */
        public void reset(int position) {
            final EBVipUser doctor = getItem(position);
            String imgContact = doctor.getPhotoUrl();
            // Falls back to the default avatar when there is no photo URL, which replaces an image
            // left from a recycled row.
            if(!TextUtils.isEmpty(imgContact)){
                ImagePipelineConfigFactory.disPlayAvatar(avatarView,imgContact);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarView);
            }
            String userName = doctor.getRealName();
            if(!TextUtils.isEmpty(userName)){
                contactnameView.setText(userName);
            } else {
                contactnameView.setText("");
            }

            // A new listener is set each bind and captures this position's user, so taps always
            // open the user currently shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                                ContactVipUserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("doctorid", doctor.getUserId());
                        // Together with the user id under "doctorid", this fixed type value is
                        // passed to ContactVipUserActivity.
                        bundle.putInt("type",10086);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                }
            });

        }
    }
}
