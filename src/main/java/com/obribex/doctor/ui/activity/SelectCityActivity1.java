/*
 * Offers an alphabetical city picker with a side letter index and a search box. initOthers reads a
 * city JSON resource and buckets cities by the uppercased first character of their sp field, using
 * "#" for anything that is not a letter. It then sorts the bucket keys and computes the row where
 * each bucket starts. Those keys and offsets feed CityAdapter's pinned-header list, and BladeView
 * taps jump to them. Typing swaps the city list for a list filtered by SearchCityAdapter. Tapping
 * a row in either list returns its CityBean under "CITY_KEY" with RESULT_OK and finishes the
 * activity.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.adapter.CityAdapter;
import com.obribex.commons.common.adapter.SearchCityAdapter;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.BladeView;
import com.obribex.commons.widget.PinnedHeaderListView;
import com.obribex.doctor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

/**
 * 选择市
 */
public class SelectCityActivity1 extends EBBaseActivity {

    /**
     * Set by the companion binder's bind and cleared by its unbind.
     */
    @RpcService
    SearchApi mSearchApi;
    /**
     * Decides whether a first character gets its own bucket or goes under "#".
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";

    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.clear_iv)
    ImageView mClearIv;
    @BindView(R.id.search_lv)
    ListView mSearchLv;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.city_blade_view)
    BladeView mCityBladeView;
    @BindView(R.id.select_city_layout)
    LinearLayout mSelectCityLayout;
    @BindView(R.id.pinned_header_lv)
    PinnedHeaderListView mPinnedHeaderLv;
    @BindView(R.id.city_content_container)
    RelativeLayout mCityContentContainer;
    @BindView(R.id.search_content_container)
    FrameLayout mSearchContentContainer;
    @BindView(R.id.search_empty_iv)
    ImageView mSearchEmptyIv;
    private CityAdapter mCityAdapter;
    private SearchCityAdapter mSearchCityAdapter;

    /**
     * Static, so shared by all instances; it is reloaded from resources on each initOthers.
     */
    private static String mCityJson;
    private List<CityBean> mCityBeans;
    /**
     * After sorting, holds the bucket keys in display order.
     */
    private List<String> mFirstChar = new ArrayList<>(); //  拼音的首字母
    /**
     * Parallel to mFirstChar: the list row where each bucket begins.
     */
    private List<Integer> mFirstCharIndex = new ArrayList<>(); //拼音的首字母下标
    /**
     * The same start rows keyed by letter, for the side index to look up.
     */
    private Map<String, Integer> mFirstCharMap = new HashMap<>();   //拼音的首字母下标, 用于点击之后跳到对应的市
    /**
     * Each bucket's cities, kept in JSON order.
     */
    private Map<String, List<CityBean>> mFirstCharCities = new HashMap<>();    //拼音的首字母对应的市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注意把 键盘显示监听 置为空
        unregisterLayoutChangeListener();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

        mHeaderCenterTv.setText("选择城市");

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Must be loaded before prepareCities, which parses it.
        mCityJson = getResources().getString(R.string.city_json);
        initBladeViewClickListener();
        // prepareCities only returns true, so the adapter is built whenever parsing does not
        // throw.
        if (prepareCities()) {
            initCityAdapter();
        }
        // 监听键盘是否弹出
        registerLayoutChangeListener();
        setWindowStatusChange(mWindowStatusChange);

    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnItemClick({R.id.pinned_header_lv, R.id.search_lv})
    protected void onPinnedHeaderClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Yields null for a null parent, an empty adapter or an out-of-range position, and then
        // the screen stays open.
        CityBean cityBean = checkObj(parent, position);
        if (cityBean != null) {
            intent.putExtra("CITY_KEY", cityBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Unchecked cast to whatever the caller assigns, so an item of another type fails at the
     * caller's assignment.
     */
    private <T> T checkObj(AdapterView parent, int position) {
        if (parent != null) {
            Adapter adapter = parent.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                if (position >= 0 && position < adapter.getCount()) {
                    return (T) adapter.getItem(position);
                }
            }
        }
        return null;
    }


    private void initBladeViewClickListener() {
        mCityBladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                //跳到对应的  首字母拼音位置
                if (mFirstCharMap.get(name) != null) {
                    // A letter with no bucket is ignored instead of scrolling.
                    mPinnedHeaderLv.setSelection(mFirstCharMap.get(name));
                }
            }
        });
    }

    /**
     * 准备数据
     */
    private boolean prepareCities() {
        int indexCache = 0;
        mCityBeans = JSON.parseArray(mCityJson, CityBean.class);  //解析json
        for (CityBean city : mCityBeans) {
            String sp = city.sp;
            // Cities without sp get no bucket but stay in mCityBeans, which both adapters receive.
            if (sp == null) {
                continue;
            }
            // For example, sp "beijing" gives "B".
            String letter = sp.substring(0, 1).toUpperCase();  //拼音的首字母

            if (letter.matches(FORMAT)) {
                if (mFirstChar.contains(letter)) {
                    mFirstCharCities.get(letter).add(city);   //分类索引 将相同首字母的城市分到同一类
                } else {
                    mFirstChar.add(letter);  //首字母拼音集合

                    List<CityBean> tempCities = new ArrayList<>();
                    tempCities.add(city);
                    mFirstCharCities.put(letter, tempCities);   //首字母拼音对应的城市集合
                }
            } else {
                if (mFirstChar.contains("#")) {
                    //分类索引 将非字母开头的城市分到同一类
                    mFirstCharCities.get("#").add(city);
                } else {
                    String column = "#";
                    mFirstChar.add(column);  //首字母拼音集合
                    List<CityBean> tempCities = new ArrayList<>();
                    tempCities.add(city);
                    mFirstCharCities.put(column, tempCities);   //首字母拼音对应的城市集合
                }

            }
        }
        // "#" sorts before "A"–"Z" as a string, so that bucket comes first.
        Collections.sort(mFirstChar);
        for (int i = 0; i < mFirstChar.size(); i++) {
            mFirstCharMap.put(mFirstChar.get(i), indexCache);            //存放字母在LIST中的位置
            mFirstCharIndex.add(indexCache);
            // For example, buckets A(3), B(5), C(2) give start rows A 0, B 3 and C 8.
            indexCache += mFirstCharCities.get(mFirstChar.get(i)).size();
        }
        return true;
    }

    private void initCityAdapter() {
        mCityAdapter = new CityAdapter(this, mCityBeans, mFirstCharCities, mFirstChar, mFirstCharIndex);
        mCityBladeView.setVisibility(View.VISIBLE);
        mPinnedHeaderLv.setAdapter(mCityAdapter);
        mPinnedHeaderLv.setOnScrollListener(mCityAdapter);
        // Inflated with the list as parent for layout params but not attached to it.
        mPinnedHeaderLv.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.item_pinned_header_city_layout, mPinnedHeaderLv, false));
    }


    //输入框进行过滤输入内容
    @OnTextChanged(R.id.search_et)
    protected void onSearchEtTextChanged(Editable s) {
        String key = s.toString();
        // The search adapter, its filtering and its result callback are set up lazily on the first
        // text change.
        if (mSearchCityAdapter == null) {
            mSearchCityAdapter = new SearchCityAdapter(this, mCityBeans);
            mSearchLv.setAdapter(mSearchCityAdapter);
            mSearchLv.setTextFilterEnabled(true);
            mSearchCityAdapter.setSearchFinish(new SearchCityAdapter.SearchFinish() {
                @Override
                public void finish(int results) {
                    // Shows the empty-result image when the filter matched nothing.
                    mSearchEmptyIv.setVisibility(results > 0 ? View.GONE : View.VISIBLE);

                }
            });
        }
        // Search mode needs both data and a non-empty key; otherwise the city list is restored and
        // the clear and empty images are hidden.
        if (mCityBeans.size() >= 1 && !TextUtils.isEmpty(key)) {
            mClearIv.setVisibility(View.VISIBLE);
            mCityContentContainer.setVisibility(View.INVISIBLE);
            mSearchContentContainer.setVisibility(View.VISIBLE);
            mSearchCityAdapter.getFilter().filter(key);
        } else {
            mCityContentContainer.setVisibility(View.VISIBLE);
            mSearchContentContainer.setVisibility(View.INVISIBLE);
            mClearIv.setVisibility(View.GONE);
            mSearchEmptyIv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clear_iv)
    protected void onClickClearIv(View view) {
        // Clearing the text fires onSearchEtTextChanged again, which brings back the city list.
        mSearchEt.setText("");
    }

    private WindowStatusChange mWindowStatusChange = new WindowStatusChange() {
        @Override
        public void windowChange(boolean isChange) {
            // While isChange is true, the side letter index is hidden.
            mCityBladeView.setVisibility(isChange ? View.GONE : View.VISIBLE);
        }
    };

}
