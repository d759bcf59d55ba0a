/*
 * Finds FriendCircleMoreActivity's header views and RecyclerView in a source view and assigns them
 * to its @BindView fields, and unbind() sets them back to null. The one-argument constructor
 * searches the window's decor view, so setContentView must have run first.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class FriendCircleMoreActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(); a second unbind() finds it null and throws.
   */
  private FriendCircleMoreActivity target;

  @UiThread
  public FriendCircleMoreActivity_ViewBinding(FriendCircleMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCircleMoreActivity_ViewBinding(FriendCircleMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view has another type, so a
    // mismatched layout is reported as soon as binding runs.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before the fields are reset, so repeated calls are refused.
    FriendCircleMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.headerRightIv = null;
    target.headerRl = null;
    target.recyclerView = null;
  }
}
