/*
 * Shows a doctor's posts in a paged pull-to-refresh list and opens the publishing screen from the
 * top bar. The doctor id arrives as the launch intent's only string. initList wires the pull
 * header, an EBRecyclerViewAdapter and a scroll listener, then starts the first refresh.
 * Pull-to-refresh and reaching the bottom both go through the adapter, whose Loading callback runs
 * queryDynamics with a page index, page size and refresh flag. The RPC reply goes back to the
 * adapter with that same flag. Returning from DynamicActivity with RESULT_OK triggers another
 * refresh.
 */
package com.obribex.doctor.ui.activity.dynamics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DynamicApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.dynamic.DoctorDynamicsVO;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

public class DynamicListActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.right_btn)
    RadioButton rightBtn;
    @RpcService
    DynamicApi dynamicApi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Owns paging state; created in initList, so the pull handler and scroll listener must not
     * fire before then.
     */
    EBRecyclerViewAdapter<DoctorDynamicsVO, ItemViewHolder> ebRecyclerViewAdapter;

    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;

    /**
     * Read from the intent in initExtraIntentData and sent with every page request.
     */
    private String doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_list);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        doctorId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("我的动态");
        rightBtn.setText("发布动态");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initList();
    }

    private void initList() {
        // The header, adapter and listeners are all set up before the autoRefresh at the end,
        // which needs the adapter's Loading callback in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's last-update time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after a refresh completes.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshing is delegated to the adapter, which reports back through the Loading
                // callback below.
                ebRecyclerViewAdapter.refresh();

            }
        });
        ebRecyclerViewAdapter = new EBRecyclerViewAdapter<DoctorDynamicsVO, ItemViewHolder>(context, false, true, true, 50) {
            @Override
            public EBRecyclerViewAdapter.ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row itself.
                return new ItemViewHolder(mInflater.inflate(R.layout.item_dynamic, parent, false));
            }

            @Override
            public EBRecyclerViewAdapter.ViewHolder createNoDate(ViewGroup parent) {
                return new DynamicListActivity.NoDataViewHolder(mInflater.inflate(R.layout.item_recyclerview_empty, parent, false));
            }

            @Override
            public void ebBindViewHolder(ItemViewHolder holder, int position) {
                DoctorDynamicsVO doctorDynamicsVO = getItem(position);
                holder.tvContent.setText(doctorDynamicsVO.dynamics);
                holder.tvTime.setText(doctorDynamicsVO.createTime);
                // Every row shows the signed-in user's avatar from SettingUtil, not a value from
                // the post.
                ImagePipelineConfigFactory.disPlayAvatar(holder.simpleDraweeView, SettingUtil.getUserAvatar());
            }

            @Override
            public void bindNoDateViewHolder(EBRecyclerViewAdapter.NoDataViewHolder holder) {
                // The cast is checked because the adapter passes the base NoDataViewHolder type;
                // createNoDate above produces this subclass.
                if (holder instanceof DynamicListActivity.NoDataViewHolder) {
                    DynamicListActivity.NoDataViewHolder _holder = (DynamicListActivity.NoDataViewHolder) holder;
                    _holder.tvText.setText("你还没发布过动态");
                }
            }
        };
        // Lets the adapter close the pull header when a request finishes.
        ebRecyclerViewAdapter.setPtrFrameLayout(ptrFrameLayout);
        // The adapter supplies the page index, size and refresh flag; queryDynamics must pass the
        // same flag back so the adapter knows whether to replace or append.
        ebRecyclerViewAdapter.setLoading(new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int pageIndex, int pageSize, final boolean resultRefresh) {
                queryDynamics(pageIndex, pageSize, resultRefresh);
            }
        });
        recyclerView.setAdapter(ebRecyclerViewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list moves and resumed once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically with direction 1 is false at the bottom; this fires on each
                // scroll event there, so repeated calls rely on the adapter to avoid duplicate
                // loads.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    ebRecyclerViewAdapter.loadMore();
                }
            }
        });
        // ultra-ptr has no firstAutoRefresh: the first refresh begins once the adapter and its loading exist.
        ptrFrameLayout.autoRefresh();
    }


    private void queryDynamics(int pageIndex, int pageSize, final boolean resultRefresh) {
        dynamicApi.getDoctorDynamics(doctorId, pageIndex, pageSize, new RpcServiceDoctorCallbackAdapter<List<DoctorDynamicsVO>>(context) {
            @Override
            public void success(List<DoctorDynamicsVO> doctorDynamicsVOs) {
                // A null reply is reported as zero items so the adapter can still end the request.
                ebRecyclerViewAdapter.onReqSuccess(doctorDynamicsVOs == null ? 0 : doctorDynamicsVOs.size(), doctorDynamicsVOs, resultRefresh);
            }

            @Override
            public void onFailed(String code, String message) {
                // super handles the error display; the adapter is then told so it can end its
                // loading state for this refresh flag.
                super.onFailed(code, message);
                ebRecyclerViewAdapter.onFailed(resultRefresh);
            }
        });


    }


    @OnClick(R.id.right_btn)
    void onRightBtnClick(View view) {

        // Started without a request code; the result still arrives in onActivityResult below.
        DynamicActivity.startActivityForResult(context);
    }

    /**
     * Row holder for one post: time, text and avatar views, looked up once per inflated row.
     */
    public class ItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        TextView tvTime;
        TextView tvContent;
        SimpleDraweeView simpleDraweeView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.doctor_header_iv);
        }
    }

    /**
     * Empty-state holder for item_recyclerview_empty; bindNoDateViewHolder sets its tvText
     * message.
     */
    public class NoDataViewHolder extends EBRecyclerViewAdapter.NoDataViewHolder {

        ImageView imageView;
        TextView tvText, tvBtn;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);

        }
    }

    /**
     * Any RESULT_OK reloads the list, whatever the request code, so a new post appears after
     * publishing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // ptrFrameLayout is checked because the views may no longer be bound when the result
            // arrives.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.autoRefresh();
                return;
            }
        }
    }

    /**
     * The doctor id is the only extra, read back in initExtraIntentData.
     */
    public static void startActivity(Context context, String doctorId) {

        IntentClass intentClass = new IntentClass();
        intentClass.addString(doctorId);
        intentClass.bindIntent(context, DynamicListActivity.class);
        ActivityHelper.startActivity(intentClass);

    }
}
