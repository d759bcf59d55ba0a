/*
 * Binds the four row views of a DeleteTeamListAdapter.MyHoler by id: a checkbox, an avatar image,
 * a name label and the clickable row layout. The constructor throws if any id is missing from
 * source or has a different view type. unbind nulls the same four fields.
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

public class DeleteTeamListAdapter$MyHoler_ViewBinding implements Unbinder {
  private DeleteTeamListAdapter.MyHoler target;

  @UiThread
  public DeleteTeamListAdapter$MyHoler_ViewBinding(DeleteTeamListAdapter.MyHoler target,
      View source) {
    this.target = target;

    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", CheckBox.class);
    target.itemInducingFactorIv = Utils.findRequiredViewAsType(source, R.id.item_inducing_factor_iv, "field 'itemInducingFactorIv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  /**
   * unbind works once per binding. It clears target first, so any later call finds null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeleteTeamListAdapter.MyHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.itemInducingFactorIv = null;
    target.tvName = null;
    target.itemLayout = null;
  }
}
