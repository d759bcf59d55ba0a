/*
 * Connects the view fields of TeamBaseInfoFragment to the widgets of an inflated layout. The
 * constructor looks up each id in the source view and assigns it to the matching field of the
 * target, checking that the widget is present and has the right type. unbind later sets each of
 * those fields back to null. One instance serves exactly one binding, because a second unbind is
 * refused.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private TeamBaseInfoFragment target;

  @UiThread
  public TeamBaseInfoFragment_ViewBinding(TeamBaseInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // widget has another type, so a layout change fails at bind time instead of showing up later
    // as a null.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    target.imgAvatarLayout = Utils.findRequiredViewAsType(source, R.id.img_avatar_layout, "field 'imgAvatarLayout'", LinearLayout.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", CustomProfileView.class);
    target.profileViewTextviewLeftJianjieinfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_left_jianjieinfo, "field 'profileViewTextviewLeftJianjieinfo'", TextView.class);
    target.profileViewTextviewRightJianjieinfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_jianjieinfo, "field 'profileViewTextviewRightJianjieinfo'", TextView.class);
    target.profileViewRightIv = Utils.findRequiredViewAsType(source, R.id.profileView_right_iv, "field 'profileViewRightIv'", ImageView.class);
    target.mTeamMemberIv = Utils.findRequiredViewAsType(source, R.id.team_member_iv, "field 'mTeamMemberIv'", ImageView.class);
    target.mTeamMemberDisplayIv = Utils.findRequiredViewAsType(source, R.id.team_member_display_iv, "field 'mTeamMemberDisplayIv'", ImageView.class);
    target.profileViewTextViewLeftMemberInfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_left_memberinfo, "field 'profileViewTextViewLeftMemberInfo'", TextView.class);
    target.profileViewTextViewRightMemberInfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_memberinfo, "field 'profileViewTextViewRightMemberInfo'", TextView.class);
    target.profileViewTextViewLeftDisplayInfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_left_displayinfo, "field 'profileViewTextViewLeftDisplayInfo'", TextView.class);
    target.profileViewTextViewRightDisplayInfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_displayinfo, "field 'profileViewTextViewRightDisplayInfo'", TextView.class);
    // This field is declared as a plain View, so only the widget's presence is checked, not its
    // type.
    target.profileViewBottomView = Utils.findRequiredView(source, R.id.profileView_bottomview, "field 'profileViewBottomView'");
    target.profileIntroInfoLl = Utils.findRequiredViewAsType(source, R.id.profileView_layout_jianjieinfo, "field 'profileIntroInfoLl'", LinearLayout.class);
    target.mTeamQrCodeLl = Utils.findRequiredViewAsType(source, R.id.team_qr_code_ll, "field 'mTeamQrCodeLl'", LinearLayout.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.switchViewVisibility = Utils.findRequiredViewAsType(source, R.id.switch_view_visibility, "field 'switchViewVisibility'", CustomSwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBaseInfoFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets the check above catch repeated calls.
    this.target = null;

    // Drops the fragment's references to the old widgets, so stale views can no longer be reached
    // through these fields.
    target.imgAvatar = null;
    target.imgAvatarLayout = null;
    target.teamName = null;
    target.profileViewTextviewLeftJianjieinfo = null;
    target.profileViewTextviewRightJianjieinfo = null;
    target.profileViewRightIv = null;
    target.mTeamMemberIv = null;
    target.mTeamMemberDisplayIv = null;
    target.profileViewTextViewLeftMemberInfo = null;
    target.profileViewTextViewRightMemberInfo = null;
    target.profileViewTextViewLeftDisplayInfo = null;
    target.profileViewTextViewRightDisplayInfo = null;
    target.profileViewBottomView = null;
    target.profileIntroInfoLl = null;
    target.mTeamQrCodeLl = null;
    target.mHealthPolicyRecyclerView = null;
    target.switchViewVisibility = null;
  }
}
