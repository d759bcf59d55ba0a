/*
 * Binds the title bar and two password inputs of PwdPaySetActivity into its fields. No listeners
 * are attached, so unbind() only clears the fields, and it throws if called twice.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class PwdPaySetActivity_ViewBinding implements Unbinder {
  private PwdPaySetActivity target;

  @UiThread
  public PwdPaySetActivity_ViewBinding(PwdPaySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdPaySetActivity_ViewBinding(PwdPaySetActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or has the wrong
    // type.
    target.mEditPwdTitlebar = Utils.findRequiredViewAsType(source, R.id.edit_pwd_titlebar, "field 'mEditPwdTitlebar'", CustomTitleBar.class);
    target.mEditPwdSecondEt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_second_et, "field 'mEditPwdSecondEt'", CustomEditText.class);
    target.mEditPwdThirdEt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_third_et, "field 'mEditPwdThirdEt'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdPaySetActivity target = this.target;
    // Throws on a second call because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mEditPwdTitlebar = null;
    target.mEditPwdSecondEt = null;
    target.mEditPwdThirdEt = null;
  }
}
