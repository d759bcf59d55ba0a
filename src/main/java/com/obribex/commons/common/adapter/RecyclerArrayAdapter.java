/*
 * A generic list adapter that places an optional header at position 0, then the data rows, then an
 * optional footer. An empty list shows an optional no-data row instead. getItemViewType assigns
 * one of four type constants to each position, and onCreateViewHolder and onBindViewHolder pass
 * these to create and bind hooks that subclasses can override. The footer shows either its text or
 * a progress bar depending on isLoading, and routes clicks to the footer or retry listener. Flag,
 * loading and footer-text setters do not notify, so the caller must refresh the list for them to
 * take effect.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.listener.OnItemClickLitener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Both are public and never assigned in this class. A subclass must set context before the
     * default header, normal or default views are created, and mInflater before the no-data or
     * footer views are created.
     */
    public Context context;
    public LayoutInflater mInflater;
    private ArrayList<M> items = new ArrayList<M>();
    /**
     * Type values run from 1000 to 1003, away from the default view type 0.
     */
    public  static final int Header = 1000;
    public static final int NoDate = Header+1;
    public static final int Normal = NoDate+1;
    public static final int Footer = Normal+1;

    private boolean isLoading;
    private String footerStr;
    public boolean hasHeader = false;
    public boolean hasFooter = false;
    /**
     * Counts only while there is no data.
     */
    public boolean hasNoDate = false;
    private OnItemClickLitener mOnFooterClickLitener;
    private OnItemClickLitener mOnRetryLitener;

    /**
     * The default header, normal and default holders wrap an empty View. Their footer fields are
     * null.
     */
    public VH createHeader(ViewGroup parent) {
        return (VH) new RecyclerArrayAdapter.ViewHolder(new View(context));
    }

    public VH createNormal(ViewGroup parent) {
        return (VH) new RecyclerArrayAdapter.ViewHolder(new View(context));
    }

    public VH createNoDate(ViewGroup parent) {
        View v =mInflater.inflate(R.layout.list_nodata, parent, false);
        return (VH) new RecyclerArrayAdapter.ViewHolder(v);
    }

    /**
     * The footer layout supplies the ids that RecyclerArrayAdapter.ViewHolder looks up, which
     * bindFooter needs.
     */
    public VH createFooter(ViewGroup parent) {
        View v = mInflater.
                inflate(R.layout.list_footer, parent, false);
        return (VH) new RecyclerArrayAdapter.ViewHolder(v);
    }

    public VH createDefault(ViewGroup parent) {
        return (VH) new RecyclerArrayAdapter.ViewHolder(new View(context));
    }

    public  void bindHeader(VH holder,int position){}

    public  void bindNoDate(VH holder,int position){}

    public  void bindNormal(VH holder,int position){}

    /**
     * A view holds one click listener, so when both listeners are set, the retry listener set
     * second replaces the footer one. Both receive the data count, not the adapter position.
     */
    public  void bindFooter(VH holder,int position){
        if(mOnFooterClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnFooterClickLitener.onItemClick(v, getDataCount());
                }
            });
        }

        if(mOnRetryLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRetryLitener.onItemClick(v, getDataCount());
                }
            });
        }


        // The cast requires the holder to come from createFooter, or another
        // RecyclerArrayAdapter.ViewHolder whose layout has the footer ids.
        RecyclerArrayAdapter.ViewHolder headViewHolder = (RecyclerArrayAdapter.ViewHolder)holder;
        headViewHolder.txtFooter.setText(footerStr);
        if(isLoading()) {
            headViewHolder.txtFooter.setVisibility(View.GONE);
            headViewHolder.pb.setVisibility(View.VISIBLE);
        }else{
            headViewHolder.txtFooter.setVisibility(View.VISIBLE);
            headViewHolder.pb.setVisibility(View.GONE);
        }
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view;
        // Unknown types fall back to createNormal, and createDefault is never called from here.
        switch (viewType) {
            case Header:
                view = createHeader(parent);
                break;
            case NoDate:
                view = createNoDate(parent);
                break;
            case Normal:
                view = createNormal(parent);
                break;
            case Footer:
                view = createFooter(parent);
                break;
            default:
                view = createNormal(parent);
                break;
        }
        return (VH) view;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        switch (getItemViewType(position)) {
            case Header:
                bindHeader(holder,position);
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

    @Override
    public int getItemViewType(int position) {

        // The header check comes first, so an empty list with a header yields Header then NoDate.
        // Example: 3 items with header and footer give 5 positions: 0 is Header, 1 to 3 are Normal
        // and 4 is Footer. With no data and no header, every position is NoDate.
        if(hasHeader ==true&&position==0)
            return Header;
        if(getDataCount()==0)
            return NoDate;
        if(position == getItemCount() -1&&hasFooter)
            return Footer;
        return Normal;
    }

    public int getDataCount(){
       return items.size();
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        int count = getDataCount();
        // The footer is counted only when there is data, and the no-data row only when there is
        // none.
        return count==0?(hasHeader?1:0)+(hasNoDate?1:0)
                :count+(hasHeader?1:0)+(hasFooter?1:0);
    }

    public void add(int position, M item) {
        items.add(position, item);
        // The first item replaces the no-data row, so the whole list is refreshed instead of one
        // insertion.
        if (getDataCount() == 1) {
            notifyDataSetChanged();
            return;
        }
        // Example: with a header, inserting at data index 2 notifies adapter position 3.
        int adapterPosition = position + (hasHeader ? 1 : 0);
        notifyItemInserted(adapterPosition);
        notifyItemRangeChanged(adapterPosition, getDataCount());
    }

    /**
     * A null collection is ignored and nothing is notified.
     */
    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }
    public void addAll(int position, Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(position ,collection);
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

    public void remove(M object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public void removeByIndex(int position){
        items.remove(position);
        // The data index is shifted by one when a header occupies position 0.
        notifyItemRemoved(position + (hasHeader ? 1 : 0));
    }

    /**
     * The method's own type parameter M hides the class's M. Any position outside 0 to size minus
     * 1 returns null instead of throwing.
     */
    protected <M> M checkObject(List<M> objects, int position){
        if(objects==null||position<0||position>= objects.size()){
            return null;
        }
        return objects.get(position);
    }

    /**
     * Returns null for the header, the footer or when there is no data. Example: with a header,
     * position 1 returns items[0].
     */
    public M getItem(int position) {
        return hasHeader&&position==0 || getDataCount() == 0?null:hasFooter&&position==getItemCount()-1?
                null:
                items.get(hasHeader?position-1:position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or removed.
        return position;
    }

    /**
     * Each field is null when the wrapped view lacks that id, as the empty placeholder views do.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutFooter;
        TextView txtFooter;
        ProgressBar pb;
        public ViewHolder(View view) {
            super(view);
            layoutFooter = view.findViewById(R.id.layoutFooter);
            txtFooter = (TextView) view.findViewById(R.id.txtFooter);
            pb = (ProgressBar)view.findViewById(R.id.progressBarfooter);
        }
    }

    public ArrayList<M> getData(){
        return items;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Takes effect only when the footer is next bound.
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

    public void setOnFooterClickLitener(OnItemClickLitener onFooterClickLitener) {
        this.mOnFooterClickLitener = onFooterClickLitener;
    }

    public void setOnRetryLitener(OnItemClickLitener onRetryLitener) {
        mOnRetryLitener = onRetryLitener;
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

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
