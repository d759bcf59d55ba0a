/*
 * Finds each view that BaseRecordActivity declares with @BindView under a given root and assigns
 * it to the matching field. It fails at once if an id is missing or the view has the wrong type.
 * The one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set, as onCreate does before calling ButterKnife.bind. unbind nulls all thirteen
 * fields and rejects a second call with IllegalStateException. No listeners are attached, so there
 * are none to remove.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTextView;
import com.obribex.doctor.R;

public class BaseRecordActivity_ViewBinding implements Unbinder {
  private BaseRecordActivity target;

  @UiThread
  public BaseRecordActivity_ViewBinding(BaseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecordActivity_ViewBinding(BaseRecordActivity target, View source) {
    this.target = target;

    // The nine CustomTextView rows all use the same lookup. Any activity field without a line here
    // stays null after binding, and code that uses it would then hit a NullPointerException.
    target.tv_firstInsultusTime = Utils.findRequiredViewAsType(source, R.id.tv_firstInsultusTime, "field 'tv_firstInsultusTime'", CustomTextView.class);
    target.tv_firstDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_firstDiagnoseTime, "field 'tv_firstDiagnoseTime'", CustomTextView.class);
    target.tv_lastYearInsultusCount = Utils.findRequiredViewAsType(source, R.id.tv_lastYearInsultusCount, "field 'tv_lastYearInsultusCount'", CustomTextView.class);
    target.tv_lastInsultusTime = Utils.findRequiredViewAsType(source, R.id.tv_lastInsultusTime, "field 'tv_lastInsultusTime'", CustomTextView.class);
    target.tv_hospitalizationCount = Utils.findRequiredViewAsType(source, R.id.tv_hospitalizationCount, "field 'tv_hospitalizationCount'", CustomTextView.class);
    target.tv_moreSymptomSeasons = Utils.findRequiredViewAsType(source, R.id.tv_moreSymptomSeasons, "field 'tv_moreSymptomSeasons'", CustomTextView.class);
    target.tv_smokingYears = Utils.findRequiredViewAsType(source, R.id.tv_smokingYears, "field 'tv_smokingYears'", CustomTextView.class);
    target.tv_cigarettesCountPerDay = Utils.findRequiredViewAsType(source, R.id.tv_cigarettesCountPerDay, "field 'tv_cigarettesCountPerDay'", CustomTextView.class);
    target.tv_quitSmokingYears = Utils.findRequiredViewAsType(source, R.id.tv_quitSmokingYears, "field 'tv_quitSmokingYears'", CustomTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAsthmaType = Utils.findRequiredViewAsType(source, R.id.tv_asthmaType, "field 'tvAsthmaType'", TextView.class);
    target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tvAllergy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecordActivity target = this.target;
    // Because target is nulled first, a second unbind finds null and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_firstInsultusTime = null;
    target.tv_firstDiagnoseTime = null;
    target.tv_lastYearInsultusCount = null;
    target.tv_lastInsultusTime = null;
    target.tv_hospitalizationCount = null;
    target.tv_moreSymptomSeasons = null;
    target.tv_smokingYears = null;
    target.tv_cigarettesCountPerDay = null;
    target.tv_quitSmokingYears = null;
    target.txtTitle = null;
    target.recyclerView = null;
    target.tvAsthmaType = null;
    target.tvAllergy = null;
  }
}
