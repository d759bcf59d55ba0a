/*
 * Connects OtherDrugsSelectActivity's annotated fields and submit handler to views found under a
 * root view, and undoes that in unbind. The constructor looks up the title bar, the recycler view
 * and the submit button, and throws if a required view is missing or has the wrong type. Submit
 * clicks go through a DebouncingOnClickListener to onSubmitClick.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class OtherDrugsSelectActivity_ViewBinding implements Unbinder {
    private OtherDrugsSelectActivity target;

    /**
     * The submit button is kept so that unbind can detach its listener.
     */
    private View view2131689670;

    @UiThread
    public OtherDrugsSelectActivity_ViewBinding(OtherDrugsSelectActivity target) {
        // The window's decor view is used as the root, so the lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherDrugsSelectActivity_ViewBinding(final OtherDrugsSelectActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitleBar'", CustomTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
        view2131689670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherDrugsSelectActivity target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonTitleBar = null;
        target.recyclerView = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        view2131689670.setOnClickListener(null);
        view2131689670 = null;

        this.target = null;
    }
}
