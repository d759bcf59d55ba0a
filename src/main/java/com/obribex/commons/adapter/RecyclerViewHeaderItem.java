/*
 * Describes one group of rows for EBRecyclerViewHeaderAdapter. Depending on the constructor, an
 * item is either the main item, with one row per list element, or a fixed item repeated listSize
 * times, or a single row with no list. The adapter reads these package-private fields directly,
 * and addAll keeps listSize in step with list.
 */
package com.obribex.commons.adapter;

import android.view.View;

import java.util.List;

/**
 * 列表项类
 */
public abstract class RecyclerViewHeaderItem<T extends List, M> extends RecyclerViewType implements CreateView<M> {

    T list;
    boolean isMainItem;//是否是主内容
    int listSize;
    int position;

    /**
     * 0 by default. The adapter inflates it only when hasHeadersDecor is true.
     */
    public int getHeaderLayout() {
        return 0;
    }


    public void bindHeaderView(View view) {
    }

    /**
     * Marks the main item, which has one row per element.
     */
    public RecyclerViewHeaderItem(T list) {
        this.list = list;
        isMainItem = true;
        listSize = list.size();
    }

    public RecyclerViewHeaderItem(T list, int listSize) {
        this.list = list;
        isMainItem = false;
        this.listSize = listSize;
    }

    public RecyclerViewHeaderItem() {
        isMainItem = false;
        listSize = 1;
    }

    public void addAll(T list) {
        this.list.addAll(list);
        listSize += list.size();
    }

    public abstract boolean hasHeadersDecor();

}
