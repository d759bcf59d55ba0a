/*
 * View holder with a per-id cache of child views, usable both in a RecyclerView and in the
 * ListView-style convertView pattern. The four-argument constructor inflates the layout and stores
 * the holder as the view's tag. get can then return that holder when the same view comes back,
 * instead of inflating again.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViewSparseArray;
    private View mConvertView;
    private Context mContext;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        mViewSparseArray = new SparseArray<View>();
        mConvertView = itemView;
    }

    public RecyclerViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.mContext = context;
        mViewSparseArray = new SparseArray<View>();
        mConvertView = itemView;
        mConvertView.setTag(this);
    }


    public static RecyclerViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int poistion) {

        if (convertView == null) {
            return new RecyclerViewHolder(context, parent, layoutId, poistion);
        }
        // Only views made by the four-argument constructor carry the holder as tag; for others
        // this returns null, or throws on the cast if the tag is something else.
        return (RecyclerViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViewSparseArray.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViewSparseArray.put(viewId, view);
        }
        return (T) view;
    }

}
