/*
 * Connects ServiceOperationActivity's annotated fields and handlers to the views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id, casts it to the field's
 * type, and wires the price field's text watcher plus the shared click handler for the clear, edit
 * and submit views. It keeps its own references to the views that got listeners, so unbind can
 * still detach them after nulling the activity's fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ServiceOperationActivity_ViewBinding implements Unbinder {
    private ServiceOperationActivity target;

    private View priceEtView;
    private TextWatcher priceEtTextWatcher;
    private View clearPriceIvView;
    private View editPriceTvView;
    private View submitBtnView;

    @UiThread
    public ServiceOperationActivity_ViewBinding(ServiceOperationActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceOperationActivity_ViewBinding(final ServiceOperationActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        // The description string is what the failure names if the id is missing. The price view is
        // looked up once and then cast, since it serves both a field and a listener.
        view = Utils.findRequiredView(source, R.id.price_et, "field 'mPriceEt' and method 'onPriceTextChanged'");
        target.mPriceEt = Utils.castView(view, R.id.price_et, "field 'mPriceEt'", EditText.class);
        priceEtView = view;
        // Only onTextChanged is forwarded, passing its four arguments through unchanged; the
        // before and after hooks stay empty.
        priceEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPriceTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(priceEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.clear_price_iv, "field 'mClearPriceIv' and method 'onViewClickEvent'");
        target.mClearPriceIv = Utils.castView(view, R.id.clear_price_iv, "field 'mClearPriceIv'", ImageView.class);
        clearPriceIvView = view;
        // All three clickable views share onViewClickEvent, which tells them apart by view id. The
        // debouncing listener filters rapid repeat taps before forwarding.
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
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickEvent'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickEvent(clicked);
            }
        });
        target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'mPriceLl'", LinearLayout.class);
        target.mDescDetailIv = Utils.findRequiredViewAsType(source, R.id.desc_detail_iv, "field 'mDescDetailIv'", SimpleDraweeView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceOperationActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mPriceEt = null;
        target.mClearPriceIv = null;
        target.mEditPriceTv = null;
        target.mDescTv = null;
        target.mSubmitBtn = null;
        target.mPriceLl = null;
        target.mDescDetailIv = null;
        target.mTvUnit = null;

        ((TextView) priceEtView).removeTextChangedListener(priceEtTextWatcher);
        priceEtTextWatcher = null;
        priceEtView = null;
        clearPriceIvView.setOnClickListener(null);
        clearPriceIvView = null;
        editPriceTvView.setOnClickListener(null);
        editPriceTvView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
