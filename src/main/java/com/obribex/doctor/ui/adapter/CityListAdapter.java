/*
 * Feeds a ListView of EBProvince entries, showing each entry's city name in an item_city_view row
 * with the right-side icon hidden. Callers load rows with setDatas or addDatas. In province mode
 * they mark one row with setCurrentPos: getView paints that row white and the rest transparent,
 * and getCurProvice returns the marked row's city name.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBProvince;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private List<EBProvince> strings;
    /**
     * -1 means no row is marked; getCurProvice indexes the list with this value, so it needs a
     * real position set first.
     */
    private int currentPos = -1;
    private boolean isProvice = false;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only when this is true does getView change row backgrounds.
     */
    public void setProvice(boolean isProvice) {
        this.isProvice = isProvice;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }
    /**
     * Keeps the given list by reference and sends no change notice, so the caller calls
     * notifyDataSetChanged afterwards.
     */
    public void setDatas(List<EBProvince> strings){
        this.strings = strings;
    }

    public void addDatas(List<EBProvince> strings){
        // Created lazily so appending works before any setDatas call; a list passed earlier to
        // setDatas is appended to in place.
        if(this.strings == null){
            this.strings = new ArrayList<>();
        }
        this.strings.addAll(strings);
    }

    @Override
    public int getCount() {
        return strings != null ? strings.size() : 0;
    }

    @Override
    public EBProvince getItem(int i) {
        return strings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getCurProvice(){
        // With currentPos still -1 or past the list end, List.get throws
        // IndexOutOfBoundsException.
        return  strings.get(currentPos).getCityName();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_city_view,null);
            viewHolder.tvCategory = (TextView)view.findViewById(R.id.category_name);
            View rightIView = view.findViewById(R.id.category_right_iv);
            // Hidden once at inflation; recycled rows keep it hidden because this view is never
            // shown again.
            rightIView.setVisibility(View.GONE);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        EBProvince province = strings.get(i);
        viewHolder.tvCategory.setText(province.getCityName());
        // Both branches set a background, so a recycled row never keeps an old highlight; outside
        // province mode backgrounds stay as inflated.
        if(isProvice) {
            if(currentPos == i){
                view.setBackgroundResource(R.color.white);
            }else{
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
        return view;
    }

    class ViewHolder{
        public TextView tvCategory;
    }
}
