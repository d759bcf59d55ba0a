/*
 * Connects the activity's annotated view fields and click handlers to views in its layout, and
 * later undoes that link. The constructor looks up each required view by id, stores it on the
 * target and wraps the toggle and submit clicks in debouncing listeners that call the matching
 * activity methods. unbind clears every field and both listeners, and it may run only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AsthmaFinalOpinionsActivity_ViewBinding implements Unbinder {
  private AsthmaFinalOpinionsActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View needOfflineInquiryTgbView;

  private View submitBtnView;

  @UiThread
  public AsthmaFinalOpinionsActivity_ViewBinding(AsthmaFinalOpinionsActivity target) {
    // This form searches the window's decor view, so it must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaFinalOpinionsActivity_ViewBinding(final AsthmaFinalOpinionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the field if the id is missing from the layout or the
    // view has a different type.
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mInquiryPurposeTv = Utils.findRequiredViewAsType(source, R.id.inquiry_purpose_tv, "field 'mInquiryPurposeTv'", TextView.class);
    target.mInquiryPurposeIv0 = Utils.findRequiredViewAsType(source, R.id.inquiry_purpose_iv0, "field 'mInquiryPurposeIv0'", SimpleDraweeView.class);
    target.mInquiryPurposeIv1 = Utils.findRequiredViewAsType(source, R.id.inquiry_purpose_iv1, "field 'mInquiryPurposeIv1'", SimpleDraweeView.class);
    target.mInquiryPurposeIv2 = Utils.findRequiredViewAsType(source, R.id.inquiry_purpose_iv2, "field 'mInquiryPurposeIv2'", SimpleDraweeView.class);
    target.mInquiryPurposeIv3 = Utils.findRequiredViewAsType(source, R.id.inquiry_purpose_iv3, "field 'mInquiryPurposeIv3'", SimpleDraweeView.class);
    target.mInquiryPurposeLl = Utils.findRequiredViewAsType(source, R.id.inquiry_purpose_ll, "field 'mInquiryPurposeLl'", LinearLayout.class);
    // Looked up first as a plain View, because the same view is used both for the field cast and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.need_offline_inquiry_tgb, "field 'mNeedOfflineInquiryTgb' and method 'onClickOfflineInquiryTgb'");
    target.mNeedOfflineInquiryTgb = Utils.castView(view, R.id.need_offline_inquiry_tgb, "field 'mNeedOfflineInquiryTgb'", ToggleButton.class);
    needOfflineInquiryTgbView = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap triggers the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to ToggleButton to match the handler's parameter; a type mismatch
        // raises an error naming the method.
        target.onClickOfflineInquiryTgb(Utils.castParam(p0, "doClick", 0, "onClickOfflineInquiryTgb", 0, ToggleButton.class));
      }
    });
    target.mOfflineAdditionEt = Utils.findRequiredViewAsType(source, R.id.offline_addition_et, "field 'mOfflineAdditionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    target.mFinalOpinionEt = Utils.findRequiredViewAsType(source, R.id.final_opinion_et, "field 'mFinalOpinionEt'", EditText.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaFinalOpinionsActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenterTv = null;
    target.mInquiryPurposeTv = null;
    target.mInquiryPurposeIv0 = null;
    target.mInquiryPurposeIv1 = null;
    target.mInquiryPurposeIv2 = null;
    target.mInquiryPurposeIv3 = null;
    target.mInquiryPurposeLl = null;
    target.mNeedOfflineInquiryTgb = null;
    target.mOfflineAdditionEt = null;
    target.mSubmitBtn = null;
    target.mFinalOpinionEt = null;
    target.mHeaderLeftIv = null;

    // The listeners are removed so these views no longer hold a reference to the activity through
    // them.
    needOfflineInquiryTgbView.setOnClickListener(null);
    needOfflineInquiryTgbView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
