/*
 * Connects ServiceTurnOnActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view under the given root and assigns the fields. It attaches a text watcher to
 * the price field and click listeners to the clear icon, edit label and submit button, all
 * forwarding to the activity. unbind reverses this, nulling the fields and detaching each
 * listener, and may run only once.
 */
package com.obribex.doctor.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ServiceTurnOnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ServiceTurnOnActivity activity;
  /**
   * The four views that get listeners are kept so unbind can detach exactly what the constructor
   * attached.
   */
  private View priceEtView;
  private TextWatcher priceTextWatcher;
  private View clearPriceIvView;
  private View editPriceTvView;
  private View submitBtnView;

  @UiThread
  public ServiceTurnOnActivity_ViewBinding(ServiceTurnOnActivity activity) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTurnOnActivity_ViewBinding(final ServiceTurnOnActivity target, View source) {
    this.activity = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    View priceEt = Utils.findRequiredView(source, R.id.price_et, "field 'mPriceEt' and method 'onPriceTextChanged'");
    target.mPriceEt = Utils.castView(priceEt, R.id.price_et, "field 'mPriceEt'", EditText.class);
    this.priceEtView = priceEt;
    // Only onTextChanged is forwarded to onPriceTextChanged, with its arguments unchanged.
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPriceTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) priceEt).addTextChangedListener(priceTextWatcher);
    View clearPriceIv = Utils.findRequiredView(source, R.id.clear_price_iv, "field 'mClearPriceIv' and method 'onViewClickEvent'");
    target.mClearPriceIv = Utils.castView(clearPriceIv, R.id.clear_price_iv, "field 'mClearPriceIv'", ImageView.class);
    this.clearPriceIvView = clearPriceIv;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a rapid double tap calls onViewClickEvent once.
    clearPriceIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickEvent(p0);
      }

    });
    View editPriceTv = Utils.findRequiredView(source, R.id.edit_price_tv, "field 'mEditPriceTv' and method 'onViewClickEvent'");
    target.mEditPriceTv = Utils.castView(editPriceTv, R.id.edit_price_tv, "field 'mEditPriceTv'", TextView.class);
    this.editPriceTvView = editPriceTv;
    editPriceTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickEvent(p0);
      }

    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    View submitBtn = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickEvent'");
    target.mSubmitBtn = Utils.castView(submitBtn, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    this.submitBtnView = submitBtn;
    submitBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickEvent(p0);
      }

    });
    target.mDescDetailIv = Utils.findRequiredViewAsType(source, R.id.desc_detail_iv, "field 'mDescDetailIv'", SimpleDraweeView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.tvCutType = Utils.findRequiredViewAsType(source, R.id.tv_CutType, "field 'tvCutType'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTurnOnActivity target = this.activity;
    // A second unbind throws, because the first one set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mPriceEt = null;
    target.mClearPriceIv = null;
    target.mEditPriceTv = null;
    target.mDescTv = null;
    target.mSubmitBtn = null;
    target.mDescDetailIv = null;
    target.headerRightTv = null;
    target.tvCutType = null;
    target.mTvUnit = null;

    ((TextView) priceEtView).removeTextChangedListener(priceTextWatcher);
    priceTextWatcher = null;
    priceEtView = null;
    clearPriceIvView.setOnClickListener(null);
    clearPriceIvView = null;
    editPriceTvView.setOnClickListener(null);
    editPriceTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
