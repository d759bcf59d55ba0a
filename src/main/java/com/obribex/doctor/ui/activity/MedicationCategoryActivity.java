/*
 * Shows medicines grouped by how they are taken and lets the user pick one to hand back.
 * initOthers builds the list and the category popup, then fills them from a cached JSON string, or
 * auto-starts a pull-to-refresh that fetches the list by its stored version when nothing is
 * cached. handleMedicineRecyclerView parses that JSON into medicineCategoryMap and
 * mMedicineCategory, which the popup's item click reads to swap the RecyclerView contents. Tapping
 * a medicine publishes it on RingBus under a fixed key and finishes the activity. The arrow icon's
 * Boolean tag records whether the popup is open and picks the direction of its rotation animation.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.RingBus;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.MedicationCategoryAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

public class MedicationCategoryActivity extends EBBaseActivity {
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @RpcService
    RpcMedicineApi mRpcMedicineApi;
    private PopupWindow mPopupWindow;
    /**
     * Adapter for the popup's category rows; its data is mMedicineCategory and its selected
     * position decides which row is highlighted.
     */
    private CommonAdapter<String> mPopupAdapter;
    /**
     * Category labels in display order: after a successful parse the first is the label holding
     * the whole list, then each type in the order it first appears. handleMedicineRecyclerView
     * only appends, so callers must clear it before reparsing.
     */
    private  List<String> mMedicineCategory = new ArrayList<>();
    /**
     * Maps each label in mMedicineCategory to the medicines shown when that label is picked.
     */
    Map<String, MedicineCategoryWrapper> medicineCategoryMap = new HashMap<>();

    private MedicationCategoryAdapter mMedicationCategoryAdapter;
    /**
     * ListView inside the popup; it is created by initPopupWindow, so that must run before
     * initCategoryListView and handleMedicineRecyclerView touch it.
     */
    private ListView mRecordsLv;


    /**
     * Selected popup rows use the blue for both text and underline; other rows use dark gray text
     * and a light gray line.
     */
    private static final int mTextBlue = Color.parseColor("#39bfad");
    private static final int mLineGray = Color.parseColor("#eeeeee");
    private static final int mTextGray = Color.parseColor("#323232");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_storage);
        initSteps();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Order matters: initPopupWindow creates mRecordsLv, initCategoryListView attaches
        // mPopupAdapter to it, and handleMedicineRecyclerView needs both.
        initRecyclerView();
        initPopupWindow();
        initCategoryListView();
        String medicineInfo = SettingUtil.getMedicineInfoV27(false);
        if (!TextUtils.isEmpty(medicineInfo)) {
            // The string already came from the cache, so it is not written back.
            handleMedicineRecyclerView(medicineInfo, false);
        } else {
            // When nothing is cached the stored version is cleared, so the refresh below sends an
            // empty version rather than one for data no longer held.
            SettingUtil.saveMedicineBaseInfoVersionV27("");
        }
        // Only an empty cache triggers an automatic refresh; with cached data the user has to pull
        // down to refresh.
        initPtrClassicFrameLayout(TextUtils.isEmpty(medicineInfo));
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initPtrClassicFrameLayout(boolean autoRefresh) {
        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        mPtrClassicHeader.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(mPtrClassicHeader);
        mPtrFrameLayout.addPtrUIHandler(mPtrClassicHeader);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Sends the version of the data currently held, as last saved from a server reply.
                String version = SettingUtil.getMedicineBaseInfoVersionv27();

                mRpcMedicineApi.doGetMedicineBaseInfoListV2(version, new RpcServiceDoctorCallbackAdapter<MedicationBaseInfoResponse>(context) {
                    @Override
                    public void success(MedicationBaseInfoResponse medicineBaseInfo) {
                        // The header is closed on both the success and failure paths before any
                        // data is handled.
                        mPtrFrameLayout.refreshComplete();
                        if (medicineBaseInfo != null) {
                            // An empty version or an empty payload keeps the current value; with
                            // an empty payload the shown list, map and cache stay as they are.
                            if (!TextUtils.isEmpty(medicineBaseInfo.version)) {
                                SettingUtil.saveMedicineBaseInfoVersionV27(medicineBaseInfo.version);
                            }
                            if (!TextUtils.isEmpty(medicineBaseInfo.medicineBaseInfos)) {
                                // Both collections are cleared first because
                                // handleMedicineRecyclerView appends; without this every refresh
                                // would repeat the labels.
                                medicineCategoryMap.clear();
                                mMedicineCategory.clear();
                                handleMedicineRecyclerView(medicineBaseInfo.medicineBaseInfos, true);
                            }
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        mPtrFrameLayout.refreshComplete();
                        super.failed(errorCode, errorMsg);
                    }

                });
            }
        });
        if (autoRefresh) {
            mPtrFrameLayout.autoRefresh();
        }
    }

    /**
     * Parses the JSON array, sorts it by MedicineCategoryBean's own ordering, puts the whole list
     * under the first label, then buckets each bean by its type code. Example: beans with types
     * "3", "1", "3" and "" give labels [whole list, code-3 label, code-1 label], with two, one and
     * four items; the blank-typed bean appears only in the whole list. Any exception, such as
     * malformed JSON, is printed and swallowed, leaving the screen as it was.
     */
    private void handleMedicineRecyclerView(String medicineInfo, boolean needCache) {
        try {
            MedicineCategoryWrapper medicineCategory = new MedicineCategoryWrapper();
            List<MedicineCategoryBean> medicineCategoryInfo = JSON.parseArray(medicineInfo, MedicineCategoryBean.class);
            Collections.sort(medicineCategoryInfo);
            medicineCategory.type = "全部";
            mMedicineCategory.add(medicineCategory.type);
            medicineCategory.medicineCategoryInfo = medicineCategoryInfo;
            medicineCategoryMap.put(medicineCategory.type,medicineCategory);
            if(medicineCategoryInfo != null){
                for(MedicineCategoryBean bean : medicineCategoryInfo){
                    if (TextUtils.isEmpty(bean.type)) {
                        continue;
                    }
                    String type = null;
                    switch (bean.type){
                        case "1"://雾化
                            type = "雾化";
                            break;
                        case "2"://吸入
                            type = "吸入";
                            break;
                        case "3"://口服
                            type = "口服";
                            break;
                    }
                    // An unknown code leaves type null; HashMap returns null for that key, and the
                    // null checks below then skip the bean for every bucket except the whole list.
                    medicineCategory = medicineCategoryMap.get(type);
                    if (medicineCategory == null && type != null) {
                        mMedicineCategory.add(type);
                        medicineCategory = new MedicineCategoryWrapper();
                       medicineCategory.medicineCategoryInfo = new ArrayList<MedicineCategoryBean>();
                        medicineCategoryMap.put(type,medicineCategory);
                    }
                    if (medicineCategory != null && medicineCategory.medicineCategoryInfo != null) {
                        medicineCategory.medicineCategoryInfo.add(bean);
                    }
                }

                // Only server data is cached, and only after it has parsed.
                if (needCache) {
                    SettingUtil.saveMedicineInfoV27(medicineInfo, false);
                }

                mPopupAdapter.setData(mMedicineCategory);
                // select the first category
                if (medicineCategoryInfo.size() > 0) {
                    // Simulates a tap on row 0 so the header text and RecyclerView show the whole
                    // list, the same way a user pick would. The check is on the parsed medicines,
                    // not on the labels.
                    mRecordsLv.performItemClick(mRecordsLv.getAdapter().getView(0,null,null),0,mRecordsLv.getAdapter().getItemId(0));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        mMedicationCategoryAdapter = new MedicationCategoryAdapter(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMedicationCategoryAdapter);
        mMedicationCategoryAdapter.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only a tapped view tagged with a MedicineCategoryBean publishes a result; any
                // click finishes the activity, so other taps close it with no selection.
                if(v.getTag() != null && v.getTag() instanceof MedicineCategoryBean){
                    RingBus.registerFilter("SELECTED_MEDICINE_RING_KEY", v.getTag());
                }
                MedicationCategoryActivity.this.finish();
            }
        });
    }


    /**
     * Rotates the view by 180 degrees while pulsing alpha and scale down to 0.6 and back over 500
     * ms. A true tag turns 0 to 180 degrees (popup open); a false or missing tag turns 180 to 360,
     * back to the resting look.
     */
    public void arrowShowWithAnim(View v) {
        float angle = 180.0f;
        Object object = v.getTag();
        if (object != null && (object instanceof Boolean)) {
            Boolean state = (Boolean) object;
            angle = 180.0f;
            if (state) {
                angle = 0.0f;
            }
        }
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", new float[]{angle, angle + 180f});
        ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.6f, 1.0f}), PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.6f, 1.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.6f, 1.0f}), rotationHolder).setDuration(500).start();
    }

    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_record_layout, null);
            mRecordsLv = (ListView) popupView.findViewById(R.id.lv);
            popupView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            WindowManager windowManger = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManger.getDefaultDisplay().getMetrics(outMetrics);
            final int width = outMetrics.widthPixels;
            final int height = outMetrics.heightPixels;
            // The popup covers the whole screen; a tap on its root outside the list dismisses it.
            mPopupWindow = new PopupWindow(popupView, width, height);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.popup_anim);
            popupView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // Runs on every dismissal, whether from a row pick, an outside tap or the category
            // row, resetting the arrow to closed.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowIv.setTag(false);
                    arrowShowWithAnim(mArrowIv);
                }
            });
            // A background drawable is set so the window can be dismissed by outside touches and
            // the back key on older platform versions.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    @OnClick(R.id.category_ll)
    protected void clickPopWindowView(View view) {

        if (!mPopupWindow.isShowing()) {
            showPopupView(view);
            // Tag is set after showing so the animation below turns the arrow from 0 to 180
            // degrees.
            mArrowIv.setTag(true);
        } else {
            mPopupWindow.dismiss();
            mArrowIv.setTag(false);
        }
        arrowShowWithAnim(mArrowIv);

    }

    public void showPopupView(View bottomView) {
        mPopupWindow.setFocusable(true);
        // Drops the list one pixel below the anchor, with no horizontal offset.
        mPopupWindow.showAsDropDown(bottomView, 0, 1);
    }

    private void initCategoryListView() {


        if (mPopupAdapter == null) {
            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout) {
                @Override
                protected void convert(ViewHolder holder, String medicineCategory) {
                    // A row is highlighted when the position being drawn equals the adapter's
                    // selected position.
                    int currentPosition = getCurrentPosition();
                    int selectedPosition = getSelectedPosition();
                    holder.setText(R.id.recode_tv, medicineCategory);
                    if (currentPosition == selectedPosition) {
                        holder.setTextColor(R.id.recode_tv, mTextBlue);
                        holder.getView(R.id.recode_line).setBackgroundColor(mTextBlue);
                    } else {
                        holder.setTextColor(R.id.recode_tv, mTextGray);
                        holder.getView(R.id.recode_line).setBackgroundColor(mLineGray);
                    }
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    super.invokeSelectedView(holder, selected);
                }

            };
            mRecordsLv.setAdapter(mPopupAdapter);
            // Row 0 starts selected, matching the whole-list label that is shown first.
            mPopupAdapter.setSelectedPosition(0);
        }

        mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is a category label; it becomes the header text and, when it has an
                // entry in medicineCategoryMap, its medicines fill the RecyclerView. The selection
                // is then moved and the popup closed.
                String date = mPopupAdapter.getItem(position);
                if (!TextUtils.isEmpty(date)) {
                    mDateTv.setText(date);
                    if(medicineCategoryMap.get(date) != null){
                        mMedicationCategoryAdapter.setObject(medicineCategoryMap.get(date).medicineCategoryInfo);
                    }
                }
                mPopupAdapter.setSelectedPosition(position);
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Opens this screen from any Context through IntentClass and ActivityHelper.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, MedicationCategoryActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Pairs a label with its medicines; type is set only on the whole-list entry, the type buckets
     * keep it null.
     */
    private class MedicineCategoryWrapper{
        List<MedicineCategoryBean> medicineCategoryInfo;
        String type;
    }
}
