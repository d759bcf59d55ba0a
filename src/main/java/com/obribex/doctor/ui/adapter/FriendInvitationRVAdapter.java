/*
 * Binds invitation rows that show a doctor's name, hospital, level, department and avatar, each
 * with an invite button. The adapter is the button's own click listener and passes every click on
 * to the listener given to the constructor. The button's tag carries the row object, so the outer
 * listener can get the object with getTag.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.Response.FriendCircleInvitation;

import java.util.ArrayList;

public class FriendInvitationRVAdapter extends CommonRecyclerArrayAdapter<FriendCircleInvitation> {

    private View.OnClickListener mOnClickListener;

    public FriendInvitationRVAdapter(Context context, ArrayList<FriendCircleInvitation> list, View.OnClickListener onClickListener) {
        super(list, context);
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_friend_circle_invitation_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, FriendCircleInvitation object, int position) {
        holder.setTextViewText(R.id.name_tv, object.doctorName);
        holder.setTextViewText(R.id.hospital_tv, object.hospitalName);
        holder.setTextViewText(R.id.level_tv, object.clinicLevel);
        holder.setTextViewText(R.id.dep_tv, object.deptname);
        holder.displayImageViewAvatar(R.id.doctor_header_iv, object.headUrl, mContext);

        Button addButton = (Button) holder.getView(R.id.add_member_btn);
        // Only inviteStatus 1 or 4 gives an active button. For example, with status 2 the button
        // is disabled, has no listener and a null tag, and shows the already-invited text.
        boolean buttonEnable = object.inviteStatus == 1 || object.inviteStatus == 4;
        addButton.setEnabled(buttonEnable);
        addButton.setOnClickListener(buttonEnable ? this : null);
        addButton.setTag(buttonEnable ? object : null);
        addButton.setText(buttonEnable ? "邀请" : "已邀请");
    }

    @Override
    public void onClick(View v) {
        // If the constructor got a null listener, clicks do nothing.
        if (null != mOnClickListener) mOnClickListener.onClick(v);
    }
}
