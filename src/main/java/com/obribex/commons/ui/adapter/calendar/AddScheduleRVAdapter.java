/*
 * Binds BookingService items into rows of a schedule list, each showing the booked time range and
 * how many places remain. Every row is filled from the service data. Then, only when the host
 * context implements View.OnClickListener, the service is attached to the description, delete and
 * time views and their clicks go to that one host listener. The listener is looked up once in the
 * three-argument constructor.
 */
package com.obribex.commons.ui.adapter.calendar;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.config.ConstantColor;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class AddScheduleRVAdapter extends CommonRecyclerArrayAdapter<BookingService> {

    private String mCurrentDate;

    private View.OnClickListener mClickListener;

    /**
     * Leaves mClickListener null, so rows built through this constructor never get click handlers.
     */
    public AddScheduleRVAdapter(Context context) {
        super(context);
    }

    public AddScheduleRVAdapter(List<BookingService> list, Context context, String selectDate) {
        super(list, context);
        this.mCurrentDate = selectDate;

        // The cast throws ClassCastException when the context is not a View.OnClickListener. It is
        // caught and the listener stays null, which turns off click wiring instead of failing
        // construction.
        try {
            mClickListener = (View.OnClickListener) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_schedule_v2_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, BookingService service, int position) {
        bindViewHolderToView(holder, service);

        // The holder attaches the bound service to each of the three clickable views, so the
        // single shared listener can tell which booking a tapped view belongs to.
        if (mClickListener != null) {
            holder.setTag(R.id.desc_tv, service);
            holder.setTag(R.id.delete_iv, service);
            holder.setTag(R.id.schedule_time_tv, service);
            holder.setOnClickListener(R.id.desc_tv, mClickListener);
            holder.setOnClickListener(R.id.delete_iv, mClickListener);
            holder.setOnClickListener(R.id.schedule_time_tv, mClickListener);
        }
    }

    private void bindViewHolderToView(RVViewHolder holder, BookingService service) {
        if (service != null) {
            // Row views are recycled, so visibility is reset on every bind: the divider and delete
            // icon are shown and the confirm view is hidden, whatever the earlier state was. A
            // null service sets nothing and keeps the old contents.
            holder.setViewVisible(R.id.divider_vi, View.VISIBLE);
            holder.setViewVisible(R.id.confirm_tv, View.GONE);
            holder.setViewVisible(R.id.delete_iv, View.VISIBLE);
            String timePeriod;
            // If either end of the period is missing, a prompt to set the booking time replaces
            // the range. Otherwise both ends are reformatted and joined with a tilde.
            if (TextUtils.isEmpty(service.timePeriodFrom) || TextUtils.isEmpty(service.timePeriodTo))
                timePeriod = "设置预约时间";
            else
                timePeriod = String.format(Locale.getDefault(), "%s ~ %s",
                        DateUtil.reformat(service.timePeriodFrom, DateUtil.HHMMSSFormat, DateUtil.HHMMFormat, ""),
                        DateUtil.reformat(service.timePeriodTo, DateUtil.HHMMSSFormat, DateUtil.HHMMFormat, ""));

            holder.setTextViewText(R.id.schedule_time_tv, timePeriod);

            if (service.quota == 0) {
                holder.setTextViewText(R.id.desc_tv, "添加人数");
                holder.setTextViewTextColor(R.id.desc_tv, mContext.getResources().getColor(ConstantColor.APP_MAIN_COLOR));
            } else {
                // Remaining places are the quota minus the paid and unpaid counts, put into an
                // HTML string resource. A quota of 10 with 3 paid and 2 unpaid shows 5. Nothing
                // clamps the result, so 3 paid and 2 unpaid against a quota of 4 gives -1.
                Spanned remainStr = Html.fromHtml(String.format(Locale.getDefault(),
                        mContext.getResources().getString(R.string.str_available_schedule), service.quota - service.paidCount - service.unpaidCount));
                holder.setTextViewText(R.id.desc_tv, remainStr);
                holder.setTextViewTextColor(R.id.desc_tv, mContext.getResources().getColor(ConstantColor.PRIMARY_COLOR));
            }
        }
    }
}
