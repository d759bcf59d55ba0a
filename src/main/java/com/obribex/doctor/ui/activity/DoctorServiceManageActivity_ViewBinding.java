/*
 * Binds a DoctorServiceManageActivity's view fields and row click handlers to views found under a
 * root view, and undoes that binding in unbind. The constructor looks up each required view, casts
 * it and stores it straight into the target's fields. It then attaches a debouncing click listener
 * to five row layouts, all forwarding to the same target.onItemLayoutClick, and keeps those rows
 * in fields so their listeners can be removed later. unbind clears the target reference first, so
 * it may run only once per binding.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoctorServiceManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private DoctorServiceManageActivity target;

  /**
   * These five fields hold the row layouts that received click listeners, one per row in
   * constructor order, so unbind can detach each listener.
   */
  private View view2131690265;

  private View view2131690275;

  private View view2131690269;

  private View view2131690272;

  private View view2131690278;

  @UiThread
  public DoctorServiceManageActivity_ViewBinding(DoctorServiceManageActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorServiceManageActivity_ViewBinding(final DoctorServiceManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    target.mInquiryPriceTv = Utils.findRequiredViewAsType(source, R.id.inquiry_price_tv, "field 'mInquiryPriceTv'", TextView.class);
    target.mInquiryTgb = Utils.findRequiredViewAsType(source, R.id.inquiry_tgb, "field 'mInquiryTgb'", ToggleButton.class);
    target.mDoctorPriceTv = Utils.findRequiredViewAsType(source, R.id.doctor_price_tv, "field 'mDoctorPriceTv'", TextView.class);
    target.mDoctorTgb = Utils.findRequiredViewAsType(source, R.id.doctor_tgb, "field 'mDoctorTgb'", ToggleButton.class);
    target.mOfflineStatusTv = Utils.findRequiredViewAsType(source, R.id.offline_status_tv, "field 'mOfflineStatusTv'", TextView.class);
    target.mOfflineStatusIv = Utils.findRequiredViewAsType(source, R.id.offline_status_iv, "field 'mOfflineStatusIv'", ImageView.class);
    target.mPlusStatusTv = Utils.findRequiredViewAsType(source, R.id.plus_status_tv, "field 'mPlusStatusTv'", TextView.class);
    target.mDiseaseManagementStatusTv = Utils.findRequiredViewAsType(source, R.id.disease_management_status_tv, "field 'mDiseaseManagementStatusTv'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mComPullListview = Utils.findRequiredViewAsType(source, R.id.com_pull_listview, "field 'mComPullListview'", VPullListView.class);
    // All five rows call the same onItemLayoutClick with the clicked view, so that handler can
    // tell the rows apart only by the View it receives.
    view = Utils.findRequiredView(source, R.id.inquiry_rl, "method 'onItemLayoutClick'");
    view2131690265 = view;
    // DebouncingOnClickListener forwards only the first of several rapid clicks to doClick, so a
    // double tap opens one row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_rl, "method 'onItemLayoutClick'");
    view2131690275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_rl, "method 'onItemLayoutClick'");
    view2131690269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_rl, "method 'onItemLayoutClick'");
    view2131690272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_asthma_setting_rl, "method 'onItemLayoutClick'");
    view2131690278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field nulled before any clearing, so a second
    // unbind fails fast instead of clearing twice.
    DoctorServiceManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields sees null rather than views from
    // the old layout.
    target.mCommonTitlebar = null;
    target.mInquiryPriceTv = null;
    target.mInquiryTgb = null;
    target.mDoctorPriceTv = null;
    target.mDoctorTgb = null;
    target.mOfflineStatusTv = null;
    target.mOfflineStatusIv = null;
    target.mPlusStatusTv = null;
    target.mDiseaseManagementStatusTv = null;
    target.mPtrFrameLayout = null;
    target.mComPullListview = null;

    // Each listener captures target, so it is removed from its view before the field is dropped;
    // otherwise the view would keep the activity reachable.
    view2131690265.setOnClickListener(null);
    view2131690265 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;
    view2131690269.setOnClickListener(null);
    view2131690269 = null;
    view2131690272.setOnClickListener(null);
    view2131690272 = null;
    view2131690278.setOnClickListener(null);
    view2131690278 = null;
  }
}
