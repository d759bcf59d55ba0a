/*
 * Finds the two view fields of TeamServiceInfoActivity by id under a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * setContentView must already have run. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw, naming the field in its message.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class TeamServiceInfoActivity_ViewBinding implements Unbinder {
  private TeamServiceInfoActivity target;

  @UiThread
  public TeamServiceInfoActivity_ViewBinding(TeamServiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamServiceInfoActivity_ViewBinding(TeamServiceInfoActivity target, View source) {
    this.target = target;

    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.layoutTeamservice = Utils.findRequiredViewAsType(source, R.id.layout_teamservice, "field 'layoutTeamservice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamServiceInfoActivity target = this.target;
    // Unbind works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.layoutTeamservice = null;
  }
}
