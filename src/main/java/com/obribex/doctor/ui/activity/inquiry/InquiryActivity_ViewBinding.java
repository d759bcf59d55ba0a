/*
 * Connects InquiryActivity's tabs, pager, title, right-hand button and referral text to its
 * fields. Clicks on both the button and the referral text go to the single onReferralClick method,
 * which tells them apart by view id. unbind nulls every field, detaches both listeners, and throws
 * if called a second time.
 */
package com.obribex.doctor.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class InquiryActivity_ViewBinding implements Unbinder {
    private InquiryActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131690053;
    private View view2131690054;

    @UiThread
    public InquiryActivity_ViewBinding(InquiryActivity target) {
        // Looks views up under the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // Looked up once as a plain View so it can be both cast into the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onReferralClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", RadioButton.class);
        view2131690054 = view;
        // The debouncing listener drops repeat taps that come in quick succession, then forwards
        // the tap to onReferralClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferralClick(p0);
            }
        });
        // Same pattern as the button; both listeners call one method, which switches on getId.
        view = Utils.findRequiredView(source, R.id.tv_referral, "field 'tvReferral' and method 'onReferralClick'");
        target.tvReferral = Utils.castView(view, R.id.tv_referral, "field 'tvReferral'", TextView.class);
        view2131690053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferralClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryActivity target = this.target;
        // target becomes null on the first call, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.txtTitle = null;
        target.rightBtn = null;
        target.tvReferral = null;

        // Clearing both listeners removes the views' references to the anonymous classes, which
        // hold the activity.
        view2131690054.setOnClickListener(null);
        view2131690054 = null;
        view2131690053.setOnClickListener(null);
        view2131690053 = null;
    }
}
