/*
 * Finds the report views in an inflated layout, stores them in the fragment's fields, and sends
 * clicks on five of them to the fragment's one onViewClickHandler, which must tell them apart by
 * the view it receives. The constructor does every lookup and all the wiring at once. unbind
 * undoes both and may run only once per instance.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class OutpatientReportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it is what marks the bindings as cleared.
   */
  private OutpatientReportFragment target;

  /**
   * The clicked* fields keep the views that got click listeners, so unbind can still detach them
   * after the fragment fields are nulled.
   */
  private View clickedTaskAdjustTv;

  private View clickedSubmitBtn;

  private View clickedControlRl;

  private View clickedSeverityRl;

  private View clickedTaskAdjustRl;

  @UiThread
  public OutpatientReportFragment_ViewBinding(final OutpatientReportFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: looked up untyped so the same reference is cast into the
    // fragment field and also kept for unbind.
    View view;
    // Throws at construction if the id is absent from the layout; the quoted text names the field
    // in that error.
    target.controlTv = Utils.findRequiredViewAsType(source, R.id.control_tv, "field 'controlTv'", TextView.class);
    target.severityTv = Utils.findRequiredViewAsType(source, R.id.severity_tv, "field 'severityTv'", TextView.class);
    target.medicationAdviceEt = Utils.findRequiredViewAsType(source, R.id.medication_advice_et, "field 'medicationAdviceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.task_adjust_tv, "field 'taskAdjustTv' and method 'onViewClickHandler'");
    target.taskAdjustTv = Utils.castView(view, R.id.task_adjust_tv, "field 'taskAdjustTv'", TextView.class);
    clickedTaskAdjustTv = view;
    // Debouncing drops a second tap that lands before the first click's reset has run on the main
    // thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    // Views without a listener are only cast and stored, so unbind needs no clicked* field for
    // them.
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'mRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickHandler'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    clickedSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    target.mControlIv = Utils.findRequiredViewAsType(source, R.id.control_iv, "field 'mControlIv'", ImageView.class);
    target.mSeverityIv = Utils.findRequiredViewAsType(source, R.id.severity_iv, "field 'mSeverityIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.control_rl, "field 'controlRl' and method 'onViewClickHandler'");
    target.controlRl = Utils.castView(view, R.id.control_rl, "field 'controlRl'", RelativeLayout.class);
    clickedControlRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.severity_rl, "field 'severityRl' and method 'onViewClickHandler'");
    target.severityRl = Utils.castView(view, R.id.severity_rl, "field 'severityRl'", RelativeLayout.class);
    clickedSeverityRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_adjust_rl, "field 'taskAdjustRl' and method 'onViewClickHandler'");
    target.taskAdjustRl = Utils.castView(view, R.id.task_adjust_rl, "field 'taskAdjustRl'", RelativeLayout.class);
    clickedTaskAdjustRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutpatientReportFragment target = this.target;
    // A second call lands here because the next line nulls target on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlTv = null;
    target.severityTv = null;
    target.medicationAdviceEt = null;
    target.taskAdjustTv = null;
    target.mRightIv = null;
    target.mSubmitBtn = null;
    target.mControlIv = null;
    target.mSeverityIv = null;
    target.controlRl = null;
    target.severityRl = null;
    target.taskAdjustRl = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    clickedTaskAdjustTv.setOnClickListener(null);
    clickedTaskAdjustTv = null;
    clickedSubmitBtn.setOnClickListener(null);
    clickedSubmitBtn = null;
    clickedControlRl.setOnClickListener(null);
    clickedControlRl = null;
    clickedSeverityRl.setOnClickListener(null);
    clickedSeverityRl = null;
    clickedTaskAdjustRl.setOnClickListener(null);
    clickedTaskAdjustRl = null;
  }
}
