/*
 * Feeds DoctorDTO items to a list through RecyclerArrayAdapter's hooks. It inflates one layout for
 * normal rows and another for the no-data state. bindNormal fills nothing, so rows show only what
 * their layout defines.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.doctor.R;

public class DynamicListAdapter extends RecyclerArrayAdapter<DoctorDTO, DynamicListAdapter.DynamicHolder> {
    public DynamicListAdapter(Context context) {
        // Sets the context and inflater fields inherited from the base class. The create hooks
        // depend on mInflater being set here.
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public DynamicHolder createNormal(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_taak, parent, false);
        return new DynamicHolder(view);
    }

    @Override
    public DynamicHolder createNoDate(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false);
        return new DynamicHolder(view);
    }

    @Override
    public void bindNormal(final DynamicHolder holder, int position) {

    }


    public class DynamicHolder extends ViewHolder {


        public DynamicHolder(View view) {
            super(view);

        }
    }
}
