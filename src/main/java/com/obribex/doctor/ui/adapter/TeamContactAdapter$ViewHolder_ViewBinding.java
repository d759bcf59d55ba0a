/*
 * Wires the avatar, name and avatar container views of a contact row into a
 * TeamContactAdapter.ViewHolder by id, and clears them again on unbind. Each lookup throws, naming
 * the field, if the layout lacks the id or holds a view of another type.
 */
package com.obribex.doctor.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamContactAdapter.ViewHolder target;

  @UiThread
  public TeamContactAdapter$ViewHolder_ViewBinding(TeamContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'contactNameTv'", TextView.class);
    target.imgAvatarLayout = Utils.findRequiredViewAsType(source, R.id.img_avatar_layout, "field 'imgAvatarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamContactAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.contactNameTv = null;
    target.imgAvatarLayout = null;
  }
}
