/*
 * Connects a RehabilitationProgramFragment's submit button and recycler view to the inflated
 * layout, and sends button clicks to onSubmitClick. The button view is kept in submitBtnView so
 * that unbind can remove the click listener. unbind may run only once.
 */
package com.obribex.doctor.ui.fragment.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class RehabilitationProgramFragment_ViewBinding implements Unbinder {
  private RehabilitationProgramFragment target;

  private View submitBtnView;

  @UiThread
  public RehabilitationProgramFragment_ViewBinding(final RehabilitationProgramFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the view is fetched untyped
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // DebouncingOnClickListener drops repeat clicks made in quick succession, so a quick double
    // tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RehabilitationProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.recyclerView = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
