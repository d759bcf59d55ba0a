/*
 * Shows system notices in a ListView as title, formatted send time and content, keeping its list
 * by reference. setDatas swaps the list in, and addDatas and addData append, creating a list when
 * none exists. None of them calls notifyDataSetChanged, so the caller has to do so after changing
 * the data. getView inflates a row once, keeps its ViewHolder in the view tag and rebinds it by
 * position.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBSystemMsg;

import java.util.ArrayList;
import java.util.List;

public class SystemNotifyListAdapter extends BaseAdapter{

    private LayoutInflater mInflater;
    private List<EBSystemMsg> systemMsgs;
    Context context;
    public SystemNotifyListAdapter(Context context)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up here too; null
     * makes getCount return 0.
     */
    public void setDatas(List<EBSystemMsg> systemMsgs) {
        this.systemMsgs = systemMsgs;
    }

    /**
     * Null or empty input is ignored and leaves the current list untouched.
     */
    public void addDatas(List<EBSystemMsg> systemMsgs) {
        if (systemMsgs == null || systemMsgs.isEmpty()) {
            return;
        }
        if (this.systemMsgs == null) {
            this.systemMsgs = new ArrayList<>();
        }
        this.systemMsgs.addAll(systemMsgs);
    }

    public List<EBSystemMsg> getSystemMsgs() {
        return systemMsgs;
    }

    public void addData(EBSystemMsg systemMsg) {
        if (systemMsg != null) {
            if (this.systemMsgs == null) {
                this.systemMsgs = new ArrayList<>();
            }
            this.systemMsgs.add(systemMsg);
        }
    }

    @Override
    public int getCount()
    {
        // A list that was never set counts as empty.
        return systemMsgs == null ? 0 : systemMsgs.size();
    }

    @Override
    public EBSystemMsg getItem(int i)
    {
        return systemMsgs.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolder holder = null;
        View view = convertView;
        // Recycled views already carry a holder in their tag, so only new rows are inflated and
        // have their views looked up.
        if (view == null)
        {
            view = mInflater.inflate(R.layout.item_systemmsg_view, null);
            holder = new ViewHolder();
            holder.bindView(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        holder.reset(position);
        return view;
    }

    /**
     * 构造视图
     */
    class ViewHolder
    {
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        
        public void bindView(View view)
        {
            tvName = (TextView) view.findViewById(R.id.tv_username);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        /**
         * Each field falls back to an empty string, so a recycled row never keeps the previous
         * notice's text; the send time is formatted by DateUtil.dealMessageCenterDate.
         */
        public void reset(int position)
        {
            EBSystemMsg sm = getItem(position);

            String sysMsgTitle = sm.getSysMsgTitle();
            if (!TextUtils.isEmpty(sysMsgTitle)) {
                tvName.setText(sysMsgTitle);
            } else {
                tvName.setText("");
            }
            String sendTime = sm.getSendTime();
            if (!TextUtils.isEmpty(sendTime)) {
                tvTime.setText(DateUtil.dealMessageCenterDate(sendTime, context));
            } else {
                tvTime.setText("");
            }
            String sysMsgContent = sm.getSysMsgContent();
            if (!TextUtils.isEmpty(sysMsgContent)) {
                tvContent.setText(sysMsgContent);
            } else {
                tvContent.setText("");
            }
        }
    }
}
