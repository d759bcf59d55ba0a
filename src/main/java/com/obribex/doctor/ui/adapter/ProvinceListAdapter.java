/*
 * Lists province groups, one row per group, each labelled with the name of the group's first
 * province. When isProvice is set, the row at currentPos gets a white background with its arrow
 * hidden, and every other row gets a transparent background and a visible arrow. The setters only
 * store values, so callers refresh the list themselves.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBProvince;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListAdapter extends BaseAdapter {
    private Context context;
    private List<List<EBProvince>> provinceGroups;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int currentPos = -1;
    private boolean isProvice = false;

    public ProvinceListAdapter(Context context) {
        this.context = context;
    }

    public void setProvice(boolean isProvice) {
        this.isProvice = isProvice;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setDatas(List<List<EBProvince>> provinceGroups) {
        this.provinceGroups = provinceGroups;
    }


    public void addDatas(ArrayList<List<EBProvince>> groups) {
        if (provinceGroups == null) {
            provinceGroups = new ArrayList<>();
        }
        provinceGroups.addAll(groups);
    }

    @Override
    public int getCount() {
        return provinceGroups != null ? provinceGroups.size() : 0;
    }

    @Override
    public List<EBProvince> getItem(int position) {
        return provinceGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_view, null);
            holder.tvCategory = (TextView) convertView.findViewById(R.id.category_name);
            holder.category_right_iv = (ImageView) convertView.findViewById(R.id.category_right_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<EBProvince> ebProvinces = provinceGroups.get(position);
        // Each group must hold at least one province, since only its first entry supplies the
        // label.
        EBProvince info = ebProvinces.get(0);
        holder.tvCategory.setText(info.getProviceName());
        // Without the flag, background and arrow are not touched and keep whatever the inflated or
        // recycled view had.
        if (isProvice) {
            // Both branches set background and arrow, so a recycled row never keeps the previous
            // highlight.
            if (currentPos == position) {
                convertView.setBackgroundResource(R.color.white);
                holder.category_right_iv.setVisibility(View.INVISIBLE);
            } else {
                convertView.setBackgroundResource(android.R.color.transparent);
                holder.category_right_iv.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


    class ViewHolder {
        public TextView tvCategory;
        ImageView category_right_iv;
    }

}
