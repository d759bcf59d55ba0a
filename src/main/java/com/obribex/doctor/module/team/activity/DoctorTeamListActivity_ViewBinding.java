/*
 * Looks up the header back icon, the header title and the team recycler view under the given root
 * and stores them in DoctorTeamListActivity's fields; unbind clears them again. No click listeners
 * are attached here.
 */
package com.obribex.doctor.module.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class DoctorTeamListActivity_ViewBinding implements Unbinder {
  private DoctorTeamListActivity target;

  @UiThread
  public DoctorTeamListActivity_ViewBinding(DoctorTeamListActivity target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorTeamListActivity_ViewBinding(DoctorTeamListActivity target, View source) {
    this.target = target;

    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorTeamListActivity target = this.target;
    // Fails on a second call because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.recyclerView = null;
  }
}
