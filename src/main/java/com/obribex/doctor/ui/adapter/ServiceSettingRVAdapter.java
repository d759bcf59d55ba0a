/*
 * Shows a doctor's services as one flat list: first the base open infos, then the group open
 * infos. Both come from the object given to setDoctorServiceAllOpenInfosForDoctorVO, and
 * getItemObject maps a list position into one of the two lists. getItemViewType uses the offline
 * layout only for an open base item with serviceClass 11 in personal mode; every other row uses
 * the standard layout. Binding fills a status text, which for open groups carries a minimum-price
 * suffix, and the name. While enable is true, it also attaches click handlers that open the
 * matching activity with doctorTeamId. The constructor used decides personal or team mode.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.util.Utils;
import com.obribex.doctor.R;
import com.obribex.doctor.module.service.activity.ServiceTurnOnActivity;
import com.obribex.doctor.ui.activity.ServiceFriendTurnOnActivity;
import com.obribex.doctor.ui.activity.doctor.service.RehabilitationProgramServiceActivity;
import com.obribex.doctor.ui.activity.schedule.ScheduleActivityV3;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceBaseOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupItemPriceOptionForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;

public class ServiceSettingRVAdapter extends RecyclerView.Adapter<RVViewHolder> {
    private Context context;
    DoctorServiceAllOpenInfosForDoctorVO doctorServiceAllOpenInfosForDoctorVO;
    /**
     * View type codes; RehabilitationProgram is used for every row that is not OfflineOverview,
     * including ordinary base services.
     */
    public static final int OfflineOverview = 11;
    private static final int RehabilitationProgram = 12;
    private int mOpenedStatusColor;
    private int mClosedStatusColor;

    /**
     * Read only inside onBindViewHolder; setEnable does not refresh the list, so a change shows
     * only on the next bind.
     */
    private boolean enable = true;
    /**
     * Set by the constructor chosen, and read only in getItemViewType, where team mode never
     * yields the offline layout.
     */
    private boolean isTeam;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Stays null for the personal constructor and is passed as-is to the launched activities.
     */
    private String doctorTeamId;

    LayoutInflater mInflater;

    public ServiceSettingRVAdapter(Context context) {
        this.context = context;
        this.isTeam = false;
        // Both status colours are resolved once here and reused for every row.
        mOpenedStatusColor = context.getResources().getColor(R.color.app_main_color);
        mClosedStatusColor = context.getResources().getColor(R.color.normal_color);
        mInflater = LayoutInflater.from(context);
    }

    public ServiceSettingRVAdapter(Context context, String doctorTeamId) {
        this.context = context;
        this.isTeam = true;
        this.doctorTeamId = doctorTeamId;
        mOpenedStatusColor = context.getResources().getColor(R.color.app_main_color);
        mClosedStatusColor = context.getResources().getColor(R.color.normal_color);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RVViewHolder rvViewHolder;

        // Any view type other than OfflineOverview inflates the standard layout.
        switch (viewType) {
            case OfflineOverview:

                rvViewHolder = new RVViewHolder(mInflater.inflate(R.layout.item_service_setting_layout_offline, parent, false));
                break;


            default:
                rvViewHolder = new RVViewHolder(mInflater.inflate(R.layout.item_service_setting_layout, parent, false));
                break;


        }

        return rvViewHolder;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, final int position) {
        Object itemObject = getItemObject(position);
        if (itemObject instanceof DoctorServiceBaseOpenInfoForDoctorVO) {
            final DoctorServiceBaseOpenInfoForDoctorVO base =(DoctorServiceBaseOpenInfoForDoctorVO) itemObject;
            // Base items use the open colour only when serviceOpenStatus is 1.
            holder.setTextViewText(R.id.service_status_tv, Utils.getServiceOpenStatus(base.serviceOpenStatus), base.serviceOpenStatus == 1 ? mOpenedStatusColor : mClosedStatusColor);
            holder.setTextViewText(R.id.service_name_tv, base.servicePackageName);
            if (enable) {
                holder.setViewVisible(R.id.right_arrow_iv, View.VISIBLE);
                int itemViewType = getItemViewType(position);
                // The offline layout has two click targets: tv_btn opens the schedule screen with
                // an empty string argument, and service_rl opens the service turn-on screen.
                if (itemViewType==OfflineOverview)
                {

                    holder.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScheduleActivityV3.startActivity(context,"");
                        }
                    });
                    holder.setOnClickListener(R.id.service_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceTurnOnActivity.launchForTeam(context, base, doctorTeamId);
                        }
                    });

                } else {

                    // 随访咨询特殊处理（只有个人才能开通随访咨询）
                    if (base.serviceClass == 22 && TextUtils.isEmpty(doctorTeamId)) {
                        // TextUtils.isEmpty treats the null id from the personal constructor as
                        // empty too, so personal mode reaches this branch.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceFriendTurnOnActivity.startActivity(context, base);
                            }
                        });
                    } else {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceTurnOnActivity.launchForTeam(context, base, doctorTeamId);
                            }
                        });
                    }
                }
            } else {
                holder.setViewVisible(R.id.right_arrow_iv, View.GONE);
            }
        } else {
            final DoctorServiceGroupOpenInfoForDoctorVO doctorServiceGroupOpenInfoForDoctorVO = (DoctorServiceGroupOpenInfoForDoctorVO) itemObject;
            // The minimum is computed here only when the group is open and no minOpenPrice was
            // supplied. Only selected price options of open items count. For example, selected
            // prices 200 and 150 plus an unselected 100 give min 150. Because min is a Double, the
            // text ends in "150.0起".
            if (doctorServiceGroupOpenInfoForDoctorVO.minOpenPrice == null
                    && doctorServiceGroupOpenInfoForDoctorVO.serviceOpenStatus == 1) {
                Double min = null;
                for (DoctorServiceGroupItemOpenInfoForDoctorVO item : doctorServiceGroupOpenInfoForDoctorVO.openInfos) {
                    if (item.serviceOpenStatus == 1) {
                        for (DoctorServiceGroupItemPriceOptionForDoctorVO price : item.priceOptions) {
                            if (price.selected && (min == null || price.price < min)) {
                                min = price.price;
                            }
                        }
                    }
                }
                if (min != null) {
                    holder.setTextViewText(R.id.service_status_tv,
                            Utils.getServiceOpenStatus(doctorServiceGroupOpenInfoForDoctorVO.serviceOpenStatus) + "," + min + "起",
                            mOpenedStatusColor);
                } else {
                    // If no selected option is found, only the status text is shown, still in the
                    // open colour because the status is 1 here.
                    holder.setTextViewText(R.id.service_status_tv,
                            Utils.getServiceOpenStatus(doctorServiceGroupOpenInfoForDoctorVO.serviceOpenStatus),
                            mOpenedStatusColor);
                }
            } else {
                // In this branch, a supplied minOpenPrice is truncated by intValue, so 99.9 shows
                // as "99起". For a status other than 1, the ternary skips minOpenPrice entirely and
                // uses the closed colour.
                holder.setTextViewText(R.id.service_status_tv,
                        Utils.getServiceOpenStatus(doctorServiceGroupOpenInfoForDoctorVO.serviceOpenStatus) +
                                (doctorServiceGroupOpenInfoForDoctorVO.serviceOpenStatus == 1 ? "," + doctorServiceGroupOpenInfoForDoctorVO.minOpenPrice.intValue() + "起" : ""),
                        doctorServiceGroupOpenInfoForDoctorVO.serviceOpenStatus == 1 ? mOpenedStatusColor : mClosedStatusColor);
            }
            holder.setTextViewText(R.id.service_name_tv, doctorServiceGroupOpenInfoForDoctorVO.serviceGroupName);
            if (enable) {
                holder.setViewVisible(R.id.right_arrow_iv, View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RehabilitationProgramServiceActivity.startActivity(context, doctorServiceGroupOpenInfoForDoctorVO, doctorTeamId);
                    }
                });
            } else {
                holder.setViewVisible(R.id.right_arrow_iv, View.GONE);
            }
        }
    }

    private Object getItemObject(int position) {
        Object object;
        // Positions past the base list map into the group list. With 3 base and 2 group items,
        // position 3 becomes group index 0, and position 4 becomes group index 1.
        if (doctorServiceAllOpenInfosForDoctorVO.getBaseOpenInfoSize() > position) {
            object = doctorServiceAllOpenInfosForDoctorVO.getBaseOpenInfos().get(position);
        } else {
            object = doctorServiceAllOpenInfosForDoctorVO.getGroupOpenInfos().get(position - doctorServiceAllOpenInfosForDoctorVO.getBaseOpenInfoSize());
        }
        return object;
    }

    @Override
    public int getItemCount() {
        // Null data means zero rows, so getItemObject is never called before the setter has
        // supplied data.
        return doctorServiceAllOpenInfosForDoctorVO == null ? 0 : doctorServiceAllOpenInfosForDoctorVO.getBaseOpenInfoSize() + doctorServiceAllOpenInfosForDoctorVO.getGroupOpenInfoSize();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        Object itemObject = getItemObject(position);

            // The offline type needs a base item in personal mode with serviceClass 11 and
            // serviceOpenStatus 1; all other cases use RehabilitationProgram.
            if (itemObject instanceof DoctorServiceBaseOpenInfoForDoctorVO && !isTeam) {
                DoctorServiceBaseOpenInfoForDoctorVO item = (DoctorServiceBaseOpenInfoForDoctorVO) itemObject;
                if (item.serviceClass == 11 && item.serviceOpenStatus == 1) {
                    viewType = OfflineOverview;
                }
                else
                {
                    viewType = RehabilitationProgram;
                }
            }
            else
            {
                viewType = RehabilitationProgram;
            }

        return viewType;
    }

    /**
     * Replaces the whole data set and redraws every row, which also applies any earlier setEnable
     * change.
     */
    public void setDoctorServiceAllOpenInfosForDoctorVO(DoctorServiceAllOpenInfosForDoctorVO doctorServiceAllOpenInfosForDoctorVO) {
        this.doctorServiceAllOpenInfosForDoctorVO = doctorServiceAllOpenInfosForDoctorVO;
        notifyDataSetChanged();
    }
}
