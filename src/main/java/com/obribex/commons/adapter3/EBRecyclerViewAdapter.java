/*
 * Provides an abstract RecyclerView adapter that shows a list of items between an optional header
 * row and an optional load-more footer row, and a single no-data row when the list is empty.
 * getItemCount counts the rows and also refreshes the isEmpty field, which getItemViewType then
 * reads to pick Header, NoDate, Normal or Footer. onCreateViewHolder and onBindViewHolder dispatch
 * on that type and hand normal rows to the subclass. Paging runs as a loop: loadMore or refresh
 * asks the Loading callback for a page, and the caller reports back through onReqSuccess or
 * onFailed, which set the state the footer and no-data rows display.
 */
package com.obribex.commons.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * VH is the subclass's holder type; normal rows are cast to it unchecked before ebBindViewHolder,
 * so ebCreateViewHolder has to return holders of that type.
 */
public abstract class EBRecyclerViewAdapter<M, VH> extends RecyclerView.Adapter<EBRecyclerViewAdapter.ViewHolder> {
    /**
     * item类型
     */
    public static final int Header = 1000;
    /**
     * The four view-type codes only need to be distinct; they are returned by getItemViewType and
     * matched in both switch statements.
     */
    private static final int NoDate = 1001;
    public static final int Normal = 1002;
    private static final int Footer = 1003;

    /**
     * Backing list; setItems can replace it with the caller's own list and getData returns it
     * directly, so changes made through those references are not followed by any notify call.
     */
    private ArrayList<M> items = new ArrayList<>();
    public Context context;
    public LayoutInflater mInflater;
    public boolean hasHeader = false;
    private boolean hasFooter = false;
    private boolean hasNoDate = false;//hasHeader和Footer是否显示,Header优先级高


    public EBRecyclerViewAdapter(Context context, boolean hasHeader, boolean hasFooter, boolean hasNoDate) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.hasNoDate = hasNoDate;
        mInflater = LayoutInflater.from(context);
    }

    public EBRecyclerViewAdapter(Context context) {
        this.context = context;
        this.hasHeader = false;
        this.hasFooter = false;
        this.hasNoDate = false;
        mInflater = LayoutInflater.from(context);
    }

    public EBRecyclerViewAdapter(Context context, boolean hasHeader, boolean hasFooter, boolean hasNoDate, int pageSize) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.hasNoDate = hasNoDate;
        // The pageSize field initializer runs before this constructor body, so this assignment
        // overrides the Integer.MAX_VALUE default.
        this.pageSize = pageSize;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * With the default of Integer.MAX_VALUE any real page is shorter than pageSize, so the first
     * successful response sets isLastData and the footer stops offering more.
     */
    public int pageSize = Integer.MAX_VALUE;
    protected int firstPageNo = 0;
    /**
     * Starts equal to firstPageNo (0), is advanced by hasMore and is reset to firstPageNo when a
     * refresh succeeds.
     */
    public int pageNo = firstPageNo;

    private boolean isLoading = false;
    private boolean isLastData = false;
    /**
     * Written by getItemCount on every call; getItemViewType reads this field instead of
     * recomputing it, so it reflects the state as of the last count.
     */
    public boolean isEmpty = true;
    /**
     * Set by onFailed and cleared only by onReqSuccess; while set, hasMore does not advance pageNo
     * and the footer offers a retry.
     */
    private boolean isFailed = false;
    protected Loading mLoading;

    /**
     * Subclasses return a non-null object to keep a header row while the list is empty; hasHeader
     * alone only adds the header when there are items.
     */
    public Object getHeaderObj() {
        return null;
    }

    public void setLoading(Loading loading) {
        mLoading = loading;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an empty list with a header object gives a count of 2, so position 0 is Header
        // and position 1 is NoDate; without one the single row is NoDate.
        if (isEmpty) {
            if (getHeaderObj() != null && position == 0) {
                return Header;
            } else {
                return NoDate;
            }
        } else if (hasHeader && position == 0) {
            return Header;
        } else if ((position == (getItemCount() - 1)) && hasFooter) {
            return Footer;
        }
        return Normal;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        switch (viewType) {
            case Header:
                viewHolder = createHeader(parent);
                break;
            case Normal:
                viewHolder = ebCreateViewHolder(parent, viewType);
                break;
            case NoDate:
                viewHolder = createNoDate(parent);
                break;
            case Footer:
                viewHolder = createFooter(parent);
                break;
            default:
                // Unknown types get an empty placeholder View, so this method never returns null.
                viewHolder = new ViewHolder(new View(context));
                break;
        }
        return viewHolder;
    }


    /**
     * 抽象方法，创建普通item的ViewHolder
     */
    public abstract ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType);
    
    /**
     * 有头布局要重写这个
     */
    public ViewHolder createHeader(ViewGroup parent) {
        // The default only logs a stack trace and returns an empty View, so a subclass that sets
        // hasHeader overrides this to show a real header.
        new Exception("Must be implemented createHeader").printStackTrace();
        return new ViewHolder(new View(context));
    }

    public ViewHolder createNoDate(ViewGroup parent) {
        // When hasNoDate is false the empty row is a bare placeholder View; onBindViewHolder
        // checks the same flag before casting to NoDataViewHolder.
        if (hasNoDate) {
            return new NoDataViewHolder(mInflater.inflate(R.layout.list_nodata, parent, false));
        }
        return new ViewHolder(new View(context));
    }

    public ViewHolder createFooter(ViewGroup parent) {
        return new FooterViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case Header: {
                bindHeader(holder, position);
                break;
            }
            case Normal: {
                // VH is erased, so this cast checks nothing here; a holder of the wrong type
                // surfaces as a ClassCastException inside the subclass's ebBindViewHolder.
                ebBindViewHolder((VH) holder, position);
                break;
            }
            case NoDate: {
                if (hasNoDate) {
                    bindNoDateViewHolder((NoDataViewHolder) holder);
                }
                break;
            }
            case Footer: {
                // The instanceof check lets a createFooter override return some other holder type
                // without a cast failure.
                if (holder instanceof FooterViewHolder) {
                    bindFooterViewHolder((FooterViewHolder) holder);
                }
                break;
            }
        }

    }

    public void bindFooterViewHolder(FooterViewHolder holder) {
        // The spinner and the text are never shown together: the spinner while a request runs, the
        // text otherwise.
        if (isLoading) {
            holder.tvFooter.setVisibility(View.GONE);
            holder.pb.setVisibility(View.VISIBLE);
        } else {
            holder.tvFooter.setVisibility(View.VISIBLE);
            holder.pb.setVisibility(View.GONE);
        }
        // On the last page the text shows the all-loaded message and the click listener is
        // removed; otherwise a tap calls loadMore, which after a failure repeats the same page
        // because pageNo was not advanced.
        if (isLastData) {
            holder.tvFooter.setText("已经加载全部");
            holder.tvFooter.setOnClickListener(null);
        } else {
            if (isFailed) {
                holder.tvFooter.setText("点击重试");
            } else {
                holder.tvFooter.setText("加载更多");
            }
            holder.tvFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();

                }
            });
        }
    }

    public void bindNoDateViewHolder(NoDataViewHolder holder) {
        if (isLoading) {
            holder.textView.setText("正在加载");
        } else {
            holder.textView.setText("无数据");
        }
    }

    public void bindHeader(ViewHolder holder, int position) {
    }

    public abstract void ebBindViewHolder(VH holder, int position);

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        int startPosition = 1;
        // The assignment inside the condition updates the isEmpty field as a side effect of every
        // count.
        if (isEmpty = items == null || items.isEmpty()) {
            if (getHeaderObj() != null) {
                startPosition += 1;
            }

            // An empty list always yields exactly one no-data row, plus one header row when
            // getHeaderObj is non-null; hasHeader and hasFooter are ignored here.
            return startPosition;
        } else {
            int itemCount = getDataCount();
            if (hasHeader) {
                itemCount += 1;
            }
            if (hasFooter) {
                itemCount += 1;
            }
            return itemCount;
        }
    }

    /**
     * @return true即无数据
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }


    public void add(M item) {
        // Every mutation here uses a full notify, which also rebinds the footer and no-data rows.
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, M item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void addAll(int index, Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(index, collection);
        }
        notifyDataSetChanged();
    }

    public void addAll(M... items) {
        // The varargs array is wrapped by Arrays.asList and then copied into the backing list by
        // the collection overload.
        addAll(Arrays.asList(items));
    }

    public void setItems(ArrayList<M> items) {
        if (items != null) {
            // The caller's list becomes the backing list itself; a null argument empties the
            // current list instead of storing null.
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearAndAddAll(Collection<? extends M> list) {
        // Unlike setItems, a null list leaves both the items and the view untouched.
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void remove(M object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public void removeByIndex(int position) {
        // position is the list index; the adapter position for notifyItemRemoved adds one for
        // the header row.
        items.remove(position);
        notifyItemRemoved(hasHeader ? position + 1 : position);
    }


    protected <M> M checkObject(List<M> list, int wantedIndex) {
        // Returns null for a null list or an out-of-range index instead of throwing; its type
        // parameter M is separate from the class's M.
        if (list == null || wantedIndex < 0 || wantedIndex >= list.size()) {
            return null;
        } else {
            return list.get(wantedIndex);
        }
    }

    public M getItem(int position) {//注意无数据的特殊性
        // Returns null for the header row, the footer row and whenever the list is empty.
        if ((hasHeader && position == 0) || getDataCount() == 0) {
            return null;
        } else if (hasFooter && position == getDataCount() + (hasHeader ? 1 : 0)) {
            return null;
        }
        // Example: with a header, 3 items and a footer, position 4 is the footer and returns null,
        // while position 2 maps to items.get(1).
        return items.get(position - (hasHeader ? 1 : 0));
    }

    public ArrayList<M> getData() {
        return this.items;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it changes whenever rows shift.
        return position;
    }

    public void onFailed(boolean isRefresh) {
        // isLoading is cleared before the notify so the footer drops its spinner and offers a
        // retry; a failed refresh also stops the pull-to-refresh indicator but keeps the current
        // items.
        isLoading = false;
        isFailed = true;
        if (isRefresh) {
            refreshComplete();
        }
        notifyDataSetChanged();
    }

    public void onReqSuccess(int size, Collection<? extends M> data, boolean isRefresh) {
        isFailed = false;
        // A short page marks the end, and a full page clears isLastData.
        isLastData = size < pageSize;
        if (isRefresh) {
            refreshComplete();
            // A refresh restarts paging at firstPageNo and drops the old items before the new page
            // is appended.
            pageNo = firstPageNo;
            clear();
        }
        // isLoading is cleared before addAll, whose notify redraws the footer and no-data rows
        // with the final state.
        isLoading = false;
        addAll(data);
    }

    public void onReqSuccess(Collection<? extends M> data, boolean isRefresh) {
        isFailed = false;
        // This overload takes the end of the list from the data itself: a null list or fewer than
        // pageSize items counts as the last page. Example: with pageSize 20, 20 items keep paging
        // and 19 end it.
        if (data != null && data.size() >= pageSize) {
            isLastData = false;
        } else {
            isLastData = true;
        }
        if (isRefresh) {
            refreshComplete();
            pageNo = firstPageNo;
            clear();
        }
        isLoading = false;
        addAll(data);
    }

    PtrFrameLayout ptrFrameLayout;


    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    /**
     * Stops the pull-to-refresh animation when a PtrFrameLayout was attached; otherwise it does
     * nothing.
     */
    private void refreshComplete() {
        if (ptrFrameLayout != null)
            ptrFrameLayout.refreshComplete();
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // hasMore advances pageNo and sets isLoading as side effects, so the page requested here
        // is already the next one. Example: after a refresh pageNo is 0, so this requests page 1.
        if (hasMore()) {
            if (mLoading != null) {
                mLoading.loadMore(pageNo, pageSize, false);
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        if (mLoading != null) {
            // Requests firstPageNo without touching pageNo; pageNo is reset only when onReqSuccess
            // receives the refresh result.
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }

    /**
     * 判断是否还有更多数据；上次请求未失败时pageNo加1
     */
    public boolean hasMore() {

        boolean isHasMore = true;

        if (!isFailed) {
            // Skipping the increment after a failure makes the next request repeat the failed
            // page. The increment happens before the last-page check, so pageNo also moves when no
            // request follows.
            pageNo++;
        }

        // 不是最后一页就显示加载中
        if (!isLastData) {
            isLoading = true;
            notifyDataSetChanged();
        }

        if (isLastData) {
            isHasMore = false;
        }

        return isHasMore;
    }


    public static class ViewHolder extends RVViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class NoDataViewHolder extends ViewHolder {
        TextView textView;

        public NoDataViewHolder(View view) {
            super(view);
            // Looked up by id in the list_nodata layout inflated by createNoDate.
            this.textView = (TextView) view.findViewById(R.id.textView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            // Both views come from the list_footer layout inflated by createFooter.
            this.tvFooter = (TextView) view.findViewById(R.id.txtFooter);
            this.pb = (ProgressBar) view.findViewById(R.id.progressBarfooter);
        }

        public TextView tvFooter;
        ProgressBar pb;
    }

    /**
     * Implemented by whatever fetches pages. The adapter expects the outcome back through
     * onReqSuccess or onFailed with the same isRefresh flag, which decides whether the existing
     * items are cleared.
     */
    public interface Loading {
        void loadMore(int pageNo, int pageSize, boolean isRefresh);
    }

}
