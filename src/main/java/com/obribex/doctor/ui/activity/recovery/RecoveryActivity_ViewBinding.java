/*
 * Connects RecoveryActivity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given view and assigns the typed result to the matching
 * field. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.obribex.doctor.ui.activity.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.R;

public class RecoveryActivity_ViewBinding implements Unbinder
{
    private RecoveryActivity target;

    @UiThread
    public RecoveryActivity_ViewBinding(RecoveryActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecoveryActivity_ViewBinding(RecoveryActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when an id is absent or
        // has another view type, so the layout and the field declarations must agree.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RadioButton.class);
        target.tvReferral = Utils.findRequiredViewAsType(source, R.id.tv_referral, "field 'tvReferral'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RecoveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.txtTitle = null;
        target.rightBtn = null;
        target.tvReferral = null;
        target.btnBack = null;
    }
}
