/*
 * A CommonRecyclerViewAdapter subclass for DiseaseSummaryBean whose overrides all return fixed
 * values: it binds nothing, asks for layout 0, reports view type 0, and getItemObject returns
 * null.
 */
package com.obribex.commons.common;

import android.content.Context;

import com.obribex.commons.entity.response.DiseaseSummaryBean;

public class DiseaseRecyclerViewAdapter extends CommonRecyclerViewAdapter<DiseaseSummaryBean> {

    public DiseaseRecyclerViewAdapter(Context context) {
        super(context);
    }

    public DiseaseRecyclerViewAdapter(DiseaseSummaryBean object, Context context) {
        super(object, context);
    }

    protected String getItemObject(int position) {
        return null;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
    }

    @Override
    protected int inflaterResource(int viewType) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
