/*
 * Single-choice list adapter: each row shows one string from the array and a radio button that is
 * checked only for selectPosition. Tapping a row sets selectPosition and calls
 * notifyDataSetChanged, so every visible row rebinds and only one stays checked. Rows are recycled
 * through a ViewHolder kept in the view's tag. getItem returns null and getItemId returns 0, so
 * callers read the choice with getSelectPosition and index the array themselves.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.doctor.R;

public class VersionChageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;

    /**
     * This index into priceList starts from the constructor value and is not range-checked here. A
     * caller that indexes with it needs a value inside the array.
     */
    int selectPosition;
    String[] priceList;
    public VersionChageAdapter(Context context, String[] priceList, int selectPosition){
        this.context = context;
        this.priceList = priceList;
        mInflater = LayoutInflater.from(context);
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition(){
        return selectPosition;
    }

    @Override
    public int getCount() {
        return priceList.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_servicepresent, viewGroup, false);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        String item = priceList[position];
        viewHolder.tv_name.setText(item);

        // The listener is set again on every bind because a recycled view may now show a different
        // position. The captured final position is the row being bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                notifyDataSetChanged();
            }
        });

        // Both branches set the state explicitly because a recycled row can still carry the check
        // from the position it showed before.
        if (position == selectPosition) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        return itemView;
    }
    /**
     * RecyclerView.ViewHolder is used only to get its itemView field, which getView reads to
     * attach the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_discountPrice;
        RadioButton radioButton;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_discountPrice = (TextView) itemView.findViewById(R.id.tv_discountPrice);
            // The discount text is cleared once when the holder is made. getView never writes it,
            // so it stays empty.
            tv_discountPrice.setText("");
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton1);
        }
    }
}
