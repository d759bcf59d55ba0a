/*
 * Connects WithdrawSuccessActivity to its layout: each annotated field gets the view with the
 * matching id under a root view, and clicks on the submit button reach doSubmitBtnClick through a
 * debouncing listener. unbind reverses this once, nulling the fields and detaching the listener.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View submitBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    target.mBankcardTv = Utils.findRequiredViewAsType(source, R.id.bankcard_tv, "field 'mBankcardTv'", TextView.class);
    target.mWithdrawValueTv = Utils.findRequiredViewAsType(source, R.id.withdraw_value_tv, "field 'mWithdrawValueTv'", TextView.class);
    // The submit view is looked up once and kept in submitBtnView, so unbind can remove the
    // listener that references target.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'doSubmitBtnClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmitBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitlebar = null;
    target.mBankcardTv = null;
    target.mWithdrawValueTv = null;
    target.mSubmitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
