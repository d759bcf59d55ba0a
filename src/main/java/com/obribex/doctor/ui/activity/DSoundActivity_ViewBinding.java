/*
 * Connects DSoundActivity's view fields to the inflated layout and routes clicks on the record
 * view to onRECClick; unbind reverses this and may run only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.doctor.R;

public class DSoundActivity_ViewBinding implements Unbinder {
  private DSoundActivity target;

  private View viewTvRec;

  @UiThread
  public DSoundActivity_ViewBinding(DSoundActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DSoundActivity_ViewBinding(final DSoundActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, and they name
    // the field in the message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rec, "field 'mTvRec' and method 'onRECClick'");
    target.mTvRec = Utils.castView(view, R.id.tv_rec, "field 'mTvRec'", CommonShapeTextView.class);
    viewTvRec = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls onRECClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRECClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DSoundActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRightBtn = null;
    target.mRecyclerView = null;
    target.mTvRec = null;

    // The listener is removed from the kept view so it no longer calls back into the activity.
    viewTvRec.setOnClickListener(null);
    viewTvRec = null;
  }
}
