/*
 * Shows a letter-indexed, searchable list of medicines for the user to pick from, with up to five
 * recently picked medicines as a list header. Medicine data comes from a cached JSON response; if
 * none is cached a sync is requested, and any response delivered to receiveMedicineAssociationRing
 * takes the same path through initMedicineBaseInfo, which splits it into the three category lists
 * in mCategoryMedicineBaseInfo. prepareMedicineBaseInfo groups one category by first spelling
 * letter into shared caches that the pinned-header adapter and the BladeView index both read, so
 * it must run before the adapter is created or reset. Typing in the search box swaps the indexed
 * list for a filtered one. A pick updates the stored recents through the
 * SELECT_MEDICINE_ASSOCIATION_RING_KEY handler, then either closes the screen or posts the choice
 * onward.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.MedicineAssociationAdapter;
import com.obribex.commons.common.adapter.SearchMedicineAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.common.config.ConstantColor;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineCallWrapper;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.model.AutoTaskModel;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BladeView;
import com.obribex.commons.widget.PinnedHeaderListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineAssociationActivity extends CommonActivity implements View.OnClickListener {


    /**
     * Tested against the upper-cased first character of a spelling; anything that fails the match
     * is grouped under "#".
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";//正则表达式，用于判断首字母是不是A-Z
    /**
     * These three values serve as the scene passed by the static starters, as the useObjType
     * filter (0 for adults, 1 otherwise) and, for 0, as the index of the "all" category in
     * mMedicineCategory.
     */
    private static final int NORMAL_URGENT_TYPE = 2;//普通和急救
    private static final int URGENT_TYPE = 1;//急救
    private static final int NORMAL_TYPE = 0;//普通

    private BladeView mMedicineBladeView;
    private PinnedHeaderListView mPinnedHeaderLv;
    private MedicineAssociationAdapter mAssociationAdapter;
    private ImageView mClearIv;
    private ListView mSearchLv;
    private EditText mSearchEt;
    private SearchMedicineAdapter mSearchCityAdapter;
    private FrameLayout mSearchContentContainer;
    private RelativeLayout mCityContentContainer;
    private ImageView mSearchEmptyIv;
    private ImageView mArrowIv;
    private TextView mCategoryTv;
    private ListView mRecordsLv;
    /**
     * True only when started through startActivityForIm; it enables the category popup and the
     * extra medicine lists, and it turns off the adult/child filtering.
     */
    private boolean mFromIm = false;
    private CommonAdapter<String> mPopupAdapter;
    /**
     * When true a pick is posted onward as a schedule request; when false a pick closes the
     * screen.
     */
    private boolean mShouldToNext = false;
    private PopupWindow mPopupWindow;
    /**
     * Popup labels that are also the keys of mCategoryMedicineBaseInfo; positions 0, 1 and 2 hold
     * the all, ordinary and special lists.
     */
    private List<String> mMedicineCategory = Arrays.asList("全部", "普通", "特殊");
    private String mRecentUsedMedicineKey;
    private List<MedicineCategoryBean> mRecentlyUsedMedicineBaseInfo;//最近使用的药品信息
    private List<String> mFirstChars = new ArrayList<>();//拼音首字母的缓存字段
    private List<Integer> mFirstCharIndexList = new ArrayList<>();//拼音首字母对应的索引缓存字段
    private Map<String, Integer> mFirstCharSectionMap = new HashMap<>();//拼音首字母的缓存字段及它对应的索引
    /**
     * Filled by initMedicineBaseInfo; read by the popup click handler and by the search watcher,
     * using the category text currently shown.
     */
    private Map<String, List<MedicineCategoryBean>> mCategoryMedicineBaseInfo = new HashMap<>(3);//首页:全部;二页：普通，三页：特殊
    /**
     * Refilled in place by prepareMedicineBaseInfo; the same map object, together with mFirstChars
     * and mFirstCharIndexList, is handed to the adapter on every create or reset.
     */
    private Map<String, List<MedicineCategoryBean>> mFirstCharMedicineCacheMap = new HashMap<>();//首字母相同的药品
    /**
     * 0 for adults and 1 otherwise; compared against each medicine's useObjType when the screen is
     * not started from IM.
     */
    private int mMedicineType;
    private String mAsthmaDataId;
    //最近使用药品的容器
    int[] mContainers = new int[]{
            R.id.medicine_rl_0,
            R.id.medicine_rl_1,
            R.id.medicine_rl_2,
            R.id.medicine_rl_3,
            R.id.medicine_rl_4
    };
    /**
     * Scene from the starter: 0 normal, 1 urgent, 2 IM; it chooses the recents key and the
     * category shown first.
     */
    private int mScene;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_associations);
        // Registration lets the @Ring handlers below receive sync results and picks; it is undone
        // in onDestroy.
        RingBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
        unregisterLayoutChangeListener();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Each getter reads the slot that startActivity wrote with the matching add call, so the
        // two methods must stay in step.
        mFromIm = mIntentClass.getBoolean();
        mScene = mIntentClass.getInteger();
        mAsthmaDataId = mIntentClass.getString0();
        mShouldToNext = mIntentClass.getBoolean1();
        boolean isAdult = mIntentClass.getBoolean0();
        // Example: startActivityForNormal(context, false) gives a child, so mMedicineType is 1,
        // and scene 0 picks the key RECENTLY_USED_MEDICINE_CHILD_NORMAL below.
        mMedicineType = isAdult ? NORMAL_TYPE : URGENT_TYPE;
        // IM shares one recents list; otherwise adult/child and urgent/other give four separate
        // stored lists.
        if (mFromIm) {
            mRecentUsedMedicineKey = "RECENTLY_USED_MEDICINE_IM";
        } else {
            if (isAdult) {
                mRecentUsedMedicineKey = (mScene == URGENT_TYPE ? "RECENTLY_USED_MEDICINE_ADULT_SPECIAL" : "RECENTLY_USED_MEDICINE_ADULT_NORMAL");
            } else {
                mRecentUsedMedicineKey = (mScene == URGENT_TYPE ? "RECENTLY_USED_MEDICINE_CHILD_SPECIAL" : "RECENTLY_USED_MEDICINE_CHILD_NORMAL");
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mArrowIv = (ImageView) findViewById(R.id.arrow_iv);
        mClearIv = (ImageView) findViewById(R.id.clear_iv);
        mSearchLv = (ListView) findViewById(R.id.search_lv);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mCategoryTv = (TextView) findViewById(R.id.category_tv);
        mSearchEmptyIv = (ImageView) findViewById(R.id.search_empty_iv);
        mMedicineBladeView = (BladeView) findViewById(R.id.city_blade_view);
        mPinnedHeaderLv = (PinnedHeaderListView) findViewById(R.id.pinned_header_lv);
        mCityContentContainer = (RelativeLayout) findViewById(R.id.city_content_container);
        mSearchContentContainer = (FrameLayout) findViewById(R.id.search_content_container);
        mClearIv.setOnClickListener(this);
        // The arrow and the category click target exist only for IM, so the category popup cannot
        // be opened in other scenes.
        findViewById(R.id.arrow_iv).setVisibility(mFromIm ? View.VISIBLE : View.GONE);
        if (mFromIm) {
            findViewById(R.id.category_ll).setOnClickListener(this);
        }
        findViewById(R.id.header_left_iv).setOnClickListener(this);
        // The watcher is attached here; it reads mCategoryTv and mCategoryMedicineBaseInfo lazily,
        // so it is safe to install before data is loaded.
        initSearchEtTextChanged();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // initPopupWindow must run before initCategoryListView because it creates mRecordsLv,
        // which the category list needs.
        initBladeViewClickListener();
        initPopupWindow();
        // Recents are loaded before initMedicineBaseInfo because the first adapter creation
        // decides from them whether to add the recents header.
        mRecentlyUsedMedicineBaseInfo = SettingUtil.getRecentlyUsedAssociationMedicineBaseInfo(mRecentUsedMedicineKey);
        String cacheStr = SettingUtil.getAssociationMedicineBaseInfo();
        // An empty cache yields a null response, which makes initMedicineBaseInfo request a sync.
        MedicationBaseInfoResponse response = !TextUtils.isEmpty(cacheStr) ? JSON.parseObject(cacheStr, MedicationBaseInfoResponse.class) : null;
        initMedicineBaseInfo(response, true);
        // Does nothing if initMedicineBaseInfo already built the category adapter from cached
        // data.
        initCategoryListView();
        registerLayoutChangeListener();
        setWindowStatusChange(mWindowStatusChange);
    }

    private WindowStatusChange mWindowStatusChange = new WindowStatusChange() {
        @Override
        public void windowChange(boolean isShowKeyboard) {
            // Hides the letter index while the keyboard is up.
            mMedicineBladeView.setVisibility(isShowKeyboard ? View.GONE : View.VISIBLE);
        }
    };


    private void initPopupWindow() {
        // Built once; the popup fills the whole display so its translucent root can catch taps
        // outside the list.
        if (mPopupWindow == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_list_layout, null);
            mRecordsLv = (ListView) view.findViewById(R.id.lv);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metric);
            mPopupWindow = new PopupWindow(view, metric.widthPixels, metric.heightPixels);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.PopupAnim);
            // A tap anywhere on the popup's root view, outside the list rows, closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, by any path, resets the arrow tag to false and plays the
                    // closing rotation.
                    mArrowIv.setTag(false);
                    arrowShowWithAnim(mArrowIv);
                }
            });
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    private void initCategoryListView() {
        // Runs its body once; later calls, including the one made from the item click handler,
        // return at once because mPopupAdapter is set first.
        if (mPopupAdapter == null && mMedicineCategory != null) {
            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout) {
                @Override
                protected void convert(ViewHolder holder, String item) {
                    int position = getCurrentPosition();
                    int selectedPosition = getSelectedPosition();
                    holder.setText(R.id.recode_tv, item);
                    // The selected row gets the main colour for text and underline; all other rows
                    // use the normal text and divider colours.
                    if (position == selectedPosition) {
                        holder.setTextColor(R.id.recode_tv, ConstantColor.APP_MAIN_COLOR);
                        holder.getView(R.id.recode_line).setBackgroundColor(getResources().getColor(ConstantColor.APP_MAIN_COLOR));
                    } else {
                        holder.setTextColor(R.id.recode_tv, ConstantColor.NORMAL_COLOR);
                        holder.getView(R.id.recode_line).setBackgroundColor(getResources().getColor(ConstantColor.DIVIDER_LINE_COLOR));
                    }
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    super.invokeSelectedView(holder, selected);
                }
            };
            mPopupAdapter.setData(mMedicineCategory);
            mRecordsLv.setAdapter(mPopupAdapter);
            mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting a category relabels mCategoryTv and, when that category has data,
                    // regroups it and resets the indexed adapter.
                    String str = mPopupAdapter.getItem(position);
                    if (!TextUtils.isEmpty(str)) {
                        mCategoryTv.setText(str);
                        List<MedicineCategoryBean> categoryBeans = mCategoryMedicineBaseInfo.get(str);
                        // An empty category makes prepareMedicineBaseInfo return false, so the
                        // adapter keeps its previous rows.
                        if (categoryBeans != null && prepareMedicineBaseInfo(categoryBeans)) {
                            initMedicineBaseInfoAdapter(categoryBeans);
                            initCategoryListView();
                        }
                    }
                    mPopupAdapter.setSelectedPosition(position);
                    mPopupWindow.dismiss();
                }
            });
            mPopupAdapter.setSelectedPosition(0);
            // Maps the scene to the category shown first: IM or scene 2 gives 0 (all), scene 0
            // gives 1 (ordinary), scene 1 gives 2 (special); other values fall back to 0.
            int index = (mFromIm || mScene == 2) ? NORMAL_TYPE : (mScene == NORMAL_TYPE ? 1 : (mScene == URGENT_TYPE ? NORMAL_URGENT_TYPE : NORMAL_TYPE));
            // Replays a click on that row so the handler above applies the category exactly as a
            // user tap would.
            mRecordsLv.performItemClick(mRecordsLv.getAdapter().getView(index, null, null), index, mRecordsLv.getAdapter().getItemId(0));
        }
    }


    /**
     * @desc: 搜索框输入时的监听器
     */
    protected void initSearchEtTextChanged() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input made only of spaces counts as empty and restores the indexed
                // list.
                String cityName = s.toString().trim();
                // The search adapter is created on the first edit with the category list shown at
                // that moment; later edits only swap in the current category's list.
                if (mSearchCityAdapter == null) {
                    String categoryName = mCategoryTv.getText().toString().trim();
                    mSearchCityAdapter = new SearchMedicineAdapter(context, mCategoryMedicineBaseInfo.get(categoryName), !mFromIm);
                    mSearchLv.setAdapter(mSearchCityAdapter);
                    mSearchLv.setTextFilterEnabled(true);
                    mSearchCityAdapter.setSearchFinish(new SearchMedicineAdapter.SearchFinish() {
                        @Override
                        public void finish(int count) {
                            // The empty-result image appears when filtering finds no match.
                            mSearchEmptyIv.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                        }
                    });
                } else {
                    mSearchCityAdapter.setData(mCategoryMedicineBaseInfo.get(mCategoryTv.getText().toString().trim()));
                }
                // The check uses the "all" list, at index NORMAL_TYPE (0), even when another
                // category is shown.
                List<MedicineCategoryBean> array = mCategoryMedicineBaseInfo.get(mMedicineCategory.get(NORMAL_TYPE));
                // With no data or an empty query the indexed list is shown and the clear button
                // and empty image are hidden; otherwise the search list is shown and filtered.
                if (array == null || array.size() < 1 || TextUtils.isEmpty(cityName)) {
                    mCityContentContainer.setVisibility(View.VISIBLE);
                    mSearchContentContainer.setVisibility(View.INVISIBLE);
                    mClearIv.setVisibility(View.GONE);
                    mSearchEmptyIv.setVisibility(View.GONE);
                } else {
                    mClearIv.setVisibility(View.VISIBLE);
                    mCityContentContainer.setVisibility(View.INVISIBLE);
                    mSearchContentContainer.setVisibility(View.VISIBLE);
                    mSearchCityAdapter.getFilter().filter(cityName);
                }
            }
        });
    }

    /**
     * @desc:初始化用药指导的界面
     */
    private void initMedicineBaseInfo(MedicationBaseInfoResponse response, boolean fromCache) {
        // Only a response whose medicineBaseInfos is non-null rebuilds the three category lists; a
        // response with it null redraws the "all" list already held.
        if (response != null) {
            if (response.medicineBaseInfos != null) {
                List<MedicineCategoryBean> all = new ArrayList<>();//全部
                List<MedicineCategoryBean> ordinary = new ArrayList<>();//普通
                List<MedicineCategoryBean> special = new ArrayList<>();//特殊
                // For IM the three extra lists go into "all" only, ahead of the base and symptom
                // lists, with duplicates by medicineNo dropped.
                if (mFromIm) {
                    if (!TextUtils.isEmpty(response.beforeMuchExerciseBaseMedicines)) {
                        List<MedicineCategoryBean> bottomBaseMedicines = JSON.parseArray(response.beforeMuchExerciseBaseMedicines, MedicineCategoryBean.class);
                        if (bottomBaseMedicines != null) {
                            for (MedicineCategoryBean bottomBaseMedicine : bottomBaseMedicines) {
                                if (!contained(all, bottomBaseMedicine)) {
                                    all.add(bottomBaseMedicine);
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(response.beforeSymptomBaseMedicines)) {
                        List<MedicineCategoryBean> notAloneBaseMedicines = JSON.parseArray(response.beforeSymptomBaseMedicines, MedicineCategoryBean.class);
                        if (notAloneBaseMedicines != null) {
                            for (MedicineCategoryBean notAloneBaseMedicine : notAloneBaseMedicines) {
                                if (!contained( all, notAloneBaseMedicine)) {
                                    all.add(notAloneBaseMedicine);
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(response.getColdBaseMedicines)) {
                        List<MedicineCategoryBean> getColdBaseMedicines = JSON.parseArray(response.getColdBaseMedicines, MedicineCategoryBean.class);
                        if (getColdBaseMedicines != null) {
                            for (MedicineCategoryBean getColdBaseMedicine : getColdBaseMedicines) {
                                if (!contained( all, getColdBaseMedicine)) {
                                    all.add(getColdBaseMedicine);
                                }
                            }
                        }
                    }
                }
                // Base medicines go into both "all" and "ordinary"; outside IM they are first
                // filtered by mMedicineType.
                if (!TextUtils.isEmpty(response.medicineBaseInfos)) {
                    List<MedicineCategoryBean> baseMedicines = JSON.parseArray(response.medicineBaseInfos, MedicineCategoryBean.class);
                    if (baseMedicines != null) {
                        if (!mFromIm) {
                            // The filter returns null for an empty input, hence the null check
                            // that follows.
                            baseMedicines = findCategoryMedicineWithType(baseMedicines, mMedicineType);
                        }
                        if (baseMedicines != null && baseMedicines.size() > 0) {
                            for (MedicineCategoryBean baseMedicine : baseMedicines) {
                                if (!contained(all, baseMedicine)) {
                                    all.add(baseMedicine);
                                }
                                if (!contained(ordinary, baseMedicine)) {
                                    ordinary.add(baseMedicine);
                                }
                            }
                        }
                    }
                }
                // Symptom medicines go into both "all" and "special", so "all" is the deduplicated
                // union of the other two plus any IM extras.
                if (!TextUtils.isEmpty(response.symptomBaseMedicines)) {
                    List<MedicineCategoryBean> baseMedicines = JSON.parseArray(response.symptomBaseMedicines, MedicineCategoryBean.class);
                    if (baseMedicines != null) {
                        if (!mFromIm) {
                            baseMedicines = findCategoryMedicineWithType(baseMedicines, mMedicineType);
                        }
                        if (baseMedicines != null && baseMedicines.size() > 0) {
                            for (MedicineCategoryBean baseMedicine : baseMedicines) {
                                if (!contained(all, baseMedicine)) {
                                    all.add(baseMedicine);
                                }
                                if (!contained(special, baseMedicine)) {
                                    special.add(baseMedicine);
                                }
                            }
                        }
                    }
                }
                // Stored under the popup labels so lookups by the displayed category text find
                // them.
                mCategoryMedicineBaseInfo.put(mMedicineCategory.get(0), all);
                mCategoryMedicineBaseInfo.put(mMedicineCategory.get(1), ordinary);
                mCategoryMedicineBaseInfo.put(mMedicineCategory.get(2), special);
            }
            // Always shows the "all" list first; on first setup initCategoryListView then switches
            // to the scene's category.
            List<MedicineCategoryBean> categoryBeans = mCategoryMedicineBaseInfo.get(mMedicineCategory.get(0));
            if (prepareMedicineBaseInfo(categoryBeans)) {
                initMedicineBaseInfoAdapter(categoryBeans);
                initCategoryListView();
            }
        } else if (fromCache) {
            doSyncAssociationMedicineBaseInfo();
        }
    }

    /**
     * @desc: BladeView的点击监听器实现
     */
    private void initBladeViewClickListener() {
        mMedicineBladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String firstChar) {
                // Letters with no medicines have no entry and are ignored.
                if (mFirstCharSectionMap.get(firstChar) != null) {
                    // Section starts count only list rows, so the header count is added; example:
                    // with the recents header present and "B" starting at row 3, selection goes to
                    // position 4.
                    mPinnedHeaderLv.setSelection(mFirstCharSectionMap.get(firstChar) + mPinnedHeaderLv.getHeaderViewsCount());
                }
            }
        });
    }


    /**
     * Groups medicines by first spelling letter and computes where each group starts in the
     * flattened list; returns false, with the caches left empty, for a null or empty input.
     */
    private boolean prepareMedicineBaseInfo(List<MedicineCategoryBean> medicineBaseInfos) {
        boolean prepareMedicine = false;
        // The caches are cleared in place because the adapter holds these same collection objects.
        mFirstChars.clear();
        mFirstCharIndexList.clear();
        mFirstCharSectionMap.clear();
        mFirstCharMedicineCacheMap.clear();
        int section = 0;
        if (medicineBaseInfos != null && medicineBaseInfos.size() > 0) {
            for (MedicineCategoryBean city : medicineBaseInfos) {
                String spelling = city.spelling;
                boolean isPinYinNull = TextUtils.isEmpty(spelling);
                if (!isPinYinNull) {
                    String firstChar = spelling.substring(0, 1).toUpperCase();
                    // Example: spellings "amox", "Bud", "asp", "9x" give A:[amox, asp], B:[Bud]
                    // and #:[9x], since "9" fails FORMAT.
                    isPinYinNull = !firstChar.matches(FORMAT);
                    if (!isPinYinNull) {
                        if (mFirstChars.contains(firstChar)) {
                            mFirstCharMedicineCacheMap.get(firstChar).add(city);
                        } else {
                            mFirstChars.add(firstChar);
                            List<MedicineCategoryBean> medicineCacheList = new ArrayList<>();
                            medicineCacheList.add(city);
                            mFirstCharMedicineCacheMap.put(firstChar, medicineCacheList);
                        }
                    }
                }
                // Reached for an empty spelling or a first character that fails FORMAT.
                if (isPinYinNull) {
                    if (mFirstChars.contains("#")) {
                        mFirstCharMedicineCacheMap.get("#").add(city);
                    } else {
                        mFirstChars.add("#");
                        List<MedicineCategoryBean> medicineCacheList = new ArrayList<>();
                        medicineCacheList.add(city);
                        mFirstCharMedicineCacheMap.put("#", medicineCacheList);
                    }
                }
            }
            // "#" sorts before letters, so the example gives [#, A, B].
            Collections.sort(mFirstChars);
            for (int i = 0; i < mFirstChars.size(); i++) {
                mFirstCharSectionMap.put(mFirstChars.get(i), section);
                mFirstCharIndexList.add(section);
                // Each start is the sum of all earlier group sizes; the example gives # at 0, A at
                // 1 and B at 3, stored in both the section map and the index list.
                section = section + mFirstCharMedicineCacheMap.get(mFirstChars.get(i)).size();
            }
            prepareMedicine = true;
        }
        return prepareMedicine;
    }

    /**
     * @desc: 初始化操作
     */
    private void initMedicineBaseInfoAdapter(List<MedicineCategoryBean> cities) {
        // The first call builds the adapter and its headers; later calls only hand it new data, so
        // the recents header is decided once per screen.
        if (mAssociationAdapter == null) {
            mAssociationAdapter = new MedicineAssociationAdapter(this, cities, mFirstCharMedicineCacheMap, mFirstChars, mFirstCharIndexList);
            mMedicineBladeView.setVisibility(View.VISIBLE);//显示焦点选择列
            // The adapter also acts as the scroll listener for the pinned header list.
            mPinnedHeaderLv.setOnScrollListener(mAssociationAdapter);
            if (mRecentlyUsedMedicineBaseInfo != null && mRecentlyUsedMedicineBaseInfo.size() > 0) {
                View headerView = LayoutInflater.from(this).inflate(R.layout.item_recently_used_medicine_layout, mPinnedHeaderLv, false);
                initHeaderView(headerView, mRecentlyUsedMedicineBaseInfo);//初始化最近使用药品信息
                // The header is added before setAdapter, the order older ListView versions
                // require.
                mPinnedHeaderLv.addHeaderView(headerView);
            }
            int layoutId = R.layout.item_pinned_header_city_layout;
            View pinnedHeaderView = LayoutInflater.from(this).inflate(layoutId, mPinnedHeaderLv, false);
            mPinnedHeaderLv.setPinnedHeaderView(pinnedHeaderView);
            mPinnedHeaderLv.setAdapter(mAssociationAdapter);
        } else {
            mAssociationAdapter.resetData(cities, mFirstCharMedicineCacheMap, mFirstChars, mFirstCharIndexList);
        }
    }

    /**
     * @desc 最近使用药品
     */
    private void initHeaderView(View headerView, List<MedicineCategoryBean> medicineBaseInfos) {
        //最近使用药品图标
        int[] icons = new int[]{
                R.id.medication_icon_iv_0,
                R.id.medication_icon_iv_1,
                R.id.medication_icon_iv_2,
                R.id.medication_icon_iv_3,
                R.id.medication_icon_iv_4
        };
        //最近使用药品名
        int[] names = new int[]{
                R.id.medicine_name_tv_0,
                R.id.medicine_name_tv_1,
                R.id.medicine_name_tv_2,
                R.id.medicine_name_tv_3,
                R.id.medicine_name_tv_4
        };
        //最近使用药品副内容
        int[] descriptions = new int[]{
                R.id.medicine_detail_tv_0,
                R.id.medicine_detail_tv_1,
                R.id.medicine_detail_tv_2,
                R.id.medicine_detail_tv_3,
                R.id.medicine_detail_tv_4
        };
        // Shows at most five recents, one per slot; slots beyond the list size keep the layout's
        // own visibility.
        int min = Math.min(mContainers.length, medicineBaseInfos.size());
        for (int i = 0; i < min; i++) {
            MedicineCategoryBean bean = medicineBaseInfos.get(i);
            View medicineView = headerView.findViewById(mContainers[i]);
            medicineView.setVisibility(View.VISIBLE);
            // The bean is stored as the tag so onClick can pass it on without looking it up again.
            medicineView.setTag(bean);
            medicineView.setOnClickListener(this);
            ImageView imageView = (ImageView) headerView.findViewById(icons[i]);
            //加载图片
            ImagePipelineConfigFactory.disPlay(imageView, bean.medicineUrl);
            TextView tv_name = (TextView) headerView.findViewById(names[i]);
            setTextViewText(tv_name, bean.medicineName);
            TextView tv_des = (TextView) headerView.findViewById(descriptions[i]);
            setTextViewText(tv_des, bean.medicineNameContent);
        }
    }

    /**
     * 列表中是否已包含此药品（按medicineNo比较）
     */
    private boolean contained(List<MedicineCategoryBean> targets, MedicineCategoryBean node) {
        // Entries with an empty medicineNo never match, so such entries are never treated as
        // duplicates.
        if (targets != null && targets.size() > 0 && node != null) {
            for (MedicineCategoryBean target : targets) {
                if (!TextUtils.isEmpty(target.medicineNo) && !TextUtils.isEmpty(node.medicineNo) &&
                        target.medicineNo.equals(node.medicineNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Ring(filter = "MEDICINE_ASSOCIATION_RING_KEY")
    protected void receiveMedicineAssociationRing(MedicationBaseInfoResponse response) {
        // Passes false so a null response does not trigger another sync.
        initMedicineBaseInfo(response, false);
    }

    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean medicine) {
        // When recents already exist this list is changed in place, so the stored field sees the
        // reordering too.
        List<MedicineCategoryBean> medicines = mRecentlyUsedMedicineBaseInfo;
        if (medicines == null) {
            medicines = new ArrayList<>();
        }
        // Removes an earlier copy with the same medicineNo; the loop breaks right after the
        // removal, so the iterator is not advanced over a changed list.
        for (MedicineCategoryBean cacheInfo : medicines) {
            if (!TextUtils.isEmpty(medicine.medicineNo) && !TextUtils.isEmpty(cacheInfo.medicineNo)
                    && cacheInfo.medicineNo.equals(medicine.medicineNo)) {
                medicines.remove(cacheInfo);
                break;
            }
        }
        // Example: recents [A,B,C,D,E] and pick C give [C,A,B,D,E]; pick F gives [F,A,B,C,D,E],
        // which is cut to [F,A,B,C,D].
        medicines.add(0, medicine);
        if (medicines.size() > 5) {
            medicines = medicines.subList(0, 5);
        }
        // Saved under the key chosen in initExtraIntentData, so each scene keeps its own recents.
        SettingUtil.saveRecentlyUsedAssociationMedicineBaseInfo(mRecentUsedMedicineKey, medicines);

        if (!mShouldToNext) {
            finish();
        } else {
            // The screen stays open here; the pick and mAsthmaDataId are wrapped and posted under
            // the schedule key.
            MedicineCallWrapper wrapper = new MedicineCallWrapper(context, medicine, mAsthmaDataId);
            RingBus.registerFilter("CRATE_NEW_MEDICINE_SCHEDULE", wrapper);
        }
    }

    private void doSyncAssociationMedicineBaseInfo() {
        // Passes the stored data version to the sync request.
        String version = SettingUtil.getAssociationMedicineBaseInfoVersion();
        new AutoTaskModel().doSyncMedicineBaseInfoV3(context, version);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_iv) {
            // Setting empty text fires the watcher, which restores the indexed list and hides the
            // clear button.
            mSearchEt.setText("");
        } else if (id == R.id.category_ll) {
            // The arrow tag records whether the popup is open, and arrowShowWithAnim reads it to
            // pick the rotation direction.
            if (!mPopupWindow.isShowing()) {
                showPopupView(v);
                mArrowIv.setTag(true);
            } else {
                mPopupWindow.dismiss();
                mArrowIv.setTag(false);
            }
            arrowShowWithAnim(mArrowIv);
        } else if (id == R.id.header_left_iv) {
            finish();
        } else {
            // Any other id is checked against the five recent-slot containers.
            for (int container : mContainers) {
                if (container == id) {
                    Object object = v.getTag();
                    if (object != null && object instanceof MedicineCategoryBean) {
                        // Posts the tagged medicine under the same key that
                        // selectAssociationMedicineRing listens on, so a recent pick takes the
                        // same path as any other pick.
                        RingBus.registerFilter("SELECT_MEDICINE_ASSOCIATION_RING_KEY", object);
                    }
                }
            }

        }
    }

    public void showPopupView(View anchor) {
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(anchor, 0, 1);
    }

    public void arrowShowWithAnim(View target) {
        Object tag = target.getTag();
        // A true tag turns the arrow from 0 to 180 degrees; false or a missing tag turns it from
        // 180 to 360, back to its starting look.
        float from = 180;
        if (tag != null && tag instanceof Boolean) {
            boolean bool = (boolean) tag;
            if (bool) {
                from = 0;
            } else {
                from = 180;
            }
        }
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", from, from + 180);
        // Along with the rotation, alpha and scale dip to 0.6 and return over 500 ms.
        ObjectAnimator
                .ofPropertyValuesHolder(target,
                        PropertyValuesHolder.ofFloat("alpha", 1, 0.6f, 1),
                        PropertyValuesHolder.ofFloat("scaleX", 1, 0.6f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 0.6f, 1),
                        rotation)
                .setDuration(500).start();
    }

    /**
     * Keeps medicines whose useObjType equals the given type or is -1, used as a value for both
     * groups; returns null for a null or empty input and an empty list when nothing matches.
     */
    public List<MedicineCategoryBean> findCategoryMedicineWithType(List<MedicineCategoryBean> sources, int type) {
        List<MedicineCategoryBean> resultMedicines = null;
        if (sources != null && sources.size() > 0) {
            resultMedicines = new ArrayList<>();
            for (MedicineCategoryBean medicine : sources) {
                // Example: with type 0 and items of useObjType 0, 1 and -1, the first and third
                // are kept.
                if (medicine.useObjType == type || medicine.useObjType == -1) {
                    resultMedicines.add(medicine);
                }
            }
        }
        return resultMedicines;
    }


    public static void startActivityForUrgent(Context context, boolean isAdult) {
        startActivity(context, false, isAdult, URGENT_TYPE, false, null);
    }

    public static void startActivityForUrgentNext(Context context, boolean isAdult, String asthmaDataId) {
        startActivity(context, false, isAdult, URGENT_TYPE, true, asthmaDataId);
    }

    public static void startActivityForNormal(Context context, boolean isAdult) {
        startActivity(context, false, isAdult, NORMAL_TYPE, false, null);
    }

    public static void startActivityForNormalNext(Context context, boolean isAdult, String asthmaDataId) {
        startActivity(context, false, isAdult, NORMAL_TYPE, true, asthmaDataId);
    }


    public static void startActivityForIm(Context context) {
        // IM passes a null adult flag and scene 2, so the "all" category is shown first and the
        // shared IM recents key is used.
        startActivity(context, true, null, NORMAL_URGENT_TYPE, false, null);
    }

    private static void startActivity(Context context, boolean isFromIm, Boolean isAdult, int scene, boolean shouldNext, String asthmadataId) {
        IntentClass intentClass = new IntentClass();
        // The write order and slots must match the getters in initExtraIntentData.
        intentClass.addBoolean(isFromIm);
        intentClass.addBoolean0(isAdult);
        intentClass.addBoolean1(shouldNext);
        intentClass.addInteger(scene);
        intentClass.addString0(asthmadataId);
        intentClass.bindIntent(context, MedicineAssociationActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
