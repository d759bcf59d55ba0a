/*
 * Binds the submit button of PwdPayResetActivity to its mSubmitBtn field and routes debounced
 * clicks to onClickSubmitBtn. The button view is kept so unbind() can detach the listener, and a
 * second unbind() throws.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class PwdPayResetActivity_ViewBinding implements Unbinder {
    private PwdPayResetActivity target;
    /**
     * Holds the submit view so unbind() can remove its click listener.
     */
    private View view2131558544;

    @UiThread
    public PwdPayResetActivity_ViewBinding(PwdPayResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdPayResetActivity_ViewBinding(final PwdPayResetActivity target, View source) {
        this.target = target;

        View view;
        // Found and cast in separate steps so the uncast View can be kept and given the listener.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        this.view2131558544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSubmitBtn(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdPayResetActivity target = this.target;
        // Nulling target after the check makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubmitBtn = null;

        // Detaches the listener before dropping the stored view reference.
        this.view2131558544.setOnClickListener(null);
        this.view2131558544 = null;
    }
}
