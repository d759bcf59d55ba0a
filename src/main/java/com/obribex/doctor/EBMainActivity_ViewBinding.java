package com.obribex.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EBMainActivity_ViewBinding implements Unbinder {
  private EBMainActivity target;

  @UiThread
  public EBMainActivity_ViewBinding(EBMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EBMainActivity_ViewBinding(EBMainActivity target, View source) {
    this.target = target;

    target.mTabKnowIv = Utils.findRequiredViewAsType(source, R.id.tab_know_iv, "field 'mTabKnowIv'", ImageView.class);
    target.mTabKnowTv = Utils.findRequiredViewAsType(source, R.id.tab_know_tv, "field 'mTabKnowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EBMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabKnowIv = null;
    target.mTabKnowTv = null;
  }
}
