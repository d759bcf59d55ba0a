/*
 * Binds ShowUploadImageDataActivity's title bar, image grid, submit button and tip text to their
 * layout views with ButterKnife. Taps on the submit button are sent to the activity's onClick.
 * unbind clears every field and detaches the listener, and it fails if called a second time.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class ShowUploadImageDataActivity_ViewBinding implements Unbinder {
  private ShowUploadImageDataActivity target;

  /**
   * Kept so that unbind can detach the submit button's listener.
   */
  private View viewSubmitBtn;

  @UiThread
  public ShowUploadImageDataActivity_ViewBinding(ShowUploadImageDataActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowUploadImageDataActivity_ViewBinding(final ShowUploadImageDataActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", ScrollViewGridView.class);
    // Throws if the id is missing; the string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // Debounced, so quick repeated taps on submit do not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUploadImageDataActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch the cleared viewSubmitBtn.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.picGridview = null;
    target.submitBtn = null;
    target.tips = null;

    // Removing the listener stops the retained button from calling into a released activity.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
