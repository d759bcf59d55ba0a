/*
 * Feeds system messages to a ListView, showing a title, a send time and content on each row.
 * setDatas replaces the list, while addDatas and addData append to it and create it on first use.
 * getView reuses recycled rows through a holder stored in the row's tag, and reset fills the
 * holder from the message at that position. As with any BaseAdapter, callers must notify the
 * adapter after changing the data.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBSystemMsg;

import java.util.ArrayList;
import java.util.List;

public class FollowUpListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EBSystemMsg> systemMsgs;
    public FollowUpListAdapter(Context c) {
        super();
        mInflater = LayoutInflater.from(c);
    }

    /**
     * Keeps the caller's list itself. A null list is allowed, and getCount then returns 0.
     */
    public void setDatas(List<EBSystemMsg> systemMsgs) {
        this.systemMsgs = systemMsgs;
    }

    public void addDatas(List<EBSystemMsg> systemMsgs){
        // A null or empty batch is ignored and does not create the list.
        if(systemMsgs == null || systemMsgs.isEmpty()) return;
        if(this.systemMsgs == null){
            this.systemMsgs = new ArrayList<EBSystemMsg>();
        }
        this.systemMsgs.addAll(systemMsgs);
    }

    public void addData(EBSystemMsg systemMsg) {
        if (systemMsg == null) return;
        if (this.systemMsgs == null) {
            this.systemMsgs = new ArrayList<EBSystemMsg>();
        }
        this.systemMsgs.add(systemMsg);
    }

    @Override
    public int getCount() {
        return (systemMsgs == null) ? 0 : systemMsgs.size();
    }

    @Override
    public EBSystemMsg getItem(int position) {
        // There is no null check here, since this is only reached for positions below getCount.
        return systemMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when rows are inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params declared on the item's root
            // element.
            convertView = mInflater.inflate(R.layout.item_systemmsg_view, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs for new rows and recycled rows alike, so every field must be rewritten here.
        holder.reset(position);
        return convertView;
    }

    class ViewHolder {

        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public void bindView(View view) {
            tvName = (TextView)view.findViewById(R.id.tv_username);
            tvTime  = (TextView)view.findViewById(R.id.tv_time);
            tvContent = (TextView)view.findViewById(R.id.tv_content);
        }

        public void reset(int position) {
            EBSystemMsg msg = getItem(position);
            String title = msg.getSysMsgTitle();
            // Empty values set "" so a recycled row does not keep the previous message's text.
            if(!TextUtils.isEmpty(title)) {
                tvName.setText(title);
            } else {
                tvName.setText("");
            }

            String time = msg.getSendTime();
            if(!TextUtils.isEmpty(time)) {
                tvTime.setText(time);
            } else {
                tvTime.setText("");
            }

            String content = msg.getSysMsgContent();
            if(!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            } else {
                tvContent.setText("");
            }

        }
    }
}
