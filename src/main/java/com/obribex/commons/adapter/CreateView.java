/*
 * Contract for one row kind: its layout resource, how to fill an inflated view, and its view type.
 */
package com.obribex.commons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface CreateView<M > {
    int getLayout();

    void bindView(Context context, View view, M data, int position, boolean withHeader, RecyclerView.Adapter adapter);

    int getItemType();
}
