/*
 * Binds the activity's title bar and list view fields by id from the window's decor view, failing
 * if either view is missing or of the wrong type. unbind clears both fields and may run only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class QuickResponseActivity_ViewBinding implements Unbinder {
  private QuickResponseActivity target;

  @UiThread
  public QuickResponseActivity_ViewBinding(QuickResponseActivity target) {
    // Uses the whole window as the search root for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickResponseActivity_ViewBinding(QuickResponseActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitleBar'", CustomTitleBar.class);
    target.mQuickResponseLv = Utils.findRequiredViewAsType(source, R.id.quick_response_lv, "field 'mQuickResponseLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickResponseActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mQuickResponseLv = null;
  }
}
