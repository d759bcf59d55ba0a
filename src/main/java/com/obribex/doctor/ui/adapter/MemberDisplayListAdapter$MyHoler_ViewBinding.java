/*
 * Connects a MemberDisplayListAdapter.MyHoler to its row views. The constructor finds each of four
 * views by id inside the row and assigns it to the matching holder field. It uses Butter Knife's
 * required lookup, which fails when a view is absent or of another type. unbind sets those fields
 * back to null and may run only once; a second call throws IllegalStateException.
 */
package com.obribex.doctor.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MemberDisplayListAdapter$MyHoler_ViewBinding implements Unbinder {
  private MemberDisplayListAdapter.MyHoler target;

  @UiThread
  public MemberDisplayListAdapter$MyHoler_ViewBinding(MemberDisplayListAdapter.MyHoler target,
      View source) {
    this.target = target;

    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", CheckBox.class);
    target.itemInducingFactorIv = Utils.findRequiredViewAsType(source, R.id.item_inducing_factor_iv, "field 'itemInducingFactorIv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDisplayListAdapter.MyHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.itemInducingFactorIv = null;
    target.tvName = null;
    target.itemLayout = null;
  }
}
