/*
 * Builds one row per string of the list, each a clickable text view; a tap gives the row the
 * pressed background and forwards its position to the optional listener. A row's background goes
 * back to normal only when it is bound again.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of a popup list (a contact's phone numbers): each row is the given layout's text,
 * on the normal background, turning to the pressed background when it is tapped.
 */
public class PopupAdapter extends BaseAdapter {

    /**
     * Mirrors AdapterView.OnItemClickListener, but is fired from each row's own click listener.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private Context context;
    private int layoutId;
    private List<String> items;
    private int normalBg;
    private int pressBg;
    private OnItemClickListener onItemClickListener;

    public PopupAdapter(Context context, int layoutId, List<String> items, int normalBg, int pressBg) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.normalBg = normalBg;
        this.pressBg = pressBg;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // The layout's root must be a TextView, since the row itself is cast to one below.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        // Resets the background on every bind, so a recycled row that was tapped does not keep the
        // pressed look.
        convertView.setBackgroundResource(normalBg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(pressBg);
                if (onItemClickListener != null) {
                    // Passes parent only when it is an AdapterView, otherwise null; the id is the
                    // position, e.g. the third row reports position 2 and id 2.
                    onItemClickListener.onItemClick(parent instanceof AdapterView ? (AdapterView<?>) parent : null, v, position, position);
                }
            }
        });
        return convertView;
    }
}
