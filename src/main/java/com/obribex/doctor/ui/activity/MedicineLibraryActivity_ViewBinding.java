/*
 * Looks up the title bar and the list view under the source view, which is the window's decor view
 * by default, and stores them in the activity's fields. It throws if either id is missing or has
 * another type.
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

public class MedicineLibraryActivity_ViewBinding implements Unbinder {
  private MedicineLibraryActivity target;

  @UiThread
  public MedicineLibraryActivity_ViewBinding(MedicineLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineLibraryActivity_ViewBinding(MedicineLibraryActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitleBar'", CustomTitleBar.class);
    target.mQuickResponseLv = Utils.findRequiredViewAsType(source, R.id.quick_response_lv, "field 'mQuickResponseLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineLibraryActivity target = this.target;
    // unbind nulls both fields and the target, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mQuickResponseLv = null;
  }
}
