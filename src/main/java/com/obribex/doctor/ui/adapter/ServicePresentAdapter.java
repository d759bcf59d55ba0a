/*
 * Lists service price options, each with a radio button, and keeps a single chosen option. Each
 * row shows the service name and a price-per-period label built from the period unit and length.
 * Tapping a row makes that DTO the only entry in selectList, updates the isCheck flags on the old
 * and new DTOs, and enables the button passed in. Radio state is drawn only from isCheck during
 * bind. The choice therefore lives in the DTOs and selectList, which getSelectList hands to the
 * caller.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.commons.entity.response.ServicePriceDTO;

import java.util.ArrayList;
import java.util.List;

public class ServicePresentAdapter extends RecyclerView.Adapter<ServicePresentAdapter.ViewHolder> {
    Context context;
    List<ServicePriceDTO> priceList;
    private LayoutInflater mInflater;
    Button btnSen;
    /**
     * Filled only by row taps; because a tap either adds to an empty list or swaps the single
     * entry, it never holds more than one item.
     */
    ArrayList<ServicePriceDTO>selectList;

    public ServicePresentAdapter(Context context, List<ServicePriceDTO> priceList, Button btnSen) {
        this.context = context;
        this.priceList = priceList;
        this.btnSen = btnSen;
        mInflater = LayoutInflater.from(context);
        selectList=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_discountPrice;
        RadioButton radioButton;
        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView)view.findViewById(R.id.tv_name);
            this.tv_discountPrice= (TextView)view.findViewById(R.id.tv_discountPrice);
            this.radioButton= (RadioButton)view.findViewById(R.id.radioButton1);
        }

    }



    public ArrayList<ServicePriceDTO> getSelectList() {
        return selectList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServicePriceDTO modle = priceList.get(position);
//赋值

        holder.tv_name.setText(modle.getServiceName());
        String servicePeriodUnit = modle.getServicePeriodUnit();
        int servicePeriod = modle.getServicePeriod();
        String serviceTime = "";
        // Unit "M" maps 1, 3 and 12 months to single-word labels, otherwise e.g. 6 gives "6个月".
        // Unit "F" counts days: 14 divides by 7 to give "2周", 7 gives just "周", and 10 stays
        // "10天". Any other unit leaves serviceTime empty, so the label ends at "元/".
        if (servicePeriodUnit.equals("M")) {


            if (servicePeriod == 1) {
                serviceTime = "月";
            } else if (servicePeriod == 3) {
                serviceTime = "季";
            } else if (servicePeriod == 12) {
                serviceTime = "年";
            } else {
                serviceTime =servicePeriod +  "个月";
            }
        } else if (servicePeriodUnit.equals("F")) {
            if (servicePeriod % 7 == 0) {
                servicePeriod = servicePeriod / 7;

                serviceTime = (servicePeriod == 1 ? "" : String.valueOf(servicePeriod)) + "周";
            } else {
                serviceTime =  servicePeriod + "天";
            }
        }

        // With a discount price of 30 and period F/14 this reads "30元/2周".
        holder.tv_discountPrice.setText(modle.getDiscountPrice() + "元/" + serviceTime);

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {

                // When one option is already chosen, it is replaced by the tapped one: the old DTO
                // is unchecked and removed, and the new one is checked and added.
                if(selectList.size() == 1)
                {
                    ServicePriceDTO servicePriceDTO = selectList.get(0);
                    // This is a reference comparison; tapping the already chosen row changes
                    // nothing, but the button below is still enabled.
                    if (servicePriceDTO !=modle )
                    {

                        servicePriceDTO.setCheck(false);
                        selectList.remove(servicePriceDTO);

                        modle.setCheck(true);
                        selectList.add(modle);
                        notifyDataSetChanged();
                    }
                }
                else {
                    modle.setCheck(true);
                    selectList.add(modle);
                    notifyDataSetChanged();
                }

                // Any tap means an option is chosen, so the send button is enabled from here on.
                btnSen.setEnabled(true);

            }
        }) ;

        // The radio button has no listener of its own; it mirrors isCheck on every bind, which is
        // why each selection change calls notifyDataSetChanged.
        if (modle.isCheck())
        {
            holder.radioButton.setChecked(true);
        }
        else
        {
            holder.radioButton.setChecked(false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_servicepresent,parent,false);
        return new ViewHolder(view);
    }
}
