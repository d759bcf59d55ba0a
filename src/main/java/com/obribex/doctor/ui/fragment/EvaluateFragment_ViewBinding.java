/*
 * Looks up every view the fragment uses in the inflated layout and assigns each to its field. It
 * also routes clicks on the submit button, the three picker rows, the follow-up row and the
 * task-adjust row to the fragment's handlers. The constructor does all lookups and listener wiring
 * in one pass, and unbind reverses it by nulling the fragment's view fields and detaching the
 * listeners. The six clickable views are also kept in fields here so unbind can still reach them
 * after the fragment's references are cleared.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.doctor.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null state marks the bindings as released.
   */
  private EvaluateFragment target;

  /**
   * Each of these view fields keeps a clickable view so that unbind can remove its listener.
   */
  private View submitBtnView;

  private View trControlView;

  private View trClinicView;

  private View trMedicationsView;

  private View layoutOfflineView;

  /**
   * task_adjust_rl has no field in the fragment, so this is its only reference.
   */
  private View taskAdjustRlView;

  /**
   * Must run on the UI thread. A required id that is missing from source, or whose view has the
   * wrong type, makes the lookup throw, so the layout must contain every one of these views.
   */
  @UiThread
  public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, then cast into the fragment's
    // field, then kept for unbind.
    View view;
    target.switch_view = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switch_view'", CustomSwitchView.class);
    target.expandable_line = Utils.findRequiredViewAsType(source, R.id.expandable_line, "field 'expandable_line'", ExpandableLayout.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.tvSerious = Utils.findRequiredViewAsType(source, R.id.tv_serious, "field 'tvSerious'", TextView.class);
    target.tvMedications = Utils.findRequiredViewAsType(source, R.id.tv_medications, "field 'tvMedications'", TextView.class);
    target.editMedicationAdvises = Utils.findRequiredViewAsType(source, R.id.edit_medicationAdvises, "field 'editMedicationAdvises'", EditText.class);
    target.editOtherTherapeuticSchedule = Utils.findRequiredViewAsType(source, R.id.edit_otherTherapeuticSchedule, "field 'editOtherTherapeuticSchedule'", EditText.class);
    target.editSubsequentDesc = Utils.findRequiredViewAsType(source, R.id.edit_subsequentDesc, "field 'editSubsequentDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'OnSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // A debouncing listener drops a click that comes right after another, so a quick double tap
    // does not send the evaluation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSubmitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_Control, "field 'trControl' and method 'OnControlClick'");
    target.trControl = Utils.castView(view, R.id.tr_Control, "field 'trControl'", TableRow.class);
    trControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_clinic, "field 'trClinic' and method 'OnclinicClick'");
    target.trClinic = Utils.castView(view, R.id.tr_clinic, "field 'trClinic'", TableRow.class);
    trClinicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclinicClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_Medications, "field 'trMedications' and method 'OnMedicationsClick'");
    target.trMedications = Utils.castView(view, R.id.tr_Medications, "field 'trMedications'", TableRow.class);
    trMedicationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMedicationsClick(p0);
      }
    });
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    target.ivClinic = Utils.findRequiredViewAsType(source, R.id.iv_clinic, "field 'ivClinic'", ImageView.class);
    target.ivMedications = Utils.findRequiredViewAsType(source, R.id.iv_medications, "field 'ivMedications'", ImageView.class);
    target.taskAdjustTv = Utils.findRequiredViewAsType(source, R.id.task_adjust_tv, "field 'taskAdjustTv'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_offline, "field 'layoutOffline' and method 'onOfflineClick'");
    target.layoutOffline = Utils.castView(view, R.id.layout_offline, "field 'layoutOffline'", LinearLayout.class);
    layoutOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfflineClick(p0);
      }
    });
    // This row is only a click target: no fragment field is assigned, only the listener.
    view = Utils.findRequiredView(source, R.id.task_adjust_rl, "method 'onTaskAdjustRlClickHandler'");
    taskAdjustRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskAdjustRlClickHandler(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above trips on any repeated call.
    this.target = null;

    // Nulling these fields drops the fragment's references to the released view tree; handlers
    // that touch them afterwards see null.
    target.switch_view = null;
    target.expandable_line = null;
    target.tvControl = null;
    target.tvSerious = null;
    target.tvMedications = null;
    target.editMedicationAdvises = null;
    target.editOtherTherapeuticSchedule = null;
    target.editSubsequentDesc = null;
    target.submitBtn = null;
    target.trControl = null;
    target.trClinic = null;
    target.trMedications = null;
    target.ivControl = null;
    target.ivClinic = null;
    target.ivMedications = null;
    target.taskAdjustTv = null;
    target.tvOffline = null;
    target.ivOffline = null;
    target.layoutOffline = null;

    // Listeners are detached so the views no longer hold the fragment through the anonymous click
    // listeners.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    trControlView.setOnClickListener(null);
    trControlView = null;
    trClinicView.setOnClickListener(null);
    trClinicView = null;
    trMedicationsView.setOnClickListener(null);
    trMedicationsView = null;
    layoutOfflineView.setOnClickListener(null);
    layoutOfflineView = null;
    taskAdjustRlView.setOnClickListener(null);
    taskAdjustRlView = null;
  }
}
