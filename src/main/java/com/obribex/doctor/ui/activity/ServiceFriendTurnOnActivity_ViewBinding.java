/*
 * Connects the views in the activity's window to fields on a ServiceFriendTurnOnActivity and
 * routes their events to its handler methods, then reverses all of it in unbind. The constructor
 * looks up each view by resource id under a root view, casts it, and stores it on the target. Some
 * views also get a debounced click listener forwarding to onViewClickEvent or onOnClick, or a text
 * watcher forwarding to onPriceTextChanged, onPriceTextChanged1 or onPriceTextChanged2. Every view
 * that received a listener, and each watcher, is also kept here so unbind can detach exactly those
 * after clearing the target's fields.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

/**
 * Implements ButterKnife's Unbinder, so one instance serves one bind and a single unbind call on
 * the UI thread.
 */
public class ServiceFriendTurnOnActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private ServiceFriendTurnOnActivity target;

  /**
   * Holds only views that had a listener attached, so unbind can detach listeners without looking
   * views up again; views bound purely as fields are not kept here.
   */
  private View priceEtView;
  /**
   * The watcher object must be retained because removeTextChangedListener needs the same instance
   * that was passed to addTextChangedListener.
   */
  private TextWatcher priceEtTextWatcher;
  private View clearPriceIvView;
  private View editPriceTvView;
  private View submitBtnView;
  private View switchToggle1View;
  private View priceEt1View;
  private TextWatcher priceEt1TextWatcher;
  private View clearPriceIv1View;
  private View editPriceTv1View;
  private View switchToggle2View;
  private View priceEt2View;
  private TextWatcher priceEt2TextWatcher;
  private View clearPriceIv2View;
  private View editPriceTv2View;
  private View rlDiscountView;

  @UiThread
  public ServiceFriendTurnOnActivity_ViewBinding(ServiceFriendTurnOnActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFriendTurnOnActivity_ViewBinding(final ServiceFriendTurnOnActivity target,
      View source) {
    // The target is stored first because unbind relies on it being non-null exactly while bindings
    // are live.
    this.target = target;

    // One local is reused for every view that also gets a listener; each is copied into its own
    // field before the variable is overwritten.
    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    // Utils.findRequiredView throws if the id is absent, and the description string naming the
    // field and the method is used in that error message.
    view = Utils.findRequiredView(source, R.id.price_et, "field 'mPriceEt' and method 'onPriceTextChanged'");
    target.mPriceEt = Utils.castView(view, R.id.price_et, "field 'mPriceEt'", EditText.class);
    priceEtView = view;
    // Only onTextChanged forwards to the activity, so the handler sees the new text plus the
    // start, before and count of the changed span; the before and after callbacks are left empty.
    priceEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPriceTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(priceEtTextWatcher);
    // The clear icons, edit labels, submit button and discount row all share onViewClickEvent, so
    // that handler has to tell the sources apart from the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.clear_price_iv, "field 'mClearPriceIv' and method 'onViewClickEvent'");
    target.mClearPriceIv = Utils.castView(view, R.id.clear_price_iv, "field 'mClearPriceIv'", ImageView.class);
    clearPriceIvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier click
    // has been handled, so rapid taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_price_tv, "field 'mEditPriceTv' and method 'onViewClickEvent'");
    target.mEditPriceTv = Utils.castView(view, R.id.edit_price_tv, "field 'mEditPriceTv'", TextView.class);
    editPriceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    // The submit button is routed through the same onViewClickEvent as the price controls rather
    // than a dedicated method.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickEvent'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    target.tvCutType = Utils.findRequiredViewAsType(source, R.id.tv_CutType, "field 'tvCutType'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mDescSwitchTv1 = Utils.findRequiredViewAsType(source, R.id.desc_switch_tv1, "field 'mDescSwitchTv1'", TextView.class);
    // Both toggles are bound with a click listener rather than a checked-change listener, and both
    // call onOnClick, which receives the toggle that was tapped.
    view = Utils.findRequiredView(source, R.id.switch_toggle1, "field 'mSwitchToggle1' and method 'onOnClick'");
    target.mSwitchToggle1 = Utils.castView(view, R.id.switch_toggle1, "field 'mSwitchToggle1'", ToggleButton.class);
    switchToggle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnClick(clicked);
      }
    });
    // The second price group mirrors the first: its edit field feeds onPriceTextChanged1, while
    // its clear icon and edit label again go to onViewClickEvent.
    view = Utils.findRequiredView(source, R.id.price_et1, "field 'mPriceEt1' and method 'onPriceTextChanged1'");
    target.mPriceEt1 = Utils.castView(view, R.id.price_et1, "field 'mPriceEt1'", EditText.class);
    priceEt1View = view;
    priceEt1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPriceTextChanged1(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(priceEt1TextWatcher);
    view = Utils.findRequiredView(source, R.id.clear_price_iv1, "field 'mClearPriceIv1' and method 'onViewClickEvent'");
    target.mClearPriceIv1 = Utils.castView(view, R.id.clear_price_iv1, "field 'mClearPriceIv1'", ImageView.class);
    clearPriceIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    target.mTvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'mTvUnit1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_price_tv1, "field 'mEditPriceTv1' and method 'onViewClickEvent'");
    target.mEditPriceTv1 = Utils.castView(view, R.id.edit_price_tv1, "field 'mEditPriceTv1'", TextView.class);
    editPriceTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    // The price row container is bound as a field only; it gets no listener and so has no entry in
    // the view fields above.
    target.mPriceLl1 = Utils.findRequiredViewAsType(source, R.id.price_ll1, "field 'mPriceLl1'", LinearLayout.class);
    target.mDescTv1 = Utils.findRequiredViewAsType(source, R.id.desc_tv1, "field 'mDescTv1'", TextView.class);
    target.mTvCutType1 = Utils.findRequiredViewAsType(source, R.id.tv_CutType1, "field 'mTvCutType1'", TextView.class);
    target.mDescSwitchTv2 = Utils.findRequiredViewAsType(source, R.id.desc_switch_tv2, "field 'mDescSwitchTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_toggle2, "field 'mSwitchToggle2' and method 'onOnClick'");
    target.mSwitchToggle2 = Utils.castView(view, R.id.switch_toggle2, "field 'mSwitchToggle2'", ToggleButton.class);
    switchToggle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnClick(clicked);
      }
    });
    // The third price group repeats the same pattern, with text changes going to
    // onPriceTextChanged2.
    view = Utils.findRequiredView(source, R.id.price_et2, "field 'mPriceEt2' and method 'onPriceTextChanged2'");
    target.mPriceEt2 = Utils.castView(view, R.id.price_et2, "field 'mPriceEt2'", EditText.class);
    priceEt2View = view;
    priceEt2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPriceTextChanged2(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(priceEt2TextWatcher);
    view = Utils.findRequiredView(source, R.id.clear_price_iv2, "field 'mClearPriceIv2' and method 'onViewClickEvent'");
    target.mClearPriceIv2 = Utils.castView(view, R.id.clear_price_iv2, "field 'mClearPriceIv2'", ImageView.class);
    clearPriceIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    target.mTvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_price_tv2, "field 'mEditPriceTv2' and method 'onViewClickEvent'");
    target.mEditPriceTv2 = Utils.castView(view, R.id.edit_price_tv2, "field 'mEditPriceTv2'", TextView.class);
    editPriceTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    target.mPriceLl2 = Utils.findRequiredViewAsType(source, R.id.price_ll2, "field 'mPriceLl2'", LinearLayout.class);
    target.mDescTv2 = Utils.findRequiredViewAsType(source, R.id.desc_tv2, "field 'mDescTv2'", TextView.class);
    target.mTvCutType2 = Utils.findRequiredViewAsType(source, R.id.tv_CutType2, "field 'mTvCutType2'", TextView.class);
    // The discount row is a RelativeLayout made clickable by this listener; its click also lands
    // in onViewClickEvent.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'mRlDiscount' and method 'onViewClickEvent'");
    target.mRlDiscount = Utils.castView(view, R.id.rl_discount, "field 'mRlDiscount'", RelativeLayout.class);
    rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickEvent(clicked);
      }
    });
    // The field name differs from its resource id here; the lookup is by id, so renaming the field
    // does not affect which view is found.
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.friends_circle_discount, "field 'mDiscount'", TextView.class);
    target.mFriendsCirleDiscountDesc = Utils.findRequiredViewAsType(source, R.id.friends_cirle_discount_desc, "field 'mFriendsCirleDiscountDesc'", TextView.class);
  }

  /**
   * Runs in a fixed order: check and clear the target, null every bound field, then detach each
   * listener and drop the stored references.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceFriendTurnOnActivity target = this.target;
    // A second call throws because the first call nulled the target field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields on the activity leaves it holding no references to views from the old
    // layout.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mPriceEt = null;
    target.mClearPriceIv = null;
    target.mEditPriceTv = null;
    target.mDescTv = null;
    target.mSubmitBtn = null;
    target.tvCutType = null;
    target.mTvUnit = null;
    target.mDescSwitchTv1 = null;
    target.mSwitchToggle1 = null;
    target.mPriceEt1 = null;
    target.mClearPriceIv1 = null;
    target.mTvUnit1 = null;
    target.mEditPriceTv1 = null;
    target.mPriceLl1 = null;
    target.mDescTv1 = null;
    target.mTvCutType1 = null;
    target.mDescSwitchTv2 = null;
    target.mSwitchToggle2 = null;
    target.mPriceEt2 = null;
    target.mClearPriceIv2 = null;
    target.mTvUnit2 = null;
    target.mEditPriceTv2 = null;
    target.mPriceLl2 = null;
    target.mDescTv2 = null;
    target.mTvCutType2 = null;
    target.mRlDiscount = null;
    target.mDiscount = null;
    target.mFriendsCirleDiscountDesc = null;

    ((TextView) priceEtView).removeTextChangedListener(priceEtTextWatcher);
    // The watcher field is cleared only after the removal call above, which needs the same
    // instance to find the listener.
    priceEtTextWatcher = null;
    priceEtView = null;
    // Passing null to setOnClickListener detaches the debounced listener, so that view no longer
    // calls back into the activity.
    clearPriceIvView.setOnClickListener(null);
    clearPriceIvView = null;
    editPriceTvView.setOnClickListener(null);
    editPriceTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    switchToggle1View.setOnClickListener(null);
    switchToggle1View = null;
    ((TextView) priceEt1View).removeTextChangedListener(priceEt1TextWatcher);
    priceEt1TextWatcher = null;
    priceEt1View = null;
    clearPriceIv1View.setOnClickListener(null);
    clearPriceIv1View = null;
    editPriceTv1View.setOnClickListener(null);
    editPriceTv1View = null;
    switchToggle2View.setOnClickListener(null);
    switchToggle2View = null;
    ((TextView) priceEt2View).removeTextChangedListener(priceEt2TextWatcher);
    priceEt2TextWatcher = null;
    priceEt2View = null;
    clearPriceIv2View.setOnClickListener(null);
    clearPriceIv2View = null;
    editPriceTv2View.setOnClickListener(null);
    editPriceTv2View = null;
    // The discount row is the last view with a listener; views bound only as fields need no
    // detaching here.
    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
  }
}
