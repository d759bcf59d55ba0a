/*
 * Health-data list item that shows weekly symptom statistics as a title plus one small view per
 * symptom. createView inflates the row, and bindView clears and refills the row's group from
 * symptomNumForStatisticsList, so bindView needs a view made by createView. Both methods share one
 * cached LayoutInflater. The type field selects the title text.
 */
package com.obribex.doctor.ui.entity.healthdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.widget.MyViewGroup;
import com.obribex.doctor.R;

import java.util.List;

public class SymptomForStatisticsVO extends BaseHealthData<String> {

    public int type;

    public List<SymptomNumForStatisticsVO> symptomNumForStatisticsList;


    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getName() {
        String name = null;
        // Only types 1 and 2 have a title. Any other value returns null, which then reaches
        // setText in bindView.
        switch (type) {
            case 1:
                name = "\u4e00\u5468\u7684\u75c7\u72b6\u6b21\u6570";
                break;
            case 2:
                name = "\u5904\u7f6e\u65b9\u5f0f";
                break;
        }
        return name;
    }

    @Override
    public String getHeaderName() {
        return "\u75c7\u72b6\u8bb0\u5f55";
    }

    @Override
    public int getHeaderId() {
        return 0;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return getInflater(context).inflate(R.layout.item_health_week_symptom, parent, false);
    }

    /**
     * getInflater caches this on first use. It stays tied to the first Context passed in, so later
     * calls with another Context still reuse it.
     */
    LayoutInflater mInflater;

    private LayoutInflater getInflater(Context context) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }
        return mInflater;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData model) {
        TextView tvName = ViewHolder.get(view, R.id.tv_name);
        MyViewGroup viewGroup = ViewHolder.get(view, R.id.view_group);
        // Clearing first matters when the same view is bound again; without it, old items would
        // stay and new ones would be appended.
        viewGroup.removeAllViews();
        tvName.setText(getName());
        // A null list throws NullPointerException here, and an empty list leaves only the title.
        // Example: symptomName "A" with symptomNum 3 yields "A 3次".
        for (SymptomNumForStatisticsVO vo : symptomNumForStatisticsList) {
            viewGroup.addView(createItemView(context, vo.symptomName + " " + vo.symptomNum + "次"));
        }
    }

    private View createItemView(Context context, String name) {
        // Inflated with a null parent, so the root's layout attributes are not applied and addView
        // supplies default layout params.
        View view = getInflater(context).inflate(R.layout.item_base_record_inducing_factor_layout2, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(name);
        return view;
    }

    @Override
    public int getType() {
        // Returns a fixed type code, distinct from PefVO's 1007.
        return 1010;
    }
}
