/*
 * Fills the activity's bound view fields from a view tree and routes clear_iv clicks to its
 * onClick; unbind undoes both and may run only once.
 */
package com.obribex.doctor.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class InviteCircleFriendActivity_ViewBinding implements Unbinder {
  private InviteCircleFriendActivity target;

  private View clearIconView;

  @UiThread
  public InviteCircleFriendActivity_ViewBinding(InviteCircleFriendActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCircleFriendActivity_ViewBinding(final InviteCircleFriendActivity target,
      View source) {
    this.target = target;

    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // Kept as a plain View so it can be cast into clearIv and also hold the click listener.
    View view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onClick'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    // Saved separately because unbind nulls target.clearIv but still has to remove the listener.
    clearIconView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // clears the search box once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSameHospTv = Utils.findRequiredViewAsType(source, R.id.same_hosp_tv, "field 'mSameHospTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    // Each required lookup throws if its id is missing, so the layout must contain all seven
    // views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCircleFriendActivity target = this.target;
    // Nulling target marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.searchEt = null;
    target.clearIv = null;
    target.mSameHospTv = null;
    target.tipsTv = null;
    target.recyclerView = null;

    clearIconView.setOnClickListener(null);
    clearIconView = null;
  }
}
