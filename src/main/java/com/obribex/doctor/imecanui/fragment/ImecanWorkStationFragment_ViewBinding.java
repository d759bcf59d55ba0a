/*
 * Connects the fragment to its inflated layout by filling the fragment's view fields from the
 * source view and sending clicks on four of those views to the fragment's click method. The
 * constructor does the binding. unbind undoes it: it clears every bound field, detaches the four
 * click listeners and drops the reference to the fragment. Call unbind only once, after the
 * constructor has run.
 */
package com.obribex.doctor.imecanui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ImecanWorkStationFragment_ViewBinding implements Unbinder {
    private ImecanWorkStationFragment target;
    /**
     * Views that have click listeners are kept here, apart from the fragment's own fields, so
     * unbind can detach their listeners after the fragment's fields are already null.
     */
    private View imecanAvatarView;
    private View clickLoginView;
    private View tvPatientView;
    private View tvTodayView;

    @UiThread
    public ImecanWorkStationFragment_ViewBinding(final ImecanWorkStationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source layout; the quoted text
        // names the field in that error message.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'mViewStatusBar'");
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.imecan_workstation_recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_workstation, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        // The same view is both stored in a field and given a click handler, so the description
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.imecan_avatar, "field 'imecan_avatar' and method 'click'");
        target.imecan_avatar = Utils.castView(view, R.id.imecan_avatar, "field 'imecan_avatar'", SimpleDraweeView.class);
        imecanAvatarView = view;
        // A debouncing listener ignores clicks that come in quick succession, so a double tap
        // reaches the fragment's click method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners call the same fragment method and pass the clicked view, so
                // the fragment has to tell the views apart by that view.
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_login, "field 'click_login' and method 'click'");
        target.click_login = Utils.castView(view, R.id.click_login, "field 'click_login'", TextView.class);
        clickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_patient, "field 'tv_patient' and method 'click'");
        target.tv_patient = Utils.castView(view, R.id.tv_patient, "field 'tv_patient'", TextView.class);
        tvPatientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_today, "field 'tv_today' and method 'click'");
        target.tv_today = Utils.castView(view, R.id.tv_today, "field 'tv_today'", TextView.class);
        tvTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // patient_detail is only stored, with no listener, so unbind does not need to keep a
        // separate reference to it.
        target.patient_detail = Utils.findRequiredViewAsType(source, R.id.patient_detail, "field 'patient_detail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImecanWorkStationFragment target = this.target;
        // A second call to unbind finds target already null and throws, so repeated unbinding is
        // reported rather than silently ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a failure partway through still leaves the
        // binding marked as cleared.
        this.target = null;

        target.mViewStatusBar = null;
        target.mRecycleview = null;
        target.mPtrFrameLayout = null;
        target.imecan_avatar = null;
        target.click_login = null;
        target.tv_patient = null;
        target.tv_today = null;
        target.patient_detail = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer keep it reachable after unbinding.
        imecanAvatarView.setOnClickListener(null);
        imecanAvatarView = null;
        clickLoginView.setOnClickListener(null);
        clickLoginView = null;
        tvPatientView.setOnClickListener(null);
        tvPatientView = null;
        tvTodayView.setOnClickListener(null);
        tvTodayView = null;
    }
}
