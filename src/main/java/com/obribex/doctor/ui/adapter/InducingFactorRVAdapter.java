/*
 * Shows a list of OptionBean factors that the user can tap to select, optionally preceded by a
 * header row. setObject makes sure an option named "其它" exists; the last data item works as an add
 * button. Because of the header, adapter positions are one higher than list indices when hasHeader
 * is true. Tapping an ordinary item toggles its select flag. Tapping the last item opens an
 * EditTextDialog, and the entered name is inserted as a new selected option just before that last
 * item.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.widget.EditTextDialog;
import com.obribex.doctor.R;

import java.util.List;

public class InducingFactorRVAdapter extends CommonRecyclerViewAdapter<List<OptionBean>> {

    /**
     * Marks options the user typed in, so they can be told apart from preset codes.
     */
    public static final String CUSTOM_CODE = "0x2048";

    /**
     * This constructor skips setObject, so the "其它" entry is only added once setObject is called.
     */
    public InducingFactorRVAdapter(Context context) {
        super(context);
    }

    /**
     * Backgrounds cycle by list index modulo 7. For example, index 9 gets bg_ball_color_2.
     */
    protected final int[] BG_RES = new int[]{
            R.drawable.bg_ball_color_0
            , R.drawable.bg_ball_color_1
            , R.drawable.bg_ball_color_2
            , R.drawable.bg_ball_color_3
            , R.drawable.bg_ball_color_4
            , R.drawable.bg_ball_color_5
            , R.drawable.bg_ball_color_6};

    /**
     * setHasHeader changes this without notifying the adapter. Counts and position offsets only
     * change on the next refresh.
     */
    private boolean hasHeader = true;

    public InducingFactorRVAdapter(List<OptionBean> objects, Context context) {
        super(objects, context);
        // setObject is called here so that a list passed to this constructor also gets the "其它"
        // entry.
        setObject(objects);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // The header layout is used only when the header is enabled. getItemViewType returns 16
        // just for position 0 in that case.
        if (viewType == 16 && hasHeader) {
            return R.layout.item_inducing_factor_header;
        } else {
            return R.layout.item_inducing_factor_layout;
        }
    }

    @Override
    public void setObject(List<OptionBean> optionBeanList) {
        if (optionBeanList != null) {
            boolean hasOption = false;
            for (OptionBean optionBean : optionBeanList) {
                // Every option must have a non-null name, or the equals call throws.
                if (optionBean.name.equals("其它")) {
                    hasOption = true;
                }
            }
            if (!hasOption) {
                OptionBean other = new OptionBean();
                other.name = "其它";
                // Appends to the caller's own list. A fixed-size list, such as one from
                // Arrays.asList, throws UnsupportedOperationException here.
                optionBeanList.add(other);
            }
        }
        super.setObject(optionBeanList);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader) {
            return 16;
        } else {
            return 4096;
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final int position) {
        if (getItemViewType(position) == 4096) {
            // Converts the adapter position to a list index. With a header, position 1 maps to
            // index 0.
            final OptionBean optionBean = checkObject(mObject,
                    position - (hasHeader ? 1 : 0));
            if (optionBean != null) {
                holder.setTextViewText(R.id.item_inducing_factor_tv, optionBean.name);
                holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(BG_RES[
                        (position - (hasHeader ? 1 : 0)) % BG_RES.length]);
                // The last position is size when there is a header and size - 1 without one. For
                // example, with 5 options and a header, the item count is 6 and position 5 is the
                // add button.
                if (mObject != null) {
                    // the last item acts as the "add custom factor" button
                    if (position == mObject.size() - (hasHeader ? 0 : 1)) {
                        ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable
                                .factor_add_icon);
                        // Listeners are set again on every bind because holders are recycled
                        // between the add button and ordinary items.
                        holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditTextDialog dialog = new EditTextDialog(mContext);
                                dialog.setTitle("添加其它诱发因素");
                                dialog.setInputPrice(" ");
                                dialog.setInputType(InputType.TYPE_CLASS_TEXT);
                                dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The entered text is read from the clicked view's tag and
                                        // trimmed. Blank input adds nothing.
                                        String name = ((String) v.getTag()).trim();
                                        if (!TextUtils.isEmpty(name)) {
                                            OptionBean optionBean = new OptionBean();
                                            optionBean.select = true;
                                            optionBean.name = name;
                                            optionBean.code = CUSTOM_CODE;
                                            // Inserting at size - 1 keeps the add button last.
                                            // With 5 options the new one goes to index 4 and the
                                            // button moves to index 5.
                                            mObject.add(mObject.size() - 1, optionBean);
                                            // A full refresh is needed because every position
                                            // after the insert moves down by one.
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        });

                    } else {
                        ((ImageView) holder.getView(R.id.item_inducing_factor_iv))
                                .setImageResource(R.drawable.src_ball_color_0);
                        holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Mirrors the view's selected state into the bean, so the choice
                                // is kept when the row is recycled and rebound.
                                v.setSelected(!v.isSelected());
                                optionBean.select = v.isSelected();
                            }
                        });
                        // Restores the stored selection on each bind, so recycled views show the
                        // right state.
                        holder.getView(R.id.item_inducing_factor_iv).setSelected(optionBean.select);
                    }
                }
            }
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows nothing, not even the header.
        if (mObject != null && mObject.size() > 0) {
            return mObject.size() + (hasHeader ? 1 : 0);
        } else {
            return 0;
        }
    }
}
