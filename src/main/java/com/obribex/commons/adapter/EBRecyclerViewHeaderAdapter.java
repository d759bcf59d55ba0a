/*
 * Shows one paged list together with fixed rows in a RecyclerView, with optional sticky headers.
 * dealData flattens a list of RecyclerViewHeaderItem into items: a non-main item fills listSize
 * consecutive slots, while the one main item fills a single slot that is expanded into its whole
 * list and tracked by beginMainItem..endMainItem. getItem, getItemViewType and getItemPosition map
 * adapter positions back through that range, and viewTypeMap links each view type to the item that
 * inflates its row and header. For paging, onRefresh and scrollBottom set pageNo and isLoading and
 * call EBLoadMore. The caller then answers with dealData, addMore or dealError, which set the
 * footer text and the last-page flag.
 */
package com.obribex.commons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EBRecyclerViewHeaderAdapter extends RecyclerView.Adapter<EBRecyclerViewHeaderAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<EBRecyclerViewHeaderAdapter.ViewHolder> {

    private int mapSize;
    private boolean isRefresh;//是否是刷新状态
    private boolean isLoading;//是否在加载
    private boolean isLastData;//是否是最后一页
    private String footerStr;//脚页按钮文字
    /**
     * Starts at 1. onRefresh resets it, scrollBottom steps it forward and LoadError steps it back.
     */
    private int pageNo = 1;//页码
    /**
     * A page shorter than this marks the last page in dealData and addMore.
     */
    private int pageSize = 20;//每页个数
    /**
     * Both bounds are -1 when there is no main item, so the "after main" branch maps a position to
     * itself: position - (-1) + (-1) = position.
     */
    int endMainItem = -1;//主内容结束位置
    int beginMainItem = -1;//主内容开始位置
    int mainItemType;//主内容类型

    RecyclerViewHeaderItem mainItem;//主内容
    private Context context;
    /**
     * Keyed by view type. A later item of the same type replaces the earlier one, so that item's
     * layout is the one inflated.
     */
    private Map<Integer, RecyclerViewHeaderItem> viewTypeMap = null;
    /**
     * Flattened rows: a non-main item is stored once per row, and the main item is stored once.
     */
    private List<RecyclerViewHeaderItem> items = null;
    /**
     * The last list given to dealData, kept so that dealData() can rebuild from it.
     */
    private List<RecyclerViewHeaderItem> viewItems;
    private LayoutInflater mInflater;
    private EBLoadMore loadingMore;


    /**
     * Starts in refresh state, so a failure before any data replaces the whole list with the error
     * row.
     */
    public EBRecyclerViewHeaderAdapter(Context context) {
        isRefresh = true;
        isLastData = false;
        this.context = context;
        viewTypeMap = new HashMap<>();
        items = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public EBRecyclerViewHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type with no registered item gets a blank View, so binding still has a holder.
        RecyclerViewHeaderItem item = viewTypeMap.get(viewType);
        if (item != null)
            return new ViewHolder(mInflater
                    .inflate(viewTypeMap.get(viewType).getLayout(), parent, false));
        else
            return new ViewHolder(new View(context));
    }

    /**
     * Null until dealData has seen a main item.
     */
    public List<UserDoctorSearchBean> getMainDate() {
        if (mainItem == null) return null;
        return mainItem.list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecyclerViewHeaderItem item = getItem(position);
        if (item != null) {
            if (item.list != null && !item.list.isEmpty()) {
                // itemPosition selects the element, and isLast marks the final one. Example: a
                // list of 3 repeated over 3 slots gives element 2 and isLast true at its third
                // row.
                int itemPosition = getItemPosition(position);
                item.bindView(context, holder.itemView, item.list.get(itemPosition), position, item.list.size() -
                        1 == itemPosition, this);
            } else {
                // Rows without data, such as the footer or the error row, bind with null and
                // isLast false.
                item.bindView(context, holder.itemView, null, position, false, this);
            }
        }
        if (position == getItemCount()) {

        }
    }

    /**
     * Maps an adapter position to an index in the item's list. Inside the main range it is the
     * offset into that range; elsewhere it is the row's place among the item's repeated slots.
     */
    private int getItemPosition(int position) {
        if (position >= beginMainItem && position <= endMainItem) return position - beginMainItem;
        int index = mainItem == null || position < beginMainItem ? position : position - endMainItem + beginMainItem;
        // Counts earlier slots that hold the same object. Example: items [A,A,A,M] at position 2
        // matches items[1] and items[0], so it returns 2.
        int offset = 0;
        while (index - offset > 0 && items.get(index - offset - 1) == items.get(index)) offset++;
        return offset;
    }

    private RecyclerViewHeaderItem getItem(int position) {
        // Example: items [H,M,F] with main range 1..20. Position 21 maps to items[21-20+1] = F.
        if (mainItem == null) return items.get(position);
        return position < beginMainItem ? items.get(position) : position > endMainItem ? items.get(position -
                endMainItem + beginMainItem) : mainItem;
    }

    /**
     * Does not notify the view and keeps the paging state. dealData calls this and then notifies
     * after rebuilding.
     */
    public void clear() {
        mainItem = null;
        endMainItem = -1;
        beginMainItem = -1;
        mainItemType = 0;
        items = new ArrayList<>();
        viewTypeMap = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        // The main slot is counted once in items, so it is replaced by its row count. Example: 3
        // slots with 20 main rows gives 3 - 1 + 20 = 22.
        return mainItem == null ? items.size() : items.size() - 1 + mainItem.listSize;
    }

    @Override
    public long getHeaderId(int position) {
        RecyclerViewHeaderItem item = getItem(position);
        // -1 means no sticky header. Otherwise the view type serves as header id, which lets
        // onCreateHeaderViewHolder find the same item in viewTypeMap.
        if (!item.hasHeadersDecor()) return -1;
        return item.getItemType();
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        RecyclerViewHeaderItem item = viewTypeMap.get((int) headerId);
        if (item != null && item.hasHeadersDecor()) {
            return new ViewHolder(mInflater.inflate(item.getHeaderLayout(), parent, false));
        }
        return new ViewHolder(new View(context));
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder viewholder, int position) {
        RecyclerViewHeaderItem item = getItem(position);
        if (item != null) item.bindHeaderView(viewholder.itemView);
    }

    @Override
    public ViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    /**
     * Replaces all content and notifies. Only a main item sets the footer text, the last-page flag
     * and clears isRefresh. A list without one changes only isLoading.
     */
    public void dealData(List<RecyclerViewHeaderItem> viewItems) {
        this.viewItems = viewItems;
        clear();
        RecyclerViewHeaderItem item;
        int type;
        for (int i = 0; i < viewItems.size(); i++) {
            item = this.viewItems.get(i);
            type = item.getItemType();
            if (!item.isMainItem) {
                for (int j = 0; j < item.listSize; j++) {
                    // The same object is added once per row, and position ends at listSize - 1.
                    // getItemPosition therefore recovers a row's index by counting repeats.
                    item.position = j;
                    items.add(item);
                    viewTypeMap.put(type, item);
                }
            } else {
                mainItemType = type;
                mainItem = item;
                // The row count is re-read from the list, so rows added to the list before this
                // call are counted.
                mainItem.listSize = mainItem.list.size();
                items.add(item);
                beginMainItem = items.size() - 1;
                // beginMainItem is the main item's slot in items. Example: slot 1 with 20 rows
                // gives range 1..20.
                endMainItem = item.listSize + beginMainItem - 1;
                viewTypeMap.put(type, item);
                if (item.listSize < pageSize) {
                    setFooterStr("已加载全部");
                    isLastData = true;
                } else {
                    setFooterStr("加载更多");
                    isLastData = false;
                }
                isRefresh = false;
            }
        }
        isLoading = false;
        notifyDataSetChanged();
    }


    /**
     * During a refresh, or while at most one page is shown, the whole list becomes a single error
     * row. That row also becomes viewItems for dealData(). Otherwise only the footer switches to
     * retry.
     */
    public void dealError(PtrFrameLayout refreshLayout, RecyclerView mContentView) {
        if (refreshLayout != null) refreshLayout.refreshComplete();
        if (isRefresh() || getItemCount() <= getPageSize()) {
            List<RecyclerViewHeaderItem> items = new ArrayList<>();
            items.add(getNetError());
            dealData(items);
        } else {
            LoadError();
        }
    }

    public void dealData() {
        dealData(viewItems);
    }

    @Override
    public int getItemViewType(int position) {
        // Same mapping as getItem, except that positions inside the main range use mainItemType.
        return position < beginMainItem ? items.get(position).getItemType() : position > endMainItem ? items.get
                (position - endMainItem + beginMainItem).getItemType() : mainItemType;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Ignored while isLoading, so a refresh never overlaps a page load. isRefresh stays set until
     * dealData receives a main item.
     */
    public void onRefresh() {
        if (!isLoading) {
            pageNo = 1;
            isLastData = false;
            isLoading = true;
            isRefresh = true;
            if (loadingMore != null) loadingMore.loadMore();
        }
    }

    /**
     * Needs a main item set by dealData. mainItem.addAll grows listSize by the same size that
     * extends endMainItem. Example: range 1..20 plus 15 rows gives 1..35, and 15 < 20 marks the
     * last page. An empty page also marks the last page.
     */
    public void addMore(List list) {
        mainItem.addAll(list);
        int size = list.size();
        endMainItem += size;
        if (size > 0) {
            if (size < pageSize) {
                isLastData = true;
                setFooterStr("已经加载全部");
            } else {
                setFooterStr("加载更多");
                isLastData = false;
            }
        } else {
            isLastData = true;
            setFooterStr("已经加载全部");
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    private void LoadError() {
        // Undoes the step made in scrollBottom. isLastData stays false so that the footer click
        // can retry, and only the last row (the footer) is redrawn.
        if (pageNo > 1) pageNo--;
        isLastData = false;
        setFooterStr("点击重试");
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Does nothing on the last page. loadingMore must already be set, and pageNo moves forward
     * before the callback runs.
     */
    public void scrollBottom() {
        if (!isLastData) {
            notifyDataSetChanged();
            pageNo++;
            isLoading = true;
            loadingMore.loadMore();
        }
    }

    /**
     * Builds a new one-row item on each call. footerStr and isLoading are read at bind time, so a
     * notify shows the current state.
     */
    public RecyclerViewHeaderItem getFooter() {

        return new RecyclerViewHeaderItem() {

            @Override
            public boolean hasHeadersDecor() {
                return false;
            }

            @Override
            public int getLayout() {
                return R.layout.list_footer;
            }

            @Override
            public void bindView(Context context, View view, Object object, int position, boolean isLast,
                                 RecyclerView.Adapter adapter) {
                TextView txtFooter = (TextView) com.obribex.commons.common.adapter.ViewHolder.get(view,
                        R.id.txtFooter);
                ProgressBar progressBar = (ProgressBar) com.obribex.commons.common.adapter.ViewHolder.get(view,
                        R.id.progressBarfooter);
                txtFooter.setText(footerStr);
                // While loading, the progress bar takes the place of the text.
                if (isLoading()) {
                    txtFooter.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    txtFooter.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                txtFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries through scrollBottom, which steps pageNo again to the page
                        // that failed.
                        if (loadingMore != null && !isLastData) {
                            scrollBottom();
                        }
                    }
                });
            }

            @Override
            public int getItemType() {
                return ERROR;
            }
        };
    }

    public RecyclerViewHeaderItem getNoData() {
        return getNoData("暂无数据");
    }

    /**
     * A one-row placeholder whose bindView does nothing.
     */
    public RecyclerViewHeaderItem getNoData(final String msg) {
        return new RecyclerViewHeaderItem() {

            @Override
            public boolean hasHeadersDecor() {
                return false;
            }

            @Override
            public int getLayout() {
                return R.layout.item_recyclerview_nocomment;
            }

            @Override
            public void bindView(Context context, View view, Object object, int position, boolean isLast,
                                 RecyclerView.Adapter adapter) {

            }

            @Override
            public int getItemType() {
                return NO_DATA;
            }
        };
    }


    /**
     * The one-row error item that dealError shows in place of the whole list.
     */
    public RecyclerViewHeaderItem getNetError() {
        return new RecyclerViewHeaderItem() {

            @Override
            public boolean hasHeadersDecor() {
                return false;
            }

            @Override
            public int getLayout() {
                return R.layout.recyclerview_net_error;
            }

            @Override
            public void bindView(Context context, View view, Object object, int position, boolean isLast,
                                 RecyclerView.Adapter adapter) {

            }

            @Override
            public int getItemType() {
                return ERROR;
            }
        };
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setFooterStr(String footerStr) {
        this.footerStr = footerStr;
    }


    public boolean isRefresh() {
        return isRefresh;
    }

    public void setLoadingMore(EBLoadMore loadingMore) {
        this.loadingMore = loadingMore;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Affects only later last-page checks.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
