/*
 * Connects RecommendEditActivity's six bound views by id and sends taps on the submit view to
 * onSubmitClick. It keeps that view so unbind can remove its listener after setting the activity's
 * fields to null.
 */
package com.obribex.doctor.ui.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class RecommendEditActivity_ViewBinding implements Unbinder {
  private RecommendEditActivity target;

  /**
   * The submit view, kept only so unbind can remove its listener.
   */
  private View view2131690241;

  @UiThread
  public RecommendEditActivity_ViewBinding(RecommendEditActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendEditActivity_ViewBinding(final RecommendEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mIdRequireDoctor = Utils.findRequiredViewAsType(source, R.id.id_requireDoctor, "field 'mIdRequireDoctor'", EditText.class);
    target.mIdAppointmentDate = Utils.findRequiredViewAsType(source, R.id.id_AppointmentDate, "field 'mIdAppointmentDate'", EditText.class);
    target.mIdAppointmentAddress = Utils.findRequiredViewAsType(source, R.id.id_appointmentAddress, "field 'mIdAppointmentAddress'", EditText.class);
    target.mIdBack = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mIdBack'", EditText.class);
    // Found once as a plain View, then cast, so the same reference serves the field, the listener
    // and unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131690241 = view;
    // Rapid repeat taps are dropped here, and onSubmitClick also disables the button until the
    // request ends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendEditActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIdRequireDoctor = null;
    target.mIdAppointmentDate = null;
    target.mIdAppointmentAddress = null;
    target.mIdBack = null;
    target.mTvSubmit = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    view2131690241.setOnClickListener(null);
    view2131690241 = null;
  }
}
