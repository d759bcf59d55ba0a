/*
 * Abstract base for RecyclerView adapters backed by an ArrayList and filled through the
 * IDataAdapter call notifyDataChanged. Subclasses choose the layout per view type, supply the
 * object for a position and bind each row. After that binding, the base tags the item view with
 * its position and object and sends its clicks to onClick. onClick records the selected position
 * and forwards the object to the listener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.widget.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RVArrayAdapter data must be ArrayList
 *
 * @param <T>
 */
public abstract class RVArrayAdapter<T> extends RecyclerArrayAdapter<T, RVViewHolder> implements View.OnClickListener, IDataAdapter<ArrayList<?>> {

    /**
     * 父类添加的通用对象
     */
    protected ArrayList<T> mData = new ArrayList<T>();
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


    public RVArrayAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void notifyDataChanged(ArrayList<?> data, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }
        // The cast is unchecked, so element types are not verified here, and a wrong type fails
        // only where elements are later used as T. A null list throws in addAll.
        mData.addAll((ArrayList<T>) data);
        // No scroll to the top follows a refresh here.
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<T> getData() {
        return mData;
    }


    @Override
    public boolean isEmpty() {
        return (mData == null || mData.isEmpty());
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflates with the context given to the constructor rather than the parent's.
        View v = LayoutInflater.from(mContext)
                .inflate(inflaterResource(type), viewGroup, false);
        return new RVViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RVViewHolder viewHolder, int position) {
        Object object = getItemObject(position);
        // getItemObject is the subclass's choice and need not read mData. The common tags are
        // applied after its binding, so they take effect last.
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

    @Override
    public void onClick(final View v) {
        mSelectedItem = (Integer) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }


    @LayoutRes
    protected abstract int inflaterResource(int type);
}
