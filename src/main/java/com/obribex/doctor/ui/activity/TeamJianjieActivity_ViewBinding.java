/*
 * Connects TeamJianjieActivity's title bar and text field to views found by id, and clears both
 * fields on unbind. Each instance binds one target and can be unbound only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class TeamJianjieActivity_ViewBinding implements Unbinder {
  private TeamJianjieActivity target;

  @UiThread
  public TeamJianjieActivity_ViewBinding(TeamJianjieActivity target) {
    // Falls back to the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamJianjieActivity_ViewBinding(TeamJianjieActivity target, View source) {
    this.target = target;

    // Required lookups: a missing view or a mismatched type fails with a message naming the field.
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.tuanduiJianjieEt = Utils.findRequiredViewAsType(source, R.id.tuandui_jianjie_et, "field 'tuanduiJianjieEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamJianjieActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.tuanduiJianjieEt = null;
  }
}
