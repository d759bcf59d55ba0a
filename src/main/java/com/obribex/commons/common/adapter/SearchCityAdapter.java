/*
 * Filters a fixed city list by typed text and shows the matches. The list shown starts empty.
 * Calling getFilter().filter(text) runs performFiltering on a worker thread, which builds a new
 * list. publishResults on the UI thread then reports the match count to SearchFinish, swaps in the
 * new list and refreshes or invalidates the view.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:城市搜索;自定义BaseAdapter,实现Filterable接口
 */
public class SearchCityAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * Replaced by each filter result; only this list drives getCount, getItem and getView.
     */
    private List<CityBean> mResultCities;
    /**
     * Read by every filter but never changed here.
     */
    private List<CityBean> mAllCities;
    private LayoutInflater mInflater;

    public void setSearchFinish(SearchFinish mSearchFinish) {
        this.mSearchFinish = mSearchFinish;
    }

    public interface SearchFinish{
        public void  finish(int count);
    }
    private SearchFinish mSearchFinish;
    public SearchCityAdapter(Context context, List<CityBean> allCities) {
        this.mContext = context;
        this.mAllCities = allCities;
        this.mResultCities = new ArrayList<CityBean>();
        this.mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mResultCities.size();
    }

    @Override
    public CityBean getItem(int position) {
        return mResultCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Rows are inflated with no parent. A recycled row only has its text replaced.
            convertView = mInflater.inflate(R.layout.search_city_item,null);
        }
        TextView addressTv = (TextView) convertView.findViewById(R.id.column_title);
        addressTv.setText(mResultCities.get(position).name);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The callback runs before the list is swapped, so getCount during the callback
                // still returns the old size.
                if (mSearchFinish!=null)
                    mSearchFinish.finish(results.count);
                mResultCities = (ArrayList<CityBean>) results.values; // has the filtered values
                if (results.count > 0) {
                    notifyDataSetChanged();  // notifies the data with new filtered values
                }else{
                    // No matches marks the data invalid instead of merely changed.
                    notifyDataSetInvalidated();  // invalidate the data
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // sp and py are upper-cased before comparison, while name is compared as written.
                // Example: "bj" becomes "BJ" and matches a city whose sp is "bj". An empty
                // constraint matches every city, because every string contains "".
                constraint=constraint.toString().toUpperCase();
                //定义一个过滤的结果集,用来接收最终的过滤值
                FilterResults results = new FilterResults();
                //根据mAllCities过滤自己的结果集（必须是新的ArrayList对象）
                ArrayList<CityBean> filterResultCities = new ArrayList<CityBean>();
                // A null or empty source list yields an empty result with a count of 0.
                if (mAllCities == null || mAllCities.size() == 0)
                {
                }else {
                    for (CityBean city : mAllCities) {
                        //根据条件合并结果集
                        if (city.sp.toUpperCase().contains(constraint) || city.py.toUpperCase().contains(constraint)||city.name.contains(constraint))
                            filterResultCities.add(city);
                    }
                }
                //把过滤的结果集设置给FilterResults对象的values属性
                results.values = filterResultCities;
                //并且把过滤的结果集大小也设置给count属性
                results.count=filterResultCities.size();
                //返回过滤的结果集对象
                return results;
            }
        };
    }


}
