/*
 * Connects GratuitousDiagnosisActivity to its layout: it finds three text views, two clickable
 * layouts, a toggle button and a save button under a root view, stores them in the activity's
 * fields, and sends clicks on layout_time, layout_num and btn_save to OnTimeClick, OnNumClick and
 * OnSaveClick. It keeps its own references to the three clickable views so unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class GratuitousDiagnosisActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null means the bindings were already
   * cleared.
   */
  private GratuitousDiagnosisActivity target;
  
  private View viewLayoutTime;
  
  private View viewLayoutNum;
  
  private View viewTitleBarRight;
  
  @UiThread
  public GratuitousDiagnosisActivity_ViewBinding(GratuitousDiagnosisActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public GratuitousDiagnosisActivity_ViewBinding(final GratuitousDiagnosisActivity target,
                                                 View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description is used in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'",
            TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'",
        TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'",
        TextView.class);
    
    View view;
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layout_time' and method 'OnTimeClick'");
    target.layout_time = view;
    viewLayoutTime = view;
    // The debouncing listener ignores further taps until the current click has been dispatched, so
    // a fast double tap calls OnTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTimeClick(p0);
      }
    });
    
    view = Utils.findRequiredView(source, R.id.layout_num, "field 'layout_num' and method 'OnNumClick'");
    target.layout_num = view;
    viewLayoutNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNumClick(p0);
      }
    });

    target.switch_toggle = Utils.findRequiredViewAsType(source, R.id.switch_toggle, "field 'switch_toggle'",
            ToggleButton.class);

    // btn_save has no activity field and is bound only for its click; viewTitleBarRight keeps it
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnSaveClick'");
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSaveClick(p0);
      }
    });
  }
  
  @CallSuper
  @Override
  public void unbind() {
    GratuitousDiagnosisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_time = null;
    target.tv_num = null;
    target.tv_price = null;
    
    target.layout_time = null;
    target.layout_num = null;

    target.switch_toggle = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reach it through them.
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewLayoutNum.setOnClickListener(null);
    viewLayoutNum = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
