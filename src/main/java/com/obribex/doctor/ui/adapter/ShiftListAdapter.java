/*
 * Backs a single-choice list of shift strings, painting the row at currentPos with color_525E6F
 * and every other row white. setDatas must run before the list asks for getCount, because the
 * array is read directly. Neither setDatas nor setCurrentPosition refreshes the list, so the
 * caller must call notifyDataSetChanged afterwards.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.doctor.R;

/**
 * 排班 列表 适配器
 *
 */
public class ShiftListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * 数据
     */
    private String[] orders;

    /**
     * Index of the highlighted row; it starts at 0 and is not checked against the array length.
     */
    private int currentPos = 0;

    public int getCurrentPosition() {
        return currentPos;
    }

    public void setCurrentPosition(int currentPos) {
        this.currentPos = currentPos;
    }

    public ShiftListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(String[] order) {
        orders = order;
    }

    @Override
    public int getCount() {
        return orders.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New views get a holder stored as their tag; recycled views reuse it, which is why the
        // background below is set on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shift_seclect,
                    null);
            holder = new ViewHolder();
            holder.orderTextview = (TextView) convertView
                    .findViewById(R.id.order_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderTextview.setText(orders[position]);
        if (currentPos == position) {//当前选中项
            convertView.setBackgroundResource(R.color.color_525E6F);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView orderTextview;
    }
}
