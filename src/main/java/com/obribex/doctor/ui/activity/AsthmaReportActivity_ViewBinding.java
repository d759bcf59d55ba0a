/*
 * Finds the report screen's list, pull-to-refresh frame and title views inside a root view and
 * stores them on the activity's fields. unbind later clears those fields.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AsthmaReportActivity_ViewBinding implements Unbinder {
    private AsthmaReportActivity target;

    @UiThread
    public AsthmaReportActivity_ViewBinding(AsthmaReportActivity target) {
        // With no root given, the window's decor view is used, so all three ids must be present
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AsthmaReportActivity_ViewBinding(AsthmaReportActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or has another type,
        // and the quoted field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AsthmaReportActivity target = this.target;
        // unbind works once only: target is nulled next, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrFrameLayout = null;
        target.txtTitle = null;
    }
}
