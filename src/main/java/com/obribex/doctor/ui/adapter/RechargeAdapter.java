/*
 * Shows a fixed set of recharge options from a string array and highlights the chosen one.
 * setCurrentPosition stores the choice and redraws at once. The chosen row gets white text on an
 * orange background, and every other row gets the tag text color on white.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.doctor.R;

public class RechargeAdapter extends BaseAdapter {
    private Context context;

    private String[] chargeStrs;

    public RechargeAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(String[] strs) {
        this.chargeStrs = strs;
    }

    @Override
    public int getCount() {
        return chargeStrs != null ? chargeStrs.length : 0;
    }


    /**
     * -1 means no option is chosen, so every row draws unselected.
     */
    private int currentPosition = -1;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
    public int getCurrentPosition(){
        return this.currentPosition;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the option string; read chargeStrs for the text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_view, null);
            holder = new ViewHolder();
            holder.orderTextview = (TextView) convertView.findViewById(R.id.order_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears any selected state left on a recycled view before the highlight is drawn from
        // currentPosition.
        convertView.setSelected(false);
        String chargeInfo = chargeStrs[position];
        holder.orderTextview.setText(chargeInfo);
        // Both branches set text color and background, so a recycled row never keeps the other
        // state.
        if (currentPosition == position) {
            holder.orderTextview.setTextColor(context.getResources().getColor(R.color.white));
            convertView.setBackgroundResource(R.drawable.bg_orange_item);
        } else {
            holder.orderTextview.setTextColor(context.getResources().getColor(R.color.tag_textcolor));
            convertView.setBackgroundResource(R.drawable.bg_white_item);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView orderTextview;
    }
}
