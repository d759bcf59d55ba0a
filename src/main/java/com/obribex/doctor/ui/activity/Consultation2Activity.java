/*
 * Shows a doctor's consultation records in one pull-to-refresh list, filtered by a type picked
 * from a full-screen drop-down popup. Each popup entry owns a DossierDataSource whose loader calls
 * mDoctorApi.getDoctorRecordsList with that entry's type code. Choosing an entry swaps the source
 * held by mRecordMVCHelper and refreshes it. Responses come back through a callback that drops
 * results for a source no longer shown, advances the page counter, and hands the records to the
 * helper as a refresh or as an appended page. Tapping a record opens a screen chosen by its type
 * code.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.RecordRVAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * 问诊记录
 */
public class Consultation2Activity extends EBBaseActivity {
    // 全部标志
    private static final Integer TOTAL_TAG = null;
    // 蓝色字样
    private static final int mTextBlue = Color.parseColor("#2AC28A");
    // 分割线的颜色
    private static final int mLineGray = Color.parseColor("#eeeeee");
    // 灰色字体颜色
    private static final int mTextGray = Color.parseColor("#323232");
    /**
     * mTypes, mTypesCodes and mDataSourceList are parallel lists read by the same index: popup
     * position 3 shows 随访, loads with code 3 and uses mFollowupDataSource. Adding a type means
     * adding an entry at the same position in all three.
     */
    private static final List<String> mTypes = Arrays.asList("全部", "电话咨询", "在线咨询", "随访", "医生", "义诊", "优质就医");
    /**
     * The first code is TOTAL_TAG, which is null, so the all-records source passes null as the
     * type argument of every request.
     */
    private static final List<Integer> mTypesCodes = Arrays
            .asList(TOTAL_TAG, 32, 18, 3, 8, 10, 17);
    // 总数据源
    private DossierDataSource<List<ClinicRecordBean>> mTotalDataSource = new DossierDataSource<List<ClinicRecordBean>>();
    private DossierDataSource<List<ClinicRecordBean>> mHelpDataSource = new DossierDataSource<List<ClinicRecordBean>>();

    private DossierDataSource<List<ClinicRecordBean>> mClinicDataSource = new DossierDataSource<List<ClinicRecordBean>>();
    // 随访
    private DossierDataSource<List<ClinicRecordBean>> mFollowupDataSource = new DossierDataSource<List<ClinicRecordBean>>();
    private DossierDataSource<List<ClinicRecordBean>> mOutpatientDataSource = new DossierDataSource<List<ClinicRecordBean>>();
    // 医生问诊数据源
    private DossierDataSource<List<ClinicRecordBean>> mDoctorInquiryDataSource = new DossierDataSource<List<ClinicRecordBean>>();
    // 电话咨询数据源
    private DossierDataSource<List<ClinicRecordBean>> mCallServiceDataSource = new DossierDataSource<List<ClinicRecordBean>>();

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @RpcService
    DoctorApi mDoctorApi;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    private ListView mRecordsLv;

    /**
     * Page size sent with each request. The success callback also uses it for paging: a response
     * with at least this many records means another page is requested next.
     */
    private static final int PAGE_SIZE = 10;
    // popup
    private PopupWindow mPopupWindow;
    private CommonAdapter<String> mPopupAdapter;
    private MVCHelper<List<ClinicRecordBean>> mRecordMVCHelper;
    /**
     * Field initializers run in textual order, so this list must stay below the data source fields
     * it collects. Placed above them, it would hold nulls, which switchRecordRecyclerViewWithType
     * silently skips.
     */
    private List<DossierDataSource<List<ClinicRecordBean>>> mDataSourceList = Arrays
            .asList(mTotalDataSource, mCallServiceDataSource, mHelpDataSource,
                    mFollowupDataSource, mDoctorInquiryDataSource, mClinicDataSource,
                    mOutpatientDataSource);
    /**
     * Captured during construction and used only to reach the window service when sizing the
     * popup.
     */
    private Context mContext = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_consultation_v2);
        // Binding comes before initSteps so the @BindView fields are set before the base class's
        // setup steps run.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup if it exists and drops the reference, then releases the record helper
        // built in initPtrFrameLayout.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        mRecordMVCHelper.destory();
    }

    @Override
    protected void initOthers() {
        // Order matters. initPopupWindow creates mRecordsLv and its adapter, initPtrFrameLayout
        // creates mRecordMVCHelper, and initDossierDataSource attaches the loaders; the simulated
        // click on entry 0 then needs all three. That click goes through the same list listener as
        // a user tap, so it sets the title to 全部 and attaches and refreshes the all-records
        // source. It returns early if typeTv already shows that label. The view built by getView
        // is only there to fill the call's parameters.
        initPopupWindow();
        initPtrFrameLayout();
        initDossierDataSource();
        // 触发第一个条目的点击事件
        mRecordsLv.performItemClick(mRecordsLv.getAdapter().getView(0, null, null), 0, mRecordsLv
                .getAdapter().getItemId(0));

    }

    private void initPtrFrameLayout() {
        // The header shows a last-update time tied to this activity and closes 800 ms after a
        // refresh completes.
        PtrClassicDefaultHeader reqEmpHeader = new PtrClassicDefaultHeader(context);
        ptrFrameLayout.setHeaderView(reqEmpHeader);
        ptrFrameLayout.addPtrUIHandler(reqEmpHeader);
        ptrFrameLayout.setDurationToCloseHeader(800);
        reqEmpHeader.setLastUpdateTimeRelateObject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(Consultation2Activity.this));
        // The helper drives the pull frame and the adapter; its data source is attached later by
        // switchRecordRecyclerViewWithType.
        mRecordMVCHelper = new MVCUltraHelper<List<ClinicRecordBean>>(ptrFrameLayout);
        mRecordMVCHelper.setEmptyDrawableRes(R.drawable.inquiry_empty_icon);
        RecordRVAdapter adapter = new RecordRVAdapter(context, recyclerView);
        adapter.setPlatform(0);
        mRecordMVCHelper.setAdapter(adapter);
        // mOnItemClickListener is set by a field initializer, so it is already non-null when this
        // runs.
        adapter.setOnItemClickListener(mOnItemClickListener);
    }

    private void switchRecordRecyclerViewWithType(int index) {
        // index is a popup position that picks the source by the parallel-list rule;
        // Arrays.asList().get throws for anything outside 0 to 6. The source set here is the one
        // response callbacks compare against to spot stale results.
        DossierDataSource<List<ClinicRecordBean>> dossierRecoderDataSource = mDataSourceList
                .get(index);
        if (dossierRecoderDataSource != null) {
            mRecordMVCHelper.setDataSource(dossierRecoderDataSource);
            mRecordMVCHelper.refresh();
        }
    }

    /**
     * 初始化数据源
     */
    private void initDossierDataSource() {
        // Gives each source a loader bound to the type code at the same index.
        int dataSourceSize = mDataSourceList.size();
        for (int i = 0; i < dataSourceSize; i++) {
            initDataSourceILoad(mTypesCodes.get(i), mDataSourceList.get(i));
        }
    }

    /**
     * Builds a per-request callback that remembers which source issued the request and whether it
     * was a refresh or a load-more.
     */
    private RpcServiceDoctorCallbackAdapter<List<ClinicRecordBean>> buildRpcServiceCallbackAdapter(
            Context context, final boolean isResultRefresh,
            final DossierDataSource dataSourceILoad) {
        return new RpcServiceDoctorCallbackAdapter<List<ClinicRecordBean>>(context) {
            @Override
            public void success(List<ClinicRecordBean> clinicRecords) {
                // Results that arrive after finish() are ignored, so no view is touched.
                if (Consultation2Activity.this.isFinishing()) {
                    return;
                }
                // Responses for a type that is no longer shown are dropped. The helper ignored
                // the new type's refresh while this one ran, so that refresh is ended and redone.
                if (dataSourceILoad != mRecordMVCHelper.getDataSource()) {
                    if (isResultRefresh) {
                        mRecordMVCHelper.resultRefresh(null, null);
                        mRecordMVCHelper.refresh();
                    }
                    return;
                }
                // A full page moves the source to the next page, and a shorter or null response
                // sets it to getMaxPage(). For example, 10 records received on page 1 set it to 2,
                // while 4 records set it to the max page.
                if (clinicRecords != null && clinicRecords.size() >= PAGE_SIZE) {
                    dataSourceILoad
                            .setMpage(dataSourceILoad.getMpage() + 1);
                } else {
                    dataSourceILoad.setMpage(dataSourceILoad.getMaxPage());
                }
                // A null body becomes an empty list, so the helper always receives a list.
                if (clinicRecords == null) {
                    clinicRecords = new ArrayList<ClinicRecordBean>();
                }
                // isResultRefresh picks whether the records replace the shown list or are appended
                // to it.
                if (isResultRefresh) {
                    mRecordMVCHelper.resultRefresh(clinicRecords, null);
                } else {
                    mRecordMVCHelper.resultloadMore(clinicRecords, null);
                }
            }

            @Override
            public void failed(String code, String msg) {
                if (Consultation2Activity.this.isFinishing()) {
                    return;
                }
                // After the base handler runs, the progress dialog and pull header are closed. A
                // null result is then reported through the same refresh or load-more path, so the
                // helper still gets an outcome for the pending request.
                super.failed(code, msg);
                Consultation2Activity.this.dismissProgressDialog();
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                if (mRecordMVCHelper != null) {
                    if (isResultRefresh) {
                        mRecordMVCHelper.resultRefresh(null, null);
                    } else {
                        mRecordMVCHelper.resultloadMore(null, null);
                    }
                }
            }
        };
    }

    private OnItemClickListener<ClinicRecordBean> mOnItemClickListener = new OnItemClickListener<ClinicRecordBean>() {
        @Override
        public void onItemClick(View view, ClinicRecordBean clinicRecord) {
            // switch unboxes type, so a null type would throw; null records and records with a
            // null type are ignored.
            if (clinicRecord == null || clinicRecord.type == null) {
                return;
            }
            Bundle mBundle = new Bundle();
            Intent intent = new Intent();
            // The record's type code picks the target screen; codes not listed fall through to
            // default and do nothing.
            switch (clinicRecord.type) {
                case 1:
                case 2:
                case 11:
                case 12:
                case 14:
                case 16:
                case 23:
                    // These types open InquiryActivity directly, and isfinish is true only for
                    // status 2.
                    intent.setClass(context, InquiryActivity.class);
                    mBundle.putString("name", clinicRecord.userName);
                    mBundle.putInt("status", clinicRecord.status);
                    mBundle.putBoolean("isfinish", clinicRecord.status == 2);
                    mBundle.putString("sessionId", clinicRecord.id);
                    mBundle.putInt("chatType", clinicRecord.type);
                    mBundle.putString("senderId", clinicRecord.userId);
                    mBundle.putString("img_url", clinicRecord.userHeadUrl);
                    mBundle.putString("teamid", clinicRecord.doctorTeamId);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                    break;
                case 4:
                    // Type 4 opens the offline detail screen with only the record id.
                    mBundle.putString("recordTypeId", clinicRecord.id);
                    turnToNextActivity(DoctorOfflineDetailActivity.class, mBundle);
                    break;
                case 3:// 随访跳转到聊天界面
                    // For type 3 the chat counts as finished at status 2, 5 or 8. Type 10 below
                    // uses a different rule: it counts as finished for any status except 0 and 1.
                    mBundle.putBoolean("isfinish",clinicRecord.status == 2
                                    || clinicRecord.status == 5 || clinicRecord.status == 8);
                    mBundle.putString("img_url",clinicRecord.userHeadUrl);
                    mBundle.putString("name", clinicRecord.userName);
                    mBundle.putString("doctorid", clinicRecord.id);
                    mBundle.putInt("chatType", 3);
                    turnToNextActivity(ChatForFollowupActivity.class,mBundle);
                    break;
                case 10: //随访
                    mBundle.putBoolean("isfinish",
                            clinicRecord.status != 0 && clinicRecord.status != 1);
                    mBundle.putString("img_url", clinicRecord.userHeadUrl);
                    mBundle.putString("name", clinicRecord.userName);
                    mBundle.putString("doctorid", clinicRecord.id);
                    mBundle.putInt("chatType", 10);
                    turnToNextActivity(ChatForFollowupActivity.class, mBundle);
                    break;
                case 8: // 医嘱
                case 9:
                    // Types 8 and 9 share one screen. is_reply is true only for 9, and the
                    // doctor's name and avatar are sent instead of the user's.
                    mBundle.putBoolean("is_reply", clinicRecord.type == 9);
                    mBundle.putString("img_url", clinicRecord.doctorHeadUrl);
                    mBundle.putString("name", clinicRecord.doctorName);
                    mBundle.putString("sessionId", clinicRecord.id);
                    turnToNextActivity(DoctorAdviceDetailNewActivity.class, mBundle);
                    break;
                case 13://跳转到健康评估界面
                    // The fourth argument is the finished flag: true for any status except 0 and
                    // 1, the same rule as type 10.
                    HealthEvaluateActivity.startActivity(context,clinicRecord.id,clinicRecord.userName,clinicRecord.status!=0&&clinicRecord.status!=1,clinicRecord.userId);
                    break;
                case 15:
                    // Type 15 goes to the same activity as 13, but through a bundle with chatType
                    // 15.
                    mBundle.putString("name", clinicRecord.userName);
                    mBundle.putString("sessionId", clinicRecord.id);
                    mBundle.putString("senderId", clinicRecord.userId);
                    mBundle.putBoolean("isfinish",
                            clinicRecord.status != 0 && clinicRecord.status != 1);
                    mBundle.putInt("chatType", 15);
                    turnToNextActivity(HealthEvaluateActivity.class, mBundle);
                    break;
                case 17:
                case 18:
                case 19:
                    mBundle.putString("sessionId", clinicRecord.id);
                    mBundle.putString("senderId", clinicRecord.userId);
                    mBundle.putString("name", clinicRecord.userName);
                    mBundle.putInt("chatType", clinicRecord.type);
                    // Types 17 to 19 always send status 3, whatever the record's own status is;
                    // the record's sub-status is passed separately.
                    mBundle.putInt("status",3);
                    mBundle.putInt("substatus", clinicRecord.sessionSubStatus);
                    intent.setClass(context, HealthEvaluateNewActivity.class);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };

    private void initDataSourceILoad(final Integer consultationType,
            final DossierDataSource dataSourceILoad) {
        // Attaches a loader to the source. The source supplies the page and the refresh flag, and
        // each call builds a fresh callback tied to this source and flag. A null source is left
        // without a loader.
        if (dataSourceILoad != null) {
            dataSourceILoad.setLoadDatas(new DossierDataSource.IloadDatas() {

                @Override
                public void loadDatas(int currPages, boolean isResultRefresh) {
                    mDoctorApi
                            .getDoctorRecordsList(consultationType, currPages, PAGE_SIZE,
                                    buildRpcServiceCallbackAdapter(context, isResultRefresh,
                                            dataSourceILoad));
                }
            });
        }
    }

    @OnClick(R.id.headerRight)
    protected void clickPopWindowView(View view) {
        // The arrow's tag records whether the popup is open, and arrowShowWithAnim reads it to
        // pick the rotation start. On the closing branch, the dismiss listener also sets the tag
        // to false and starts the same animation.
        if (!mPopupWindow.isShowing()) {
            showPopupView(view);
            arrowIv.setTag(true);
        } else {
            mPopupWindow.dismiss();
            arrowIv.setTag(false);
        }
        arrowShowWithAnim(arrowIv);
    }

    @OnClick(R.id.headerLeftIv)
    protected void clickHeaderLeftIv(View view) {
        finish();
    }

    public void showPopupView(View view) {
        mPopupWindow.setFocusable(true);
        // Drops the popup one pixel below the anchor view.
        mPopupWindow.showAsDropDown(view, 0, 1);
    }

    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View records = LayoutInflater.from(this).inflate(R.layout.popwindow_recode_layout,
                    null);
            mRecordsLv = (ListView) records.findViewById(R.id.lv);
            records.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            final WindowManager windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The popup is sized to the full display, so the list sits over a backdrop whose taps
            // dismiss the popup through the root view's click listener below.
            mPopupWindow = new PopupWindow(records, displayMetrics.widthPixels,
                    displayMetrics.heightPixels);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.popup_anim);
            records.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    mPopupWindow.dismiss();
                }
            });
            // Every dismissal, whether by backdrop tap, selection or header click, resets the
            // arrow tag and plays the arrow animation.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    arrowIv.setTag(false);
                    arrowShowWithAnim(arrowIv);
                }
            });
            // A background drawable is set because PopupWindow on older platform versions needs
            // one to dismiss on outside touches and the back key.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        }
        // Runs on every call, even when the popup already exists.
        initRecordsListView();
    }

    /**
     * 初始化联系记录的popup
     */
    private void initRecordsListView() {
        // The adapter is built only once, while the item listener below is set again on each call.
        if (mPopupAdapter == null) {
            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout, mTypes) {

                @Override
                protected void convert(ViewHolder holder, String s) {
                    // The row at the selected position gets blue text and a blue divider; every
                    // other row gets gray text and a light gray divider. Selection starts at 0,
                    // the all-records entry.
                    int selectedPosition = getSelectedPosition();
                    int currentPosition = getCurrentPosition();
                    holder.setText(R.id.recode_tv, s);
                    if (currentPosition == selectedPosition) {
                        holder.setTextColor(R.id.recode_tv, mTextBlue);
                        (holder.getView(R.id.recode_line)).setBackgroundColor(mTextBlue);
                    } else {
                        holder.setTextColor(R.id.recode_tv, mTextGray);
                        (holder.getView(R.id.recode_line)).setBackgroundColor(mLineGray);
                    }
                }
            };
            mPopupAdapter.setSelectedPosition(0);
            mRecordsLv.setAdapter(mPopupAdapter);
        }
        mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String recordType = mPopupAdapter.getItem(position);
                // Selection and dismissal happen before the early return, so picking the type
                // already shown still closes the popup but does not reload.
                mPopupAdapter.setSelectedPosition(position);
                mPopupWindow.dismiss();
                if (!TextUtils.isEmpty(recordType)) {
                    if (typeTv.getText().equals(recordType)) {
                        return;
                    }
                    typeTv.setText(recordType);
                    switchRecordRecyclerViewWithType(position);
                }
            }
        });

    }

    /**
     * 三角形箭头动画
     */
    public void arrowShowWithAnim(View arrowImage) {
        Object tagValue = arrowImage.getTag();
        // With the popup open (tag true), the arrow rotates from 0 to 180 degrees; otherwise it
        // rotates from 180 to 360. Alpha and scale dip to 0.6 and return over the 500 ms run.
        float start = tagValue != null && tagValue instanceof Boolean && ((Boolean) tagValue) ? 0f
                : 180f;
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.6f, 1f);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.6f, 1f);
        PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat("rotation", start, start + 180f);
        ObjectAnimator.ofPropertyValuesHolder(arrowImage, holder1, holder2, holder3, holder4).setDuration(500).start();
    }

}
