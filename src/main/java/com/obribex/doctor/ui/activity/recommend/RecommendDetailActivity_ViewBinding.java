/*
 * Connects RecommendDetailActivity's fourteen bound views by id and sends taps on the accept and
 * decline buttons to onRecommendClick and onUnRecommendClick. The constructor looks up every view
 * and keeps the two clickable views in fields. unbind sets the activity's fields to null and then
 * removes those two click listeners.
 */
package com.obribex.doctor.ui.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private RecommendDetailActivity target;

  /**
   * The accept button, kept so unbind can remove its click listener.
   */
  private View view2131690239;

  /**
   * The decline button, kept for the same reason as the accept button.
   */
  private View view2131690240;

  @UiThread
  public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDetailActivity_ViewBinding(final RecommendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    target.mLayoutDoctor = Utils.findRequiredViewAsType(source, R.id.layout_doctor, "field 'mLayoutDoctor'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvIllnessDetail = Utils.findRequiredViewAsType(source, R.id.tv_illnessDetail, "field 'mTvIllnessDetail'", TextView.class);
    // Found first as a plain View, so the same reference can be cast to the field type, stored for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_recommend, "field 'mBtRecommend' and method 'onRecommendClick'");
    target.mBtRecommend = Utils.castView(view, R.id.bt_recommend, "field 'mBtRecommend'", CommonShapeTextView.class);
    view2131690239 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished on
    // the main thread, so a quick double tap calls onRecommendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_un_recommend, "field 'mBtUnRecommend' and method 'onUnRecommendClick'");
    target.mBtUnRecommend = Utils.castView(view, R.id.bt_un_recommend, "field 'mBtUnRecommend'", CommonShapeTextView.class);
    view2131690240 = view;
    // A tap on decline goes to onUnRecommendClick, which opens the confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnRecommendClick(p0);
      }
    });
    target.mLayoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'mLayoutTips'", LinearLayout.class);
    target.mVoiceInfo = Utils.findRequiredViewAsType(source, R.id.voice_info, "field 'mVoiceInfo'", CustomVoiceView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDetailActivity target = this.target;
    // Stops a second unbind from running, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mAgeTv = null;
    target.mTvDoctor = null;
    target.mLayoutDoctor = null;
    target.mTvTime = null;
    target.mTvIllnessDetail = null;
    target.mBtRecommend = null;
    target.mBtUnRecommend = null;
    target.mLayoutTips = null;
    target.mVoiceInfo = null;
    target.mTextView3 = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131690240.setOnClickListener(null);
    view2131690240 = null;
  }
}
