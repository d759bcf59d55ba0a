/*
 * Binds the submit button of PwdResetActivity to mSubmitBtn and routes debounced clicks to
 * clickSubmitBtn. The button view is stored so that unbind() can detach the listener, and a second
 * unbind() throws.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class PwdResetActivity_ViewBinding implements Unbinder {
  private PwdResetActivity target;

  /**
   * Keeps the submit view for detaching its listener in unbind().
   */
  private View view2131558544;

  @UiThread
  public PwdResetActivity_ViewBinding(PwdResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdResetActivity_ViewBinding(final PwdResetActivity target, View source) {
    this.target = target;

    View view;
    // Split into lookup and cast so the raw View can be stored and given the click listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131558544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSubmitBtn(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdResetActivity target = this.target;
    // The first call nulls target, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitBtn = null;

    // The listener is removed through the stored view, which is cleared only afterward.
    view2131558544.setOnClickListener(null);
    view2131558544 = null;
  }
}
