/*
 * Connects SelectDomainActivity to its layout. The constructor looks up the required views by id
 * and stores them in the activity's fields. It also routes clicks on the title bar's right button
 * to OnSubmitClick through a debouncing listener. unbind reverses all of this and may run only
 * once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.ExpandableLayoutItem;
import com.obribex.doctor.R;

public class SelectDomainActivity_ViewBinding implements Unbinder {
  private SelectDomainActivity target;

  private View titleBarRightView;

  @UiThread
  public SelectDomainActivity_ViewBinding(SelectDomainActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDomainActivity_ViewBinding(final SelectDomainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is absent or has another type, naming the field in
    // its message.
    target.tv_domain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tv_domain'", TextView.class);
    target.expandableLayoutAdult = Utils.findRequiredViewAsType(source, R.id.expandableLayout_adult, "field 'expandableLayoutAdult'", ExpandableLayoutItem.class);
    target.expandableLayoutChildren = Utils.findRequiredViewAsType(source, R.id.expandableLayout_children, "field 'expandableLayoutChildren'", ExpandableLayoutItem.class);
    target.check_adult = Utils.findRequiredViewAsType(source, R.id.check_adult, "field 'check_adult'", CheckBox.class);
    target.check_children = Utils.findRequiredViewAsType(source, R.id.check_children, "field 'check_children'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right, "method 'OnSubmitClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDomainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of writing to fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_domain = null;
    target.expandableLayoutAdult = null;
    target.expandableLayoutChildren = null;
    target.check_adult = null;
    target.check_children = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
