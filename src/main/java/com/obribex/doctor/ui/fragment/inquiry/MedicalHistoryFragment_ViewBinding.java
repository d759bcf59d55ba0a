/*
 * Connects a MedicalHistoryFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by id in the given source view and stores
 * it, typed, in the fragment. unbind nulls the same fields so the fragment no longer holds the
 * view hierarchy. Each instance can be unbound only once.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTextView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.widget.MyViewGroup;

public class MedicalHistoryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null on unbind, which is how a repeated
   * unbind call is detected.
   */
  private MedicalHistoryFragment target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call fails if its id is absent from
   * source or the view has another type, so the layout must contain all seventeen ids below.
   */
  @UiThread
  public MedicalHistoryFragment_ViewBinding(MedicalHistoryFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", CustomTextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", CustomTextView.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", CustomTextView.class);
    target.customFirstAttack = Utils.findRequiredViewAsType(source, R.id.customFirstAttack, "field 'customFirstAttack'", CustomTextView.class);
    target.customFirstDiagnosis = Utils.findRequiredViewAsType(source, R.id.customFirstDiagnosis, "field 'customFirstDiagnosis'", CustomTextView.class);
    target.customDiagnosisYear = Utils.findRequiredViewAsType(source, R.id.customDiagnosisYear, "field 'customDiagnosisYear'", CustomTextView.class);
    target.customLastDiagnosis = Utils.findRequiredViewAsType(source, R.id.customLastDiagnosis, "field 'customLastDiagnosis'", CustomTextView.class);
    target.customHospitalNum = Utils.findRequiredViewAsType(source, R.id.customHospitalNum, "field 'customHospitalNum'", CustomTextView.class);
    target.customSeason = Utils.findRequiredViewAsType(source, R.id.customSeason, "field 'customSeason'", CustomTextView.class);
    // The allergic history, family history, allergen and cause sections are MyViewGroup containers
    // rather than text views.
    target.allergicHistoryLayout = Utils.findRequiredViewAsType(source, R.id.allergic_history_layout, "field 'allergicHistoryLayout'", MyViewGroup.class);
    target.familyHistoryLayout = Utils.findRequiredViewAsType(source, R.id.family_history_layout, "field 'familyHistoryLayout'", MyViewGroup.class);
    target.allergenLayout = Utils.findRequiredViewAsType(source, R.id.allergen_layout, "field 'allergenLayout'", MyViewGroup.class);
    target.causeLayout = Utils.findRequiredViewAsType(source, R.id.cause_layout, "field 'causeLayout'", MyViewGroup.class);
    // The two remark fields are plain TextView, unlike the CustomTextView fields above.
    target.tvAllergicHistoryRemark = Utils.findRequiredViewAsType(source, R.id.tv_allergic_history_remark, "field 'tvAllergicHistoryRemark'", TextView.class);
    target.tvFamilyHistoryRemark = Utils.findRequiredViewAsType(source, R.id.tv_family_history_remark, "field 'tvFamilyHistoryRemark'", TextView.class);
  }

  /**
   * Clears every field the constructor set. A second call throws because target was already
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicalHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields makes the check above fail on any repeat
    // call.
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvHeight = null;
    target.tvWidth = null;
    target.customFirstAttack = null;
    target.customFirstDiagnosis = null;
    target.customDiagnosisYear = null;
    target.customLastDiagnosis = null;
    target.customHospitalNum = null;
    target.customSeason = null;
    target.allergicHistoryLayout = null;
    target.familyHistoryLayout = null;
    target.allergenLayout = null;
    target.causeLayout = null;
    target.tvAllergicHistoryRemark = null;
    target.tvFamilyHistoryRemark = null;
  }
}
