/*
 * Binds ExhibitionActivity's two text views, page indicator and image banner by id, and routes
 * clicks on the register, login and skip buttons to onCLickButton through
 * DebouncingOnClickListener, which filters out rapid repeated clicks. The button views are kept in
 * fields so that unbind can remove their listeners. unbind clears every bound field and throws
 * IllegalStateException if called again.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.ExhibitionImageBanner;
import com.obribex.doctor.R;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class ExhibitionActivity_ViewBinding implements Unbinder {
  private ExhibitionActivity target;

  private View registerBtnView;
  private View loginBtnView;
  private View skipBtnView;

  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
    // With no explicit source view, lookups search the activity's whole decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionActivity_ViewBinding(final ExhibitionActivity target, View source) {
    this.target = target;

    View view;
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRoundCornerIndicator = Utils.findRequiredViewAsType(source, R.id.round_corner_indicator, "field 'mRoundCornerIndicator'", RoundCornerIndicaor.class);
    target.mGenericImageBanner = Utils.findRequiredViewAsType(source, R.id.exhibition_image_banner, "field 'mGenericImageBanner'", ExhibitionImageBanner.class);
    // findRequiredView throws if the id is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onCLickButton'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons call the same method, which tells them apart by the clicked view's id.
        target.onCLickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onCLickButton'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_btn, "method 'onCLickButton'");
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLickButton(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a second unbind fails at the check above instead of running
    // again.
    this.target = null;

    target.mDescTv = null;
    target.mTitleTv = null;
    target.mRoundCornerIndicator = null;
    target.mGenericImageBanner = null;

    // Removing the listeners means the button views no longer hold the anonymous listeners that
    // refer back to the activity.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
