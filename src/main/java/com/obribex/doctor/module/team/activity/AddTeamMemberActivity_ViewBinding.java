/*
 * Binds views from the activity's layout into the fields of AddTeamMemberActivity and sends clicks
 * on the clear and contact image views to its onClick, then undoes all of it in unbind. The
 * one-argument constructor passes the window's decor view to the two-argument one, which looks up
 * each required id and casts it to the field's type. The two clickable views are also kept in this
 * object, so unbind can remove their listeners after the activity's fields are nulled. unbind may
 * run only once per binding.
 */
package com.obribex.doctor.module.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class AddTeamMemberActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null; a null value marks the
     * bindings as cleared.
     */
    private AddTeamMemberActivity target;

    /**
     * Kept here, not read back from the target, because unbind nulls target.clearIv before it
     * removes this view's listener.
     */
    private View clearIvView;
    private View contactIvView;

    @UiThread
    public AddTeamMemberActivity_ViewBinding(AddTeamMemberActivity target) {
        // Searches the whole window, so the activity's content view must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTeamMemberActivity_ViewBinding(final AddTeamMemberActivity target, View source) {
        this.target = target;

        View view;
        target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        // The description names both the field and the click method, so the error for a missing
        // view mentions both uses.
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onClick'");
        target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
        clearIvView = view;
        // Both listeners call the same onClick, so the activity tells the clear and contact views
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_iv, "field 'contactIv' and method 'onClick'");
        target.contactIv = Utils.castView(view, R.id.contact_iv, "field 'contactIv'", ImageView.class);
        contactIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
        target.tuijianLayout = Utils.findRequiredViewAsType(source, R.id.tuijian_layout, "field 'tuijianLayout'", LinearLayout.class);
        target.notExistTv = Utils.findRequiredViewAsType(source, R.id.not_exist_tv, "field 'notExistTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTeamMemberActivity target = this.target;
        // A second call throws instead of returning quietly, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.searchEt = null;
        target.clearIv = null;
        target.contactIv = null;
        target.tipsTv = null;
        target.tuijianLayout = null;
        target.notExistTv = null;
        target.recyclerView = null;

        clearIvView.setOnClickListener(null);
        clearIvView = null;
        contactIvView.setOnClickListener(null);
        contactIvView = null;
    }
}
