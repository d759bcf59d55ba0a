/*
 * Binds ProfileAddCardsActivity's submit button field and routes its clicks, debounced, to
 * clickSubmitBtn. unbind reverses both steps, and a second unbind call throws.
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

public class ProfileAddCardsActivity_ViewBinding implements Unbinder {
    private ProfileAddCardsActivity target;

    /**
     * The button is kept so unbind can remove its listener.
     */
    private View view2131689670;

    @UiThread
    public ProfileAddCardsActivity_ViewBinding(ProfileAddCardsActivity target) {
        // The lookup starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileAddCardsActivity_ViewBinding(final ProfileAddCardsActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mSubmitBtn field and the click handler. castView throws if
        // the view is not a Button.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        view2131689670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmitBtn(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileAddCardsActivity target = this.target;
        // target is nulled at the end, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSubmitBtn = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        view2131689670.setOnClickListener(null);
        view2131689670 = null;

        this.target = null;
    }
}
