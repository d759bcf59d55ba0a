/*
 * Connects a ServiceTurnOnActivity to its layout. The constructor looks up the back icon, title
 * text, web view container, submit button and scroll view by id under a root view, and stores each
 * in its field. It also attaches a debouncing click listener that forwards submit taps to
 * onViewClickHandler. unbind clears those fields, detaches the listener and drops the target, and
 * a second call throws. Keep the listed ids in step with the annotations on the activity, because
 * a missing id or a wrong view type makes the constructor fail.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class ServiceTurnOnActivity_ViewBinding implements Unbinder {
  private ServiceTurnOnActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target field has been
   * cleared.
   */
  private View submitBtnView;

  @UiThread
  public ServiceTurnOnActivity_ViewBinding(ServiceTurnOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTurnOnActivity_ViewBinding(final ServiceTurnOnActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'mContainerLl'", LinearLayout.class);
    View view;
    // The submit button is looked up once as a plain View, so that the same reference serves both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickHandler'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener ignores taps that arrive in quick succession, which keeps a double
    // tap from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTurnOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mContainerLl = null;
    target.mSubmitBtn = null;
    target.mScrollView = null;

    // Removing the listener stops a tap after unbind from reaching the released activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
