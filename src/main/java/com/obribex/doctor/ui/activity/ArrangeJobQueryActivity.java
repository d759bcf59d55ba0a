/*
 * Shows a doctor's weekly schedule as seven ViewPager pages, Monday to Sunday, each an
 * ArrangeJobAddFragment backed by its own adapter and list. After the views are built, the
 * EBDoctorService from the intent decides whether the schedule is shown and queried; a switch
 * later turns the service off on the server or reloads the schedule. Queried records are slotted
 * into the day lists by outpatientTime. The weekday buttons and page swipes both write
 * currentMode, which keeps the selected button and the visible page in step. Leaving reports
 * RESULT_OK when the service flag and the presence of any schedule record disagree.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.ArrangeJobAddAdapter;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.entity.ArrangeJobAddModle;
import com.obribex.doctor.ui.fragment.ArrangeJobAddFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ArrangeJobQueryActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ArrangeJobAddAdapter.OnAddListener {
    private CustomTitleBar titleBar;
    /**
     * Field initializers run in declaration order during construction, so the adapters below
     * receive this activity as their context.
     */
    private Context context = this;
    private Button monday, tuesday, Wednesday, thursday, friday, saturday, sunday;
    /**
     * Page indexes 0 to 6, compared against currentMode.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;
    private static final int THREE = 2;
    private static final int FOUR = 3;
    private static final int FIF = 4;
    private static final int SIX = 5;
    private static final int SEVEN = 6;
    /**
     * Index of the visible weekday page, 0 for Monday through 6 for Sunday; written by onClick and
     * onPageSelected.
     */
    private int currentMode = 0;
    private ViewPager viewPager;
    EBDoctorService doctorService;
    private ArrangeJobAddFragment vipFragment;
    private ArrangeJobAddFragment vipFragment2;
    private ArrangeJobAddFragment vipFragment3;
    private ArrangeJobAddFragment vipFragment4;
    private ArrangeJobAddFragment vipFragment5;
    private ArrangeJobAddFragment vipFragment6;
    private ArrangeJobAddFragment vipFragment7;
    /**
     * One list per weekday; a query puts outpatientTime 0 to 6 at index 0 of a day's list and 7 to
     * 13 at index 1.
     */
    private ArrayList<ArrangeJobAddModle> vipFragmentList = new ArrayList<>();
    private ArrayList<ArrangeJobAddModle> vipFragment2List = new ArrayList<>();
    private ArrayList<ArrangeJobAddModle> vipFragment3List = new ArrayList<>();
    private ArrayList<ArrangeJobAddModle> vipFragment4List = new ArrayList<>();
    private ArrayList<ArrangeJobAddModle> vipFragment5List = new ArrayList<>();
    private ArrayList<ArrangeJobAddModle> vipFragment6List = new ArrayList<>();
    private ArrayList<ArrangeJobAddModle> vipFragment7List = new ArrayList<>();
    /**
     * Each adapter gets its day's list and the page index 0 to 6 as its third argument.
     */
    private ArrangeJobAddAdapter adapter = new ArrangeJobAddAdapter(context, vipFragmentList, 0);
    private ArrangeJobAddAdapter adapter2 = new ArrangeJobAddAdapter(context, vipFragment2List, 1);
    private ArrangeJobAddAdapter adapter3 = new ArrangeJobAddAdapter(context, vipFragment3List, 2);
    private ArrangeJobAddAdapter adapter4 = new ArrangeJobAddAdapter(context, vipFragment4List, 3);
    private ArrangeJobAddAdapter adapter5 = new ArrangeJobAddAdapter(context, vipFragment5List, 4);
    private ArrangeJobAddAdapter adapter6 = new ArrangeJobAddAdapter(context, vipFragment6List, 5);
    private ArrangeJobAddAdapter adapter7 = new ArrangeJobAddAdapter(context, vipFragment7List, 6);
    private CustomSwitchView switch_view;
    List<EBBaseFragment> fragments;
    private HorizontalScrollView scrollView;
    /**
     * Used when launching ArrangeJobAddActivity; onActivityResult reloads only when this code and
     * resultCode 101 both match.
     */
    private final int requestCode = 100;
    public static final int resultCode = 101;
    /**
     * Set true only when the last successful query returned at least one record; compared with the
     * service flag on exit.
     */
    private boolean isArrangeJob=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangejobquery);
        // initViews must run first: initViewPager reads viewPager, and initdata uses fragments,
        // switch_view and the containers it sets.
        initViews();
        initViewPager();
        initdata();
    }

    //进行灰色的反射处理
    private EdgeEffectCompat leftEdge;
    /**
     * Read from the ViewPager's private edge fields; they stay null if reflection fails, and
     * onPageScrolled then skips them.
     */
    private EdgeEffectCompat rightEdge;

    private void initViewPager() {
        try {
            // getDeclaredField looks only at the exact runtime class, so a ViewPager subclass
            // throws NoSuchFieldException, which the empty catch swallows.
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches all schedule records, resets the seven adapters, slots each record into its day,
     * refreshes every adapter, then ends the refresh on the given fragment, which must be an
     * ArrangeJobAddFragment or the cast throws.
     */
    public void queryArrangeJob(final EBBaseFragment fragment) {
        // Reset before the request; a failed request restores the previous value.
        final boolean wasArrangeJob = isArrangeJob;
        isArrangeJob=false;
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSCHEDULING, new ReqCallBack<List<ArrangeJobAddModle>>() {
            @Override
            public void onReqSuccess(List<ArrangeJobAddModle> list, String msg) {
               // An empty result leaves the flag false from the reset above.
               if(list.size()>0)
                   isArrangeJob=true;
                // initData runs on all seven adapters before any record is placed; the remove/add
                // pairs below need indexes 0 and 1 already present in each list, otherwise remove
                // throws IndexOutOfBoundsException.
                adapter.initData();
                adapter2.initData();
                adapter3.initData();
                adapter4.initData();
                adapter5.initData();
                adapter6.initData();
                adapter7.initData();
                for (ArrangeJobAddModle modle : list) {
                    int outpatientTime = modle.getOutpatientTime();
                    modle.setArrangeJob(true);
                    // For example, outpatientTime 9 goes to index 1 of the third list (Wednesday),
                    // and 3 goes to index 0 of the fourth list (Thursday). A later record with the
                    // same time replaces the earlier one. Values outside 0 to 13 are not placed
                    // but still count toward isArrangeJob.
                    switch (outpatientTime) {
                        case 0:
                            vipFragmentList.remove(0);
                            vipFragmentList.add(0, modle);
                            break;
                        case 1:
                            vipFragment2List.remove(0);
                            vipFragment2List.add(0, modle);
                            break;
                        case 2:
                            vipFragment3List.remove(0);
                            vipFragment3List.add(0, modle);
                            break;
                        case 3:
                            vipFragment4List.remove(0);
                            vipFragment4List.add(0, modle);
                            break;
                        case 4:
                            vipFragment5List.remove(0);
                            vipFragment5List.add(0, modle);
                            break;
                        case 5:
                            vipFragment6List.remove(0);
                            vipFragment6List.add(0, modle);
                            break;
                        case 6:
                            vipFragment7List.remove(0);
                            vipFragment7List.add(0, modle);
                            break;
                        case 7:
                            vipFragmentList.remove(1);
                            vipFragmentList.add(1, modle);
                            break;
                        case 8:
                            vipFragment2List.remove(1);
                            vipFragment2List.add(1, modle);
                            break;
                        case 9:
                            vipFragment3List.remove(1);
                            vipFragment3List.add(1, modle);
                            break;
                        case 10:
                            vipFragment4List.remove(1);
                            vipFragment4List.add(1, modle);
                            break;
                        case 11:
                            vipFragment5List.remove(1);
                            vipFragment5List.add(1, modle);
                            break;
                        case 12:
                            vipFragment6List.remove(1);
                            vipFragment6List.add(1, modle);
                            break;
                        case 13:
                            vipFragment7List.remove(1);
                            vipFragment7List.add(1, modle);
                            break;
                        default:
                            break;
                    }
                }
                // Every adapter is notified because a record may have landed in any of the seven
                // lists.
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                adapter4.notifyDataSetChanged();
                adapter5.notifyDataSetChanged();
                adapter6.notifyDataSetChanged();
                adapter7.notifyDataSetChanged();
                ((ArrangeJobAddFragment) fragment).onRefreshComplete();
            }

            @Override
            public void onReqFailed(String msg) {
                // Restoring the earlier value keeps a failed request from making the exit check
                // act as if no schedule existed.
                isArrangeJob = wasArrangeJob;
                ((ArrangeJobAddFragment) fragment).onRefreshComplete();
            }
        });
    }

    /**
     * 回到顶部
     */
    public void goTop() {
        // Only pages 0 to 2 have a case here; on pages 3 to 6 nothing matches and the call does
        // nothing.
        switch (currentMode) {
            case ONE:
                if (vipFragment != null) {
                    vipFragment.goTop();
                }
                break;
            case TWO:
                if (vipFragment2 != null) {
                    vipFragment2.goTop();
                }
                break;
            case THREE:
                if (vipFragment3 != null) {
                    vipFragment3.goTop();
                }
                break;
        }
    }

    /**
     * 滑屏时切换按钮状态
     */
    private void initButtonState() {
        // Exactly one button is selected while currentMode is 0 to 6.
        monday.setSelected(currentMode == 0 ? true : false);
        tuesday.setSelected(currentMode == 1 ? true : false);
        Wednesday.setSelected(currentMode == 2 ? true : false);
        thursday.setSelected(currentMode == 3 ? true : false);
        friday.setSelected(currentMode == 4 ? true : false);
        saturday.setSelected(currentMode == 5 ? true : false);
        sunday.setSelected(currentMode == 6 ? true : false);
    }

    /**
     * 切换tab
     */
    private void switchMode() {
        // Called after every change to currentMode so the buttons follow the page.
        initButtonState();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the "service" extra is missing, doctorService stays null and initdata's
                // isProvideService call throws NullPointerException.
                doctorService = (EBDoctorService) bundle.getSerializable("service");
            }
        }
    }

    private void initViews() {
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        viewPager = (ViewPager) findViewById(R.id.arrangejobadd_pager);
        switch_view = (CustomSwitchView) findViewById(R.id.switch_view);
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        // onClick handles the ids title_bar_right and title_bar_left.
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // A double tap on the title scrolls the current page's list to the top.
                goTop();
            }
        });
        monday = (Button) findViewById(R.id.monday);
        tuesday = (Button) findViewById(R.id.tuesday);
        Wednesday = (Button) findViewById(R.id.Wednesday);
        thursday = (Button) findViewById(R.id.thursday);
        friday = (Button) findViewById(R.id.friday);
        saturday = (Button) findViewById(R.id.saturday);
        sunday = (Button) findViewById(R.id.sunday);
        fragments = new ArrayList<>();
        vipFragment = ArrangeJobAddFragment.newInstance();
        vipFragment2 = ArrangeJobAddFragment.newInstance();
        vipFragment3 = ArrangeJobAddFragment.newInstance();
        vipFragment4 = ArrangeJobAddFragment.newInstance();
        vipFragment5 = ArrangeJobAddFragment.newInstance();
        vipFragment6 = ArrangeJobAddFragment.newInstance();
        vipFragment7 = ArrangeJobAddFragment.newInstance();
        vipFragment.setAdapter(adapter);
        vipFragment2.setAdapter(adapter2);
        vipFragment3.setAdapter(adapter3);
        vipFragment4.setAdapter(adapter4);
        vipFragment5.setAdapter(adapter5);
        vipFragment6.setAdapter(adapter6);
        vipFragment7.setAdapter(adapter7);
        adapter.setAddListener(this);
        adapter2.setAddListener(this);
        adapter3.setAddListener(this);
        adapter4.setAddListener(this);
        adapter5.setAddListener(this);
        adapter6.setAddListener(this);
        adapter7.setAddListener(this);
        fragments.add(vipFragment);
        fragments.add(vipFragment2);
        fragments.add(vipFragment3);
        fragments.add(vipFragment4);
        fragments.add(vipFragment5);
        fragments.add(vipFragment6);
        fragments.add(vipFragment7);
        // Fragments are added Monday to Sunday, so a page's position equals its currentMode value.
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        // switchMode below sets the button state directly rather than relying on onPageSelected
        // for the initial item.
        viewPager.setCurrentItem(currentMode);
        switchMode();
        monday.setOnClickListener(this);
        monday.setOnClickListener(this);
        tuesday.setOnClickListener(this);
        Wednesday.setOnClickListener(this);
        thursday.setOnClickListener(this);
        friday.setOnClickListener(this);
        saturday.setOnClickListener(this);
        sunday.setOnClickListener(this);
    }

    private void initdata() {
        parseIntentBundle();
        // The switch listener is attached only after this block, so setChecked(true) here neither
        // fires it nor sends a second query.
        if (doctorService.isProvideService()) {
            switch_view.setChecked(true);
            queryArrangeJob(fragments.get(currentMode));
        } else {
            scrollView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
        switch_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    RequestParams requestParams = new RequestParams();
                    // The flag is cleared before serializing so the JSON carries false; the
                    // failure callback restores it.
                    doctorService.setProvideService(false);
                    // The body wraps this single service in a doctorServices array.
                    requestParams.setStringParams("{\"doctorServices\":[" + JsonUtils.objectToJson(doctorService) + "]}");
                    ReqManager.getInstance(context).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {

                        @Override
                        public void onReqSuccess(ReqCallBack.Void aVoid, String msg) {
                            scrollView.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                        }

                        @Override
                        public void onReqFailed(String msg) {
                            doctorService.setProvideService(true);
                            Utils.showToast(context, TextUtils.isEmpty(msg) ? "设置失败" : msg);
                            // Re-checking the switch fires the listener with isChecked true, which
                            // shows the pager again and re-queries the schedule.
                            switch_view.setChecked(true);
                        }
                    }, requestParams);

                } else {
                    // Switching on sends no service update; it only shows the pager and loads the
                    // schedule.
                    scrollView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    queryArrangeJob(fragments.get(currentMode));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The weekday ids map to 0 to 6; the title bar ids return early so the pager is left
        // alone.
        switch (v.getId()) {
            case (R.id.monday):
                currentMode = 0;
                break;
            case (R.id.tuesday):
                currentMode = 1;
                break;
            case (R.id.Wednesday):
                currentMode = 2;
                break;
            case (R.id.thursday):
                currentMode = 3;
                break;
            case (R.id.friday):
                currentMode = 4;
                break;
            case (R.id.saturday):
                currentMode = 5;
                break;
            case (R.id.sunday):
                currentMode = 6;
                break;
            case R.id.title_bar_right:
                turnToNextActivity(ArrangeJobPlusEditActivity.class);
                return;
            case R.id.title_bar_left:
                // For example, service on with no records found gives RESULT_OK and a toast;
                // service off with records found gives RESULT_OK and no toast. When both agree no
                // result is set.
                if(doctorService.isProvideService()!=isArrangeJob) {
                    setResult(RESULT_OK, new Intent());
                    if (!isArrangeJob) {
                        Utils.showToast(context, "未安排任何排班记录,无法开启排班");
                    }
                }
                finish();
                return;
        }
        // setCurrentItem also fires onPageSelected when the page changes, which repeats switchMode
        // with the same value.
        viewPager.setCurrentItem(currentMode);
        switchMode();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll callback finishes both edge glows and shrinks them to zero size, so the
        // overscroll effect never shows at the first or last page.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe updates currentMode so later queries, goTop and result handling target the
        // visible page.
        currentMode = position;
        switchMode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameters shadow the fields, so this.requestCode and the class-qualified resultCode
        // are needed to compare against 100 and 101.
        if (requestCode == this.requestCode && resultCode == ArrangeJobQueryActivity.resultCode) {
            ArrangeJobAddFragment arrangeJobAddFragment = (ArrangeJobAddFragment) fragments.get(currentMode);
            // After listViewRefresh the query below ends with onRefreshComplete on the same
            // fragment.
            arrangeJobAddFragment.listViewRefresh();
            queryArrangeJob(arrangeJobAddFragment);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnAddClick(ArrangeJobAddModle modle) {
        Bundle bundle = new Bundle();
        // The record goes under the key "Modle"; requestCode 100 routes the reply back to
        // onActivityResult.
        bundle.putSerializable("Modle", modle);
        turnToActivityForResult(ArrangeJobAddActivity.class, bundle, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Back runs the same exit path as the title bar's left button, including the result and
        // toast logic in onClick.
        titleBar.getB_left().performClick();
    }
}
