/*
 * Connects HealthEvaluateNewActivity's view fields to layout views by id and routes report button
 * clicks to the activity's onClick; unbind reverses all of it. Each lookup is required, so a
 * missing id or a view of the wrong type fails here at construction instead of leaving a null
 * field.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class HealthEvaluateNewActivity_ViewBinding implements Unbinder {
  private HealthEvaluateNewActivity target;

  private View btnMedicalReportView;

  @UiThread
  public HealthEvaluateNewActivity_ViewBinding(HealthEvaluateNewActivity target) {
    // The window's decor view serves as the root for finding every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthEvaluateNewActivity_ViewBinding(final HealthEvaluateNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_medical_report, "field 'mBtnMedicalReport' and method 'onClick'");
    target.mBtnMedicalReport = Utils.castView(view, R.id.btn_medical_report, "field 'mBtnMedicalReport'", TextView.class);
    // The button view is kept so unbind can detach its listener later.
    btnMedicalReportView = view;
    // The debouncing listener filters rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tableLayout2 = Utils.findRequiredViewAsType(source, R.id.tableLayout2, "field 'tableLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthEvaluateNewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitlebar = null;
    target.mTvTime = null;
    target.mTvSite = null;
    target.mTvNotify = null;
    target.mBtnMedicalReport = null;
    target.tableLayout2 = null;

    // Detaching the listener from the kept view stops the view from holding onto the activity
    // through it.
    btnMedicalReportView.setOnClickListener(null);
    btnMedicalReportView = null;
  }
}
