/*
 * Holds consultation records for the recycler list and is the data adapter that the refresh helper
 * fills. notifyDataChanged replaces the rows on a refresh and appends them on load-more. Each row
 * shows a title and time picked by the record's type, plus status text and colour looked up from
 * the adapter's tag and the record's status. Every row's content area carries its record as a view
 * tag and uses this adapter as its click listener. Clicks are forwarded to the registered item
 * listener.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.Response.RecordDTOEntity;
import com.obribex.doctor.ui.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

public class ConsultationDataAdapter extends RecyclerArrayAdapter<RecordDTOEntity, ConsultationDataAdapter.ViewHolder>
        implements View.OnClickListener, IDataAdapter<ArrayList<RecordDTOEntity>> {

    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private ArrayList<RecordDTOEntity> mDTOEntities =new ArrayList<>();
    /**
     * Request-kind index set by the activity, used for status lookups and passed in place of a
     * position on clicks.
     */
    private int mTag;
    private OnRecyclerViewItemClickListener mRecyclerItemClickListener;

    public ConsultationDataAdapter(Context context,RecyclerView rv) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = rv;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRelativeLayout;
        public TextView mTimeTv;
        public TextView mContentTv;
        public TextView mStatusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_content);
            mStatusTv = (TextView) itemView.findViewById(R.id.status_tv);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
        }
    }

    public void setTag(int tag) {
        this.mTag = tag;
    }

    @Override
    public int getItemCount() {
        // Counts only mDTOEntities, the list notifyDataChanged maintains.
        return mDTOEntities.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecordDTOEntity entity = mDTOEntities.get(position);
        if (entity != null) {
            holder.mContentTv.setText(entity.getTitleWithType(entity.type));
            // The raw time chosen by type is passed through DateUtil.trans before display.
            holder.mTimeTv.setText(DateUtil.trans( entity.getTimeWithType(entity.type)));
            holder.mStatusTv.setText(SessionInfoFactory.querySessionStatus(mTag, entity.status));
            holder.mStatusTv.setTextColor(SessionInfoFactory.querySessionStatusTextColor(mTag, entity.status));
            // The record stored as the tag is what onClick forwards, so the click listener
            // receives the entity, not a position.
            holder.mRelativeLayout.setTag(entity);
            holder.mRelativeLayout.setOnClickListener(this);
        }
    }

    @Override
    public void notifyDataChanged(ArrayList<RecordDTOEntity> recordDTOEntities, boolean isRefresh) {
        // A refresh clears first, so 20 shown rows plus a refresh of 10 gives 10, while a
        // load-more of 10 gives 30. The list must not be null, because addAll is called on it.
        if(isRefresh){
            mDTOEntities.clear();
        }
        mDTOEntities.addAll(recordDTOEntities);
        notifyDataSetChanged();
        if(isRefresh){
            // After a refresh the list jumps back to the first row, so it doesn't stay at an old
            // scroll offset.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<RecordDTOEntity> getData() {
        // Returns the live backing list, so changes made through it show up in the adapter.
        return mDTOEntities;
    }

    @Override
    public boolean isEmpty() {
        return mDTOEntities.isEmpty();
    }

    public void setRecyclerItemClickListener(OnRecyclerViewItemClickListener item){
        this.mRecyclerItemClickListener =item;
    }

    @Override
    public void onClick(View v) {
        if (mRecyclerItemClickListener != null) {
            // Passes a null child view, the tapped row's record and mTag where a position would
            // go.
            mRecyclerItemClickListener.onItemClick(null, v.getTag(), mTag);
        }
    }

}
