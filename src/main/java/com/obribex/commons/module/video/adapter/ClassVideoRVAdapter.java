/*
 * Lists micro video lessons in a RecyclerView. Every row inflates one lesson layout and shows the
 * item's image URL, title and type. The click listener passed in is stored in the base adapter's
 * field.
 */
package com.obribex.commons.module.video.adapter;

import android.content.Context;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.listener.OnItemClickListener;

public class ClassVideoRVAdapter extends CommonRecyclerArrayAdapter<MicroVideoResponse> {

    public ClassVideoRVAdapter(Context context, OnItemClickListener<MicroVideoResponse> mOnItemClickListener) {
        super(context);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        // Every view type maps to this single layout, so viewType is ignored.
        return R.layout.item_lesson_info_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final MicroVideoResponse object, final int position) {
        holder.displayImageView(R.id.lesson_introduce_iv, object.mediaUrl, mContext);
        holder.setTextViewText(R.id.title_tv, object.title);
        holder.setCommonShapeTextViewText(R.id.type_tv, object.getType());
    }
}
