/*
 * Lists circle members, each with a selectable check view that is active only in editable mode. A
 * tap flips both the view's selected state and the model's selected flag. The adapter then tells
 * the OnSelectChangedListener whether at least one member in the list is still selected.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.listener.OnSelectChangedListener;

import java.util.List;

public class FriendsCircleMoreRVAdapter extends CommonRecyclerArrayAdapter<FriendsCircleListInfo.FriendsCircle> {

    private boolean mEditable;
    private OnSelectChangedListener mOnChangeListener;

    public FriendsCircleMoreRVAdapter(List<FriendsCircleListInfo.FriendsCircle> items, Context context
            , boolean editable, OnSelectChangedListener onSelectChangedListener) {
        super(items, context);
        mEditable = editable;
        mOnChangeListener = onSelectChangedListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_friend_circle_more_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, FriendsCircleListInfo.FriendsCircle object, int position) {
        holder.setTextViewText(R.id.name_tv, object.name);
        holder.displayImageView(R.id.header_iv, object.headUrl, mContext);
        // The tag ties the check view to its model, so onClick can update selected on the right
        // object even after recycling.
        holder.setTag(R.id.check_rb, object);
        holder.setViewSelected(R.id.check_rb, object.selected);
        // When the adapter is not editable, no listener is attached, so taps on the check view do
        // nothing.
        holder.setOnClickListener(R.id.check_rb, mEditable ? this : null);
        // 类型1和3不显示选择框
        holder.setViewVisible(R.id.check_rb, mEditable && object.type != 1 && object.type != 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_rb:
                boolean selected = v.isSelected();
                // The view is toggled first, and the model is set to the same new value when a tag
                // is present.
                v.setSelected(!selected);
                FriendsCircleListInfo.FriendsCircle tag = (FriendsCircleListInfo.FriendsCircle) v.getTag();
                if (null != tag)
                    tag.selected = !selected;
                if (null != mOnChangeListener) {
                    // A newly selected item means at least one is selected, so true is reported
                    // without scanning. Deselecting needs a scan: if two were selected and one is
                    // cleared, the scan finds the other and reports true, and false is reported
                    // only when none remain. An empty or null mObject gives no callback at all.
                    if (!selected) {
                        mOnChangeListener.change(true);
                    } else if (null != mObject && !mObject.isEmpty()) {
                        for (FriendsCircleListInfo.FriendsCircle friendsCircle : mObject) {
                            if (friendsCircle.selected) {
                                mOnChangeListener.change(true);
                                return;
                            }
                        }
                        mOnChangeListener.change(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
