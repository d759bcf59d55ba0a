/*
 * Base for ListView adapters that inflate one layout per row and leave filling each row to a
 * subclass's convert method. It keeps the list, an optional single selected position and a
 * category type. getView first reports through invokeSelectedView whether the row is selected,
 * then calls convert with that row's item.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected int mLayoutResource;

    /**
     * -1 means no row is selected, and every data replacement resets it to -1.
     */
    protected int mSelectedPosition = -1;

    protected List<T> mData;

    protected LayoutInflater mLayoutInflater;

    /**
     * Holds the position most recently passed to getView, not necessarily a visible or clicked
     * row.
     */
    private int mCurrentPosition;

    private int mCategoryType = -1;

    public void setCategoryType(int categoryType) {
        mCategoryType = categoryType;
    }

    public int getCategoryType() {
        return mCategoryType;

    }

    public CommonAdapter(Context context, @LayoutRes int layoutResource) {
        mContext = context;
        mLayoutResource = layoutResource;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public CommonAdapter(Context context, @LayoutRes int layoutResource, List<T> objects) {
        this(context, layoutResource);
        mData = objects;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setData(List<T> data) {
        mData = data;
        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Nothing happens unless isChanged is true and a different list object is passed. Changing the
     * current list in place and passing it again does not refresh the view.
     */
    public void setData(List<T> data, boolean isChanged) {
        if (isChanged && mData != data) {
            mData = data;
            mSelectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return mData;
    }

    abstract protected void convert(ViewHolder holder, T data);

    public View getView(int position, View convertView, ViewGroup parent) {
        mCurrentPosition = position;
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutResource, position);
        invokeSelectedView(viewHolder, position == mSelectedPosition);

        T data = getItem(position);
        convert(viewHolder, data);

        return viewHolder.getConvertView();
    }

    /**
     * Does nothing by default; subclasses can restyle the row here before convert runs.
     */
    protected void invokeSelectedView(ViewHolder holder, boolean isSelected) {

    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}
