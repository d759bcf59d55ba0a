/*
 * Fills the six view fields of HealthInfoAdapter.HealthItemViewHolder (the date, title, type and
 * image-grid views of one list row) from its inflated layout, and clears them again on unbind. The
 * lookups run once in the constructor on the UI thread. unbind nulls the holder reference first,
 * so only its first call succeeds.
 */
package com.obribex.doctor.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class HealthInfoAdapter$HealthItemViewHolder_ViewBinding implements Unbinder {
  private HealthInfoAdapter.HealthItemViewHolder target;

  @UiThread
  public HealthInfoAdapter$HealthItemViewHolder_ViewBinding(HealthInfoAdapter.HealthItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view type makes construction throw, so the row layout must contain all
    // six ids.
    target.mTvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'mTvYears'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoAdapter.HealthItemViewHolder target = this.target;
    // Repeated unbind calls throw rather than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYears = null;
    target.mTvDay = null;
    target.mTvMonth = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mRecyclerView = null;
  }
}
