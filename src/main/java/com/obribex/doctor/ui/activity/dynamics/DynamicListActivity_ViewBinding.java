/*
 * Wires DynamicListActivity's views from its layout into the activity's fields and routes clicks
 * on the right-hand button to onRightBtnClick. The constructor must run after the content view is
 * set, because each lookup is required and fails when the id is absent. unbind later clears every
 * field and the listener, and may run only once.
 */
package com.obribex.doctor.ui.activity.dynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DynamicListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null, which is how a second unbind is detected.
     */
    private DynamicListActivity target;

    /**
     * Keeps the clickable view so unbind can still detach its listener after the activity's field
     * has been cleared.
     */
    private View view2131690054;

    @UiThread
    public DynamicListActivity_ViewBinding(DynamicListActivity target) {
        // Views are looked up under the window's decor view, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
        this.target = target;

        View view;
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // Fetched as a plain View first so the same reference serves both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onRightBtnClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", RadioButton.class);
        view2131690054 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, then forwards
        // the tap to onRightBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightBtnClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicListActivity target = this.target;
        // A second call finds target null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.rightBtn = null;
        target.recyclerView = null;
        target.ptrFrameLayout = null;

        // Detaching the listener removes the view's reference to the anonymous class, which holds
        // the activity.
        view2131690054.setOnClickListener(null);
        view2131690054 = null;
    }
}
