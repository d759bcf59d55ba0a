/*
 * Base RecyclerView adapter over a list of items that a paging source fills through IDataAdapter.
 * A subclass supplies the layout per view type and binds each item. onBindViewHolder tags every
 * row with its position and item and routes row clicks here. onClick records the selected position
 * and passes the item to the item listener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerArrayAdapter<T> extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener, IDataAdapter<List<T>> {

    /**
     * The view type codes count down from -2049, giving five distinct negative values, -2049 to
     * -2053, for empty, footer, header, normal and loading rows.
     */
    protected final int RV_EMPTY_TYPE = -2049;

    protected final int RV_FOOTER_TYPE = RV_EMPTY_TYPE - 1;

    protected final int RV_HEADER_TYPE = RV_FOOTER_TYPE - 1;

    protected final int RV_NORMAL_TYPE = RV_HEADER_TYPE - 1;

    protected final int RV_LOADING_TYPE = RV_NORMAL_TYPE - 1;

    protected Context mContext;

    protected List<T> mObject = new ArrayList<T>(0);

    protected OnItemClickListener<T> mOnItemClickListener;

    protected RecyclerView mRecyclerView;

    protected int mSelectedItem = -1;

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public CommonRecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public CommonRecyclerArrayAdapter(List<T> objects, Context context) {
        this(context);
        setObject(objects);
    }

    public List<T> getObject() {
        return mObject;
    }

    /**
     * The caller's list itself is kept, so later notifyDataChanged calls clear and append to that
     * same list, which must therefore be mutable.
     */
    public void setObject(List<T> objects) {
        mObject = objects;
        notifyDataSetChanged();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RVViewHolder vh;
        // The empty view is inflated without a parent and then given MATCH_PARENT both ways so it
        // fills the RecyclerView. Other rows inflate against the parent, without attaching, so
        // their layout params come from it.
        if (viewType == RV_EMPTY_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(inflaterResource(viewType), null, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            vh = new RVViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(inflaterResource(viewType), viewGroup, false);
            vh = new RVViewHolder(view);
        }
        return vh;
    }

    protected abstract int inflaterResource(int viewType);

    /**
     * Out-of-range positions give null through checkObject, so bindViewHolderToView may receive a
     * null item.
     */
    protected T getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        T object = getItemObject(position);
        bindViewHolderToView(holder, object, position);
        if (holder.getItemView() != null) {
            holder.getItemView().setTag(R.id.position_key, position);
            holder.getItemView().setTag(object);
            holder.getItemView().setOnClickListener(this);
        }
    }

    protected abstract void bindViewHolderToView(RVViewHolder holder, T object, int position);

    @Override
    public void onClick(View v) {
        // Uses the position saved at bind time. The selection is only recorded; no redraw is
        // requested.
        mSelectedItem = (int) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (T) v.getTag());
        }

    }

    protected <F> F checkObject(List<F> objectList, int position) {
        return objectList != null && position >= 0 && position < objectList.size() ? objectList.get(position) : null;
    }

    protected <F> F checkObject(F object) {
        return checkObject(object, null);
    }

    /**
     * Returns defaultObject whenever object is null; the single-argument form passes null, so it
     * returns its argument unchanged.
     */
    protected <F> F checkObject(F object, F defaultObject) {
        return object != null ? object : defaultObject;
    }

    @Override
    public int getItemCount() {
        return mObject != null ? mObject.size() : 0;
    }

    @Override
    public void notifyDataChanged(List<T> dataList, boolean isReload) {
        if (isReload) {
            mObject.clear();
        }
        mObject.addAll(dataList);
        notifyDataSetChanged();
        if (isReload && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<T> getData() {
        return mObject;
    }

    @Override
    public boolean isEmpty() {
        return mObject.isEmpty();
    }
}
