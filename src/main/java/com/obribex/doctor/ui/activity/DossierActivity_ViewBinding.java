/*
 * Butter Knife view binding for DossierActivity. The constructor finds four required views in the
 * source view, casts them and assigns them to the activity's fields. It also wires pop_cb clicks
 * to clickPopWindowView through a debouncing listener. unbind clears those fields and the click
 * listener. A second unbind throws IllegalStateException because target is already null.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DossierActivity_ViewBinding implements Unbinder {
  private DossierActivity target;

  private View popCbView;

  @UiThread
  public DossierActivity_ViewBinding(DossierActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DossierActivity_ViewBinding(final DossierActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pop_cb, "field 'mTypeCheckBox' and method 'clickPopWindowView'");
    target.mTypeCheckBox = Utils.castView(view, R.id.pop_cb, "field 'mTypeCheckBox'", CheckBox.class);
    // Kept so unbind can remove the click listener from the same view.
    popCbView = view;
    // Debouncing drops a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickPopWindowView(clickedView);
      }
    });
    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DossierActivity target = this.target;
    // target doubles as the "still bound" flag: it is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeCheckBox = null;
    target.mCommonTitlebar = null;
    target.mRecyclerview = null;
    target.mPtrFrameLayout = null;

    popCbView.setOnClickListener(null);
    popCbView = null;
  }
}
