/*
 * Connects each view field of HealthInfoAdapter.HeaderViewHolder to its view in the header layout,
 * and later releases them. The constructor looks up every id in the source view and assigns the
 * result straight into the holder's package-visible fields. unbind then nulls the same fields. The
 * constructor must run on the UI thread before any field is read, and unbind succeeds only once
 * per instance.
 */
package com.obribex.doctor.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.doctor.R;

public class HealthInfoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private HealthInfoAdapter.HeaderViewHolder target;

  @UiThread
  public HealthInfoAdapter$HeaderViewHolder_ViewBinding(HealthInfoAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // The divider is kept as a plain View, so no cast is made.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvMarital = Utils.findRequiredViewAsType(source, R.id.tv_marital, "field 'mTvMarital'", CommonShapeTextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mTvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'mTvBmiStatus'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'mLayoutDetails'", LinearLayout.class);
    target.mLineDouble = Utils.findRequiredViewAsType(source, R.id.line_double, "field 'mLineDouble'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mHealthFinish = Utils.findRequiredViewAsType(source, R.id.health_finish, "field 'mHealthFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoAdapter.HeaderViewHolder target = this.target;
    // A second call fails at once instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder is marked as released even while its views are being
    // dropped.
    this.target = null;

    target.mName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mLine = null;
    target.mTvMarital = null;
    target.mTvBmi = null;
    target.mTvBmiStatus = null;
    target.mTvContent = null;
    target.mLayoutDetails = null;
    target.mLineDouble = null;
    target.mTabLayout = null;
    target.mHealthFinish = null;
  }
}
