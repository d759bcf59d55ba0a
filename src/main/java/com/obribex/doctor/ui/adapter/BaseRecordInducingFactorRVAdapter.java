/*
 * Shows inducing-factor options as tiles. Each tile carries its option name over a background that
 * cycles through the four drawables in BG_RES by position.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;

import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.doctor.R;

import java.util.List;

public class BaseRecordInducingFactorRVAdapter extends CommonRecyclerViewAdapter<List<OptionBean>> {

    public static final String CUSTOM_CODE = "0x2048";

    protected final int[] BG_RES = new int[]{
            R.drawable.bg_square_color_0,
            R.drawable.bg_square_color_1,
            R.drawable.bg_square_color_2,
            R.drawable.bg_square_color_3
    };

    public BaseRecordInducingFactorRVAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_base_record_inducing_factor_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        OptionBean bean = checkObject(mObject, position);
        holder.setTextViewText(R.id.item_inducing_factor_tv, bean.name);
        // The modulo wraps the position into the array range. Example: position 5 gives 5 % 4 = 1,
        // which is the second background.
        holder.getView(R.id.item_inducing_factor_tv).setBackgroundResource(BG_RES[position % BG_RES.length]);
    }
}
