/*
 * Lists followed doctor teams from search results, each row showing the head image and name
 * through the shared array adapter base.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;

import com.obribex.commons.R;
import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.List;

public class ConcernedDoctorTeamRVAdapter extends CommonRecyclerArrayAdapter<UserDoctorSearchBean> {
    public ConcernedDoctorTeamRVAdapter(Context context, List<UserDoctorSearchBean> objects) {
        super(objects, context);
    }

    @Override
    protected UserDoctorSearchBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_my_team_layout;
    }

    /**
     * Every list entry must be non-null, since its fields are read here without a check.
     */
    @Override
    protected void bindViewHolderToView(RVViewHolder holder, UserDoctorSearchBean object, int position) {
        holder.displayImageView(R.id.doctor_icon_iv, object.headUrl, mContext);
        holder.setTextViewText(R.id.doctor_name_tv, object.name);
    }

    /**
     * Same count as the base class: zero for a null list.
     */
    @Override
    public int getItemCount() {
        return mObject != null ? mObject.size() : 0;
    }
}
