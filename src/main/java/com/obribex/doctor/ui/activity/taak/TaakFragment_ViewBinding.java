/*
 * Binds TaakFragment's list and pull-to-refresh views from the fragment's inflated view and clears
 * them in unbind. A second unbind throws because target is nulled first.
 */
package com.obribex.doctor.ui.activity.taak;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TaakFragment_ViewBinding implements Unbinder {
  private TaakFragment target;

  @UiThread
  public TaakFragment_ViewBinding(TaakFragment target, View source) {
    this.target = target;

    // Only a view-root constructor exists, since a fragment's views live under the view it
    // inflated. Each lookup throws if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaakFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
