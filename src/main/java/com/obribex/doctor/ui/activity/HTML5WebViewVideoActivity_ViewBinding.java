/*
 * Connects HTML5WebViewVideoActivity to its layout: it finds the header icon, title, share text,
 * content container and header layout under a root view and stores them in the activity's fields.
 * Clicks on the header icon and share text go to onClickHeaderLeftIv and onClickHeaderRightTv
 * through debouncing listeners. unbind clears the fields and detaches both listeners, and it
 * throws if called twice.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class HTML5WebViewVideoActivity_ViewBinding implements Unbinder {
  private HTML5WebViewVideoActivity target;
  
  private View viewHeaderLeftIv;
  
  private View viewHeaderRightTv;
  
  @UiThread
  public HTML5WebViewVideoActivity_ViewBinding(HTML5WebViewVideoActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public HTML5WebViewVideoActivity_ViewBinding(final HTML5WebViewVideoActivity target,
                                               View source) {
    this.target = target;

    View view;
    // These views are both a field and a click target, so the view is found once and then cast;
    // castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    viewHeaderLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onClickHeaderRightTv'");
    target.mHeaderRightTv = Utils.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    viewHeaderRightTv = view;
    // Debouncing ignores extra taps until this click is dispatched, so one share dialog opens per
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderRightTv(p0);
      }
    });
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    HTML5WebViewVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mContentLl = null;
    target.mHeaderLayout = null;

    // Removing the listeners drops the anonymous listeners that capture the activity.
    viewHeaderLeftIv.setOnClickListener(null);
    viewHeaderLeftIv = null;
    viewHeaderRightTv.setOnClickListener(null);
    viewHeaderRightTv = null;
  }
}
