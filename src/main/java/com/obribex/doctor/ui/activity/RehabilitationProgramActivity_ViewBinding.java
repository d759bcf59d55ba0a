/*
 * Wires RehabilitationProgramActivity's views with Butter Knife. The constructor finds the title
 * bar, submit button and recycler view in the source view, and attaches a debounced click listener
 * that forwards to onSubmitClick. unbind clears those fields and removes the listener so the
 * activity keeps no view references.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class RehabilitationProgramActivity_ViewBinding implements Unbinder {
  private RehabilitationProgramActivity target;

  private View submitBtnView;

  @UiThread
  public RehabilitationProgramActivity_ViewBinding(RehabilitationProgramActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RehabilitationProgramActivity_ViewBinding(final RehabilitationProgramActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitleBar'", CustomTitleBar.class);
    // The lookup throws if submit_btn is missing from the layout. The message names both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // Kept separately so unbind can remove the listener after target.submitBtn has been cleared.
    submitBtnView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive right after a handled one, so
    // onSubmitClick is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RehabilitationProgramActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.submitBtn = null;
    target.recyclerView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
