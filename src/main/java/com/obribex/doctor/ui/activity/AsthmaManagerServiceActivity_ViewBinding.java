/*
 * Copies the activity's layout views into its fields and routes taps on the submit button and the
 * service notes link to viewOnClickHandler through debouncing listeners. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * unbind reverses every step, and it may be called only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AsthmaManagerServiceActivity_ViewBinding implements Unbinder {
  private AsthmaManagerServiceActivity target;

  /**
   * Both click targets are kept so that unbind can detach their listeners.
   */
  private View view2131689670;

  private View view2131689749;

  @UiThread
  public AsthmaManagerServiceActivity_ViewBinding(AsthmaManagerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaManagerServiceActivity_ViewBinding(final AsthmaManagerServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and the fields must stay in step.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    // The submit button is looked up once and serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'viewOnClickHandler'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131689670 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap is forwarded as a
    // single call to viewOnClickHandler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClickHandler(p0);
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mDescDetailIv = Utils.findRequiredViewAsType(source, R.id.desc_detail_iv, "field 'mDescDetailIv'", SimpleDraweeView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_notes_tv, "method 'viewOnClickHandler'");
    view2131689749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClickHandler(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaManagerServiceActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mSubmitBtn = null;
    target.mDescTv = null;
    target.mDescDetailIv = null;
    target.mPriceTv = null;

    // The listeners capture the activity, so removing them stops the views from holding on to it.
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
  }
}
