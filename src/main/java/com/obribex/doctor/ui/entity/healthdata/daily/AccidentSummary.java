/*
 * Shows a list of acute-attack records in a health list view. bindView hands HealthListView the
 * data, the placeholder "无", a fresh adapter, and a flag that is true when list is null or empty.
 * The adapter does not copy the list: it reads the outer list field at each call, so whatever list
 * holds when the view asks for rows is what gets drawn. The String type argument of ItemListView
 * is not read anywhere in this class.
 */
package com.obribex.doctor.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthListView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.item.ItemAccidentSummary;
import com.obribex.doctor.ui.entity.healthdata.type.ItemListView;

import java.util.List;

public class AccidentSummary extends ItemListView<String> {

    /**
     * Not assigned in this class. Null and an empty list are treated alike by the empty flag in
     * bindView.
     */
    public List<ItemAccidentSummary> list;

    @Override
    public String getName() {
        return "急性发作";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_accident_summary;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthListView) view).setData(data, "无", new MyAdapter(context), list == null || list.isEmpty());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview, parent, false);
    }

    /**
     * An inner, non-static class, so getCount and getItem read the enclosing list field directly.
     */
    class MyAdapter extends BaseAdapter {
        Context context;

        MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ItemAccidentSummary getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflate only when the list view offers no recycled row. A reused row keeps its
            // layout and just has its five texts overwritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_accident_summary, parent, false);
            }
            ItemAccidentSummary item = getItem(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_time)).setText("" + item.getDate());
            ((TextView) ViewHolder.get(convertView, R.id.tv_level)).setText("" + item.getLevel());
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimatePEF)).setText("" + item.getPef());
            ((TextView) ViewHolder.get(convertView, R.id.tv_symptoms)).setText("" + item.getSymptomOption());
            ((TextView) ViewHolder.get(convertView, R.id.tv_disposition)).setText("" + item.getDisposeOption());
            return convertView;
        }
    }
}
