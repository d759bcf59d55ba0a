/*
 * Looks up FriendListActivity's bound views in a root view and wires its two click views to
 * onSearchViewClicked through debouncing listeners. The one-argument constructor uses the window's
 * decor view as the root. unbind clears every bound field and detaches both click listeners, and
 * it may run only once.
 */
package com.obribex.commons.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  /**
   * Kept so unbind can remove the click listener from the header left icon.
   */
  private View view2131624135;

  /**
   * Kept so unbind can remove the click listener from the search icon.
   */
  private View view2131624140;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each of these views must exist.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onSearchViewClicked'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    view2131624135 = view;
    // Repeated clicks in quick succession are ignored before they reach onSearchViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchViewClicked(v);
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mTelEdittextRightImage = Utils.findRequiredViewAsType(source, R.id.tel_edittext_right_image, "field 'mTelEdittextRightImage'", ImageButton.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchLl'", LinearLayout.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ic_search, "field 'mIvIcSearch' and method 'onSearchViewClicked'");
    target.mIvIcSearch = Utils.castView(view, R.id.iv_ic_search, "field 'mIvIcSearch'", TextView.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // A second unbind throws, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mEditSearch = null;
    target.mTelEdittextRightImage = null;
    target.mSearchLl = null;
    target.mHeaderCenterTv = null;
    target.mIvIcSearch = null;
    target.mRecyclerView = null;

    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
  }
}
