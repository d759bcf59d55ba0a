package com.obribex.commons.widget.swiperefershview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter that gives its items sticky headers. Consecutive items with the same header id share one
 * header; a negative id means the item has no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent, long headerId);

    void onBindHeaderViewHolder(VH holder, int position);

    VH getView(ViewGroup parent, int position);

    int getItemCount();
}
