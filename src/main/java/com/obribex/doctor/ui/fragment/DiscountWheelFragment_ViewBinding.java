/*
 * Connects each @BindView field of DiscountWheelFragment to the view with the matching id under
 * the given root, and clears them again on unbind. Binding fails at once if any of the eight ids
 * is missing or has another type, instead of leaving a null field.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.doctor.R;

public class DiscountWheelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which marks the binding as spent.
   */
  private DiscountWheelFragment target;

  @UiThread
  public DiscountWheelFragment_ViewBinding(DiscountWheelFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name in its message, so a failed bind points to the field
    // whose view was not found.
    target.discountWheelLayout = Utils.findRequiredViewAsType(source, R.id.discount_wheel_layout, "field 'discountWheelLayout'", LinearLayout.class);
    target.discountHeaderLayout = Utils.findRequiredViewAsType(source, R.id.discount_header_layout, "field 'discountHeaderLayout'", RelativeLayout.class);
    target.discountCancelTv = Utils.findRequiredViewAsType(source, R.id.discount_cancel_tv, "field 'discountCancelTv'", TextView.class);
    target.discountTitleTv = Utils.findRequiredViewAsType(source, R.id.discount_title_tv, "field 'discountTitleTv'", TextView.class);
    target.discountConfirmTv = Utils.findRequiredViewAsType(source, R.id.discount_confirm_tv, "field 'discountConfirmTv'", TextView.class);
    target.discountContentLayout = Utils.findRequiredViewAsType(source, R.id.discount_content_layout, "field 'discountContentLayout'", LinearLayout.class);
    target.discountColumn0 = Utils.findRequiredViewAsType(source, R.id.discount_column0, "field 'discountColumn0'", LiteWheelView.class);
    target.discountColumn1 = Utils.findRequiredViewAsType(source, R.id.discount_column1, "field 'discountColumn1'", LiteWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountWheelFragment target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the destroyed view tree is no longer reachable through
    // them.
    target.discountWheelLayout = null;
    target.discountHeaderLayout = null;
    target.discountCancelTv = null;
    target.discountTitleTv = null;
    target.discountConfirmTv = null;
    target.discountContentLayout = null;
    target.discountColumn0 = null;
    target.discountColumn1 = null;
  }
}
