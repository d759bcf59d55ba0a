/*
 * Binds Consultation2Activity's views from a root view: four fields are looked up by id and cast,
 * and two clickable views get debouncing listeners that forward to the activity's click methods.
 * The one-argument constructor uses the window's decor view as that root. unbind works once: it
 * nulls the activity fields, detaches both listeners and drops the held views, and a second call
 * throws IllegalStateException.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Consultation2Activity_ViewBinding implements Unbinder {
  private Consultation2Activity target;

  /**
   * Kept only so unbind can detach the click listeners and release these views.
   */
  private View cbLlView;
  private View headerLeftIv2View;

  @UiThread
  public Consultation2Activity_ViewBinding(Consultation2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Consultation2Activity_ViewBinding(final Consultation2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view is not of the given class.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    // A click on this view and on the one bound below goes through the debouncing listener before
    // it reaches the activity's method.
    view = Utils.findRequiredView(source, R.id.cb_ll, "method 'clickPopWindowView'");
    cbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPopWindowView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_iv2, "method 'clickHeaderLeftIv'");
    headerLeftIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeaderLeftIv(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Consultation2Activity target = this.target;
    // A null target means unbind already ran, so repeating it is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.arrowIv = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;

    cbLlView.setOnClickListener(null);
    cbLlView = null;
    headerLeftIv2View.setOnClickListener(null);
    headerLeftIv2View = null;
  }
}
