/*
 * Shows a list of selectable options, each with either a remote icon or a one-letter placeholder,
 * under a title row and above an add row. Tapping an option flips its select flag and redraws just
 * that row. Tapping the add row opens a text dialog and appends the typed text as a new, already
 * selected option. The selection state lives in the OptionBean objects of the base adapter's data
 * list, so callers read the choices back from that list.
 */
package com.obribex.doctor.ui.adapter.record;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.EditTextDialog;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecordSelectAdapter extends EBRecyclerViewAdapter<OptionBean, RecordSelectAdapter.ViewHolder> {

    /**
     * Code given to every option the user types in through the add row, so such entries can be
     * told apart from listed ones.
     */
    public static final String CUSTOM_CODE = "0x2048";

    private String headerText;

    /**
     * headerText is kept for bindHeader; customEnabled is passed unchanged to the base adapter
     * alongside two fixed flags.
     */
    public RecordSelectAdapter(Context context, String headerText, boolean customEnabled) {
        super(context, true, customEnabled, false);
        this.headerText = headerText;
    }

    /**
     * The footer is the add row; its click behaviour is wired in bindFooterViewHolder.
     */
    @Override
    public AddViewHolder createFooter(ViewGroup parent) {
        return new AddViewHolder(mInflater.inflate(R.layout.layout_symptom_footer, parent, false));
    }

    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new RecordSelectAdapter.HeaderViewHolder(mInflater.inflate(R.layout.layout_symptom_header, parent, false));
    }

    /**
     * The instanceof check lets the base adapter pass any holder here without a cast failure.
     */
    @Override
    public void bindHeader(EBRecyclerViewAdapter.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvTitle.setText(headerText);
        }
    }

    @Override
    public void bindFooterViewHolder(FooterViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so no state carries over between additions.
                final EditTextDialog dialog = new EditTextDialog(context);
                dialog.setTitle("添加其它诱发因素");
                dialog.setInputPrice(" ");
                dialog.setInputType(InputType.TYPE_CLASS_TEXT);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is expected to put the entered text in the clicked view's
                        // tag. After trimming, blank input such as "   " is dropped and nothing is
                        // added.
                        String text = (String) view.getTag();
                        text = text.trim();
                        if(!TextUtils.isEmpty(text)) {
                            OptionBean optionBean = new OptionBean();
                            optionBean.select = true;
                            optionBean.name = text;
                            optionBean.code = CUSTOM_CODE;
                            // Adding at index size() puts the entry last; notifyDataSetChanged
                            // then refreshes every row, including the footer that follows it.
                            getData().add(getData().size(), optionBean);
                            notifyDataSetChanged();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_symptom_item, viewGroup, false));
    }

    @Override
    public void ebBindViewHolder(final ViewHolder holder, final int i) {
        final OptionBean optionBean = getItem(i);
        holder.tvName.setText(optionBean.name);
        // With no icon URL, a placeholder shows the first character of the name, e.g. "Dust" shows
        // "D", on a background chosen by the select flag. An empty name leaves the placeholder
        // text as it was.
        if (TextUtils.isEmpty(optionBean.iconUrl)) {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.tvImage.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(optionBean.name)) {
                holder.tvImage.setText(optionBean.name.substring(0, 1));
            }
            holder.tvImage.setBackgroundResource(optionBean.select ? R.drawable.bg_symptom_other_s : R.drawable.bg_symptom_other_d);
        } else {
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.tvImage.setVisibility(View.GONE);
            // With an icon URL, the image name is derived from the state: an iconUrl of ".../dust"
            // loads ".../dust-selected.png" when selected and ".../dust-unselected.png" otherwise.
            ImagePipelineConfigFactory.disPlay(holder.simpleDraweeView, optionBean.select ? optionBean.iconUrl + "-selected.png" : optionBean.iconUrl + "-unselected.png");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time rather than reusing i, so the right row
                // is refreshed even if rows were inserted after binding.
                optionBean.select = !optionBean.select;
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    public class AddViewHolder extends EBRecyclerViewAdapter.FooterViewHolder {
        TextView tvName;
        public AddViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public class HeaderViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the icon view, the name label and the letter placeholder; ebBindViewHolder makes
     * exactly one of the icon and the placeholder visible.
     */
    public class ViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView tvName;
        TextView tvImage;
        public ViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvImage = (TextView) itemView.findViewById(R.id.tv_image);
        }
    }
}
