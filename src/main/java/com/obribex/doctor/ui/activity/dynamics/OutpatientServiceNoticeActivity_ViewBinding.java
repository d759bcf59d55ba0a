/*
 * Copies five views from OutpatientServiceNoticeActivity's layout into its fields, with no click
 * handlers, and unbind sets them all back to null. Each lookup is required and typed, so a missing
 * id or a view of another class fails at bind time instead of later.
 */
package com.obribex.doctor.ui.activity.dynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class OutpatientServiceNoticeActivity_ViewBinding implements Unbinder {
    private OutpatientServiceNoticeActivity target;

    @UiThread
    public OutpatientServiceNoticeActivity_ViewBinding(OutpatientServiceNoticeActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutpatientServiceNoticeActivity_ViewBinding(OutpatientServiceNoticeActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // Bound as a field only; the activity attaches its own click listener in initListener.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RadioButton.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutpatientServiceNoticeActivity target = this.target;
        // target becomes null on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.rightBtn = null;
        target.editText = null;
        target.tvLength = null;
        target.tvTime = null;
    }
}
