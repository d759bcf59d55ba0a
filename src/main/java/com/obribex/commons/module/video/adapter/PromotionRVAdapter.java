/*
 * Feeds a RecyclerView with up to three row kinds: one banner header when banner items exist, one
 * row per search result, and an empty placeholder row when there are no results. getItemCount and
 * getItemViewType work out the layout from the two lists, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder sends each row to its own bind method. Results arrive through
 * notifyDataChanged, which appends or replaces them, and banners arrive through setBannerVOsBeans.
 * Both setters redraw all rows with notifyDataSetChanged, and a row click hands the bound result
 * bean to the registered OnItemClickListener.
 */
package com.obribex.commons.module.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.banner.GenericImageBanner;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.ArrayList;
import java.util.List;

public class PromotionRVAdapter extends RecyclerView.Adapter<RVViewHolder> implements
        View.OnClickListener, IDataAdapter<List<SearchResultBean.InfoSearchBean>> {

    /**
     * View type codes: getItemViewType returns only these three, and onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private final int HEADER_TYPE = 0;
    private final int NORMAL_TYPE = 1;
    private final int EMPTY_TYPE = 2;

    /**
     * Banner items; a null or empty list means there is no header row and no index shift for
     * result rows.
     */
    private List<KnowResponseBean.BannerVOsBean> mBannerVOsBeans;
    private Context mContext;
    private OnItemClickListener<SearchResultBean.InfoSearchBean> mOnItemClickListener;
    /**
     * Kept so that a refresh in notifyDataChanged can scroll back to the top.
     */
    private RecyclerView mRecyclerView;
    /**
     * Search results; the list starts empty and is only cleared or appended to, never replaced.
     */
    private List<SearchResultBean.InfoSearchBean> mNewsBeans = new ArrayList<>();

    public PromotionRVAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    /**
     * Stores the list reference as given, then redraws every row, because the header row may
     * appear or vanish and so shift every result position.
     */
    public void setBannerVOsBeans(List<KnowResponseBean.BannerVOsBean> bannerVOsBeans) {
        mBannerVOsBeans = bannerVOsBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The bean comes from the view tag set in bindNormalViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
        }
    }

    public void setOnItemClickListener(
            OnItemClickListener<SearchResultBean.InfoSearchBean> newsBeanOnItemClickListener) {
        mOnItemClickListener = newsBeanOnItemClickListener;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_promotion_header_layout, parent, false);
                break;
            case NORMAL_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_promotion_normal_layout, parent, false);
                break;
            case EMPTY_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_layout_v2, parent, false);
                break;
        }
        // Any type other than the three codes yields no view and a null holder.
        return view != null ? new RVViewHolder(view) : null;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_TYPE:
                bindHeaderViewHolder(holder, position);
                break;
            case NORMAL_TYPE:
                bindNormalViewHolder(holder, position);
                break;
            case EMPTY_TYPE:
                bindEmptyViewHolderToView(holder, position);
                break;
        }
    }

    private void bindEmptyViewHolderToView(RVViewHolder holder, int position) {
        holder.setTextViewText(R.id.empty_tv, "暂无推荐资讯");
        holder.setViewVisible(R.id.placeholder_vi, View.GONE);
    }

    private void bindHeaderViewHolder(RVViewHolder holder, final int position) {
        GenericImageBanner imageBanner = (GenericImageBanner) holder.getView(R.id.generic_image_banner);
        List<KnowResponseBean.BannerVOsBean> bannerVOsBeans = mBannerVOsBeans;
        // The banner is given the current list on every bind of the header.
        imageBanner.setSource(mBannerVOsBeans).startScroll();
        imageBanner.setAutoScrollEnable(true);
        RoundCornerIndicaor roundCornerIndicaor = (RoundCornerIndicaor) holder.getView(R.id.round_corner_indicator);
        roundCornerIndicaor.setVisibility(View.VISIBLE);
        // The indicator's page total is the banner count, or 0 when the list is null.
        roundCornerIndicaor.setViewPager(imageBanner.getViewPager(), bannerVOsBeans == null ? 0 : bannerVOsBeans.size());
    }

    private void bindNormalViewHolder(RVViewHolder holder, int position) {
        if (mNewsBeans != null && position >= 0) {
            // The banner header takes the first position.
            if (mBannerVOsBeans != null && mBannerVOsBeans.size() != 0) {
                // Example: with a banner, adapter position 3 maps to mNewsBeans index 2.
                position -= 1;
            }
            // Guards the shifted index; a position past the list binds nothing and keeps whatever
            // tag the recycled view already had.
            if (mNewsBeans.size() > position) {
                SearchResultBean.InfoSearchBean bean = mNewsBeans.get(position);
                if (bean != null) {
                    holder.displayImageView(R.id.news_icon_iv, bean.mediaUrl, mContext);
                    holder.setTextViewText(R.id.news_title_tv, bean.title);
                    holder.setTextViewText(R.id.news_content_tv, bean.summary);
                }
                // The tag is set even when the bean is null, so a click on that row reports null.
                holder.getItemView().setTag(bean);
            }
        }
        // A new listener is attached on every bind; it reads the tag at click time, so it reports
        // whatever bean the view holds when it is clicked.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // One header row is counted whenever banners exist.
        if (mBannerVOsBeans != null && mBannerVOsBeans.size() != 0) {
            size = 1;
        }
        // An empty result list adds one placeholder row instead of results: a banner with no
        // results gives 2 rows (header, empty), no banner and no results gives 1, and a banner
        // with 5 results gives 6.
        if (mBannerVOsBeans != null
                && mBannerVOsBeans.size() != 0
                && mNewsBeans == null
                || mNewsBeans.size() == 0) {
            size++;
        } else if (mNewsBeans != null) {
            size += mNewsBeans.size();
        }
        return size;
    }

    @Override
    public void notifyDataChanged(List<SearchResultBean.InfoSearchBean> data, boolean isRefresh) {
        // A refresh replaces the results; otherwise the new data is appended after the existing
        // rows.
        if (isRefresh) {
            mNewsBeans.clear();
        }
        // data must be non-null, because ArrayList.addAll throws NullPointerException on null.
        mNewsBeans.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            // After a refresh, scrolling to 0 brings the header or first row back into view.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<SearchResultBean.InfoSearchBean> getData() {
        // Returns the live list, not a copy, so a caller's changes affect the rows shown after the
        // next notify.
        return mNewsBeans;
    }

    @Override
    public boolean isEmpty() {
        // The adapter is empty only when neither results nor banners exist, so a banner alone
        // counts as content.
        return (mNewsBeans == null || mNewsBeans.isEmpty())
                && (mBannerVOsBeans == null || mBannerVOsBeans.isEmpty());
    }

    @Override
    public int getItemViewType(int position) {
        // With banners, position 0 is the header, and position 1 is a result row only if results
        // exist, otherwise the empty row; any later position is a result row. When both lists are
        // empty, every position is the empty row.
        if (mBannerVOsBeans != null && mBannerVOsBeans.size() != 0
                || mNewsBeans != null && mNewsBeans.size() != 0) {
            if (position == 0 && mBannerVOsBeans != null && mBannerVOsBeans.size() != 0) {
                return HEADER_TYPE;
            } else if (position == 1) {
                if (mNewsBeans != null && mNewsBeans.size() != 0) {
                    return NORMAL_TYPE;
                }
            } else {
                return NORMAL_TYPE;
            }
        }
        return EMPTY_TYPE;
    }

    /**
     * Callback shape that takes the clicked item view and its data.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View itemView, T data);
    }
}
