/*
 * Connects HealthRecordFragment to its layout: the constructor looks up ten required views, stores
 * them in the fragment, and routes clicks on the medical history view to onMedicalHistory. unbind
 * undoes both steps by nulling the fields and removing the click listener, and it throws if called
 * twice.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HealthRecordFragment_ViewBinding implements Unbinder {
  private HealthRecordFragment target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  private View medicalHistoryView;

  @UiThread
  public HealthRecordFragment_ViewBinding(final HealthRecordFragment target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.layoutUserImmunity = Utils.findRequiredViewAsType(source, R.id.layout_user_immunity, "field 'layoutUserImmunity'", LinearLayout.class);
    target.layoutImmunity = Utils.findRequiredViewAsType(source, R.id.layout_immunity, "field 'layoutImmunity'", LinearLayout.class);
    target.layoutAsthmaInfo = Utils.findRequiredViewAsType(source, R.id.layout_asthma_info, "field 'layoutAsthmaInfo'", LinearLayout.class);
    target.layoutAsthma = Utils.findRequiredViewAsType(source, R.id.layout_asthma, "field 'layoutAsthma'", LinearLayout.class);
    // This view is found by id with no type cast, since only its click is needed.
    medicalHistoryView = Utils.findRequiredView(source, R.id.tv_medical_history, "method 'onMedicalHistory'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap doesn't run onMedicalHistory twice.
    medicalHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMedicalHistory(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.ageTv = null;
    target.heightTv = null;
    target.weightTv = null;
    target.layoutUserImmunity = null;
    target.layoutImmunity = null;
    target.layoutAsthmaInfo = null;
    target.layoutAsthma = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    medicalHistoryView.setOnClickListener(null);
    medicalHistoryView = null;
  }
}
