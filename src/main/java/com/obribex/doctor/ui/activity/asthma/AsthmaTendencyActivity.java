/*
 * Shows one user's asthma trend one period at a time, with arrows to step to earlier or later
 * periods. startActivity packs the user id into an IntentClass, which initExtraIntentData reads
 * back. onCreate binds the views, runs initSteps and requests the first period with no end day.
 * Each successful response replaces asthmaTendencyDTO, and initView redraws the arrows, the
 * header, the date range and the adapter from it. The arrows reload using the period end days that
 * the last response supplied, and the right title button hands userId to MiddlewareActivity.
 */
package com.obribex.doctor.ui.activity.asthma;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.adapter.AsthmaTendencyAdapter;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.launcher.MiddlewareActivity;

import thunder.annotations.RpcService;

public class AsthmaTendencyActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.right_btn)
    RadioButton txtTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by AsthmaTendencyActivity_Thunder.bind to an AsthmaApi_Rpc instance and cleared by its
     * unbind.
     */
    @RpcService
    AsthmaApi asthmaApi;

    /**
     * The last non-null response; it stays null until the first load succeeds, and the arrow
     * handlers read period end days from it.
     */
    AsthmaTendencyDTO asthmaTendencyDTO;
    AsthmaTendencyAdapter asthmaTendencyAdapter;

    @BindView(R.id.header_layout)
    RelativeLayout header_layout;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.tv_time)
    TextView tvTime;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_tendency);
        ButterKnife.bind(this);
        initSteps();
        // Called after initSteps because the request needs userId and the response handler uses
        // asthmaTendencyAdapter.
        loadNet(null);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        userId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("哮喘趋势");
        txtTitleRight.setText("基本病史");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        asthmaTendencyAdapter = new AsthmaTendencyAdapter(context);
        recyclerView.setAdapter(asthmaTendencyAdapter);
    }

    private void loadNet(String periodEndDay) {
        showProgressDialog("加载中");
        asthmaApi.getTendency(userId, periodEndDay, new RpcServiceCallbackAdapter<AsthmaTendencyDTO>() {
            @Override
            public void success(AsthmaTendencyDTO asthmaTendencyDTO) {
                dismissProgressDialog();
                // A null response leaves the previous period on screen; the progress dialog is
                // dismissed on every path, failure included.
                if (asthmaTendencyDTO != null) {
                    AsthmaTendencyActivity.this.asthmaTendencyDTO = asthmaTendencyDTO;
                    initView();
                }

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    private void initView() {
        // An empty end day means there is no period on that side, so its arrow is hidden and
        // cannot start a load.
        if (TextUtils.isEmpty(asthmaTendencyDTO.nextPeriodEndDay)) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(asthmaTendencyDTO.prePeriodEndDay)) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }

        header_layout.setVisibility(View.VISIBLE);
        // Drops the first five characters of startDay and endDay and joins what remains with no
        // separator; both must be non-null and at least five characters long, or substring throws.
        tvTime.setText(asthmaTendencyDTO.startDay.substring(5) + asthmaTendencyDTO.endDay.substring(5));
        asthmaTendencyAdapter.setObj(asthmaTendencyDTO);
    }


    @OnClick(R.id.right_btn)
    void onRightClick(View v) {
        Bundle bundle = new Bundle();
        // The user id travels under the key param1.
        bundle.putString("param1", userId);
        MiddlewareActivity.startActivity(context, 1, bundle);
    }

    @OnClick({R.id.tv_back, R.id.tv_next})
    void onSwitchClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Needs a prior successful load, since asthmaTendencyDTO is read here; loadNet
                // then replaces it with the requested period.
                loadNet(asthmaTendencyDTO.prePeriodEndDay);
                break;
            case R.id.tv_next:
                loadNet(asthmaTendencyDTO.nextPeriodEndDay);
                break;
        }
    }

    public static void startActivity(Context context, String userId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(userId);
        intentClass.bindIntent(context, AsthmaTendencyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
