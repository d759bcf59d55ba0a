/*
 * Shows service packages as toggle rows, followed by one footer with the service notes.
 * getItemCount reports one extra position whenever there is data, and getItemViewType marks that
 * last position as the footer. Each row binds a package's name, its fee (shown only for class 7)
 * and its on/off toggle. Flipping the toggle writes provideService back into the bean, recolors
 * the fee and passes the event to an optional outside listener.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.doctor.R;
import com.obribex.doctor.common.bean.response.DoctorScheduleDetailBean;

import java.util.List;

public class DiseaseManageRVAdapter extends CommonRecyclerViewAdapter<List<DoctorScheduleDetailBean>> {
    public DiseaseManageRVAdapter(Context context) {
        super(context);
    }

    public DiseaseManageRVAdapter(List<DoctorScheduleDetailBean> object, Context context) {
        super(object, context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // View type 16 is a package row; any other type, in practice 32, gets the footer layout.
        return viewType == 16 ? R.layout.item_disease_manager : R.layout.item_disease_footer;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer with the service description
        return position == getItemCount()-1 ? 32 : 16;
    }

    @Override
    protected void bindViewHolderToView(final RVViewHolder viewHolder, int posiion) {
        if(getItemViewType(posiion) == 16)
        {
            final DoctorScheduleDetailBean optionBean = checkObject(mObject,posiion);
            if(optionBean!=null)
            {
                viewHolder.setTextViewText(R.id.disease_management_tv, optionBean.servicePackageName);
                // Only service class 7 shows the discount price with its unit text. Other classes
                // hide both views, so a recycled row never keeps an old price.
                if (optionBean.serviceClass == 7) {
                    viewHolder.setTextViewText(R.id.manage_fee_tv, String.valueOf(optionBean.discountPrice));
                    viewHolder.setTextViewText(R.id.unit_tv, "元/次");
                    viewHolder.setViewVisible(R.id.manage_fee_tv, View.VISIBLE);
                    viewHolder.setViewVisible(R.id.unit_tv, View.VISIBLE);
                } else {
                    viewHolder.setViewVisible(R.id.manage_fee_tv, View.GONE);
                    viewHolder.setViewVisible(R.id.unit_tv, View.GONE);
                }
                ((TextView)viewHolder.getView(R.id.manage_fee_tv)).setTextColor(optionBean.provideService?Color.parseColor("#39bfad"):Color.parseColor("#868686"));
                ((ToggleButton)viewHolder.getView(R.id.disease_management_status_tgb)).setOnCheckedChangeListener(null);
                // The listener was detached on the line above first, so any change this causes is
                // not reported to a listener still tied to the bean this recycled row showed
                // before.
                viewHolder.setToggleButtonChecked(R.id.disease_management_status_tgb,optionBean.provideService);
                ((ToggleButton)viewHolder.getView(R.id.disease_management_status_tgb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean is stored as the button's tag so the outside listener can tell
                        // which package changed.
                        buttonView.setTag(optionBean);
                        optionBean.provideService=isChecked;
                        ((TextView)viewHolder.getView(R.id.manage_fee_tv)).setTextColor(optionBean.provideService?Color.parseColor("#39bfad"):Color.parseColor("#868686"));
                        if(mOnCheckedChangeListener!=null)
                            mOnCheckedChangeListener.onCheckedChanged(buttonView,isChecked);
                    }
                });
            }
        }
        else
        {
            // The footer reads its description from the first bean, not from a bean at its own
            // position, which would be past the end of the list.
            DoctorScheduleDetailBean optionBean = checkObject(mObject,0);
            if(optionBean!=null)
            {
                if(!TextUtils.isEmpty(optionBean.serviceDescription))
                    viewHolder.setTextViewText(R.id.description_tv, "服务需知:\r\n"+optionBean.serviceDescription);
            }
        }

    }

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so no lone footer is shown. Otherwise the count is
        // one more than the list size: 3 beans give 4 positions, 0 to 2 for rows and 3 for the
        // footer.
        return mObject == null ? 0:mObject.size() > 0 ? mObject.size()+1 : 0;
    }
}
