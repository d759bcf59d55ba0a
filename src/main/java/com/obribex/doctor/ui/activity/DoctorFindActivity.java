/*
 * Shows a paged list of doctors under a recommended-doctor header, filtered by three popup pickers
 * for province, doctor level and sort order. Tapping a filter radio button opens a shared
 * PopupWindow whose list is refilled from arrAddress, arrLevel or arrSmart. Picking a row stores
 * its index in province, level or sortType, relabels the button, closes the popup and refreshes
 * the list. A refresh resets pageNo to 1 and replaces the adapter data, while load-more appends
 * the next page. Both build their query from getRequestParams, so the three stored indexes and
 * pageNo are the state that every request shares.
 */
package com.obribex.doctor.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.VPullListView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorListAdapter;
import com.obribex.doctor.ui.adapter.ShiftListAdapter;
import com.obribex.doctor.ui.component.RecomendDoctorLayout;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 找医生
 */

public class DoctorFindActivity extends EBBaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, VPullListView.OnRefreshLoadingMoreListener {


    /**
     * Pull list whose refresh and load-more callbacks come back to this activity; headView sits
     * above its rows as a header.
     */
    private VPullListView listView;
    private DoctorListAdapter adapter;
    private RecomendDoctorLayout headView;

    /**
     * Popup kinds passed to showPopupWindow and setShiftList; each one selects one option array
     * and one selection field.
     */
    private final static int PROVINCE = 0;
    private final static int CLINIC = 1;
    private final static int SORT = 2;
    /**
     * Built lazily in showPopupWindow and set back to null in dismissPopupWindow, so the window
     * opened after a pick is a new one while normalView is reused.
     */
    private PopupWindow popupWindow;

    private View normalView;
    private ShiftListAdapter normalListAdapter;
    /**
     * A picked row's position is stored as an index into the matching array, and index 0 is the
     * no-filter entry that getRequestParams leaves out (or sends as sort 0).
     */
    private static final String[] arrSmart = new String[]{"全部", "好评率", "价格由低到高", "价格由高到低"};
    private static final String[] arrLevel = new String[]{"全部", "主任医师", "副主任医师", "主治医师", "住院医师", "实习医师"};
    private static final String[] arrAddress = new String[]{"全国", "北京", "天津", "上海", "重庆", "河北",
            "山西", "内蒙古", "辽宁", "吉林",
                    "黑龙江", "江苏", "浙江", "安徽",
                    "福建", "江西", "山东", "河南", "湖北",
                    "湖南", "广东", "广西", "甘肃", "四川", "贵州",
                    "陕西", "甘肃", "宁夏", "新疆", "海南",
                    "云南", "西藏", "青海"
            };

    private ListView normalListView;
    private View shiftDeView;

    private RadioButton areaRadioBtn, clinicRadioBtn, sortRadioBtn, tempRadioButton;
    /**
     * A response with exactly this many items is taken to mean another page may exist.
     */
    private static final int pageSize = 20;
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a full page arrives.
     */
    private int pageNo = 1;

    //搜索参数
    private int sortType = -1;
    /**
     * Selected indexes, -1 until the user picks a row; getRequestParams treats -1 and 0 alike, so
     * neither adds a filter.
     */
    private int province = -1;
    private int level = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_find);
        initView();
    }



    private void initView() {
        findViewById(R.id.title_bar_left).setOnClickListener(this);

        findViewById(R.id.rl_search).setOnClickListener(this);

        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        adapter = new DoctorListAdapter(this);
        headView = (RecomendDoctorLayout) LayoutInflater.from(this).inflate(R.layout.component_recommend_doctor, null);
        // Added as non-selectable before setAdapter, so the recommended block scrolls with the
        // rows but does not react to item clicks.
        listView.addHeaderView(headView, null, false);
        listView.setAdapter(adapter);
        // Asks the pull list to refresh straight away; this activity was registered as its
        // listener above.
        listView.refresh();
        // Anchor that the filter popup drops down from.
        shiftDeView = findViewById(R.id.sift_de);
        tempRadioButton = (RadioButton) findViewById(R.id.temp_btn);
        areaRadioBtn = (RadioButton) findViewById(R.id.area_btn);
        clinicRadioBtn = (RadioButton) findViewById(R.id.clinic_btn);
        sortRadioBtn = (RadioButton) findViewById(R.id.sort_btn);
        areaRadioBtn.setOnClickListener(this);
        clinicRadioBtn.setOnClickListener(this);
        sortRadioBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                turnToNextActivity(DoctorSearchAcivity.class);
                overridePendingTransition(R.anim.view_alpha_in, 0);
                break;
            case R.id.title_bar_left:
                // Skips finish when the activity is already finishing, so a second tap does
                // nothing.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.area_btn:
                // Keeps the tapped button checked while its popup is open; onDismiss unchecks it
                // again.
                areaRadioBtn.setChecked(true);
                showPopupWindow(DoctorFindActivity.PROVINCE);
                break;
            case R.id.clinic_btn:
                clinicRadioBtn.setChecked(true);
                showPopupWindow(DoctorFindActivity.CLINIC);
                break;
            case R.id.sort_btn:
                sortRadioBtn.setChecked(true);
                showPopupWindow(DoctorFindActivity.SORT);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the filter popup for type, or refills its list if it is already open. The province
     * list is long, so that window is capped at 60% of the screen height (a 1280 px screen gives
     * 768 px), while the shorter lists wrap their content.
     */
    private void showPopupWindow(final int type) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // Every dismissal, whether after a pick or not, runs onDismiss to reset the filter
            // buttons.
            popupWindow.setOnDismissListener(this);
        }
        if (normalView == null) {
            normalView = LayoutInflater.from(this).inflate(R.layout.popupwindow_shift, null);
        }
        if (type == DoctorFindActivity.PROVINCE) {
            popupWindow.setHeight((int) (DisplayUtil.getScreenHeight() * 0.6));
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // When another filter is tapped while the window is open, the window stays where it is and
        // only its list is refilled.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setContentView(normalView);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.showAsDropDown(shiftDeView);
            setShiftList(type);
        } else {
            setShiftList(type);
        }
    }

    /**
     * Points the popup list at the option array for type, marks the stored selection, and
     * registers a click handler tied to that type.
     */
    private void setShiftList(final int type) {
        // normalView is inflated once, so this single list view serves all three filter types.
        if (normalListView == null) {
            normalListView = (ListView) normalView.findViewById(R.id.order_list);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                normalListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        // Replaced on every call because it captures type; the type shown last decides which field
        // a click updates.
        normalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first also triggers onDismiss, which unchecks the filter buttons
                // before the label is set.
                dismissPopupWindow();
                switch (type) {
                    case DoctorFindActivity.PROVINCE:
                        province = position;
                        areaRadioBtn.setText(arrAddress[province]);
                        break;
                    case DoctorFindActivity.CLINIC:
                        level = position;
                        clinicRadioBtn.setText(arrLevel[level]);
                        break;
                    case DoctorFindActivity.SORT:
                        sortType = position;
                        sortRadioBtn.setText(arrSmart[sortType]);
                        break;
                    default:
                        break;
                }
                // Asks the pull list to refresh so the doctors reload with the new filter.
                listView.refresh();
            }
        });
        // With an unknown type these defaults apply: province options and no selection.
        String[] arrAddressTemp = arrAddress;
        int currentType = -1;
        // A new adapter on each call, so no row state carries over between the three lists.
        normalListAdapter = new ShiftListAdapter(this);
        switch (type) {
            case DoctorFindActivity.PROVINCE:
                arrAddressTemp = arrAddress;
                currentType = province;
                break;
            case DoctorFindActivity.CLINIC:
                arrAddressTemp = arrLevel;
                currentType = level;
                break;
            case DoctorFindActivity.SORT:
                arrAddressTemp = arrSmart;
                currentType = sortType;
                break;
            default:
                break;
        }
        // The stored index is -1 if nothing of this type has been picked yet.
        normalListAdapter.setCurrentPosition(currentType);
        normalListAdapter.setDatas(arrAddressTemp);
        normalListView.setAdapter(normalListAdapter);
    }


    /**
     * Dismisses the window if it is showing and drops the reference, so the next showPopupWindow
     * builds a new one.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * Resets the filter row after any dismissal: none of the three filter buttons stays checked,
     * and tempRadioButton is checked instead.
     */
    @Override
    public void onDismiss() {
        areaRadioBtn.setChecked(false);
        clinicRadioBtn.setChecked(false);
        sortRadioBtn.setChecked(false);
        tempRadioButton.setChecked(true);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // The recommended header reloads from its cache on each refresh, while the doctor list
        // goes to the network.
        if (headView != null) {
            headView.loadDataFromCache();
        }
        loadDataFromNet();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        loadMoreDataFromNet();
    }

    /**
     * 请求接口参数
     *
     * @return 接口请求参数
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("pageNo", String.valueOf(pageNo));
        params.addRequestParameter("pageSize", String.valueOf(pageSize));
        // sortType 0 and -1 both send sort 0; any other pick k sends k + 1, so index 1 sends 2 and
        // index 2 (价格由低到高) sends 3, and the value 1 is never sent.
        if (sortType > 0) {
            params.addRequestParameter("sort", String.valueOf(sortType + 1));
        } else {
            params.addRequestParameter("sort", String.valueOf(0));
        }
        // Filters are sent as names, not indexes: province 3 sends arrAddress[3], while index 0 or
        // -1 sends nothing. The level filter below follows the same rule.
        if (province > 0) {
            params.addRequestParameter("province", arrAddress[province]);
        }
        if (level > 0) {
            params.addRequestParameter("level", arrLevel[level]);
        }
        return params;
    }

    /**
     * 加载数据
     */
    private void loadDataFromNet() {
        // Reset before the params are built, so a refresh always asks for page 1 whatever page
        // load-more had reached.
        pageNo = 1;
        RequestParams mParams = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTOR, new ReqCallBack<List<EBDoctor>>() {
            @Override
            public void onReqSuccess(List<EBDoctor> result, String reqID) {
                // The refresh indicator is ended on both success and failure.
                listView.onRefreshComplete();
                if (result != null && !result.isEmpty()) {
                    // Exactly 20 items means more may exist, so pageNo moves from 1 to 2 for the
                    // next load-more; fewer means this was the last page.
                    if (result.size() == pageSize) {
                        listView.onLoadMoreComplete(false);
                        pageNo++;
                    } else {
                        listView.onLoadMoreComplete(true);
                    }
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or null result still replaces the adapter data, and the load-more
                    // state is left as it was.
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The previous rows stay on screen, and pageNo stays at 1 from the reset above.
                listView.onRefreshComplete();
            }
        }, mParams);
    }

    /***
     * 加载更多数据
     */
    private void loadMoreDataFromNet() {
        // Uses the current pageNo, which only a full previous page advanced.
        RequestParams mParams = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTOR, new ReqCallBack<List<EBDoctor>>() {
            @Override
            public void onReqSuccess(List<EBDoctor> result, String reqID) {
                if (result != null && !result.isEmpty()) {
                    if (result.size() == pageSize) {
                        listView.onLoadMoreComplete(false);
                        pageNo++;
                    } else {
                        listView.onLoadMoreComplete(true);
                    }
                    // Appends to the existing rows instead of replacing them as the refresh path
                    // does.
                    adapter.addDatas(result);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page is reported the same way as a short page.
                    listView.onLoadMoreComplete(true);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // pageNo is left unchanged on failure, so the next load-more asks for the same
                // page again.
                listView.onLoadMoreComplete(false);
            }
        }, mParams);
    }
}
