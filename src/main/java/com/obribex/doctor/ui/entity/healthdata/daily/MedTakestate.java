/*
 * Shows medication-taking records in a health list view, with the placeholder "无". The records
 * live in the public list field, which is set from outside. bindView builds a new adapter on each
 * call and marks the view empty when list is null or has no items. The adapter is an inner class
 * that reads list directly, so each row comes from the list as it stands when the view asks. The
 * String value of this item is not used.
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
import com.obribex.doctor.ui.entity.healthdata.item.ItemMedTakestate;
import com.obribex.doctor.ui.entity.healthdata.type.ItemListView;

import java.util.List;

public class MedTakestate extends ItemListView<String> {

    /**
     * Not assigned in this class. Null and empty count the same for the empty flag.
     */
    public List<ItemMedTakestate> list;

    @Override
    public String getName() {
        return "用药";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_med_takestate;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthListView) view).setData(data, "无", new MyAdapter(context), list == null || list.isEmpty());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview, parent, false);
    }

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
        public ItemMedTakestate getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflate only when no row is offered for reuse. Recycled rows keep the med layout and
            // get their three texts replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_healthdata_med, parent, false);
            }
            // Time and name are turned to text with a "" prefix. The dose puts number and unit
            // side by side with no separator between them.
            ItemMedTakestate item = getItem(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_time)).setText("" + item.getMedicineTokenTime());
            ((TextView) ViewHolder.get(convertView, R.id.tv_name)).setText("" + item.getMedicineName());
            ((TextView) ViewHolder.get(convertView, R.id.tv_dose)).setText(item.getMedicineNum()+item.getMedicineUnit());
            return convertView;
        }
    }
}
