/*
 * Base RecyclerView adapter around a single data object of any type, which a subclass turns into
 * rows by choosing a layout per view type and binding each position. When the object is a List its
 * size is the row count; otherwise the count comes from getSparseItemCount, which subclasses
 * override. Rows are tagged with their position. Clicks come back to this adapter, which records
 * the selected position and notifies the item listener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener {

    /**
     * Header, normal and footer types are small integers. Title types are the powers of two 16
     * through 256 and content types 4096 through 65536, so every code here is distinct.
     */
    protected static final int ITEM_VIEW_EMPTY_TYPE = -1;

    protected static final int ITEM_VIEW_HEADER_TYPE = 0;

    protected static final int ITEM_VIEW_NORMAL_TYPE = 1;

    protected static final int ITEM_VIEW_FOOTER_TYPE = 2;

    protected static final int ITEM_VIEW_TITLE_0 = 1 << 4;

    protected static final int ITEM_VIEW_TITLE_1 = ITEM_VIEW_TITLE_0 << 1;

    protected static final int ITEM_VIEW_TITLE_2 = ITEM_VIEW_TITLE_1 << 1;

    protected static final int ITEM_VIEW_TITLE_3 = ITEM_VIEW_TITLE_2 << 1;

    protected static final int ITEM_VIEW_TITLE_4 = ITEM_VIEW_TITLE_3 << 1;

    protected static final int ITEM_VIEW_CONTENT_0 = 1 << 12;

    protected static final int ITEM_VIEW_CONTENT_1 = ITEM_VIEW_CONTENT_0 << 1;

    protected static final int ITEM_VIEW_CONTENT_2 = ITEM_VIEW_CONTENT_1 << 1;

    protected static final int ITEM_VIEW_CONTENT_3 = ITEM_VIEW_CONTENT_2 << 1;

    protected static final int ITEM_VIEW_CONTENT_4 = ITEM_VIEW_CONTENT_3 << 1;

    protected Context mContext;

    protected T mObject;

    protected OnItemClickListener mOnItemClickListener;

    protected View.OnClickListener mOnClickListener;

    protected LayoutInflater mInflater;

    /**
     * Position of the last clicked row, -1 before any click.
     */
    protected int mSelectedItem = -1;

    protected boolean mHasEmptyView = true;//默认加载emptyView

    protected boolean mHasHeaderView = false;//默认不加载HeaderView

    protected boolean mHasFooterView = false;//默认不加载FooterView

    @DrawableRes
    private int mEmptyDrawableRes = -1;

    public void setHasEmptyView(boolean hasEmptyView) {
        mHasEmptyView = hasEmptyView;
    }

    public void setHasHeaderView(boolean hasHeaderView) {
        mHasHeaderView = hasHeaderView;
    }

    public void setHasFooterView(boolean hasFooterView) {
        mHasFooterView = hasFooterView;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public CommonRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public CommonRecyclerViewAdapter(T object, Context context) {
        // Stores the object without notifying, since nothing can be observing the adapter while it
        // is being constructed.
        mObject = object;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setEmptyDrawableRes(int emptyDrawableRes) {
        mEmptyDrawableRes = emptyDrawableRes;
    }

    public T getObject() {
        return mObject;
    }

    @Override
    public int getItemCount() {
        // A null or non-List object falls through to getSparseItemCount, which returns 0 here, so
        // a plain object shows no rows unless a subclass overrides it.
        return mObject != null && mObject instanceof List ? ((List) mObject).size() : getSparseItemCount();
    }


    protected int getSparseItemCount() {
        return 0;
    }

    public void setObject(T object) {
        mObject = object;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(inflaterResource(viewType), viewGroup, false);
        // bindView runs once per created holder, for per-view setup that must not repeat, while
        // bindViewHolderToView runs on every bind.
        bindView(view, viewType);
        return new RVViewHolder(view);
    }

    protected void bindView(View view, int viewType) {
    }

    protected abstract int inflaterResource(int viewType);

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        bindViewHolderToView(holder, position);
        if (holder.getItemView() != null) {
            holder.getItemView().setTag(R.id.position_key, position);
            holder.getItemView().setOnClickListener(this);
        }
    }

    protected abstract void bindViewHolderToView(RVViewHolder holder, int position);

    @Override
    public void onClick(View v) {
        // Only the position tag is set by this class, so the item passed on is whatever default
        // tag the subclass set on the row, or null if it set none.
        mSelectedItem = (int) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }

    protected <F> F checkObject(List<F> objectList, int position) {
        return objectList != null && position >= 0 && position < objectList.size() ? objectList.get(position) : null;
    }

    protected <F> F checkObject(F object) {
        return checkObject(object, null);
    }

    /**
     * A null object gives defaultObject, so the single-argument form returns its argument as is.
     */
    protected <F> F checkObject(F object, F defaultObject) {
        return object != null ? object : defaultObject;
    }

}
