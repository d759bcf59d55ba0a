/*
 * Looks up fourteen views of a TeamEditFragment layout by id and stores each in the matching
 * fragment field, then clears those same fields on unbind. The constructor must run against an
 * inflated view containing every listed id, since each lookup is a required one. unbind works once
 * per binding, because it nulls the stored target and a second call throws.
 */
package com.obribex.doctor.ui.fragment.team;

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

public class TeamEditFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private TeamEditFragment target;

  /**
   * source is the root view searched for each id and target is the fragment whose fields are
   * written, so target must be non-null.
   */
  @UiThread
  public TeamEditFragment_ViewBinding(TeamEditFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description for the failure message and a class to cast to, so a
    // missing id or a view of the wrong type throws with that description and the later fields
    // stay unset.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    target.imgAvatarLayout = Utils.findRequiredViewAsType(source, R.id.img_avatar_layout, "field 'imgAvatarLayout'", LinearLayout.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", CustomProfileView.class);
    target.teamIntroduce = Utils.findRequiredViewAsType(source, R.id.team_introduce, "field 'teamIntroduce'", CustomProfileView.class);
    target.profileViewTextRightMemberInfo = Utils.findRequiredViewAsType(source, R.id.profileView_text_right_member_info, "field 'profileViewTextRightMemberInfo'", TextView.class);
    target.profileViewLayoutLeftMemberInfo = Utils.findRequiredViewAsType(source, R.id.profileView_layout_left_member_info, "field 'profileViewLayoutLeftMemberInfo'", LinearLayout.class);
    target.profileViewTextRightDisplayInfo = Utils.findRequiredViewAsType(source, R.id.profileView_text_right_display_info, "field 'profileViewTextRightDisplayInfo'", TextView.class);
    target.profileViewLayoutLeftDisplayInfo = Utils.findRequiredViewAsType(source, R.id.profileView_layout_left_display_info, "field 'profileViewLayoutLeftDisplayInfo'", LinearLayout.class);
    target.teamQrCodeLl = Utils.findRequiredViewAsType(source, R.id.team_qr_code_ll, "field 'teamQrCodeLl'", LinearLayout.class);
    target.healthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'healthPolicyRecyclerView'", RecyclerView.class);
    target.switchViewVisibility = Utils.findRequiredViewAsType(source, R.id.switch_view_visibility, "field 'switchViewVisibility'", CustomSwitchView.class);
    target.imgAvatarRight = Utils.findRequiredViewAsType(source, R.id.img_avatar_right, "field 'imgAvatarRight'", ImageView.class);
    target.profileViewShowRightIv = Utils.findRequiredViewAsType(source, R.id.profileView_show_right_iv, "field 'profileViewShowRightIv'", ImageView.class);
    target.profileViewAllRightIv = Utils.findRequiredViewAsType(source, R.id.profileView_all_right_iv, "field 'profileViewAllRightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamEditFragment target = this.target;
    // A second unbind on the same binding lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the fragment no longer references these views, and any later
    // use of the fields sees null.
    target.imgAvatar = null;
    target.imgAvatarLayout = null;
    target.teamName = null;
    target.teamIntroduce = null;
    target.profileViewTextRightMemberInfo = null;
    target.profileViewLayoutLeftMemberInfo = null;
    target.profileViewTextRightDisplayInfo = null;
    target.profileViewLayoutLeftDisplayInfo = null;
    target.teamQrCodeLl = null;
    target.healthPolicyRecyclerView = null;
    target.switchViewVisibility = null;
    target.imgAvatarRight = null;
    target.profileViewShowRightIv = null;
    target.profileViewAllRightIv = null;
  }
}
