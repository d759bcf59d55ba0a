/*
 * Lists the buyers of one plus slot inside the expandable part of an ArrangeJobPlusAdapter row.
 * Each item shows the buyer's mobile number with a purchase message and, when the entry has a
 * pickup password, shows that password in a second text view. The list given to the constructor is
 * read directly by getItemCount, getItem and onBindViewHolder.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.ArrangeJobPlusUserModle;

import java.util.List;

public class ArrangeJobAddExpendaAdapter extends RecyclerArrayAdapter<ArrangeJobPlusUserModle, ArrangeJobAddExpendaAdapter.ViewHolder> {
    Context context;

    LayoutInflater mInflater;
    List<ArrangeJobPlusUserModle> list;
    /**
     * The list must be non-null, since getItemCount calls size on it without a check.
     */
    public ArrangeJobAddExpendaAdapter(Context context, List<ArrangeJobPlusUserModle> list) {
        this.context=context;
        this.list=list;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ArrangeJobPlusUserModle getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(ArrangeJobAddExpendaAdapter.ViewHolder holder, int position) {
        // The password view is cleared explicitly in the empty case, because a recycled holder
        // would otherwise keep the previous buyer's password; the message text also drops its
        // password suffix.
        String plusPassword=list.get(position).getPlusPassword();
        if(!TextUtils.isEmpty(plusPassword)){
            holder.username.setText(list.get(position).getUserMobile()+"购买了您的加号,取号密码");
            holder.userpasssword.setText(plusPassword);
        }else{
            holder.username.setText(list.get(position).getUserMobile()+"购买了您的加号");
            holder.userpasssword.setText("");
        }

    }



    @Override
    public ArrangeJobAddExpendaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        View itemView = mInflater.inflate(R.layout.item_arrangejobaddexpenda, parent, false);
        ViewHolder myViewHolder = new ViewHolder(itemView);
        return myViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public TextView userpasssword;

        public ViewHolder(View convertView) {
            super(convertView);
            username = (TextView) convertView.findViewById(R.id.username);
            userpasssword=(TextView) convertView.findViewById(R.id.userpasssword);

        }
    }
}
