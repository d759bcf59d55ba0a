/*
 * Shows hospital names in a list and highlights one selected row. Callers load data with setDatas
 * or addDatas and mark the selection with setCurrentPos. None of these methods calls
 * notifyDataSetChanged, so the list only refreshes when the caller triggers it.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBHospital;

import java.util.ArrayList;
import java.util.List;

public class HospitalListAdapter extends BaseAdapter {
    private Context context;
    /**
     * A value of -1 means no selection, so every row gets the white background. getCurProvice
     * needs a valid index here; with -1 the list lookup throws.
     */
    private int currentPos = -1;
    private List<EBHospital> hospitals;

    public HospitalListAdapter(Context context) {
        this.context = context;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setDatas(List<EBHospital> hos) {
        // Keeps the caller's list itself, so a later addDatas appends into that same list.
        this.hospitals = hos;
    }

    public void addDatas(List<EBHospital> list) {
        // Creates the list lazily when addDatas runs before any setDatas.
        if (this.hospitals == null)
            this.hospitals = new ArrayList<EBHospital>();
        this.hospitals.addAll(list);
    }

    @Override
    public int getCount() {
        return hospitals != null ? hospitals.size() : 0;
    }

    @Override
    public EBHospital getItem(int position) {
        // There is no null guard; it is only valid for positions below getCount.
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getCurProvice() {
        return hospitals.get(currentPos).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row inflates the layout and hides the right arrow icon. Recycled rows carry
        // their holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_view, null);
            holder.tvCategory = (TextView) convertView.findViewById(R.id.category_name);
            convertView.findViewById(R.id.category_right_iv).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EBHospital hospital = hospitals.get(position);
        holder.tvCategory.setText(hospital.getName());
        // Both branches set a background because a recycled row may still show the highlight from
        // an earlier position.
        if (currentPos == position) {
            convertView.setBackgroundResource(R.color.gray_with_transparent);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tvCategory;
    }

}
