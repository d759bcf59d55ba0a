/*
 * Shows a paged list of consultation records and a drop-down popup for picking a record type.
 * onCreate sets the layout and calls initSteps, and the overridden initOthers builds the screen in
 * initView. An MVCUltraHelper drives the PtrClassicFrameLayout. Its DossierDataSource calls back
 * into loadDatass with a page number and a refresh flag. The QUERYRECORDS reply moves the page
 * counter forward or caps it, and is then handed to the helper, which has DossierDataAdapter as
 * its adapter. Tapping the pop_cb checkbox toggles a full-screen popup listing mTypes. Choosing a
 * type other than the current label updates the checkbox and calls doQueryRecordsRequest.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DossierAdapter;
import com.obribex.doctor.ui.entity.DossierModle;
import com.obribex.doctor.ui.entity.Response.RecordDTOEntity;
import com.obribex.doctor.ui.widget.DividerDecoration;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DossierActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Set at construction to this activity. Requests, inflation and the pull header all use it as
     * their Context.
     */
    private Context context = this;
    private List<DossierModle> mDatas;
    private DossierAdapter dossierAdapter;
    private DossierDataSource<ArrayList<DossierModle>> dossierDataSource;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.pop_cb)
    CheckBox mTypeCheckBox;
    private PopupWindow mPopupWindow;
    private ListView mRecordsLv;
    private CommonAdapter<String> mPopupAdapter;
    private MVCHelper listViewHelper;
    /**
     * Rows asked for per page. loadDatass also uses it to spot the last page.
     */
    private int pageSize = 20;
    private List<String> mTypes = Arrays.asList("问诊咨询", "随访咨询", "医生咨询", "线下会诊");
    ;
    private ReqCallBack mReqCallBack = new ReqCallBack<ArrayList<RecordDTOEntity>>() {
        @Override
        public void onReqSuccess(ArrayList<RecordDTOEntity> result, String msg) {
        }

        @Override
        public void onReqFailed(String errMsg) {

        }
    };
    /**
     * Text and underline color of the selected popup row.
     */
    private int mTextBlue = Color.parseColor("#28a3e0");
    /**
     * Underline color of unselected popup rows.
     */
    private int mLineGray = Color.parseColor("#eeeeee");
    /**
     * Text color of unselected popup rows.
     */
    private int mTextGray = Color.parseColor("#323232");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list helper that initView created.
        listViewHelper.destory();
    }

    @Override
    protected void initOthers() {
        initView();
    }

    private void initView() {
        // Looks the title bar up again by id. It is the same view that the Butter Knife binding
        // assigns.
        mCommonTitlebar = (CustomTitleBar) findViewById(com.obribex.doctor.R.id.common_titleBar);
        mCommonTitlebar.getB_right().setVisibility(View.GONE);
        mCommonTitlebar.getEtv_title().setText("咨询记录");
        // The initial label equals mTypes.get(0). Picking the first type from the popup therefore
        // counts as no change and sends no request.
        mTypeCheckBox.setText("问诊咨询");
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after a refresh completes.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        // The header is also registered as a UI handler so it reacts to the frame's pull and
        // refresh states.
        mPtrFrameLayout.addPtrUIHandler(header);

        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(gridLayoutManager);

        // The helper owns the pull-to-refresh frame and starts refresh or load-more on the data
        // source.
        listViewHelper = new MVCUltraHelper(mPtrFrameLayout);
        dossierDataSource = new DossierDataSource<ArrayList<DossierModle>>();
        // The data source supplies the page number and whether the request is a refresh or a
        // load-more. The actual request lives in loadDatass.
        dossierDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, boolean isRefresh) {
                loadDatass(page, isRefresh);
            }
        });
        listViewHelper.setDataSource(dossierDataSource);
        // This adapter receives the helper's results through its IDataAdapter notifyDataChanged.
        DossierDataAdapter dossierDataAdapter = new DossierDataAdapter(DossierActivity.this, mRecyclerview);
        listViewHelper.setAdapter(dossierDataAdapter);
        mRecyclerview.addItemDecoration(new DividerDecoration(this));
        // Starts the first page load without the user pulling.
        mPtrFrameLayout.autoRefresh();
    }


    /**
     * Requests one page of records with pageNo and pageSize as query parameters. It reports the
     * result to the helper in the same mode, refresh or load-more, that the data source asked for.
     */
    private void loadDatass(int page, final boolean isRefresh) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("pageNo", "" + page);
        requestParams.addQueryStringParameter("pageSize", pageSize + "");
        ReqCallBack<ArrayList<DossierModle>> callBack = new ReqCallBack<ArrayList<DossierModle>>() {
            @Override
            public void onReqSuccess(ArrayList<DossierModle> result, String errMsg) {
                // a short page means there is nothing more to load
                if (result == null || result.size() < pageSize) {
                    // Example: with pageSize 20, a reply of 12 rows or a null reply sets the page
                    // to the maximum so no further page is asked for. A reply of exactly 20 rows
                    // moves the counter to the next page.
                    dossierDataSource.setMpage(dossierDataSource.getMaxPage());
                } else {
                    dossierDataSource.setMpage(dossierDataSource.getMpage() + 1);
                }
                // A refresh reply goes to resultRefresh and a load-more reply to resultloadMore,
                // so the adapter's notifyDataChanged either replaces or appends.
                if (isRefresh) {
                    listViewHelper.resultRefresh(result, null);
                } else {
                    listViewHelper.resultloadMore(result, null);
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                // A null result lets the helper end its loading state. The page counter is
                // untouched, so a retry asks for the same page.
                if (isRefresh) {
                    listViewHelper.resultRefresh(null, null);
                } else {
                    listViewHelper.resultloadMore(null, null);
                }
            }
        };

        // The handle returned by sendRequest is stored on the helper.
        listViewHelper.setHttpHandler(ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYRECORDS, callBack, requestParams));
    }


    /**
     * Builds a separate list backed by mDatas and DossierAdapter. Its pull handler refreshes
     * through refresh() instead of the helper.
     */
    private void initData() {
        mDatas = new ArrayList<>();
        dossierAdapter = new DossierAdapter(context, mDatas);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        mRecyclerview.setAdapter(dossierAdapter);
    }

    private void refresh() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QueryHistoryCase, new ReqCallBack<List<DossierModle>>() {
            @Override
            public void onReqFailed(String errMsg) {
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onReqSuccess(List<DossierModle> result, String msg) {
                // Replaces the whole list with the reply. Collections.sort then orders it by
                // DossierModle's natural ordering, so DossierModle must be Comparable.
                mDatas.clear();
                mDatas.addAll(result);
                Collections.sort(mDatas);
                dossierAdapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Toggles the popup: tapping while it is shown closes it, and otherwise it is built if needed
     * and shown.
     */
    @OnClick(R.id.pop_cb)
    protected void clickPopWindowView(View view) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            showPopupView(view);
        }
    }

    public void showPopupView(View view) {
        initPupupWindow();
        // Drops the popup below the checkbox with a 1-pixel vertical offset.
        mPopupWindow.showAsDropDown(view, 0, 1);
    }

    /**
     * The adapter is created and attached only once. The item click listener is set again on every
     * call.
     */
    private void initRecordsListView() {
        if (mPopupAdapter == null) {

            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout, mTypes) {
                @Override
                protected void convert(ViewHolder holder, String item) {


                    // The row whose position equals the adapter's selected position gets the
                    // highlight text and underline colors. Every other row gets the gray pair.
                    int currentPosition = getCurrentPosition();
                    int mCurrentSelect = getSelectedPosition();
                    holder.setText(R.id.recode_tv, item);
                    if (currentPosition == mCurrentSelect) {
                        holder.setTextColor(R.id.recode_tv, mTextBlue);
                        holder.getView(R.id.recode_line).setBackgroundColor(mTextBlue);
                    } else {
                        holder.setTextColor(R.id.recode_tv, mTextGray);
                        holder.getView(R.id.recode_line).setBackgroundColor(mLineGray);
                    }
                }
            };
            mPopupAdapter.setSelectedPosition(0);
            mRecordsLv.setAdapter(mPopupAdapter);
        }

        mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = mPopupAdapter.getItem(position);
                // A request is sent only for a non-empty label that differs from the checkbox
                // text. Tapping the current type just records the selection and closes the popup.
                if (!TextUtils.isEmpty(item) && !mTypeCheckBox.getText().equals(item)) {
                    mTypeCheckBox.setText(item);
                    doQueryRecordsRequest(item);
                }
                // The selection is stored before closing, so the next show highlights this row.
                mPopupAdapter.setSelectedPosition(position);
                mPopupWindow.dismiss();
            }
        });
    }

    private void doQueryRecordsRequest(String type) {

    }

    /**
     * The popup view is inflated only the first time. Later calls only reattach the list listener
     * through initRecordsListView.
     */
    private void initPupupWindow() {
        if (mPopupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.popwindow_recode_layout, null, false);
            mRecordsLv = (ListView) inflate.findViewById(R.id.lv);
            inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            (manager.getDefaultDisplay()).getMetrics(metrics);
            // The popup is sized to the full display width and height taken from the window's
            // display metrics.
            mPopupWindow = new PopupWindow(inflate, metrics.widthPixels, metrics.heightPixels);
            mPopupWindow.setAnimationStyle(0);
            mPopupWindow.setFocusable(false);
            // A tap on the popup's root view, outside the list rows, closes the popup.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal unchecks the checkbox, so its checked state follows whether
                    // the popup is open.
                    mTypeCheckBox.setChecked(false);
                }
            });
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        initRecordsListView();
    }
}
