/*
 * Links each view field of the activity to its view in the layout: the constructor looks every id
 * up in a root view and casts it, and unbind clears the fields again. Only the fields marked with
 * BindView are set, fourteen in all, and the leave-group text is among them. Nothing here sets the
 * RPC API fields; the _Thunder class does that.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class FriendCircleSettingActivity_ViewBinding implements Unbinder {
  private FriendCircleSettingActivity target;

  @UiThread
  public FriendCircleSettingActivity_ViewBinding(FriendCircleSettingActivity target) {
    // Uses the window's decor view as root, so the activity must call setContentView before
    // binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCircleSettingActivity_ViewBinding(FriendCircleSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the root or the view has another
    // type; the quoted field name appears in that error message.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.doctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_recycler_view, "field 'doctorRecyclerView'", RecyclerView.class);
    target.moreDoctorTv = Utils.findRequiredViewAsType(source, R.id.more_doctor_tv, "field 'moreDoctorTv'", TextView.class);
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler_view, "field 'userRecyclerView'", RecyclerView.class);
    target.moreUserTv = Utils.findRequiredViewAsType(source, R.id.more_user_tv, "field 'moreUserTv'", TextView.class);
    target.publishTv = Utils.findRequiredViewAsType(source, R.id.publish_tv, "field 'publishTv'", TextView.class);
    target.disableTv = Utils.findRequiredViewAsType(source, R.id.disable_tv, "field 'disableTv'", TextView.class);
    target.switchTgb = Utils.findRequiredViewAsType(source, R.id.switch_tgb, "field 'switchTgb'", Switch.class);
    target.mRetreatGroup = Utils.findRequiredViewAsType(source, R.id.retreat_group, "field 'mRetreatGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleSettingActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind; using them
    // later throws NullPointerException.
    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.headerRightIv = null;
    target.headerRl = null;
    target.editTv = null;
    target.doctorRecyclerView = null;
    target.moreDoctorTv = null;
    target.userRecyclerView = null;
    target.moreUserTv = null;
    target.publishTv = null;
    target.disableTv = null;
    target.switchTgb = null;
    target.mRetreatGroup = null;
  }
}
