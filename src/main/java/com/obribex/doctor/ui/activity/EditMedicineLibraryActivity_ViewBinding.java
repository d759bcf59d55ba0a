/*
 * Fills EditMedicineLibraryActivity's title bar and text field from a view tree by ID, and clears
 * them again on unbind. The field names in the strings are used in the error message if a view is
 * missing or has the wrong type.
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

public class EditMedicineLibraryActivity_ViewBinding implements Unbinder {
  private EditMedicineLibraryActivity target;

  @UiThread
  public EditMedicineLibraryActivity_ViewBinding(EditMedicineLibraryActivity target) {
    // With no view given, the activity's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMedicineLibraryActivity_ViewBinding(EditMedicineLibraryActivity target, View source) {
    this.target = target;

    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    target.mResponseEt = Utils.findRequiredViewAsType(source, R.id.response_et, "field 'mResponseEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMedicineLibraryActivity target = this.target;
    // A second unbind throws because target was cleared by the first one; the fields are then set
    // to null so the views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitlebar = null;
    target.mResponseEt = null;
  }
}
