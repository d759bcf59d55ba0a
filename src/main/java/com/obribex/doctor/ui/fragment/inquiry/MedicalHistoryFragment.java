/*
 * Shows one patient's record as read-only text and option chips. onCreate reads the user id from
 * the arguments, and onCreateView inflates and binds the layout. Each onResume requests the record
 * again and fills the views when it arrives, so every resume rebuilds the chips from the latest
 * answer.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.widget.custom.CustomTextView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.widget.MyViewGroup;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * A patient's basic asthma record ("基本资料"), for the user id passed as "param1": the
 * patient's details, the history of the illness, and the chosen allergens and asthma types as
 * chips.
 */
public class MedicalHistoryFragment extends EBBaseFragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Written only by showInfo; each value goes into the view's tips view, not into its own text.
     */
    CustomTextView tvName;
    CustomTextView tvAge;
    CustomTextView tvSex;
    CustomTextView tvHeight;
    CustomTextView tvWidth;
    CustomTextView customFirstAttack;
    CustomTextView customFirstDiagnosis;
    CustomTextView customDiagnosisYear;
    CustomTextView customLastDiagnosis;
    CustomTextView customHospitalNum;
    CustomTextView customSeason;
    MyViewGroup allergicHistoryLayout;
    MyViewGroup familyHistoryLayout;
    MyViewGroup allergenLayout;
    MyViewGroup causeLayout;
    TextView tvAllergicHistoryRemark;
    TextView tvFamilyHistoryRemark;

    /**
     * onResume calls this without a null check, so it must be set before the first resume.
     */
    @RpcService
    AsthmaApi api;

    /**
     * Null when no arguments were given, and that null is then passed unchanged to getBasicDoc.
     */
    private String userId;

    /**
     * The bundle becomes the arguments as given, so the user id must be stored under the "param1"
     * key.
     */
    public static MedicalHistoryFragment newInstance(Bundle bundle) {
        MedicalHistoryFragment fragment = new MedicalHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medical_history, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only success is overridden here; every other outcome is left to
        // RpcServiceDoctorCallbackAdapter, which gets the activity as it is when the request is
        // made.
        api.getBasicDoc(userId, new RpcServiceDoctorCallbackAdapter<AsthmaInitInfoVO>(getActivity()) {
            @Override
            public void success(AsthmaInitInfoVO info) {
                // tvName stands in for all the views: an answer that arrives while the views are
                // not set is dropped rather than written.
                if (info != null && tvName != null) {
                    showInfo(info);
                }
            }
        });
    }

    private void showInfo(AsthmaInitInfoVO info) {
        tvName.getTipsView().setText(info.userName);
        tvAge.getTipsView().setText(String.valueOf(info.age));
        tvSex.getTipsView().setText(info.sex);
        // Height and weight get a unit suffix; for example, 170 becomes "170cm" and 65 becomes
        // "65kg".
        tvHeight.getTipsView().setText(info.height + "cm");
        tvWidth.getTipsView().setText(info.weight + "kg");
        customFirstAttack.getTipsView().setText(info.firstInsultusTime);
        customFirstDiagnosis.getTipsView().setText(info.firstDiagnoseTime);
        customDiagnosisYear.getTipsView().setText(info.lastYearInsultusCount);
        customLastDiagnosis.getTipsView().setText(info.lastInsultusTime);
        customHospitalNum.getTipsView().setText(info.hospitalizationCount);
        customSeason.getTipsView().setText(info.moreSymptomSeasons);
        addChips(allergenLayout, info.targetOptionVOs);
        addChips(causeLayout, info.asthmaTypeTargetOptions);
        tvAllergicHistoryRemark.setText(info.allergyHistoryRemarks);
        tvFamilyHistoryRemark.setText(info.familyAllergyHistoryRemarks);
    }

    /**
     * One chip for each selected option.
     */
    private void addChips(MyViewGroup group, List<OptionBean> options) {
        // Clearing first means a repeated load replaces the chips instead of adding to them; null
        // options leave the group empty.
        group.removeAllViews();
        if (options == null) {
            return;
        }
        for (OptionBean option : options) {
            // select is a boxed Boolean, so null counts as not selected; for options A true, B
            // null and C false, only a chip for A is made.
            if (option.select != null && option.select) {
                // Inflated against the group to get its layout parameters but not attached, so the
                // addView below adds it exactly once.
                TextView chip = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_history_chip, group, false);
                chip.setText(option.name);
                group.addView(chip);
            }
        }
    }
}
