/*
 * Shows a doctor's consultation records in a pull-to-refresh list, with a full-screen dropdown for
 * picking one of five record labels. initOthers fills four empty data-source slots, builds the
 * popup, creates the refresh helper and then loads kind 0. Each of the first four kinds gets a
 * data source, made on first use, whose load callback calls loadDatass with that kind's index.
 * loadDatass sends the matching request for 10 rows a page and cancels any earlier one. A single
 * shared callback returns the rows through mMVCHelper, guided by mIndex and mIsRefresh from the
 * latest call. mPageCnt remembers each kind's page, so returning to a kind resumes its paging.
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
import com.obribex.doctor.ui.entity.Response.RecordDTOEntity;
import com.obribex.doctor.ui.listener.OnRecyclerViewItemClickListener;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsultationActivity extends EBBaseActivity {

    /**
     * Five labels are shown in the popup, but mReqEnums has only four entries, so the fifth label
     * has no request.
     */
    final static private List<String> mTypes=Arrays.asList("问诊咨询","随访咨询","医生咨询","线下会诊","义诊");
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private ListView mRecordsLv;

    private Context mContext = this;
    private PopupWindow mPopupWindow;
    private CommonAdapter<String> mPopupAdapter;
    private MVCHelper<ArrayList<RecordDTOEntity>> mMVCHelper;
    private ConsultationDataAdapter mConsultationDataAdapter;
    private HttpHandler mHttpHandler;
    private ReqCallBack<ArrayList<RecordDTOEntity>> mReqCallBack;
    /**
     * Written by every loadDatass call and read later by the shared callback, so a reply is always
     * applied to the kind and mode of the most recent request.
     */
    private volatile int mIndex;
    private volatile boolean mIsRefresh = true;
    /**
     * Next page to load for each of the four kinds, starting at 1; the callback advances it, and
     * initDataSourceWithRefresh restores it into the kind's source.
     */
    private int[] mPageCnt = {1,1,1,1};
    private int mTextBlue = Color.parseColor("#39bfad");
    private int mLineGray = Color.parseColor("#eeeeee");
    private int mTextGray = Color.parseColor("#323232");
    /**
     * One slot per request kind, indexed like mReqEnums and mPageCnt; slots stay null until a kind
     * is first selected.
     */
    private ArrayList<DossierDataSource<ArrayList<RecordDTOEntity>>> mDossierDataSources = new ArrayList<>(4);
    private ReqEnum[] mReqEnums = new ReqEnum[]{ReqEnum.QUERYRECORDS,ReqEnum.FOLLOWUPREQUEST,ReqEnum.CONSULTATIONREQUEST,ReqEnum.OFFLINECONSULTATIONREQUEST};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_followupset);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMVCHelper.destory();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    protected void initTopBarViews() {
        mCommonTitleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        mCommonTitleBar.getB_right().setVisibility(View.GONE);
        mCommonTitleBar.getEtv_title().setText("咨询记录");
    }

    @Override
    protected void initOthers() {
        // Pre-filling four nulls makes the index-based get, remove and add in
        // initDataSourceWithRefresh valid; on an empty list remove(index) would throw.
        for(int i = 0;i<4;i++){
            mDossierDataSources.add(null);
        }
        // initPtrFrameLayout must run before initDataSourceWithRefresh, since it creates
        // mMVCHelper, which that method uses immediately.
        initPopupWindow();
        initPtrFrameLayout();
        initDataSourceWithRefresh(0);
    }

    /**
     * Callers pass 0 to 3: the bounds check only guards the get, while remove, add and
     * mPageCnt[index] would throw outside that range.
     */
    private void initDataSourceWithRefresh(int index) {
        DossierDataSource<ArrayList<RecordDTOEntity>> dossierDataSource = null;
        if(mDossierDataSources != null && index >=0 && index <mDossierDataSources.size()){
            dossierDataSource = mDossierDataSources.get(index);
        }
        if (dossierDataSource == null) {
            dossierDataSource = new DossierDataSource<>();
            dossierDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, boolean isRefresh) {
                    // The captured index ties this source to its request kind, so its loads always
                    // target that kind even after others are chosen.
                    loadDatass(page, isRefresh,index);
                }
            });
            // Removing and re-inserting at the same index replaces the null placeholder and keeps
            // the other slots in place.
            mDossierDataSources.remove(index);
            mDossierDataSources.add(index,dossierDataSource);
        }
        // Restores this kind's saved page, e.g. 3 after two full pages, so later loads continue
        // from where the kind left off.
        dossierDataSource.setMpage(mPageCnt[index]);
        mMVCHelper.setDataSource(dossierDataSource);
        // A single adapter serves every kind; only its tag changes, so switching kinds reuses it
        // and the helper's adapter binding.
        if (mConsultationDataAdapter == null) {
            mConsultationDataAdapter = new ConsultationDataAdapter(this,mRecyclerView);
            mMVCHelper.setAdapter(mConsultationDataAdapter);
            mConsultationDataAdapter.setRecyclerItemClickListener(mRecyclerViewItemClickListener);
        }
        // The tag is the kind index the adapter uses to look up status text and colour for each
        // row.
        mConsultationDataAdapter.setTag(index);
        mMVCHelper.refresh();
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeRelateObject(this);
        // The refresh header takes 800 ms to close after loading ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(manager);
        // The helper drives refresh and load-more through the pull layout, which is why the header
        // must be attached first.
        mMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
    }

    private void loadDatass(int page, boolean isRefresh,int index) {
        this.mIsRefresh = isRefresh;
        this.mIndex = index;
        RequestParams params = new RequestParams();
        // The page comes from the data source, and the page size of 10 matches the full-page test
        // in the callback.
        params.addQueryStringParameter("pageNo", String.valueOf(page));
        params.addQueryStringParameter("pageSize", String.valueOf(10));
        // Created once and shared by all kinds, so it reads mIndex and mIsRefresh when a reply
        // arrives instead of capturing them.
        if (mReqCallBack == null) {
            mReqCallBack = new ReqCallBack<ArrayList<RecordDTOEntity>>() {
                @Override
                public void onReqFailed(String errorMsg) {
                    // On failure the helper gets null results through the same method that matches
                    // the last request, refresh or load-more.
                    if (mIsRefresh) {
                        mMVCHelper.resultRefresh(null, null);
                    } else {
                        mMVCHelper.resultloadMore(null, null);
                    }
                }

                @Override
                public void onReqSuccess(ArrayList<RecordDTOEntity> result, String errorMsg) {
                    DossierDataSource dossierDataSource = null;
                    if (mDossierDataSources != null && mIndex >= 0 && mIndex < mDossierDataSources.size()){
                        dossierDataSource = mDossierDataSources.get(mIndex);
                    }
                    // With no source at mIndex the reply is dropped and the helper is not told.
                    if(dossierDataSource != null) {
                        // A full page means more may follow: page 1 returning 10 rows sets the
                        // source and mPageCnt to 2. Fewer rows, e.g. 7, or a null result set both
                        // to the source's max page.
                        if (result != null && result.size() >= 10) {
                            dossierDataSource.setMpage(dossierDataSource.getMpage()+1);
                            mPageCnt[mIndex]=dossierDataSource.getMpage();
                        } else {
                            dossierDataSource.setMpage(dossierDataSource.getMaxPage());
                            mPageCnt[mIndex]=dossierDataSource.getMaxPage();
                        }
                        if (mIsRefresh) {
                            mMVCHelper.resultRefresh(result, null);
                        } else {
                            mMVCHelper.resultloadMore(result, null);
                        }
                    }
                }
            };
        }
        ReqEnum reqEnum = null;
        if(mReqEnums != null && mIndex >=0 && mIndex < mReqEnums.length){
            reqEnum = mReqEnums[mIndex];
        }
        if(reqEnum != null) {
            // The earlier request is cancelled and detached from the helper first, because any
            // late reply would be read by the shared callback against the new mIndex.
            if (mHttpHandler != null) {
                mHttpHandler.cancel(true);
                mMVCHelper.setHttpHandler(null);
            }
            mHttpHandler = ReqManager.getInstance(mContext).sendRequest(reqEnum, mReqCallBack, params);
            mMVCHelper.setHttpHandler(mHttpHandler);
        }
    }

    /**
     * The arrow's tag records whether the popup is open; arrowShowWithAnim reads it to pick the
     * rotation.
     */
    @OnClick(R.id.cb_ll)
    protected void clickPopWindowView(View v) {
        if (!mPopupWindow.isShowing()) {
            showPopupView(v);
            mArrowIv.setTag(true);
        } else {
            // Dismissing also fires the popup's dismiss listener, which resets the tag to false
            // and animates the arrow as well.
            mPopupWindow.dismiss();
            mArrowIv.setTag(false);
        }
        arrowShowWithAnim(mArrowIv);
    }

    /**
     * Pulses the view's alpha and scale 1 to 0.6 to 1 while rotating it half a turn over 500 ms. A
     * true tag rotates 0 to 180 degrees; anything else rotates 180 to 360, which returns it to the
     * upright position.
     */
    public void arrowShowWithAnim(View view) {
        PropertyValuesHolder alphaHolder=PropertyValuesHolder.ofFloat("alpha", 1,.6f,1);
        PropertyValuesHolder scaleXHolder=PropertyValuesHolder.ofFloat("scaleX", 1,.6f,1);
        PropertyValuesHolder scaleYHolder=PropertyValuesHolder.ofFloat("scaleY", 1,.6f,1);
        float toDegree;
        Object tag = view.getTag();
        if(tag != null && tag instanceof Boolean && (boolean)tag){
            toDegree = 0;
        }else{
            toDegree = 180;
        }
        PropertyValuesHolder rotationHolder=PropertyValuesHolder.ofFloat("rotation", toDegree,toDegree+180);
        ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, scaleXHolder, scaleYHolder, rotationHolder).setDuration(500).start();
    }

    public void showPopupView(View anchor) {
        mPopupWindow.setFocusable(true);
        // Shows the popup just under the anchor, shifted down by 1 pixel.
        mPopupWindow.showAsDropDown(anchor, 0, 1);
    }

    /**
     * The list adapter is made once with label 0 selected, and the selected label is drawn in blue
     * with a blue underline and the rest in gray. The item-click listener is set again on every
     * call.
     */
    private void initRecordsListView() {
        if (mPopupAdapter == null) {
            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout, mTypes) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    final int currentPosition = getCurrentPosition();
                    int selectedPosition = getSelectedPosition();
                    viewHolder.setText(R.id.recode_tv,item);
                    if(currentPosition == selectedPosition){
                        viewHolder.setTextColor(R.id.recode_tv,mTextBlue);
                        viewHolder.getView(R.id.recode_line).setBackgroundColor(mTextBlue);
                    }else{
                        viewHolder.setTextColor(R.id.recode_tv,mTextGray);
                        viewHolder.getView(R.id.recode_line).setBackgroundColor(mLineGray);
                    }
                }
            };
            mPopupAdapter.setSelectedPosition(0);
            mRecordsLv.setAdapter(mPopupAdapter);
        }
        mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String item = mPopupAdapter.getItem(position);
                // Picking the label already shown only moves the selection and closes the popup;
                // nothing is reloaded.
                if (!TextUtils.isEmpty(item) && !mTypeTv.getText().equals(item)) {
                    mTypeTv.setText(item);
                    // Only the first four labels have a request kind. The fifth changes the title
                    // text and loads nothing: the previous kind's rows are cleared and its source
                    // is let go, so a pull does not bring them back under this label.
                    if(position <4) {
                        // Positions 0 to 3 line up with mReqEnums, so the picked position doubles
                        // as the request-kind index.
                        initDataSourceWithRefresh(position);
                    } else {
                        mMVCHelper.setDataSource(null);
                        mConsultationDataAdapter.notifyDataChanged(new ArrayList<RecordDTOEntity>(), true);
                    }
                }
                // Set for every pick, including the current label, so the highlighted row follows
                // the last click.
                mPopupAdapter.setSelectedPosition(position);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the popup once, sized to the display's full pixel width and height. Tapping its
     * content outside the list closes it, and any dismissal resets the arrow's tag and replays its
     * animation.
     */
    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_recode_layout, null);
            mRecordsLv = (ListView) contentView.findViewById(R.id.lv);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            try{
                wm.getDefaultDisplay().getMetrics(dm);
            }catch(Exception e){
                e.printStackTrace();
            }

            // Width and height are the display size read above, so the popup covers the whole
            // screen below its anchor.
            mPopupWindow = new PopupWindow(contentView, width, height);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.anim_fade);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowIv.setTag(false);
                    arrowShowWithAnim(mArrowIv);
                }
            });

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Runs even when the popup already exists, so the list's adapter and click listener are
        // always in place.
        initRecordsListView();
    }

    // Record clicks currently trigger no action.
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View childView, Object item, int position) {
            if (item instanceof RecordDTOEntity) {
            }
        }
    };

}
