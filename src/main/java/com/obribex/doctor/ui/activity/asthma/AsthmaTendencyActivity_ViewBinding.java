/*
 * Connects AsthmaTendencyActivity to its layout: the title, right button, list, header and date
 * views are assigned from ids under a root view, and three clickable views get debouncing
 * listeners that call the activity's handlers. The right button calls onRightClick, while back and
 * next both call onSwitchClick, which tells them apart by view id. unbind nulls the fields,
 * detaches the three listeners and may run only once.
 */
package com.obribex.doctor.ui.activity.asthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class AsthmaTendencyActivity_ViewBinding implements Unbinder {
  private AsthmaTendencyActivity target;

  private View rightBtnView;

  private View tvBackView;

  private View tvNextView;

  /**
   * Takes the window's decor view as the root, so setContentView must come first, as
   * AsthmaTendencyActivity.onCreate does before binding.
   */
  @UiThread
  public AsthmaTendencyActivity_ViewBinding(AsthmaTendencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaTendencyActivity_ViewBinding(final AsthmaTendencyActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The right_btn view fills txtTitleRight as a RadioButton and is kept in rightBtnView for
    // unbind; a missing id or a wrong type fails with an exception naming the field.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'txtTitleRight' and method 'onRightClick'");
    target.txtTitleRight = Utils.castView(view, R.id.right_btn, "field 'txtTitleRight'", RadioButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
    // tv_back and tv_next share onSwitchClick, but each has its own listener object and saved
    // view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onSwitchClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onSwitchClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaTendencyActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitleRight = null;
    target.recyclerView = null;
    target.header_layout = null;
    target.tvBack = null;
    target.tvTime = null;
    target.tvNext = null;

    // Each listener captures target, so removing it drops the view's reference to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
