/*
 * Shows a list of record entries in a RecyclerView, each row giving a title, a time and a status
 * label whose text and colour depend on whether the entry's status is 2. Data arrives through
 * notifyDataChanged, which either replaces the list and scrolls back to the top or appends to it.
 * The int set by setTag is passed to the entity's title and time getters and forwarded to the
 * click listener, so it should be set before rows are bound. A row click hands the bound entity,
 * carried as the row view's tag, to the registered listener.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.Response.RecordDTOEntity;
import com.obribex.doctor.ui.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

/**
 * RecyclerView 适配器
 */
public class ConsultationDataAdapterRf extends RecyclerArrayAdapter<Object, ConsultationDataAdapterRf.ViewHolder> implements View.OnClickListener,IDataAdapter<ArrayList<?>>{

    private LayoutInflater mInflater;
    /**
     * Every element is cast to RecordDTOEntity in onBindViewHolder, so only that type can be shown
     * without a ClassCastException.
     */
    private ArrayList<?> mDTOEntities = new ArrayList<>();// 数据源 保存界面要显示的数据(比如用于数据显示的 Bean)
    /**
     * Defaults to 0 until setTag is called.
     */
    private int mTag;
    /**
     * Kept only so a refresh can scroll the list back to its first row.
     */
    private RecyclerView mRecyclerView;
    public ConsultationDataAdapterRf(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setTag(int tag) {
        this.mTag = tag;
    }

    /**
     * Caches the four views of one item_dossier_rf row so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTimeTv;
        public TextView mContentTv;
        public TextView mStatusTv;
        public RelativeLayout mRelativeLayout;
        public ViewHolder(View view) {
            super(view);
            mTimeTv = (TextView) view.findViewById(R.id.tv_time);
            mContentTv = (TextView) view.findViewById(R.id.tv_content);
            mStatusTv = (TextView) view.findViewById(R.id.status_tv);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from mDTOEntities, the same list onBindViewHolder indexes.
        return mDTOEntities.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecordDTOEntity dtoEntity = (RecordDTOEntity) mDTOEntities.get(position);
        // A null element is skipped, so a recycled row keeps whatever text it last showed.
        if (dtoEntity != null){
            holder.mContentTv.setText(dtoEntity.getTitleWithType(mTag));
            holder.mTimeTv.setText(dtoEntity.getTimeWithType(mTag));
            // Status 2 gets the grey finished label; any other value, including the default 0,
            // gets the in-progress label in the other colour.
            if (dtoEntity.status == 2){
                holder.mStatusTv.setText("已完结");
                holder.mStatusTv.setTextColor(Color.parseColor("#999999"));
            }else {
                holder.mStatusTv.setText("正在进行");
                holder.mStatusTv.setTextColor(Color.parseColor("#124578"));
            }
            // The entity rides on the view's tag so onClick can pass it on without looking up a
            // position.
            holder.mRelativeLayout.setTag(dtoEntity);
            holder.mRelativeLayout.setOnClickListener(this);
        }
    }
    @Override
    public void notifyDataChanged(ArrayList<?> datas, boolean isRefresh) {
        // With isRefresh true the list is replaced; with false a page is appended, e.g. 10 shown
        // rows plus 10 new ones gives 20.
        if (isRefresh) {
            mDTOEntities.clear();// 清楚原来数据源中的数据 在添加新的
        }
        mDTOEntities.addAll((ArrayList) datas);// 追加
        // Redraws every row, since the changed range is not reported.
        notifyDataSetChanged();// 告诉系统数据发生更换
        if(isRefresh){
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList getData() {
        // Returns the live list itself, so changes made through it bypass notifyDataSetChanged.
        return mDTOEntities;
    }

    @Override
    public boolean isEmpty() {
        return mDTOEntities.isEmpty();
    }

    private OnRecyclerViewItemClickListener mRecyclerItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerViewItemClickListener recyclerItemClickListener) {
        this.mRecyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mRecyclerItemClickListener != null){
            // The first argument is always null; the entity from the tag and the current mTag
            // follow.
            mRecyclerItemClickListener.onItemClick(null,v.getTag(),mTag);
        }
    }
}
