/*
 * Lists doctors in one of two modes chosen by setAssgin. In browse mode the selection icon is
 * hidden, and tapping a row opens ContactRelatedActivity with that doctor's id. In assign mode
 * each row shows a selection icon, and tapping stores the row position in currentPostion and
 * redraws the list, so only that row shows the pressed drawable. getCurrent then returns the
 * chosen doctor. The mode flag is read on each bind, so a mode change shows only after the rows
 * are redrawn.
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
import com.obribex.doctor.ui.activity.ContactRelatedActivity;
import com.obribex.doctor.ui.entity.EBDoctor;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家同事列表
 */
public class ContactRelateAdapter extends BaseAdapter {
    private Context          context;
    private List<EBDoctor> vipUsers;
    /**
     * When false, rows open the related-contact screen; when true, rows act as single-choice
     * selectors.
     */
    private boolean          isAssgin = false;
    /**
     * Holds the selected row index, with -1 meaning nothing is chosen. It is a position rather
     * than a doctor, and setDatas and addDatas do not reset it, so after the data changes it
     * points to whatever doctor is now at that index.
     */
    private int currentPostion=-1;

    public ContactRelateAdapter(Context context) {
        this.context = context;
    }
    public void setAssgin(boolean isAssgin) {
    	this.isAssgin = isAssgin;
    }

    public void setDatas(List<EBDoctor> vipUsers) {
        this.vipUsers = vipUsers;
    }
    
    public void addDatas(List<EBDoctor> list) {
    	if(vipUsers == null){
    		vipUsers = new ArrayList<>();
    	}
    	vipUsers.addAll(list);
    }
    
    /**
     * Returns null when nothing is selected. Any exception from the lookup, such as a null list or
     * an index beyond the end, is also turned into null. For example, if the selection is 3 and
     * the list shrinks to 2 items, get(3) throws and the method returns null.
     */
    public EBDoctor getCurrent(){

    	EBDoctor data =null;
    	try {
			data= currentPostion==-1?null:vipUsers.get(currentPostion);
		} catch (Exception e) {

		}

    	return data;
    }

    @Override
    public int getCount() {
        return vipUsers != null ? vipUsers.size() : 0;
    }

    @Override
    public EBDoctor getItem(int position) {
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
        // A new row and holder are created only when no view is available for reuse. Otherwise the
        // holder comes from the tag.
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
        private ImageView assginButton;

        public View bindView() {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_contact_relate_view, null);
            contactnameView = (TextView) convertView.findViewById(R.id.contact_name_tv);
            avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            assginButton = (ImageView) convertView.findViewById(R.id.assgin_select_btn);
            return convertView;
        }

        /**
         * position is final because the assign-mode click listener captures it.
         */
        public void reset(final int position) {
            final EBDoctor doctor = getItem(position);

            String imageUrl = doctor.getPhotoUrl();
            // Both branches set an image, so a reused row never keeps an earlier avatar.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(avatarView, imageUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarView);
            }
            String name = doctor.getName();
            if(!TextUtils.isEmpty(name)) {
                contactnameView.setText(name);
            }else{
                contactnameView.setText("");
            }

			// Each branch sets both the icon visibility and the click listener, because a reused
			// row may last have been bound in the other mode.
			if (!isAssgin) {
				assginButton.setVisibility(View.GONE);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ContactRelatedActivity.class);
						Bundle bundle = new Bundle();
						// Only the doctor id goes in the extras, under the key "doctorid".
						bundle.putString("doctorid", doctor.getDoctorId());
						intent.putExtras(bundle);
						context.startActivity(intent);

					}

				});
			} else {
				assginButton.setVisibility(View.VISIBLE);
				// For example, with currentPostion 2, row 2 gets the pressed drawable and every
				// other visible row gets the unpressed one.
				assginButton.setImageResource( currentPostion==position ?
                        R.drawable.xuanze_press :  R.drawable.xuanze_unpress);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping row 4 sets the index to 4, and notifyDataSetChanged rebinds the
                        // visible rows, which moves the pressed icon there. Tapping the selected
                        // row again keeps it selected rather than clearing it.
                        currentPostion=position;
                        notifyDataSetChanged();
                    }
                });

			}

        }
    }
}
