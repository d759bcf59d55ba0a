/*
 * Feeds a RecyclerView from a list of BaseHealthData items that render themselves, and adds sticky
 * section headers. Each item's getType picks the row layout in onCreateViewHolder, and the item's
 * own bindView fills that layout, so the adapter holds no binding logic of its own. Items with the
 * same getHeaderId are grouped under one header, whose text comes from getHeaderName of the item
 * at the bound position.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

public class HealthWeekDataManagerAdapter extends RecyclerArrayAdapter<BaseHealthData, HealthWeekDataManagerAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<HealthWeekDataManagerAdapter.HeaderViewHolder> {

    Context context;
    LayoutInflater mInflater;

    public HealthWeekDataManagerAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = null;
        // Each type code maps to one layout. Any code not listed here falls back to the plain text
        // row layout instead of failing.
        switch (type) {
            case 1000:
                view = mInflater.inflate(R.layout.health_no_data, parent, false);
                break;
            case 1003:
                view = mInflater.inflate(R.layout.item_health_gridview, parent, false);
                break;
            case 1004:
                view = mInflater.inflate(R.layout.health_data_doctorfeedback, parent, false);
                break;
            case 1008:
                view = mInflater.inflate(R.layout.item_health_week_header, parent, false);
                break;
            case 1005:
                view = mInflater.inflate(R.layout.item_health_actionsheet, parent, false);
                break;
            case 1006:
                view = mInflater.inflate(R.layout.item_chart_layout, parent, false);
                break;
            case 1007:
                view = mInflater.inflate(R.layout.item_chart_pef_layout, parent, false);
                break;
            case 1009:
                view = mInflater.inflate(R.layout.item_health_tablelayout, parent, false);
                break;
            case 1002:
                view = mInflater.inflate(R.layout.item_health_listview, parent, false);
                break;
            case 1010:
                view = mInflater.inflate(R.layout.item_health_week_symptom, parent, false);
                break;
            default:
                view = mInflater.inflate(R.layout.item_health_textview, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseHealthData data = getItem(position);
        // The item fills the view itself. Because itemView may be a recycled row, bindView has to
        // set every field it shows, or the previous item's content stays visible.
        data.bindView(context,holder.itemView,data);
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be one of the codes handled in onCreateViewHolder to get its own layout.
        // RecyclerView only reuses a view for positions whose types are equal.
        return getItem(position).getType();
    }

    @Override
    public long getHeaderId(int i) {
        // Items next to each other that return the same id share one sticky header.
        return getItem(i).getHeaderId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // Every header uses the same layout whatever its headerId; only the text differs.
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_task, parent, false));

    }

    @Override
    public HeaderViewHolder getView(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        BaseHealthData data = getItem(position);
        // The header text comes from whichever item sits at the given position, so all items in a
        // group should return the same header name.
        viewholder.tv_name.setText(data.getHeaderName());
    }

    /**
     * Holds no view references; items bind directly through itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
