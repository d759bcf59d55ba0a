/*
 * Looks up the header image, header title, tab strip and view pager of a KnowFragment by id in the
 * constructor and writes them into its fields; unbind nulls those fields again and may be called
 * only once per binding.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.doctor.R;

public class KnowFragment_ViewBinding implements Unbinder {
  private KnowFragment target;

  @UiThread
  public KnowFragment_ViewBinding(KnowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout missing any of these four ids fails at bind time rather than later.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mPagerSlideTab = Utils.findRequiredViewAsType(source, R.id.pager_slide_tab, "field 'mPagerSlideTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mPagerSlideTab = null;
    target.mViewPager = null;
  }
}
