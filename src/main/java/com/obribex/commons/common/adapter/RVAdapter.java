/*
 * Base RecyclerView adapter that leaves layout choice, item lookup and row binding to subclasses
 * while it handles clicks itself. onBindViewHolder asks the subclass for the item at a position
 * and lets it bind the row. It then stores the position and the item as tags on the row and makes
 * the adapter the row's click handler. A click reads those tags back, records the position as the
 * selected item and passes the item to the listener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.List;

public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener{
    /**
     * Position of the last clicked row; it stays -1 until a row is clicked.
     */
    protected int mSelectedItem = -1;
    private OnItemClickListener mOnItemClickListener;
    protected T mObject;
    private List<Integer> mLayoutResources = null;
    private Context mContext;

    public RVAdapter(T object) {
        mObject = object;
    }

    public RVAdapter(T object, Context avatarData) {
        mObject = object;
        mContext = avatarData;
    }

    public RVAdapter(T object, Context avatarData, List<Integer> layoutResources) {
        mObject = object;
        mContext = avatarData;
        mLayoutResources = layoutResources;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVViewHolder rvViewHolder, int position) {
        Object object = getItemObject(position);
        bindViewHolderToView(rvViewHolder, object, position);
        if (rvViewHolder.getItemView() != null) {
            // The position goes under a keyed tag and the item under the plain tag, so both fit on
            // one view; onClick reads both.
            rvViewHolder.getItemView().setTag(R.id.position_key, position);
            rvViewHolder.getItemView().setTag(object);
            // This runs after bindViewHolderToView, so any row click handler a subclass sets while
            // binding is replaced here.
            rvViewHolder.getItemView().setOnClickListener(this);
        }
    }

    protected abstract void bindViewHolderToView(RVViewHolder rvViewHolder, Object object, int position);

    /**
     * May return any object; it becomes the row's tag and the value handed to the click listener.
     */
    protected abstract Object getItemObject(int position);

    @LayoutRes
    protected abstract int inflaterResource(int viewType);

    @Override
    public void onClick(View v) {
        // The keyed tag is unboxed here, so the view must have been bound by onBindViewHolder
        // first.
        mSelectedItem = (int) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private <F> F checkObject(List<F> list, int position) {
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    private <F> F checkObject(F object) {
        return checkObject(object,null);
    }

    private <F> F checkObject(F object, F defaultObject) {
        return object != null ? object : defaultObject;
    }
}
