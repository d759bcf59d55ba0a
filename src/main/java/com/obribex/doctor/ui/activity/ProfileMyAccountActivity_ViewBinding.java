/*
 * Connects ProfileMyAccountActivity to its layout. The constructor looks up the title bar and the
 * five account rows by id and stores the title bar and balance row in the activity's fields. It
 * also gives every row a debouncing click listener that forwards to onPtvItemClick. The rows are
 * held here so that unbind can detach those listeners and drop the activity reference, and unbind
 * may run only once per binding.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class ProfileMyAccountActivity_ViewBinding implements Unbinder {
  private ProfileMyAccountActivity target;

  private View accountBalancePtvView;
  private View accountRechargePtvView;
  private View bankcardManagePtvView;
  private View telephoneManagePtvView;
  private View passwordManagePtvView;

  @UiThread
  public ProfileMyAccountActivity_ViewBinding(ProfileMyAccountActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMyAccountActivity_ViewBinding(final ProfileMyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitlebar'", CustomTitleBar.class);
    // The balance row is looked up once and serves as both the field value and a click target; the
    // description string names both uses in the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.account_balance_ptv, "field 'mAccountBalancePtv' and method 'onPtvItemClick'");
    target.mAccountBalancePtv = Utils.castView(view, R.id.account_balance_ptv, "field 'mAccountBalancePtv'", CustomMineView.class);
    accountBalancePtvView = view;
    // DebouncingOnClickListener drops a second click delivered in quick succession, so a rapid
    // double tap reaches onPtvItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPtvItemClick(p0);
      }
    });
    // The remaining rows are not stored on the activity; they are held here only so their
    // listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.account_recharge_ptv, "method 'onPtvItemClick'");
    accountRechargePtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPtvItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcard_manage_ptv, "method 'onPtvItemClick'");
    bankcardManagePtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPtvItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.telephone_manage_ptv, "method 'onPtvItemClick'");
    telephoneManagePtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPtvItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_manage_ptv, "method 'onPtvItemClick'");
    passwordManagePtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPtvItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMyAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitlebar = null;
    target.mAccountBalancePtv = null;

    // Detaching the listeners stops a retained row view from calling back into the activity after
    // unbinding.
    accountBalancePtvView.setOnClickListener(null);
    accountBalancePtvView = null;
    accountRechargePtvView.setOnClickListener(null);
    accountRechargePtvView = null;
    bankcardManagePtvView.setOnClickListener(null);
    bankcardManagePtvView = null;
    telephoneManagePtvView.setOnClickListener(null);
    telephoneManagePtvView = null;
    passwordManagePtvView.setOnClickListener(null);
    passwordManagePtvView = null;
  }
}
