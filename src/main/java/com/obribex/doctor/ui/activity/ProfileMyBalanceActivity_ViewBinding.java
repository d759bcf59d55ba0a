/*
 * Connects ProfileMyBalanceActivity's title bar, three amount labels and submit button to their
 * views by id. No listeners are attached here, because the activity sets up its own click
 * handling. unbind clears those five fields and the stored target.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class ProfileMyBalanceActivity_ViewBinding implements Unbinder {
  private ProfileMyBalanceActivity target;

  @UiThread
  public ProfileMyBalanceActivity_ViewBinding(ProfileMyBalanceActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMyBalanceActivity_ViewBinding(ProfileMyBalanceActivity target, View source) {
    this.target = target;

    target.mHeaderCtb = Utils.findRequiredViewAsType(source, R.id.header_ctb, "field 'mHeaderCtb'", CustomTitleBar.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mAvailableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'mAvailableTv'", TextView.class);
    target.mFrozenTv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'mFrozenTv'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMyBalanceActivity target = this.target;
    // Calling unbind again finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCtb = null;
    target.mBalanceTv = null;
    target.mAvailableTv = null;
    target.mFrozenTv = null;
    target.mSubmitBtn = null;
  }
}
