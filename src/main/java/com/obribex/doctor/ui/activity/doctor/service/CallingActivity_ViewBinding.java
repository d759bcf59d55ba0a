/*
 * Looks up CallingActivity's required views in a source view and stores them in the activity's
 * fields. It also connects the close view to the activity's onViewClickHandler, and unbind()
 * undoes both by nulling those fields and removing the listener. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind() may run only
 * once per instance.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.DiffuseView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds CallingActivity's header images, name labels, diffuse view and close button, and releases
 * them again in unbind().
 */
public class CallingActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind() clears it, which is how a second unbind() call is detected.
   */
  private CallingActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the close view it was attached to.
   */
  private View view2131689795;

  @UiThread
  public CallingActivity_ViewBinding(CallingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallingActivity_ViewBinding(final CallingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent from the source or the view has another type, and
    // the quoted text names the field in the error.
    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.user_header_iv, "field 'userHeaderIv'", SimpleDraweeView.class);
    target.diffuseView = Utils.findRequiredViewAsType(source, R.id.diffuse_view, "field 'diffuseView'", DiffuseView.class);
    target.myHeaderIv = Utils.findRequiredViewAsType(source, R.id.my_header_iv, "field 'myHeaderIv'", SimpleDraweeView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClickHandler'");
    view2131689795 = view;
    // The debouncing listener drops rapid repeat taps, so the close handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickHandler(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingActivity target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above trips on every later call.
    this.target = null;

    target.userHeaderIv = null;
    target.diffuseView = null;
    target.myHeaderIv = null;
    target.userNameTv = null;
    target.myNameTv = null;

    // Removing the listener drops its reference to the activity, so the close view no longer keeps
    // the activity reachable.
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
  }
}
