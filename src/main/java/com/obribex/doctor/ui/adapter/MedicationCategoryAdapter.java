/*
 * Lists medicine categories in a RecyclerView through CommonRecyclerArrayAdapter, binding an icon,
 * a name and a detail text into one item layout and passing clicks on each item's add button to a
 * listener set from outside.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.doctor.R;

import java.util.List;

public class MedicationCategoryAdapter extends CommonRecyclerArrayAdapter<MedicineCategoryBean> {
    /**
     * Read at click time, so a listener set after rows are bound still gets clicks; while it is
     * null, clicks do nothing.
     */
    private View.OnClickListener mOnClickListener;

    public MedicationCategoryAdapter(Context context) {
        super(context);
    }

    public MedicationCategoryAdapter(Context context, List<MedicineCategoryBean> objects) {
        super(objects, context);
    }

    @Override
    protected MedicineCategoryBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_medicine_category_layout;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, MedicineCategoryBean obj, int position) {
        // A null item leaves the reused row's views as they were.
        if (obj != null) {
            holder.displayImageView(R.id.medication_icon_iv, obj.medicineUrl, mContext);
            holder.setTextViewText(R.id.medicine_name_tv, obj.medicineName);
            holder.setTextViewText(R.id.medicine_detail_tv, obj.medicineNameContent);

            // The bean is kept as the add button's tag so the outside listener, which only
            // receives the view, can tell which category was tapped.
            holder.setTag(R.id.add_medicine_btn, obj);
            holder.setOnClickListener(R.id.add_medicine_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts zero while no list is held.
        return mObject == null ? 0 : mObject.size();
    }
}
