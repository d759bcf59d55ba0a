/*
 * Connects DstActivity's agreement view to onClickFinish through a debouncing click listener, and
 * keeps the target and the view so unbind can detach them.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class DstActivity_ViewBinding implements Unbinder {
  private DstActivity target;

  private View agreementView;

  @UiThread
  public DstActivity_ViewBinding(DstActivity target) {
    // Without an explicit root, the view is looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DstActivity_ViewBinding(final DstActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so binding fails at once if the layout lacks the agreement id.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClickFinish'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
