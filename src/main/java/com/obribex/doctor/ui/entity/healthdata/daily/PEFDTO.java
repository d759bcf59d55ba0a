/*
 * Shows peak-flow readings in a health list view, with "未填写" as the placeholder. Here the readings
 * are the item's own value, a List of ItemPEF, rather than a separate field. bindView passes that
 * list to a new adapter and flags the view empty when the value is null or empty. The adapter
 * keeps its own reference to the list and converts each element with fastjson when a row is drawn.
 */
package com.obribex.doctor.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthListView;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.item.ItemPEF;
import com.obribex.doctor.ui.entity.healthdata.type.ItemListView;

import java.util.ArrayList;
import java.util.List;

public class PEFDTO extends ItemListView<List<ItemPEF>> {

    @Override
    public String getName() {
        return "峰值仪";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_pef;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data) {
        ((HealthListView) view).setData(data, "未填写", new MyAdapter(context, getValue()), getValue() == null || getValue().isEmpty());
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview, parent, false);
    }

    class MyAdapter extends BaseAdapter {
        Context context;
        /**
         * Never null: a null argument is replaced by an empty list, so getCount returns 0 instead
         * of failing.
         */
        List<ItemPEF> list;

        MyAdapter(Context context, List<ItemPEF> list) {
            this.context = context;
            if (list == null) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ItemPEF getItem(int position) {
            // On every call, each element passes through fastjson's toJavaObject to produce an
            // ItemPEF, instead of being returned as is.
            return JSONObject.toJavaObject(list.get(position), ItemPEF.class);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_healthdata_pef, parent, false);
            }
            // The date goes in tv_time and estimatePEF goes in tv_value; the "" prefix turns each
            // into text.
            ItemPEF item = getItem(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_time)).setText("" + item.getDate());
            ((TextView) ViewHolder.get(convertView, R.id.tv_value)).setText("" + item.getEstimatePEF());
            return convertView;
        }
    }
}
