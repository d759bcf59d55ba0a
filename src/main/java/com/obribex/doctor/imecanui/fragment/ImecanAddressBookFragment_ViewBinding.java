/*
 * Connects ImecanAddressBookFragment to its inflated layout. The constructor looks up the status
 * bar placeholder, the pager and both tab headers by id and stores them in the fragment's fields.
 * Clicks on either header go to the fragment's click method through a debouncing listener. unbind
 * reverses this once, clearing the fragment fields and the listeners.
 */
package com.obribex.doctor.imecanui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class ImecanAddressBookFragment_ViewBinding implements Unbinder {
  private ImecanAddressBookFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View tabStudentView;
  private View tabTeacherView;

  @UiThread
  public ImecanAddressBookFragment_ViewBinding(final ImecanAddressBookFragment target, View source) {
    this.target = target;

    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'mViewStatusBar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.imecan_contacts_viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // Each header is looked up once as a plain View, cast for the field, and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tab_student, "field 'mTabStudent' and method 'click'");
    target.mTabStudent = Utils.castView(view, R.id.tab_student, "field 'mTabStudent'", LinearLayout.class);
    tabStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_teacher, "field 'mTabTeacher' and method 'click'");
    target.mTabTeacher = Utils.castView(view, R.id.tab_teacher, "field 'mTabTeacher'", LinearLayout.class);
    tabTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanAddressBookFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mViewPager = null;
    target.mTabStudent = null;
    target.mTabTeacher = null;

    tabStudentView.setOnClickListener(null);
    tabStudentView = null;
    tabTeacherView.setOnClickListener(null);
    tabTeacherView = null;
  }
}
