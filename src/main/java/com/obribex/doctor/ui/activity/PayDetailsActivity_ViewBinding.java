/*
 * Binds PayDetailsActivity's four text views and its back button field, and sends clicks on both
 * the back and OK buttons, debounced, to btnOkOnClick. unbind clears the fields and detaches both
 * listeners. A second unbind call throws.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.R;

public class PayDetailsActivity_ViewBinding implements Unbinder {
    private PayDetailsActivity target;

    /**
     * One view is kept per clicked button, so unbind can detach both listeners.
     */
    private View view2131689660;
    private View view2131690051;

    @UiThread
    public PayDetailsActivity_ViewBinding(PayDetailsActivity target) {
        // The decor view is the lookup root, covering the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDetailsActivity_ViewBinding(final PayDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tv_services = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tv_services'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderId'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The back button is looked up once and used twice: it is cast to BtnBack for the field
        // and also given the click listener. castView throws if the view is not a BtnBack.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'btnOkOnClick'");
        target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", BtnBack.class);
        view2131690051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOkOnClick(p0);
            }
        });
        // The OK button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'btnOkOnClick'");
        view2131689660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOkOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDetailsActivity target = this.target;
        // The target is nulled at the end, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_services = null;
        target.tv_price = null;
        target.tv_orderId = null;
        target.tv_time = null;
        target.backBtn = null;

        // Removing the listeners drops their captured references to the activity.
        view2131689660.setOnClickListener(null);
        view2131689660 = null;
        view2131690051.setOnClickListener(null);
        view2131690051 = null;

        this.target = null;
    }
}
