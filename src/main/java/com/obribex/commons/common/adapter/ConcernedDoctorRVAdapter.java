/*
 * Lists followed doctors from search results, each row showing the doctor's head image and name
 * through the shared array adapter base.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.NoteBean;

import java.util.List;

public class ConcernedDoctorRVAdapter extends CommonRecyclerArrayAdapter<NoteBean.DoctorSearchsBean> {
    public ConcernedDoctorRVAdapter(Context context, List<NoteBean.DoctorSearchsBean> objects) {
        super(objects, context);
    }

    @Override
    protected NoteBean.DoctorSearchsBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_my_doctor_layout;
    }

    /**
     * Every list entry must be non-null, since its fields are read here without a check.
     */
    @Override
    protected void bindViewHolderToView(RVViewHolder holder, NoteBean.DoctorSearchsBean object, int position) {
        holder.displayImageView(R.id.doctor_icon_iv, object.headUrl, mContext);
        holder.setTextViewText(R.id.doctor_name_tv, object.doctorName);
    }

    /**
     * Same count as the base class: zero for a null list.
     */
    @Override
    public int getItemCount() {
        return mObject != null ? mObject.size() : 0;
    }
}
