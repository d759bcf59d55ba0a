/*
 * Shows a mixed list of health-data entries, one layout per entry type. getItemViewType takes the
 * type code from each BaseHealthData, and onCreateViewHolder maps that code to a layout. Binding
 * is left to the entry itself through bindView on the holder's root view, so the adapter holds no
 * view lookups. The context and inflater fields it assigns are inherited from
 * RecyclerArrayAdapter.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

public class HealthDataAdapter extends RecyclerArrayAdapter<BaseHealthData, HealthDataAdapter.ViewHolder> {
    boolean isEditState = false;

    public HealthDataAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        setHasNoDate(false);
    }


    @Override
    public void onBindViewHolder(HealthDataAdapter.ViewHolder holder, int position) {
        BaseHealthData baseHealthData = getItem(position);
        // The entry is passed both as the receiver and as an argument, and it fills in its own
        // views inside itemView.
        baseHealthData.bindView(context, holder.itemView, baseHealthData);
    }

    @Override
    public HealthDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Each case must match a code that some BaseHealthData.getType returns. A code with no
        // case here, such as a newly added one, falls back to the plain text layout.
        switch (viewType) {
            case 1009:
                view = mInflater.inflate(R.layout.item_health_tablelayout, parent, false);
                break;
            case 1002:
                view = mInflater.inflate(R.layout.item_health_listview, parent, false);
                break;
            case 1003:
                view = mInflater.inflate(R.layout.item_health_gridview, parent, false);
                break;
            case 1006:
                view = mInflater.inflate(R.layout.item_chart_layout, parent, false);
                break;
            case 1007:
                view = mInflater.inflate(R.layout.item_chart_pef_layout, parent, false);
                break;
            case 1005:
                view = mInflater.inflate(R.layout.item_health_actionsheet, parent, false);
                break;
            case 1008:
                view = mInflater.inflate(R.layout.item_health_week_header, parent, false);
                break;
            case 1004:
                view = mInflater.inflate(R.layout.health_data_doctorfeedback, parent, false);
                break;
            case 1000:
                view = mInflater.inflate(R.layout.health_no_data, parent, false);
                break;
            default:
                view = mInflater.inflate(R.layout.item_health_textview, parent, false);
                break;
        }
        HealthDataAdapter.ViewHolder viewHolder = new HealthDataAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type comes from each entry, RecyclerView reuses a holder only for entries
        // with the same code, so bindView always gets the layout it was built for.
        return getItem(position).getType();
    }

    /**
     * Adds no cached views; each entry's bindView works from holder.itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

    }


}
