/*
 * Shows ten rows of item_my_doctor_layout, a count fixed by getItemCount whatever list the
 * constructor receives. getItemObject returns null and bindViewHolderToView sets nothing, so each
 * row shows the layout as inflated.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;

import com.obribex.commons.R;

import java.util.List;

public class MyDoctorRVAdapter extends CommonRecyclerArrayAdapter<String> {

    public MyDoctorRVAdapter(Context context) {
        super(context);
    }

    public MyDoctorRVAdapter(List<String> objects, Context context) {
        super(objects, context);
    }

    @Override
    protected String getItemObject(int position) {
        return null;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_my_doctor_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, String object, int position) {

    }

    @Override
    public int getItemCount() {
        return 10;
    }
}
