/*
 * Wires HealthInfoActivity's title TextView to the view with id txtTitle, found either in the
 * activity's window decor view or in a given root view, and clears that reference again in unbind.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class HealthInfoActivity_ViewBinding implements Unbinder {
    private HealthInfoActivity target;

    @UiThread
    public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthInfoActivity_ViewBinding(HealthInfoActivity target, View source) {
        this.target = target;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthInfoActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
    }
}
