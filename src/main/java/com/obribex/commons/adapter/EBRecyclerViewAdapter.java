/*
 * Flattens a list of row groups into RecyclerView rows, expanding one main group into a paged list
 * while each other group fills one slot per row. dealData builds the item slots, the view-type map
 * and the main range. getItem, getItemPosition and getItemViewType map each display position back
 * through beginMainItem and endMainItem. Paging runs through onRefresh, scrollBottom and addMore,
 * which share pageNo, isLoading and isLastData with the footer row and call the EBLoadMore loader.
 * dealError either marks the footer for retry or replaces the list with a single network-error
 * row.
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

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EBRecyclerViewAdapter extends RecyclerView.Adapter<EBRecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds one slot per non-main row plus a single slot for the main group; each dealData clears
     * and rebuilds it.
     */
    private List<RecyclerViewItem> items;
    private LayoutInflater mInflater;
    private boolean isRefresh = true;
    private boolean isLoading;
    private boolean isLastData = false;
    private int pageNo = 1;
    private EBLoadMore loadingMore;
    private int pageSize = 20;
    RecyclerViewItem mainItem;
    int mainItemType;
    /**
     * Display positions of the first and last main rows; both are -1 when there is no main group.
     * With items [A, main, B] and a main list of 3, begin is 1 and end is 3.
     */
    int endMainItem = -1;
    int beginMainItem = -1;
    private List<RecyclerViewItem> viewItems;
    private String footerStr;
    /**
     * Maps each view type to one item, with the last one added winning; onCreateViewHolder takes
     * the layout from it.
     */
    private Map<Integer, RecyclerViewItem> viewTypeMap;

    public EBRecyclerViewAdapter(Context context) {
        this.context = context;
        viewTypeMap = new HashMap<>();
        items = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type missing from the map gets a bare View, so that row shows nothing.
        return viewTypeMap.get(viewType) == null ? new ViewHolder(new View(context)) : new ViewHolder(mInflater.inflate
                (viewTypeMap.get(viewType).getLayout(), parent, false));
    }

    public List<UserDoctorSearchBean> getMainDate(){
        return mainItem==null?null:mainItem.list;
    }
    /**
     * Binds the matching entry of the row's list and flags the last entry through the withHeader
     * argument. A row whose item has no list data is bound with null data and its display
     * position.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.itemView;
        RecyclerViewItem item = getItem(position);
        if (item != null) {
            List data = item.list;
            if (data != null && !data.isEmpty()) {
                int itemPosition = getItemPosition(position);
                item.bindView(context, view, data.get(itemPosition), itemPosition, itemPosition == data
                        .size() - 1, this);
            } else {
                item.bindView(context, view, null, position, false, this);
            }
        }
        if (position == getItemCount()) {

        }
    }

    /**
     * Rows inside the main range use the offset into the main list; other rows their place among
     * the item's repeated slots.
     */
    private int getItemPosition(int position) {
        if (position >= this.beginMainItem && position <= this.endMainItem) {
            return position - beginMainItem;
        }
        // For a non-main row, counts how many identical item references sit directly before its
        // slot: an item filling slots 0 to 2 gives 0, 1 and 2.
        int index = mainItem == null || position < beginMainItem ? position : position - endMainItem + beginMainItem;
        int offset = 0;
        while (index - offset > 0 && items.get(index - offset - 1) == items.get(index)) offset++;
        return offset;
    }

    private RecyclerViewItem getItem(int position) {
        if (mainItem == null) {
            return items.get(position);
        } else if (position < this.beginMainItem) {
            return items.get(position);
        } else if (position > this.endMainItem) {

            // Rows past the main range map back by removing the extra main rows: with begin 1 and
            // end 3, position 4 reads items[2].
            return items.get(position - endMainItem + this.beginMainItem);
        } else {
            return mainItem;

        }
    }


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
        // The main group's one slot is replaced by its listSize rows: three slots with a main list
        // of 5 give 7 rows.
        return mainItem == null ? items.size() : items.size() - 1 + mainItem.listSize;
    }

    public void dealData(RecyclerViewItem addItem) {
        viewItems = new ArrayList<>();
        viewItems.add(addItem);
        dealData(viewItems);
    }

    public void dealData(List viewItems) {
        this.viewItems = viewItems;
        // clear resets the main range and the type map, so viewItems must list every group, not
        // just new ones.
        clear();
        for (int i = 0; i < viewItems.size(); i++) {
            RecyclerViewItem item = this.viewItems.get(i);
            int type = item.getItemType();
            if (item.isMainItem) {
                mainItemType = type;
                mainItem = item;
                mainItem.listSize = mainItem.list.size();
                items.add(item);
                beginMainItem = items.size() - 1;
                endMainItem = item.listSize + beginMainItem - 1;

                viewTypeMap.put(type, item);
                // A first page shorter than pageSize means there is nothing more to fetch: with
                // pageSize 20, a list of 15 sets isLastData and the all-loaded footer text.
                if (item.listSize < pageSize) {
                    setFooterStr("已加载全部");
                    isLastData = true;
                } else {
                    setFooterStr("加载更多");
                    isLastData = false;
                }
                isRefresh = false;
            } else {
                // A non-main group fills listSize slots with the same object, so item.position
                // ends at the last index, and getItemPosition recovers each row's index by
                // counting repeats.
                for (int j = 0; j < item.listSize; j++) {
                    item.position = j;
                    items.add(item);
                    viewTypeMap.put(type, item);
                }

            }

        }
        isLoading = false;
        notifyDataSetChanged();
    }

    public void dealError(PtrFrameLayout ptrFrameLayout,RecyclerView listView) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }

        // Keeps the loaded rows when a later page fails and more than one page is shown. Otherwise
        // it replaces everything with one network-error row, which also becomes viewItems for a
        // later dealData().
        if (!isRefresh() && getItemCount() > getPageSize()) {
            LoadError();
        } else {
            List list = new ArrayList();
            list.add(getNetError());
            dealData(list);
        }
    }

    public void dealData() {
        dealData(viewItems);
    }

    @Override
    public int getItemViewType(int position) {

        // With no main group both bounds are -1, so position - (-1) + (-1) reads items[position]
        // directly.
        return position < this.beginMainItem ? items.get(position).getItemType() : position > this.endMainItem ?
                items.get(position - endMainItem + beginMainItem).getItemType() : mainItemType;
    }

    public void onRefresh() {
        // Ignored while a load is in flight. isRefresh stays true until dealData receives a main
        // group.
        if (isLoading) {
            return;
        }
        this.pageNo = 1;
        isLastData = false;
        isLoading = true;
        isRefresh = true;
        if (loadingMore != null) {
            loadingMore.loadMore();
        }
    }

    /**
     * Needs a main group from an earlier dealData. The main range grows by the page size, and an
     * empty or short page marks the last page.
     */
    public void addMore(List list) {
        mainItem.addAll(list);
        int addData = list.size();
        endMainItem += addData;
        if (addData > 0) {
            if (addData < pageSize) {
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


    public void LoadError() {
        // Steps pageNo back so the retry asks for the same page again, then redraws the last row
        // with the retry text.
        if (this.pageNo > 1)
            this.pageNo--;
        isLastData = false;
        setFooterStr("点击重试");
        isLoading = false;
        this.notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Needs setLoadingMore to have been called. pageNo is raised before loadMore so the loader can
     * read the page to fetch through getPageNo.
     */
    public void scrollBottom() {
        if (isLastData) {
            return;
        }

        this.notifyDataSetChanged();
        this.pageNo++;
        isLoading = true;
        loadingMore.loadMore();
    }

    public RecyclerViewItem getFooter() {
        return new RecyclerViewItem() {

            @Override
            public int getLayout() {
                return R.layout.list_footer;
            }

            @Override
            public void bindView(Context context, View view, Object data, int position, boolean withHeader, RecyclerView.Adapter adapter) {
                TextView txtFooter = (TextView) com.obribex.commons.common.adapter.ViewHolder.get(view, R.id.txtFooter);
                ProgressBar progressBarfooter = (ProgressBar) com.obribex.commons.common.adapter.ViewHolder.get(view,
                        R.id.progressBarfooter);
                txtFooter.setText(footerStr);
                // Shows the spinner while loading and the footer text otherwise.
                if (isLoading()) {
                    txtFooter.setVisibility(View.GONE);
                    progressBarfooter.setVisibility(View.VISIBLE);

                } else {
                    txtFooter.setVisibility(View.VISIBLE);
                    progressBarfooter.setVisibility(View.GONE);
                }


                txtFooter.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap loads the next page only when a loader is set and more data
                        // remains.
                        if (loadingMore != null)
                            if (!isLastData) {
                                scrollBottom();
                            }
                    }
                });

            }

            @Override
            public int getItemType() {
                return FOOTER;
            }
        };

    }

    public RecyclerViewItem getNoData() {
        return getNoData("暂无数据");
    }

    public RecyclerViewItem getNoData(final String msg) {
        return new RecyclerViewItem() {
            @Override
            public int getLayout() {
                return R.layout.item_recyclerview_nocomment;
            }

            @Override
            public void bindView(Context context, View view, Object data, int position, boolean withHeader, RecyclerView.Adapter adapter) {
            }

            @Override
            public int getItemType() {
                return NO_DATA;
            }
        };

    }

    public RecyclerViewItem getNetError() {
        return new RecyclerViewItem() {
            @Override
            public int getLayout() {
                return R.layout.recyclerview_net_error;
            }

            @Override
            public void bindView(Context context, View view, Object data, int position, boolean withHeader, RecyclerView.Adapter adapter) {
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


    public void setLoadingMore(final EBLoadMore loadingMore) {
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public boolean isRefresh() {
        return isRefresh;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
