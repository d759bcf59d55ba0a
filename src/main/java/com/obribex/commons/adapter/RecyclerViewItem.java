/*
 * Holds a typed list as one group of rows. It is either a main item sized by its list, or a fixed
 * group whose row count is given directly, or a single row with no list. addAll, add and remove
 * each change list and listSize together, so the two stay in step.
 */
package com.obribex.commons.adapter;

import java.util.List;

/**
 * 列表项类
 */
public abstract class RecyclerViewItem<T> extends RecyclerViewType implements CreateView<T> {

    List<T> list;
    boolean isMainItem;//是否是主内容
    int listSize;
    int position;

    public RecyclerViewItem(List<T> list) {
        this.list = list;
        isMainItem = true;
        listSize = list.size();
    }

    public RecyclerViewItem(List<T> list, int listSize) {
        this.list = list;
        isMainItem = false;
        this.listSize = listSize;
    }

    public RecyclerViewItem() {
        isMainItem = false;
        listSize = 1;
    }

    /**
     * Needs a list from one of the list constructors. The no-argument form leaves it null.
     */
    public void addAll(List list) {
        this.list.addAll(list);
        listSize += list.size();
    }

    public void remove(int position) {
        list.remove(position);
        listSize--;
    }

    public void add(T object) {
        list.add(object);
        listSize++;
    }

    public List<T> getList() {
        return list;
    }
}
