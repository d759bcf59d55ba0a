/*
 * Binds EditResponseActivity's title bar and text field to views found by id, searching the decor
 * view when no source view is given. unbind clears both fields and the stored target, so a second
 * call finds target null and throws IllegalStateException.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class EditResponseActivity_ViewBinding implements Unbinder {
  private EditResponseActivity target;

  @UiThread
  public EditResponseActivity_ViewBinding(EditResponseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditResponseActivity_ViewBinding(EditResponseActivity target, View source) {
    this.target = target;

    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    target.mResponseEt = Utils.findRequiredViewAsType(source, R.id.response_et, "field 'mResponseEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditResponseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind stops at the check above.
    this.target = null;

    target.mCommonTitlebar = null;
    target.mResponseEt = null;
  }
}
