/*
 * Binds the views of this screen's layout to the fields of a ContactVipUserActivity, and later
 * releases them. A constructor looks up each view by its resource id under a root view, checks the
 * view's class, and stores it in the matching activity field. unbind then sets every one of those
 * fields back to null and forgets the activity. Binding must happen before any activity code reads
 * these fields, and unbind may run only once per binding.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactVipUserActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled. It stays set until unbind, and afterwards null marks the
     * binding as cleared.
     */
    private ContactVipUserActivity target;

    @UiThread
    public ContactVipUserActivity_ViewBinding(ContactVipUserActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole window content rather than under one subtree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactVipUserActivity_ViewBinding(ContactVipUserActivity target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup throws at once, naming the field, when the id is absent under source or the
        // view is not of the given class. A layout that lacks any of these views therefore cannot
        // be bound partway.
        target.ageView = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageView'", TextView.class);
        target.heightView = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightView'", TextView.class);
        target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightView'", TextView.class);
        // The profile head and the background are both bound as Fresco SimpleDraweeView rather
        // than plain ImageView, so the layout must declare them with that class.
        target.headView = Utils.findRequiredViewAsType(source, R.id.profile_head_iv, "field 'headView'", SimpleDraweeView.class);
        target.headNameView = Utils.findRequiredViewAsType(source, R.id.head_name_text, "field 'headNameView'", TextView.class);
        target.tequan_txt = Utils.findRequiredViewAsType(source, R.id.tequan_txt, "field 'tequan_txt'", TextView.class);
        target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
        target.button_zsong = Utils.findRequiredViewAsType(source, R.id.button_zsong, "field 'button_zsong'", Button.class);
        target.mAdviceBtn = Utils.findRequiredViewAsType(source, R.id.his_advice_btn, "field 'mAdviceBtn'", Button.class);
        target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", ImageView.class);
        target.service_number1 = Utils.findRequiredViewAsType(source, R.id.service_number1, "field 'service_number1'", TextView.class);
        target.service_name1 = Utils.findRequiredViewAsType(source, R.id.service_name1, "field 'service_name1'", TextView.class);
        target.service_number2 = Utils.findRequiredViewAsType(source, R.id.service_number2, "field 'service_number2'", TextView.class);
        target.service_name2 = Utils.findRequiredViewAsType(source, R.id.service_name2, "field 'service_name2'", TextView.class);
        target.service_number3 = Utils.findRequiredViewAsType(source, R.id.service_number3, "field 'service_number3'", TextView.class);
        target.service_name3 = Utils.findRequiredViewAsType(source, R.id.service_name3, "field 'service_name3'", TextView.class);
        target.service_number4 = Utils.findRequiredViewAsType(source, R.id.service_number4, "field 'service_number4'", TextView.class);
        target.service_name4 = Utils.findRequiredViewAsType(source, R.id.service_name4, "field 'service_name4'", TextView.class);
        target.mUserinfoBackground = Utils.findRequiredViewAsType(source, R.id.userinfo_background, "field 'mUserinfoBackground'", SimpleDraweeView.class);
        target.mRlCaseHistory = Utils.findRequiredViewAsType(source, R.id.rl_case_history, "field 'mRlCaseHistory'", RelativeLayout.class);
        // Bound as a Switch, so the element with this id must be a Switch or a subclass for the
        // type check to pass.
        target.mToggleBanPost = Utils.findRequiredViewAsType(source, R.id.toggle_ban_post, "field 'mToggleBanPost'", Switch.class);
        target.mRlBanPost = Utils.findRequiredViewAsType(source, R.id.rl_ban_post, "field 'mRlBanPost'", RelativeLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local and clears it before nulling the views. A second unbind
        // finds null and throws instead of silently repeating the work.
        ContactVipUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the view tree be collected even if the activity
        // object is still reachable.
        target.ageView = null;
        target.heightView = null;
        target.weightView = null;
        target.headView = null;
        target.headNameView = null;
        target.tequan_txt = null;
        target.mLlMessage = null;
        target.button_zsong = null;
        target.mAdviceBtn = null;
        target.mUserSex = null;
        target.service_number1 = null;
        target.service_name1 = null;
        target.service_number2 = null;
        target.service_name2 = null;
        target.service_number3 = null;
        target.service_name3 = null;
        target.service_number4 = null;
        target.service_name4 = null;
        target.mUserinfoBackground = null;
        target.mRlCaseHistory = null;
        target.mToggleBanPost = null;
        target.mRlBanPost = null;
        target.mIvBack = null;
    }
}
