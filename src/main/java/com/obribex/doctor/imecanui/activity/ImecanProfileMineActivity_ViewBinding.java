/*
 * Binds the profile screen's views into fields of the given activity and sends exit-button taps to
 * the activity's onClick; unbind undoes both. Every lookup searches under the source view, so the
 * layout must already be in place when the constructor runs.
 */
package com.obribex.doctor.imecanui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.LinearLineWrapLayout;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImecanProfileMineActivity_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind, so a second unbind throws.
     */
    private ImecanProfileMineActivity target;

    private View signOutView;

    @UiThread
    public ImecanProfileMineActivity_ViewBinding(ImecanProfileMineActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImecanProfileMineActivity_ViewBinding(final ImecanProfileMineActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails, naming the quoted field, if the id is absent or the view has
        // another class.
        target.imecan_profile_telephone = Utils.findRequiredViewAsType(source, R.id.imecan_profile_telephone, "field 'imecan_profile_telephone'", CustomProfileView.class);
        target.imecan_profile_avatar = Utils.findRequiredViewAsType(source, R.id.imecan_profile_avatar, "field 'imecan_profile_avatar'", SimpleDraweeView.class);
        target.imecan_profile_name = Utils.findRequiredViewAsType(source, R.id.imecan_profile_name, "field 'imecan_profile_name'", CustomProfileView.class);
        target.imecan_profile_organization = Utils.findRequiredViewAsType(source, R.id.imecan_profile_organization, "field 'imecan_profile_organization'", CustomProfileView.class);
        target.line_ll = Utils.findRequiredViewAsType(source, R.id.line_ll, "field 'line_ll'", LinearLineWrapLayout.class);
        view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onClick'");
        signOutView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still pending,
        // so quick repeated taps on exit reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImecanProfileMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imecan_profile_telephone = null;
        target.imecan_profile_avatar = null;
        target.imecan_profile_name = null;
        target.imecan_profile_organization = null;
        target.line_ll = null;

        // Detaching the listener ends its hold on the activity through the anonymous class.
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
