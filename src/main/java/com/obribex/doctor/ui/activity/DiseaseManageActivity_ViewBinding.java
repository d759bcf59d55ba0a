/*
 * Looks up the activity's header, list, pull-to-refresh, toggle and settings views inside a given
 * root view and stores them in the activity's fields. It also routes the header icon's clicks and
 * the toggle's checked changes to methods on the activity. The one-argument constructor uses the
 * activity window's decor view as that root. unbind clears every view field and removes both
 * listeners, and a second call throws.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiseaseManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the bindings count as cleared and a further unbind throws.
   */
  private DiseaseManageActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's own field has been
   * nulled.
   */
  private View headerLeftIvView;

  /**
   * Kept for the same reason, to remove the checked-change listener in unbind.
   */
  private View diseaseManagementStatusTgbView;

  @UiThread
  public DiseaseManageActivity_ViewBinding(DiseaseManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseManageActivity_ViewBinding(final DiseaseManageActivity target, View source) {
    this.target = target;

    View view;
    // Fetched first as a plain view because it serves both a field and a click handler; if the id
    // is absent the lookup throws, naming the quoted field and method.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    headerLeftIvView = view;
    // The debouncing listener suppresses a click that follows too closely on the previous one, so
    // one tap reaches onClickHeaderLeftIv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHeaderLeftIv(clicked);
      }
    });
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mDiseaseManagementTv = Utils.findRequiredViewAsType(source, R.id.disease_management_tv, "field 'mDiseaseManagementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disease_management_status_tgb, "field 'mDiseaseManagementStatusTgb' and method 'onDiseaseManagementCheckedChanged'");
    target.mDiseaseManagementStatusTgb = Utils.castView(view, R.id.disease_management_status_tgb, "field 'mDiseaseManagementStatusTgb'", ToggleButton.class);
    // Stored as a plain View and cast to CompoundButton both here and in unbind, where the checked
    // listener is removed.
    diseaseManagementStatusTgbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onDiseaseManagementCheckedChanged(button, isChecked);
      }
    });
    // The mDiseaseManagementRl field is filled from the doctor_asthma_setting_rl id, so the layout
    // must contain that id.
    target.mDiseaseManagementRl = Utils.findRequiredViewAsType(source, R.id.doctor_asthma_setting_rl, "field 'mDiseaseManagementRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseManageActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of touching already
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mDiseaseManagementTv = null;
    target.mDiseaseManagementStatusTgb = null;
    target.mDiseaseManagementRl = null;

    // Listeners are removed through the saved view references, not the activity's fields, which
    // were nulled just above.
    headerLeftIvView.setOnClickListener(null);
    headerLeftIvView = null;
    ((CompoundButton) diseaseManagementStatusTgbView).setOnCheckedChangeListener(null);
    diseaseManagementStatusTgbView = null;
  }
}
