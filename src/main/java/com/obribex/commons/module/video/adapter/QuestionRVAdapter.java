/*
 * Extends CommonRecyclerArrayAdapter with one row layout for every view type and binds each FAQ
 * entry's quizzer, question and answer to that layout's text views.
 */
package com.obribex.commons.module.video.adapter;

import android.content.Context;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.video.MicroVideoDetail;

import java.util.List;
import java.util.Locale;

public class QuestionRVAdapter extends CommonRecyclerArrayAdapter<MicroVideoDetail.FaqsBean> {
    public QuestionRVAdapter(List<MicroVideoDetail.FaqsBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_question_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, MicroVideoDetail.FaqsBean data, int position) {
        holder.setTextViewText(R.id.name_tv, data.quizzer);
        // The question and answer get a "Q:" or "A:" prefix followed by two spaces; a null value
        // is formatted as the text null.
        holder.setTextViewText(R.id.question_tv, String.format(Locale.getDefault(), "Q:  %s", data.question));
        holder.setTextViewText(R.id.answer_tv, String.format(Locale.getDefault(), "A:  %s", data.answer));
    }

}
