/*
 * Adds two click paths to VersionChageAdapter's rows: the radio button moves the selection and
 * redraws the list, and a row tap goes to an optional listener. The list and the selection live in
 * base-class fields that the setters replace.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.listener.OnItemClickLitener;

/**
 * The server list of VersionChangeActivity: VersionChageAdapter's single choice (set by the radio
 * button), a list that can be replaced, and a row click handed to the listener.
 */
public class VersionChangeAdapter extends VersionChageAdapter {

    private OnItemClickLitener onItemClickListener;

    public VersionChangeAdapter(Context context, String[] priceList, int selectPosition) {
        super(context, priceList, selectPosition);
    }

    public void setPriceList(String[] priceList) {
        // Neither setter notifies; call notifyDataSetChanged after changing the list or the
        // selection.
        this.priceList = priceList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup viewGroup) {
        View view = super.getView(position, itemView, viewGroup);
        // Relies on the base getView storing its ViewHolder as the row's tag.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Redraws every row after the selection moves.
                notifyDataSetChanged();
            }
        });
        // A row tap is wired only if a listener was already set when the row was bound.
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        return view;
    }
}
