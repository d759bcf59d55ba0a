/*
 * Wires MedicationCategoryActivity's annotated view fields and its category-row click to views
 * found under a source view, and undoes that on unbind. The one-argument constructor searches the
 * activity's decor view. Each lookup throws when the id is missing or the view has the wrong type.
 * unbind may run only once: it clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MedicationCategoryActivity_ViewBinding implements Unbinder {
    private MedicationCategoryActivity target;

    /**
     * Keeps the category row so unbind can remove its listener.
     */
    private View view2131689813;

    @UiThread
    public MedicationCategoryActivity_ViewBinding(MedicationCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicationCategoryActivity_ViewBinding(final MedicationCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.category_ll, "method 'clickPopWindowView'");
        view2131689813 = view;
        // ButterKnife's debouncing listener ignores further clicks until the next frame, so a
        // rapid double tap cannot toggle the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPopWindowView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicationCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateTv = null;
        target.mArrowIv = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.mHeaderLeftIv = null;

        view2131689813.setOnClickListener(null);
        view2131689813 = null;
    }
}
