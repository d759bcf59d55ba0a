/*
 * Keeps a reference to the teacher contacts fragment, assigns its RecyclerView and refresh-frame
 * fields from the inflated view by id, and clears both fields and the reference on unbind.
 */
package com.obribex.doctor.imecanui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ImecanTeacherContactsFragment_ViewBinding implements Unbinder {
  private ImecanTeacherContactsFragment target;

  @UiThread
  public ImecanTeacherContactsFragment_ViewBinding(ImecanTeacherContactsFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the inflated layout or the view there has a different
    // type.
    target.imecan_contacts_recycleview = Utils.findRequiredViewAsType(source, R.id.imecan_contacts_recycleview, "field 'imecan_contacts_recycleview'", RecyclerView.class);
    target.ptr_frame_layout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptr_frame_layout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanTeacherContactsFragment target = this.target;
    // Only the first unbind succeeds; target is null afterwards, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imecan_contacts_recycleview = null;
    target.ptr_frame_layout = null;
  }
}
