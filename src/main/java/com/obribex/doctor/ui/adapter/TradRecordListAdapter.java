/*
 * Holds its own copy of the records and renders one row each; setDatas replaces that copy and
 * addDatas appends a page to it. Neither calls notifyDataSetChanged, so the owner must call it
 * after each change.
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
import com.obribex.doctor.ui.entity.EBTradRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's transaction records, a page at a time: what it was (or who the other side was),
 * when, the amount and the remark.
 */
public class TradRecordListAdapter extends BaseAdapter {

    private Context context;
    private List<EBTradRecord> records = new ArrayList<EBTradRecord>();

    public TradRecordListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<EBTradRecord> list) {
        // Copying keeps the caller's list unaffected by later addDatas calls; the argument must be
        // non-null.
        records = new ArrayList<EBTradRecord>(list);
    }

    public void addDatas(List<EBTradRecord> list) {
        records.addAll(list);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public EBTradRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated; recycled ones just get their four texts replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trad_record, parent, false);
        }
        // The title prefers backupTitle and falls back to the other side's name when it is null or
        // empty. The amount gets two decimals in the default locale, e.g. 12.5 becomes 12.50.
        EBTradRecord record = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(record.backupTitle) ? record.getOtherSideName() : record.backupTitle);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(String.format("%.2f", record.getAmount()));
        ((TextView) convertView.findViewById(R.id.tv_remark)).setText(record.getBackup());
        return convertView;
    }
}
