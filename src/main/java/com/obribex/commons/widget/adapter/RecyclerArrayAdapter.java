/*
 * Holds a list of items and maps it onto adapter rows, with an optional header, an optional footer
 * and an optional empty-state row. getItemCount and getItemViewType decide the row layout, and
 * onCreateViewHolder and onBindViewHolder send each row type to create and bind hooks that
 * subclasses override. The mutators change the list and notify the RecyclerView. context and
 * mInflater must be set before rows are created, because the default hooks use them.
 */
package com.obribex.commons.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.litener.OnItemClickLitener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Adapter base class for a {@link RecyclerView} that supports header/footer.
 */
public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int Header = 1000;
    public static final int NoDate = 1001;
    public static final int Normal = 1002;
    public static final int Footer = 1003;
    public Context context;
    public LayoutInflater mInflater;

    /**
     * getData returns this same list, so callers who change it directly must notify the adapter
     * themselves.
     */
    private ArrayList<M> items = new ArrayList<>();
    public boolean hasHeader = false;//是否含有头部
    public boolean hasFooter = false;//是否含有脚部
    /**
     * Counts only while the list is empty. In that state no footer row is produced.
     */
    public boolean hasNoDate = false;//无数据时候的提示
    /**
     * While true, bindFooter shows the progress bar in place of the footer text.
     */
    private boolean isLoading;
    private String footerStr;
    OnItemClickLitener mOnFooterClickLitener;

    /**
     * Looks up the footer's views by id, so these fields are filled only for views from the footer
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutFooter;
        TextView txtFooter;
        ProgressBar pb;

        public ViewHolder(View view) {
            super(view);
            layoutFooter = view.findViewById(R.id.layoutFooter);
            txtFooter = (TextView) view.findViewById(R.id.txtFooter);
            pb = (ProgressBar) view.findViewById(R.id.progressBarfooter);
        }

    }


    /**
     * The default header and normal rows are blank Views, so subclasses are expected to override
     * these hooks for real content.
     */
    public VH createHeader(ViewGroup parent) {
        View view = new View(context);
        return (VH) new ViewHolder(view);
    }

    public VH createNormal(ViewGroup parent) {
        View view = new View(context);
        return (VH) new ViewHolder(view);
    }

    public VH createNoDate(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_nodata, parent, false);
        return (VH) new ViewHolder(view);
    }

    public VH createFooter(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_footer, parent, false);
        return (VH) new ViewHolder(view);
    }

    public VH createDefault(ViewGroup parent) {
        return (VH) new ViewHolder(new View(context));
    }

    public void bindHeader(VH holder, int position) {

    }

    public void bindNormal(VH holder, int position) {

    }

    public void bindNoDate(VH holder, int position) {

    }

    /**
     * The click listener reports getDataCount(), read at click time, as the position. The cast
     * below requires the footer holder to be this class's ViewHolder.
     */
    public void bindFooter(VH holder, int position) {
        if (mOnFooterClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnFooterClickLitener.onItemClick(v, getDataCount());
                }
            });
        }
        ViewHolder vh = (ViewHolder) holder;
        vh.txtFooter.setText(footerStr);
        if (isLoading()) {
            vh.txtFooter.setVisibility(View.GONE);
            vh.pb.setVisibility(View.VISIBLE);
        } else {
            vh.txtFooter.setVisibility(View.VISIBLE);
            vh.pb.setVisibility(View.GONE);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case Header:
                holder = createHeader(parent);
                break;
            case NoDate:
                holder = createNoDate(parent);
                break;
            case Normal:
                holder = createNormal(parent);
                break;
            case Footer:
                holder = createFooter(parent);
                break;
            // Unknown view types fall back to a normal row.
            default:
                holder = createNormal(parent);
        }

        return (VH) holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case Header:
                bindHeader(holder, position);
                break;
            case NoDate:
                bindNoDate(holder, position);
                break;
            case Normal:
                bindNormal(holder, position);
                break;
            case Footer:
                bindFooter(holder, position);
                break;
        }
    }

    /**
     * The checks run in order: header first, then empty state. An empty list turns every
     * non-header row into NoDate. With a header, a footer and 3 items, the 5 rows are Header,
     * Normal ×3 and Footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return Header;
        } else if (getDataCount() == 0) {
            return NoDate;
        } else if (position == getItemCount() - 1 && hasFooter) {
            return Footer;
        } else {
            return Normal;
        }
    }

    public int getDataCount() {
        return items.size();
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = getDataCount();
        if (size == 0) {
            return (hasHeader ? 1 : 0) + (hasNoDate ? 1 : 0);
        } else {
            return size + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
        }
    }

    /**
     * The position is a data index. Inserting the first item replaces the empty-state layout, so
     * it triggers a full refresh. Otherwise, with a header, data index 2 is notified at adapter
     * position 3.
     */
    public void add(int position, M item) {
        items.add(position, item);
        if (getDataCount() == 1) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + (hasHeader ? 1 : 0);
        notifyItemInserted(adapterPosition);
        // Marks getDataCount() rows, starting at the inserted one, as changed so they rebind with
        // their shifted positions.
        notifyItemRangeChanged(adapterPosition, getDataCount());

    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * The position is an index into the data list, not an adapter position.
     */
    public void addAll(int position, Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(position, collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(M... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to item. If none is found the list is unchanged but a full
     * refresh still runs.
     */
    public void remove(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeByIndex(int position) {
        // The removal is notified at the header-shifted adapter position before the list itself
        // changes.
        notifyItemRemoved(position + (hasHeader ? 1 : 0));
        items.remove(position);
        notifyItemRangeChanged(position, getDataCount());
    }

    public M getItem(int position) {
        // Returns null for the header row, the footer row and whenever the list is empty.
        // Otherwise the header offset is subtracted.
        if ((hasHeader && position == 0) || getDataCount() == 0) {
            return null;
        } else if (hasFooter && position == getItemCount() - 1) {
            return null;
        } else {
            // With a header, adapter position 1 maps to items.get(0).
            return items.get(position - (hasHeader ? 1 : 0));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so a row's id changes whenever rows shift.
        return position;
    }

    public ArrayList<M> getData() {
        return items;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Does not notify. The footer reflects the change the next time it is bound.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public String getFooterStr() {
        return footerStr;
    }

    public void setFooterStr(String footerStr) {
        this.footerStr = footerStr;
    }

    public void setOnFooterClickLitener(OnItemClickLitener mOnFooterClickLitener) {
        this.mOnFooterClickLitener = mOnFooterClickLitener;
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * The header, footer and empty-state flags change row counts without notifying, so callers
     * must refresh the adapter afterwards.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public boolean isHasNoDate() {
        return hasNoDate;
    }

    public void setHasNoDate(boolean hasNoDate) {
        this.hasNoDate = hasNoDate;
    }
}
