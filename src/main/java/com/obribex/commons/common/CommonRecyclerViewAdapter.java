/*
 * Base RecyclerView adapter that holds one data object of type T and leaves layout choice and
 * binding to subclasses through inflaterResource and bindViewHolderToView. getItemCount counts a
 * List's elements directly and asks getSparseItemCount for any other shape. Each bind tags the row
 * with its position and makes the adapter its click listener, so onClick can record the selected
 * position before forwarding the click to an OnItemClickListener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.litener.OnItemClickListener;

import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener {
    protected static final int ITEM_VIEW_HEADER_TYPE = 0;
    protected static final int ITEM_VIEW_NORMAL_TYPE = 1;
    protected static final int ITEM_VIEW_FOOTER_TYPE = 2;
    protected static final int ITEM_VIEW_EMPTY_TYPE = -1;
    /**
     * Each title and content type below is a distinct single bit, so none equals the header,
     * normal, footer or empty values.
     */
    protected static final int ITEM_VIEW_TITLE_0 = 0x0010;
    protected static final int ITEM_VIEW_TITLE_1 = 0x0020;
    protected static final int ITEM_VIEW_TITLE_2 = 0x0040;
    protected static final int ITEM_VIEW_TITLE_3 = 0x0080;
    protected static final int ITEM_VIEW_TITLE_4 = 0x0100;
    protected static final int ITEM_VIEW_CONTENT_0 =0x1000;
    protected static final int ITEM_VIEW_CONTENT_1 =0x2000;
    protected static final int ITEM_VIEW_CONTENT_2 =0x4000;
    protected static final int ITEM_VIEW_CONTENT_3 =0x8000;
    protected static final int ITEM_VIEW_CONTENT_4 =0x10000;
    protected boolean mHasEmptyView;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Stays -1 until a row is clicked, then holds that row's position.
     */
    protected int mSelectedItem = -1;
    @DrawableRes
    private int mEmptyDrawableRes = -1;
    protected T mObject;

    public CommonRecyclerViewAdapter(T object, Context context) {
        mObject = object;
        mContext = context;
    }
    /**
     * Leaves mObject null, so the list shows no rows until setObject supplies data.
     */
    public CommonRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setEmptyDrawableRes(int resId) {
        this.mEmptyDrawableRes = resId;
    }

    public T getObject() {
        return mObject;
    }

    @Override
    public int getItemCount() {
        // A null object counts as zero rows and a List counts its elements, so a three-element
        // list gives 3; any other object defers to getSparseItemCount.
        return mObject == null ? 0 : (mObject instanceof List ? ((List) mObject).size() : getSparseItemCount());
    }

    protected int getSparseItemCount(){
        return 0;
    }

    public void setObject(T object) {
        mObject = object;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass maps the view type to a layout id; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), parent, false);
        return new RVViewHolder(view);
    }

    /**
     * bind data to view
     *
     * @param holder
     * @param position
     */
    protected abstract void bindViewHolderToView(RVViewHolder holder, int position);

    protected abstract int inflaterResource(int viewType);

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // The position tag is rewritten on every bind because recycled holders move between
        // positions.
        bindViewHolderToView(holder, position);
        if (holder.getItemView() != null) {
            holder.getItemView().setTag(R.id.position_key, position);
            holder.getItemView().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the position stored at bind time; the listener receives the view's plain tag,
        // which is separate from the keyed position tag.
        mSelectedItem = (int) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }

    protected <F> F checkObject(List<F> list, int index) {
        // A null list or an index outside 0..size-1 gives null, e.g. index 2 of a two-element
        // list.
        if (list != null && index >= 0 && index < list.size()) {
            return list.get(index);
        } else {
            return null;
        }
    }


    protected <F> F checkObject(F object) {
        return checkObject(object, null);
    }

    /**
     * Substitutes defaultObj only when object is null; the one-argument form passes null as the
     * default.
     */
    protected <F> F checkObject(F object, F defaultObj) {
        if (object == null) {
            return defaultObj;
        } else {
            return object;
        }
    }
}
