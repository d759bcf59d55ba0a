/*
 * Backs a ListView of review rows from an in-memory list: setDatas replaces the list, addDatas and
 * addData append to it, and getView reads each row by position. None of these methods calls
 * notifyDataSetChanged, so the owner must call it after each change.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.commons.util.PhoneUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBComment;

import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's reviews (the comment row of CommentAdapter): who (phone numbers masked), when, what.
 */
public class DoctorCommentListAdapter extends BaseAdapter {

    private Context context;
    private List<EBComment> comments = new ArrayList<EBComment>();

    public DoctorCommentListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<EBComment> list) {
        // Copies the argument, so later changes to the caller's list never reach the adapter; the
        // argument must be non-null.
        comments = new ArrayList<EBComment>(list);
    }

    public void addDatas(List<EBComment> list) {
        comments.addAll(list);
    }

    public void addData(EBComment comment) {
        comments.add(comment);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public EBComment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching; recycled rows skip this and only get new
            // texts below.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        }
        EBComment comment = getItem(position);
        ((TextView) convertView.findViewById(R.id.nameOrMobile)).setText(PhoneUtil.getSecPhone(comment.getNameOrMobile()));
        ((TextView) convertView.findViewById(R.id.evaluationTime)).setText(comment.getEvaluationTime());
        ((TextView) convertView.findViewById(R.id.content)).setText(comment.getContent());
        return convertView;
    }
}
