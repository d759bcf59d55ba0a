/*
 * Generic RecyclerView adapter that keeps its own item list and inflates one layout resource for
 * every row. Binding is left to the abstract onBindMyViewHolder. notifyDataChanged replaces the
 * list when isRefresh is true and appends to it otherwise, then redraws all rows. It is the
 * IDataAdapter that a paging helper feeds page by page.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * MVCCommon Adapter
 */
public abstract class MVCCommonAdapter<T> extends RecyclerArrayAdapter<T, MVCCommonAdapter.MyViewHolder> implements IDataAdapter<ArrayList<T>> {
    /**
     * getItemCount, binding and isEmpty all read only this list.
     */
    private ArrayList<T> mInquiryBeans;
    int resource;
    Context context;

    public MVCCommonAdapter(Context context, @LayoutRes final int resource) {
        this.mInquiryBeans = new ArrayList<T>();
        this.context = context;
        this.resource = resource;
        // mInflater is an inherited field, so it is filled here once for every later
        // onCreateViewHolder call.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(ArrayList<T> data, boolean isRefresh) {
        if (isRefresh) {
            mInquiryBeans.clear();
        }

        // data must not be null, since ArrayList.addAll(null) throws NullPointerException. An
        // empty list with isRefresh true leaves the adapter empty.
        this.mInquiryBeans.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ArrayList<T> getData() {
        return mInquiryBeans;
    }

    @Override
    public boolean isEmpty() {
        return mInquiryBeans.isEmpty();
    }


    @Override
    public int getItemCount() {
        return mInquiryBeans.size();
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        return new MyViewHolder(mInflater.inflate(resource, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        onBindMyViewHolder(holder, mInquiryBeans.get(position), position);
    }

    public abstract void onBindMyViewHolder(MyViewHolder holder, T t, int position);

    public static class MyViewHolder extends RVViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }

}
