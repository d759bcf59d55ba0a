/*
 * Shows search results as a RecyclerView list, each row with an icon loaded from the media URL, a
 * title and a summary. Pages arrive through the IDataAdapter hook notifyDataChanged. On a refresh
 * it clears the list, then it appends the new page and redraws, and a refresh also scrolls back to
 * the top. Each bound row stores its result bean in the item view's tag, and the click handler
 * reads it back from there, so a tap delivers the bean without a position lookup.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionRVAdapter extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener,IDataAdapter<List<SearchResultBean.InfoSearchBean>> {
    /**
     * Every row uses the normal layout, since getItemViewType returns only NORMAL_TYPE.
     */
    private final int HEADER_TYPE = 0;
    private final int NORMAL_TYPE = 1;
    /**
     * Starts empty rather than null, so the count and isEmpty work before the first page.
     */
    private List<SearchResultBean.InfoSearchBean> mNewsBeans = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener<SearchResultBean.InfoSearchBean> mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Reads the clicked view's tag as its result bean and forwards both to the listener, if one is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
        }
    }
    public void setOnItemClickListener(OnItemClickListener<SearchResultBean.InfoSearchBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public QuestionRVAdapter(Context context,RecyclerView mRecyclerView) {
        this.mContext = context;
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Generic callback that receives the clicked view and the entity bound to it.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T entity);
    }


    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_normal_layout, parent, false);
        return new RVViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        bindNormalViewHolder(holder, position);
    }

    private void bindNormalViewHolder(RVViewHolder holder, final int position) {
        // Bounds are checked so an out-of-range position binds nothing instead of throwing. A null
        // bean is still stored in the tag, so a tap on that row delivers null.
        if (mNewsBeans != null && position >= 0 && mNewsBeans.size() > position) {
            SearchResultBean.InfoSearchBean newsBean = mNewsBeans.get(position);
            if (newsBean != null) {
                holder.displayImageView(R.id.news_icon_iv, newsBean.mediaUrl, mContext);
                holder.setTextViewText(R.id.news_title_tv, newsBean.title);
                holder.setTextViewText(R.id.news_content_tv, newsBean.summary);
            }
            holder.getItemView().setTag(newsBean);
        }
        // A new click listener is set on every bind. It reads the bean from the tag at click time,
        // so a recycled view reports its current item.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (mNewsBeans != null) {
            itemCount = itemCount + mNewsBeans.size();
        }
        return itemCount;
    }

    @Override
    public void notifyDataChanged(List<SearchResultBean.InfoSearchBean> data, boolean isRefresh) {
        if (isRefresh) {
            mNewsBeans.clear();
        }
        mNewsBeans.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            // Only a refresh jumps to the top; appended pages leave the scroll position alone.
            mRecyclerView.scrollToPosition(0);
        }
    }



    @Override
    public List<SearchResultBean.InfoSearchBean> getData() {
        // Returns the live list, not a copy, so changes to it show after the next redraw.
        return mNewsBeans;
    }

    @Override
    public boolean isEmpty() {
        if (mNewsBeans == null || mNewsBeans.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
            return NORMAL_TYPE;
    }
}
