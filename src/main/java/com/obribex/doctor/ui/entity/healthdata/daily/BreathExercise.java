/*
 * Turns the String-to-String map held as this item's value into name/value rows and shows them in
 * a health list view. Each bindView call replaces list with a new ArrayList built from the map, so
 * rows never pile up across binds. A null value leaves list empty and the empty flag true. The
 * inner adapter reads the outer list field, so it sees the list most recently built.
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
import com.obribex.doctor.ui.entity.healthdata.item.ItemBreathExercise;
import com.obribex.doctor.ui.entity.healthdata.type.ItemListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BreathExercise extends ItemListView<Map<String, String>> {

    public List<ItemBreathExercise> list;

    @Override
    public int getIcon() {
        return R.drawable.ic_breath_exercise;
    }

    @Override
    public String getName() {
        return "呼吸锻炼";
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        // Rebuilt on every bind. For example, a map {"a": "3"} becomes one item with name "a" and
        // value "3".
        list = new ArrayList<>();
        if(getValue()!=null){
            Set<Map.Entry<String, String>> entrySet = getValue().entrySet();
            // Row order follows the map's own entry-set iteration order.
            for (Map.Entry<String, String> entry : entrySet) {
                ItemBreathExercise item = new ItemBreathExercise();
                item.setName(entry.getKey().toString());
                item.setValue(entry.getValue().toString());
                list.add(item);
            }
        }
        ((HealthListView) view).setData(data, "无", new MyAdapter(context), list == null || list.isEmpty());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview, parent, false);
    }


    /**
     * An inner class, so getCount and getItem read the list rebuilt by the latest bindView.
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
        public ItemBreathExercise getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the PEF row layout: the entry's key goes in tv_time and its value in
                // tv_value.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_healthdata_pef, parent, false);
            }
            ItemBreathExercise item = getItem(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_time)).setText("" + item.getName());
            ((TextView) ViewHolder.get(convertView, R.id.tv_value)).setText("" + item.getValue());
            return convertView;
        }
    }
}
