/*
 * Lists the time slots of one schedule address for editing, one swipeable row per
 * ScheduleDetailBean. Plus and minus change the bean's quota in place, and a swipe-revealed delete
 * removes the bean from the backing list, so edits land directly in the objects the caller passed
 * in. Each change rebinds every row with notifyDataSetChanged. Rows share lastOpenedSwipeLayout,
 * so starting to open one row closes the row opened before it.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.TimeSlots;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;

import java.util.List;
import java.util.Locale;

class SubEditScheduleRVAdapter extends CommonRecyclerArrayAdapter<CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean> {

    public static final int TYPE_OLD_ONE_HOUR = 1;
    public static final int TYPE_NEW_HALF_HOUR = 2;
    private int mSelectedColor;
    private int mUnSelectedColor;
    private int mSelectedMainColor;
    private int mType;

    /**
     * Row most recently reported open, shared across all rows. It is not cleared when that row
     * closes.
     */
    private SwipeLayout lastOpenedSwipeLayout;

    SubEditScheduleRVAdapter(List<CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean> objects, Context context, int type) {
        super(objects, context);
        mSelectedColor = context.getResources().getColor(R.color.colroTwoLevel);
        mUnSelectedColor = context.getResources().getColor(R.color.st_black_iv_color);
        mSelectedMainColor = context.getResources().getColor(R.color.colorOneLevel);
        mType = type;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_edit_schedule_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder viewHolder, final CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean object, final int position) {
        // Selected beans draw the controls and time in mSelectedColor and the count in
        // mSelectedMainColor; other beans use mUnSelectedColor throughout.
        boolean selected = object.selected;
        int selectColor = selected ? mSelectedColor : mUnSelectedColor;
        viewHolder.setTextViewTextColor(R.id.plus_tv, selectColor);
        viewHolder.setTextViewTextColor(R.id.minus_tv, selectColor);
        viewHolder.setTextViewText(R.id.count_tv, String.valueOf(object.quota), selected ? mSelectedMainColor : mUnSelectedColor);
        // Slots up to 24 index the sTimeSlots array after TIME_SLOT_OFFSET is subtracted; larger
        // slot numbers are looked up by key in sTimeNewSlotsMap.
        if (object.timeSlot <= 24){
            viewHolder.setTextViewText(R.id.time_tv, checkObject(TimeSlots.sTimeSlots, object.timeSlot - TimeSlots.TIME_SLOT_OFFSET), selectColor);
        } else {
            viewHolder.setTextViewText(R.id.time_tv, checkObject(TimeSlots.sTimeNewSlotsMap.get(object.timeSlot)), selectColor);
        }
        // The bean rides on the view tag, so the click handlers read whichever bean the row is
        // bound to at click time.
        viewHolder.setTag(R.id.minus_tv, object);
        viewHolder.setTag(R.id.plus_tv, object);
        viewHolder.setOnClickListener(R.id.minus_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean){
                    CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean bean = (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean) v.getTag();
                    // With bookings, quota can drop only while it stays above bookedCount: quota 3
                    // with 2 booked goes to 2, then 2 - 2 = 0 shows a toast. Without bookings,
                    // quota never goes below 1.
                    if (bean.bookedCount > 0){
                        if (bean.quota - bean.bookedCount > 0) {
                            bean.quota--;
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShortShow(mContext, String.format(Locale.getDefault(), "已预约%d人次，不能再减少啦。", bean.bookedCount));
                        }
                    } else {
                        if (bean.quota > 1) {
                            bean.quota--;
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        viewHolder.setOnClickListener(R.id.plus_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean){
                    CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean bean = (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean) v.getTag();
                    // Quota rises only from values 1 to 3, which caps it at 4; a bean at 0 cannot
                    // be raised here.
                    if (bean.quota > 0 && bean.quota < 4){
                        bean.quota++;
                        notifyDataSetChanged();
                    }
                }
            }
        });
        SwipeLayout swipeLayout = (SwipeLayout) viewHolder.itemView;
        swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                lastOpenedSwipeLayout = swipeLayout;
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                if (lastOpenedSwipeLayout != null) {
                    lastOpenedSwipeLayout.close();
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }
        });
        viewHolder.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. Slots that already have
                // bookings are kept, and the row just closes after a toast.
                if (getItemObject(position).bookedCount > 0){
                    ToastUtil.toastShortShow(mContext, "已经有患者购买了您这个时间段的优质就医！");
                    if (lastOpenedSwipeLayout != null) {
                        lastOpenedSwipeLayout.close();
                    }
                } else {
                    // The bean is removed from the list the caller supplied, and then every row is
                    // rebound.
                    getData().remove(position);
                    if (lastOpenedSwipeLayout != null) {
                        lastOpenedSwipeLayout.close();
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }
}
