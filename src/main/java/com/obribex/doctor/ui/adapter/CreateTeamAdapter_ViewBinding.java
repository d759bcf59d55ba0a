/*
 * Binds the views of a team-editing layout to the fields of a CreateTeamAdapter and later undoes
 * that binding. The constructor finds each view by id under the source view, casts it and stores
 * it on the target. Five of those views also get a click listener that forwards to the target's
 * onClick1. unbind is meant to be called once, after the constructor: it drops the target, nulls
 * every bound field and detaches the five listeners through the view fields kept here.
 */
package com.obribex.doctor.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreateTeamAdapter_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * cleared.
   */
  private CreateTeamAdapter target;

  /**
   * The five view fields keep the clickable views so that unbind can still reach them to remove
   * their listeners after the target's own fields are nulled.
   */
  private View view2131690197;

  private View view2131690696;

  private View view2131690812;

  private View view2131690813;

  private View view2131690814;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view has
   * the wrong type, and the quoted text names the field in the error message.
   */
  @UiThread
  public CreateTeamAdapter_ViewBinding(final CreateTeamAdapter target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    // Lookup and cast are split because the raw view is needed twice: once cast for the field, and
    // once as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.img_avatar_layout, "field 'imgAvatarLayout' and method 'onClick1'");
    target.imgAvatarLayout = Utils.castView(view, R.id.img_avatar_layout, "field 'imgAvatarLayout'", LinearLayout.class);
    view2131690197 = view;
    // The anonymous listener captures target, so the adapter stays reachable from this view until
    // unbind. The debouncing base class drops a click that arrives before it has re-enabled
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for the other clickable views. All five
    // call the same onClick1, which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.team_name, "field 'teamName' and method 'onClick1'");
    target.teamName = Utils.castView(view, R.id.team_name, "field 'teamName'", CustomProfileView.class);
    view2131690696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_jianjie, "field 'teamJianjie' and method 'onClick1'");
    target.teamJianjie = Utils.castView(view, R.id.team_jianjie, "field 'teamJianjie'", CustomProfileView.class);
    view2131690812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.profileViewTextviewLeftMemberinfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_left_memberinfo, "field 'profileViewTextviewLeftMemberinfo'", TextView.class);
    target.profileViewTextviewRightMemberinfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_memberinfo, "field 'profileViewTextviewRightMemberinfo'", TextView.class);
    target.profileViewRightIv = Utils.findRequiredViewAsType(source, R.id.profileView_right_iv, "field 'profileViewRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profileView_layout_left_memberinfo, "field 'profileViewLayoutLeftMemberinfo' and method 'onClick1'");
    target.profileViewLayoutLeftMemberinfo = Utils.castView(view, R.id.profileView_layout_left_memberinfo, "field 'profileViewLayoutLeftMemberinfo'", LinearLayout.class);
    view2131690813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.profileViewTextviewLeftDisplayinfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_left_displayinfo, "field 'profileViewTextviewLeftDisplayinfo'", TextView.class);
    target.profileViewTextviewRightDisplayinfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_displayinfo, "field 'profileViewTextviewRightDisplayinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profileView_layout_left_displayinfo, "field 'profileViewLayoutLeftDisplayinfo' and method 'onClick1'");
    target.profileViewLayoutLeftDisplayinfo = Utils.castView(view, R.id.profileView_layout_left_displayinfo, "field 'profileViewLayoutLeftDisplayinfo'", LinearLayout.class);
    view2131690814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // Stored as a plain View, so no cast or type check is done.
    target.profileViewBottomview = Utils.findRequiredView(source, R.id.profileView_bottomview, "field 'profileViewBottomview'");
    target.asthmaSettingRl = Utils.findRequiredViewAsType(source, R.id.asthma_setting_rl, "field 'asthmaSettingRl'", CustomProfileView.class);
    target.onlineInquiryRl = Utils.findRequiredViewAsType(source, R.id.online_inquiry_rl, "field 'onlineInquiryRl'", CustomProfileView.class);
    target.bookingServiceRl = Utils.findRequiredViewAsType(source, R.id.booking_service_rl, "field 'bookingServiceRl'", CustomProfileView.class);
    target.mScheduleLl = Utils.findRequiredViewAsType(source, R.id.schedule_ll, "field 'mScheduleLl'", LinearLayout.class);
    target.switchViewVisibility = Utils.findRequiredViewAsType(source, R.id.switch_view_visibility, "field 'switchViewVisibility'", CustomSwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgAvatarLayout = null;
    target.teamName = null;
    target.teamJianjie = null;
    target.profileViewTextviewLeftMemberinfo = null;
    target.profileViewTextviewRightMemberinfo = null;
    target.profileViewRightIv = null;
    target.profileViewLayoutLeftMemberinfo = null;
    target.profileViewTextviewLeftDisplayinfo = null;
    target.profileViewTextviewRightDisplayinfo = null;
    target.profileViewLayoutLeftDisplayinfo = null;
    target.profileViewBottomview = null;
    target.asthmaSettingRl = null;
    target.onlineInquiryRl = null;
    target.bookingServiceRl = null;
    target.mScheduleLl = null;
    target.switchViewVisibility = null;

    // Removing each listener ends the reference it holds to the adapter; the view field is dropped
    // afterwards.
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690696.setOnClickListener(null);
    view2131690696 = null;
    view2131690812.setOnClickListener(null);
    view2131690812 = null;
    view2131690813.setOnClickListener(null);
    view2131690813 = null;
    view2131690814.setOnClickListener(null);
    view2131690814 = null;
  }
}
