/*
 * ButterKnife view binder for RecordSelectActivity. The constructor assigns the back icon, title
 * text and recycler view from the given view tree, failing if an id is missing or has another
 * type, and unbind nulls them once.
 */
package com.obribex.doctor.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class RecordSelectActivity_ViewBinding implements Unbinder {
  private RecordSelectActivity target;

  @UiThread
  public RecordSelectActivity_ViewBinding(RecordSelectActivity target) {
    // Defaults the lookup root to the decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSelectActivity_ViewBinding(RecordSelectActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSelectActivity target = this.target;
    // A second unbind throws, because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mRecyclerView = null;
    target.headerCenterTv = null;
  }
}
