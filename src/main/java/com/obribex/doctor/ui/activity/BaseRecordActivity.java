/*
 * Shows a patient's basic asthma record as read-only text. onCreate binds the views, sets the
 * title and reads the user id stored under the key "STRING" in the launching IntentClass. It then
 * requests the record through AsthmaApi. Only a non-null result is kept, and initView spreads it
 * across the history, smoking, allergy and asthma-type views. startActivity is the matching way in
 * and packs the user id under the same key, so both sides must use the same key. Empty count
 * strings leave their views as they are, instead of showing a bare unit.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTextView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.BaseRecordInducingFactorRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class BaseRecordActivity extends EBBaseActivity {
    /**
     * BaseRecordActivity_Thunder.bind assigns this field and its unbind clears it; nothing in this
     * class sets it.
     */
    @RpcService
    AsthmaApi            api;
    @BindView(R.id.tv_firstInsultusTime)
    CustomTextView       tv_firstInsultusTime;
    @BindView(R.id.tv_firstDiagnoseTime)
    CustomTextView       tv_firstDiagnoseTime;
    @BindView(R.id.tv_lastYearInsultusCount)
    CustomTextView       tv_lastYearInsultusCount;
    @BindView(R.id.tv_lastInsultusTime)
    CustomTextView       tv_lastInsultusTime;
    @BindView(R.id.tv_hospitalizationCount)
    CustomTextView       tv_hospitalizationCount;
    @BindView(R.id.tv_moreSymptomSeasons)
    CustomTextView       tv_moreSymptomSeasons;
    @BindView(R.id.tv_smokingYears)
    CustomTextView       tv_smokingYears;
    @BindView(R.id.tv_cigarettesCountPerDay)
    CustomTextView       tv_cigarettesCountPerDay;
    @BindView(R.id.tv_quitSmokingYears)
    CustomTextView       tv_quitSmokingYears;
    @BindView(R.id.txtTitle)
    TextView             txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView         recyclerView;
    @BindView(R.id.tv_asthmaType)
    TextView             tvAsthmaType;
    @BindView(R.id.tv_allergy)
    TextView             tvAllergy;
    /**
     * initAllergy builds a new adapter each time it runs, so a second loaded record replaces the
     * adapter rather than updating it.
     */
    BaseRecordInducingFactorRVAdapter baseRecordInducingFactorRVAdapter;
    private String                    userId;
    /**
     * Set only from a successful, non-null response, and every init method reads it, so none of
     * them may run before getBasicDoc has succeeded.
     */
    private AsthmaInitInfoVO          asthmaInitInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_record);
        ButterKnife.bind(this);
        txtTitle.setText("基础档案");
        initSteps();
        userId = mIntentClass.getString("STRING");

        getBasicDoc();
    }

    private void getBasicDoc() {
        // Runs when the request returns. A null body is ignored, and the screen keeps its layout
        // defaults.
        api.getBasicDoc(userId, new RpcServiceDoctorCallbackAdapter<AsthmaInitInfoVO>(context) {
            @Override
            public void success(AsthmaInitInfoVO asthmaInitInfoVO) {
                if (asthmaInitInfoVO != null) {
                    BaseRecordActivity.this.asthmaInitInfoVO = asthmaInitInfoVO;
                    initView();
                }
            }
        });
    }

    private void initView() {
        initAsthmaHistory();
        initSmoking();
        initAllergy();
        initInducing();
    }

    private void initAsthmaHistory() {
        tv_firstInsultusTime.getTipsView().setText(asthmaInitInfoVO.firstInsultusTime);
        tv_firstDiagnoseTime.getTipsView().setText(asthmaInitInfoVO.firstDiagnoseTime);
        // Counts arrive as strings, and the unit 次 is added only when the string is non-empty: "3"
        // shows as "3次", while null or "" leaves the view's current text alone.
        if (!TextUtils.isEmpty(asthmaInitInfoVO.lastYearInsultusCount)) {
            tv_lastYearInsultusCount.getTipsView()
                    .setText(asthmaInitInfoVO.lastYearInsultusCount + "次");
        }
        tv_lastInsultusTime.getTipsView().setText(asthmaInitInfoVO.lastInsultusTime);
        if (!TextUtils.isEmpty(asthmaInitInfoVO.hospitalizationCount)) {
            tv_hospitalizationCount.getTipsView()
                    .setText(asthmaInitInfoVO.hospitalizationCount + "次");
        }
        tv_moreSymptomSeasons.getTipsView().setText(asthmaInitInfoVO.moreSymptomSeasons);
    }

    private void initSmoking() {
        // All three smoking fields follow the same rule: "10" cigarettes reads "10支", "5" smoking
        // years reads "5年", and empty values are skipped.
        if (!TextUtils.isEmpty(asthmaInitInfoVO.cigarettesCountPerDay)) {
            tv_cigarettesCountPerDay.getTipsView().setText(asthmaInitInfoVO.cigarettesCountPerDay + "支");
        }
        if (!TextUtils.isEmpty(asthmaInitInfoVO.quitSmokingYears)) {
            tv_quitSmokingYears.getTipsView().setText(asthmaInitInfoVO.quitSmokingYears + "年");
        }
        if (!TextUtils.isEmpty(asthmaInitInfoVO.smokingYears)) {
            tv_smokingYears.getTipsView().setText(asthmaInitInfoVO.smokingYears + "年");
        }
    }

    private void initAllergy() {
        // Selected options are laid out four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        baseRecordInducingFactorRVAdapter = new BaseRecordInducingFactorRVAdapter(this);
        List<OptionBean> targetOptionVOs = new ArrayList<>();
        // Keeps only options whose select flag is Boolean true. A null flag counts as not
        // selected, and the null check also stops the auto-unboxing from throwing.
        for (OptionBean optionBean : asthmaInitInfoVO.targetOptionVOs) {
            if (optionBean.select != null && optionBean.select) {
                targetOptionVOs.add(optionBean);
            }
        }
        baseRecordInducingFactorRVAdapter.setObject(targetOptionVOs);
        // tvAllergy works as the empty-state label: it shows only when no option is selected. For
        // example, flags true, null and false give a list of one, and the label is hidden.
        if (targetOptionVOs.isEmpty()) {
            tvAllergy.setVisibility(View.VISIBLE);
        } else {
            tvAllergy.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(baseRecordInducingFactorRVAdapter);
    }

    private void initInducing() {
        // Adding "" makes a null type string appear as the text "null" instead of passing null to
        // setText.
        tvAsthmaType.setText(asthmaInitInfoVO.getAsthmaTypeStr()+"");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The key used here must match the one onCreate reads, or the record request goes out without
     * the intended user id.
     */
    public static void startActivity(Context context, String userId) {
        IntentClass child = new IntentClass();
        child.addString("STRING", userId);
        child.bindIntent(context, BaseRecordActivity.class);
        ActivityHelper.startActivity(child);
    }
}
