/*
 * Shows a short grid of circle members with a count limit. In editable mode an extra last cell
 * opens InviteCircleFriendActivity for the session id. Otherwise, tapping an avatar reports the
 * member through OnMassClickListener. The name falls back from massName to name. When headUrl is
 * empty, the default avatar is chosen from the constructor's type and the member's doctorClass.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.module.service.activity.InviteCircleFriendActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FriendsCircleRVAdapter extends CommonRecyclerArrayAdapter<FriendsCircleListInfo.FriendsCircle> {

    private boolean mEditable;
    private String mSessionId;
    private int type;
    /**
     * Stays null until setOnMassClickListener is called; until then avatar taps are ignored.
     */
    private OnMassClickListener mOnMassClickListener;

    public FriendsCircleRVAdapter(List<FriendsCircleListInfo.FriendsCircle> items, Context context, boolean editable, String sessionId,int type) {
        super(items, context);
        mEditable = editable;
        mSessionId = sessionId;
        this.type=type;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        // A full refresh is needed because editable mode changes both the item count and what the
        // last cell shows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 4 members in editable mode give 5 cells, the last being the add button. 12
        // members in editable mode give 10 cells, where the tenth is the add button, so only 9
        // members show. In read-only mode, 12 members give 10 cells.
        int size = super.getItemCount();
        // 最多显示10个，可编辑时多出一个添加按钮
        return Math.min(10, size + (mEditable ? 1 : 0));
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_friend_circle_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final FriendsCircleListInfo.FriendsCircle object, int position) {
        // The add cell is always the last position, and the object argument is not read in this
        // branch.
        if (position == getItemCount() - 1 && mEditable) {
            holder.setTextViewText(R.id.name_tv, "");
            holder.displayImageView(R.id.header_iv, R.drawable.icon_editteamtember_jia);
            holder.itemView.findViewById(R.id.header_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InviteCircleFriendActivity.start(mContext, mSessionId);
                }
            });
        } else {
            // 可编辑时 -- 设置name
            if (mEditable) {
                holder.setTextViewText(R.id.name_tv, object.name);
                // This removes any listener that an earlier binding of this recycled holder put on
                // the avatar.
                holder.itemView.findViewById(R.id.header_iv).setOnClickListener(null);
            } else {
                // 默认设置name显示, 如果有圈名称则显示圈名称
                if (!TextUtils.isEmpty(object.massName))
                    holder.setTextViewText(R.id.name_tv, object.massName);
                else
                    holder.setTextViewText(R.id.name_tv, object.name);

                // 点击头像时回调mOnMassClickListener
                holder.itemView.findViewById(R.id.header_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnMassClickListener !=null){
                            mOnMassClickListener.onMassClick( object);
                        }
                    }
                });
            }

            // 设置头像
            if (!TextUtils.isEmpty(object.headUrl))
                holder.displayImageView(R.id.header_iv, object.headUrl, mContext);
            else {
                SimpleDraweeView draweeView = (SimpleDraweeView) holder.itemView.findViewById(R.id.header_iv);
                // Type 1 always uses the circle default avatar, and type 0 picks by doctorClass.
                // Any other type leaves the image as it was.
                if(type==1){
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(draweeView, R.drawable.mass_def_avatar);
                }else if(type==0){
                    if(object.doctorClass==1){
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(draweeView, R.drawable.imecan_tea_def_avatar);
                    }else{
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(draweeView, R.drawable.doctor_def_avatar);

                    }
                }

            }
        }
    }

    /**
     * Nothing is handled here; the cells use the per-view listeners set during binding.
     */
    @Override
    public void onClick(View v) {
    }

    public interface OnMassClickListener{
        void onMassClick(FriendsCircleListInfo.FriendsCircle friendsCircle);
    }

    public void setOnMassClickListener(OnMassClickListener onMassClickListener){
        this.mOnMassClickListener=onMassClickListener;
    }
}
