/*
 * Wires SessionFragment's view fields to views found by id under a given root, and clears them
 * again on unbind. The constructor looks up each id in turn through ButterKnife's Utils, which
 * throws as soon as an id is missing or the view has the wrong class, so the fields are filled in
 * order up to the first failure. The description string passed with each lookup names the field in
 * that error message. unbind nulls every field and can succeed only once per binding.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SessionFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; nulled by unbind, which is how a second unbind is detected.
   */
  private SessionFragment target;

  @UiThread
  public SessionFragment_ViewBinding(SessionFragment target, View source) {
    this.target = target;

    // Each typed lookup casts the found view to the given class, so a layout that uses another
    // view type under the same id fails here rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_session_list, "field 'mRecyclerView'", EBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.layout_identify = Utils.findRequiredViewAsType(source, R.id.layout_identify, "field 'layout_identify'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mDoctorNameTv'", TextView.class);
    target.tvYibenndexiValue = Utils.findRequiredViewAsType(source, R.id.tv_yibenndexi_value, "field 'tvYibenndexiValue'", TextView.class);
    target.mScheduleTipTv = Utils.findRequiredViewAsType(source, R.id.schedule_tip_tv, "field 'mScheduleTipTv'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.onlineImageView = Utils.findRequiredViewAsType(source, R.id.online_image_view, "field 'onlineImageView'", SimpleDraweeView.class);
    target.onlineStatusTv = Utils.findRequiredViewAsType(source, R.id.online_status_tv, "field 'onlineStatusTv'", TextView.class);
    target.offlineImageView = Utils.findRequiredViewAsType(source, R.id.offline_image_view, "field 'offlineImageView'", SimpleDraweeView.class);
    target.holderTv = Utils.findRequiredViewAsType(source, R.id.holder_tv, "field 'holderTv'", TextView.class);
    target.offlineStatusTv = Utils.findRequiredViewAsType(source, R.id.offline_status_tv, "field 'offlineStatusTv'", TextView.class);
    target.tipArrowIv = Utils.findRequiredViewAsType(source, R.id.tip_arrow_iv, "field 'tipArrowIv'", ImageView.class);
    target.callServiceView = Utils.findRequiredViewAsType(source, R.id.call_service_view, "field 'callServiceView'", SimpleDraweeView.class);
    target.callServiceTv = Utils.findRequiredViewAsType(source, R.id.call_service_tv, "field 'callServiceTv'", TextView.class);
    target.callServiceLl = Utils.findRequiredViewAsType(source, R.id.call_service_ll, "field 'callServiceLl'", LinearLayout.class);
    target.homeDoctorImageView = Utils.findRequiredViewAsType(source, R.id.home_doctor_image_view, "field 'homeDoctorImageView'", SimpleDraweeView.class);
    target.homeDoctorStatusTv = Utils.findRequiredViewAsType(source, R.id.home_doctor_status_tv, "field 'homeDoctorStatusTv'", TextView.class);
    target.homeDoctorRl = Utils.findRequiredViewAsType(source, R.id.home_doctor_rl, "field 'homeDoctorRl'", LinearLayout.class);
    target.onlineRl = Utils.findRequiredViewAsType(source, R.id.online_rl, "field 'onlineRl'", LinearLayout.class);
    target.offlineRl = Utils.findRequiredViewAsType(source, R.id.offline_rl, "field 'offlineRl'", RelativeLayout.class);
    // Looked up without a class check and assigned as a plain View.
    target.noticeLine = Utils.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    target.serviceLl = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionFragment target = this.target;
    // A repeated unbind throws instead of passing silently, since the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding holds nothing of the fragment once unbind
    // returns.
    this.target = null;

    // After these assignments the fragment's view fields are null, so code running after unbind
    // must not use them.
    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
    target.layout_identify = null;
    target.image = null;
    target.mDoctorNameTv = null;
    target.tvYibenndexiValue = null;
    target.mScheduleTipTv = null;
    target.tvPatient = null;
    target.tvToday = null;
    target.onlineImageView = null;
    target.onlineStatusTv = null;
    target.offlineImageView = null;
    target.holderTv = null;
    target.offlineStatusTv = null;
    target.tipArrowIv = null;
    target.callServiceView = null;
    target.callServiceTv = null;
    target.callServiceLl = null;
    target.homeDoctorImageView = null;
    target.homeDoctorStatusTv = null;
    target.homeDoctorRl = null;
    target.onlineRl = null;
    target.offlineRl = null;
    target.noticeLine = null;
    target.serviceLl = null;
  }
}
