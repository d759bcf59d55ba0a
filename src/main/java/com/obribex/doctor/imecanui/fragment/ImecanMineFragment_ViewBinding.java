/*
 * Connects ImecanMineFragment to its inflated layout. The constructor finds the six display views
 * by id and type and stores them in the fragment's fields. It then attaches a debouncing click
 * listener to each of the five menu views, all of which call the fragment's onClick. unbind undoes
 * this once, clearing the fields and removing every listener.
 */
package com.obribex.doctor.imecanui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.FlowLinearLineWrapLayout;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImecanMineFragment_ViewBinding implements Unbinder {
  private ImecanMineFragment target;

  /**
   * Kept only for unbind. The menu rows have no fragment fields and are bound only for click
   * handling.
   */
  private View topMessageView;
  private View modifyPasswordView;
  private View checkUpdateView;
  private View encouragementView;
  private View aboutUsView;

  @UiThread
  public ImecanMineFragment_ViewBinding(final ImecanMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and its error message names the field.
    target.imecan_avatar = Utils.findRequiredViewAsType(source, R.id.imecan_avatar, "field 'imecan_avatar'", SimpleDraweeView.class);
    target.imecan_login = Utils.findRequiredViewAsType(source, R.id.imecan_login, "field 'imecan_login'", TextView.class);
    target.imecan_name = Utils.findRequiredViewAsType(source, R.id.imecan_name, "field 'imecan_name'", TextView.class);
    target.imecan_department = Utils.findRequiredViewAsType(source, R.id.imecan_department, "field 'imecan_department'", TextView.class);
    target.container_flow = Utils.findRequiredViewAsType(source, R.id.container_flow, "field 'container_flow'", FlowLinearLineWrapLayout.class);
    target.imecan_ll_message = Utils.findRequiredViewAsType(source, R.id.imecan_ll_message, "field 'imecan_ll_message'", LinearLayout.class);
    View view;
    // All menu views share one handler, and onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.top_message, "method 'onClick'");
    topMessageView = view;
    // The debouncing listener ignores clicks that follow too closely after one it has just
    // handled, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imecan_modify_password, "method 'onClick'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imecan_check_update, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imecan_encouragement, "method 'onClick'");
    encouragementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imecan_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanMineFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imecan_avatar = null;
    target.imecan_login = null;
    target.imecan_name = null;
    target.imecan_department = null;
    target.container_flow = null;
    target.imecan_ll_message = null;

    // Removing the listeners drops their references to the fragment held through target.
    topMessageView.setOnClickListener(null);
    topMessageView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    encouragementView.setOnClickListener(null);
    encouragementView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
