/*
 * Abstract base for RecyclerView adapters whose subclasses supply the item object for a position,
 * the layout for a view type and the per-row binding. onCreateViewHolder inflates the subclass's
 * layout. onBindViewHolder lets the subclass bind first, then tags the item view with its position
 * and object and routes its clicks to this adapter. onClick then records the selected position and
 * forwards the object to the listener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.litener.OnItemClickListener;

import java.util.List;

public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener {

    /**
     * 父类添加的通用对象
     */
    protected T mObject;
    /**
     * 标识选择的是哪条item
     */
    protected int mSelectedItem = -1;
    /**
     * item点击事件的监听器
     */
    private OnItemClickListener mOnItemClickListener;

    private List<Integer> mLayoutResources = null;

    private Context mContext;

    /**
     * 简单的构造方法，默认无item类型划分
     *
     * @param object
     */
    public RVAdapter(T object) {
        mObject = object;
    }

    /**
     * 构造一个分拆的多类型数据
     *
     * @param object
     * @param context
     * @param layoutResources
     */
    public RVAdapter(T object, Context context, List<Integer> layoutResources) {
        mObject = object;
        mContext = context;
        mLayoutResources = layoutResources;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id changes when rows move.
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(inflaterResource(type), viewGroup, false);
        return new RVViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RVViewHolder viewHolder, int position) {
        Object object = getItemObject(position);
        // Subclass binding runs before the shared tags and click listener are set, so a click
        // listener a subclass puts on the item view itself is replaced.
        bindViewHolderToView(viewHolder, object, position);
        //公共的设置,防止被覆盖
        if (viewHolder.getItemView() != null) {
            viewHolder.getItemView().setTag(R.id.position_key, position);
            viewHolder.getItemView().setTag(object);
            viewHolder.getItemView().setOnClickListener(this);
        }
    }

    protected abstract void bindViewHolderToView(RVViewHolder holder, Object object, int position);

    /**
     * 返回指定位置的item数据
     *
     * @param position
     * @return
     */
    protected abstract Object getItemObject(int position);

    private <F> F checkObject(List<F> objects, int position) {
        if (objects == null || (position < 0 || position >= objects.size())) {
            return null;
        } else {
            return objects.get(position);
        }
    }

    private <F> F checkObject(F object) {
        return checkObject(object, null);
    }

    private <F> F checkObject(F object, F def) {
        return (object != null) ? object : def;
    }

    @Override
    public void onClick(final View v) {
        // The position tag is present only on item views bound by onBindViewHolder; with this
        // adapter attached as listener to any other view, the unboxing fails.
        mSelectedItem = (Integer) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }


    @LayoutRes
    protected abstract int inflaterResource(int type);
}
