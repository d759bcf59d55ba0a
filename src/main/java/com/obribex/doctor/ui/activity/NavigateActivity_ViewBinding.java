/*
 * Connects NavigateActivity to its layout: it looks up the pager, the jump button and the
 * indicator, and routes clicks on the jump button to onClickJumpBtn. The button view is kept in
 * jumpBtnView so unbind can remove that listener. unbind clears the fields and works only once,
 * throwing IllegalStateException on a second call.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class NavigateActivity_ViewBinding implements Unbinder {
  private NavigateActivity target;

  private View jumpBtnView;

  @UiThread
  public NavigateActivity_ViewBinding(NavigateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigateActivity_ViewBinding(final NavigateActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The button is looked up once as a plain View, so the same view serves both the field,
    // through castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.jump_btn, "field 'mJumpBtn' and method 'onClickJumpBtn'");
    target.mJumpBtn = Utils.castView(view, R.id.jump_btn, "field 'mJumpBtn'", Button.class);
    jumpBtnView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // does not call onClickJumpBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickJumpBtn(clickedView);
      }
    });
    target.mRoundCornerIndicator = Utils.findRequiredViewAsType(source, R.id.round_corner_indicator, "field 'mRoundCornerIndicator'", RoundCornerIndicaor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mJumpBtn = null;
    target.mRoundCornerIndicator = null;

    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
  }
}
