/*
 * Connects a MedicationRAActivity to its layout. The constructor looks up each required view under
 * the source view, stores the typed views into the activity's fields, and attaches debounced click
 * listeners that forward to the activity's onClickSubmitBtn or handleViewClickEvent. Every view
 * that gets a listener is also kept in a field of this binding, so unbind can detach that listener
 * later. unbind may run once per binding: it nulls the activity's fields, removes the listeners
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.doctor.R;

public class MedicationRAActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MedicationRAActivity target;

  /**
   * Keeps the submit button as a plain View only so unbind can remove its click listener.
   */
  private View submitBtnView;

  /**
   * 右边的控件
   */
  private View headerRightView;

  /**
   * 左边的control
   */
  private View headerLeftIvView;

  /**
   * This field and the next three hold views that are bound only for clicks. The activity gets no
   * field for them, so these references are the only way unbind can reach their listeners.
   */
  private View planAddIvView;

  private View startDrugRlView;

  private View drugNameRlView;

  private View drugFrequencyRlView;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's whole view hierarchy.
   */
  @UiThread
  public MedicationRAActivity_ViewBinding(MedicationRAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to the Utils lookups only show up in the exception message when
   * an id is missing or has the wrong type. A failed lookup aborts the whole constructor rather
   * than leaving one field null.
   */
  @UiThread
  public MedicationRAActivity_ViewBinding(final MedicationRAActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: it is found untyped, cast when the activity
    // also needs a typed field, stored in a binding field, then given a listener.
    View view;
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mStartDrugTimeTv = Utils.findRequiredViewAsType(source, R.id.start_drug_time_tv, "field 'mStartDrugTimeTv'", TextView.class);
    target.mDrugFrequencyTv = Utils.findRequiredViewAsType(source, R.id.drug_frequency_tv, "field 'mDrugFrequencyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click has been
    // handled on the main thread, so rapid repeated taps do not each reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    target.mUseEt = Utils.findRequiredViewAsType(source, R.id.use_et, "field 'mUseEt'", EditText.class);
    target.mStopEt = Utils.findRequiredViewAsType(source, R.id.stop_et, "field 'mStopEt'", EditText.class);
    target.mStopLl = Utils.findRequiredViewAsType(source, R.id.stop_ll, "field 'mStopLl'", LinearLayout.class);
    target.mIntervalEt = Utils.findRequiredViewAsType(source, R.id.interval_et, "field 'mIntervalEt'", EditText.class);
    target.mIntervalLl = Utils.findRequiredViewAsType(source, R.id.interval_ll, "field 'mIntervalLl'", LinearLayout.class);
    target.mAdditionalFrequencyLl = Utils.findRequiredViewAsType(source, R.id.additional_frequency_ll, "field 'mAdditionalFrequencyLl'", LinearLayout.class);
    target.mDrugPlanLv = Utils.findRequiredViewAsType(source, R.id.drug_plan_lv, "field 'mDrugPlanLv'", ScrollViewListView.class);
    target.mStartDrugPlanTv = Utils.findRequiredViewAsType(source, R.id.start_drug_plan_tv, "field 'mStartDrugPlanTv'", TextView.class);
    target.mDrugHistoryTv = Utils.findRequiredViewAsType(source, R.id.drug_history_tv, "field 'mDrugHistoryTv'", TextView.class);
    // header_right_tv gets both a typed field and a click handler. handleViewClickEvent is shared
    // with five other views, so that method must tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'headerRightTv' and method 'handleViewClickEvent'");
    target.headerRightTv = Utils.castView(view, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    target.drugNameTv = Utils.findRequiredViewAsType(source, R.id.drug_name_tv, "field 'drugNameTv'", TextView.class);
    // From here on, the views are bound for clicks only, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "method 'handleViewClickEvent'");
    headerLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_add_iv, "method 'handleViewClickEvent'");
    planAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_drug_rl, "method 'handleViewClickEvent'");
    startDrugRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_name_rl, "method 'handleViewClickEvent'");
    drugNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_frequency_rl, "method 'handleViewClickEvent'");
    drugFrequencyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields before removing listeners, so the activity no longer holds
   * views from the released layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicationRAActivity target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenterTv = null;
    target.mStartDrugTimeTv = null;
    target.mDrugFrequencyTv = null;
    target.mSubmitBtn = null;
    target.mUseEt = null;
    target.mStopEt = null;
    target.mStopLl = null;
    target.mIntervalEt = null;
    target.mIntervalLl = null;
    target.mAdditionalFrequencyLl = null;
    target.mDrugPlanLv = null;
    target.mStartDrugPlanTv = null;
    target.mDrugHistoryTv = null;
    target.headerRightTv = null;
    target.drugNameTv = null;

    // These fields are non-null whenever target was non-null, because the constructor either sets
    // all seven or throws.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerLeftIvView.setOnClickListener(null);
    headerLeftIvView = null;
    planAddIvView.setOnClickListener(null);
    planAddIvView = null;
    startDrugRlView.setOnClickListener(null);
    startDrugRlView = null;
    drugNameRlView.setOnClickListener(null);
    drugNameRlView = null;
    drugFrequencyRlView.setOnClickListener(null);
    drugFrequencyRlView = null;
  }
}
