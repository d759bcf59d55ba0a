/*
 * Connects the inquiry chat screen's views to the fragment: twenty view fields are filled from the
 * root view, and fourteen clickable views are routed to the fragment's single onClickListener
 * method. Seven of the clickable views also become fields; the other seven, such as the album and
 * quick-response buttons, are reachable only through this binding. The constructor does every
 * lookup up front, so each id must exist in the layout. unbind clears the fields, then detaches
 * each listener, and may run only once.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.R;

public class InquiryChatFragment_ViewBinding implements Unbinder {
  private InquiryChatFragment target;

  /**
   * This field and the thirteen below keep each clickable view so unbind can detach its listener,
   * including the seven views the fragment has no field for.
   */
  private View buttonSetModeVoiceView;

  private View buttonSetModeKeyboardView;

  private View iv_emoticons_normalView;

  private View iv_emoticons_checkedView;

  private View buttonSendView;

  private View btnMoreView;

  private View mEditTextContentView;

  private View videoTvView;

  private View medicationBtnView;

  private View albumTvView;

  private View shootTvView;

  private View promotionDoctorTvView;

  private View promotionServiceTvView;

  private View btnQuickResponseView;

  /**
   * Runs on the main thread; target is final here so the click listeners can capture it.
   */
  @UiThread
  public InquiryChatFragment_ViewBinding(final InquiryChatFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is looked up once, stored, and then given a listener.
    View view;
    target.mChatState = Utils.findRequiredViewAsType(source, R.id.chat_state, "field 'mChatState'", TextView.class);
    target.mInquiryRemind = Utils.findRequiredViewAsType(source, R.id.inquiry_remind, "field 'mInquiryRemind'", TextView.class);
    target.expressionViewpager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'expressionViewpager'", ViewPager.class);
    target.expressionContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'expressionContainer'", LinearLayout.class);
    // The quoted text names both the field and the method, so a missing id reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'buttonSetModeVoice' and method 'onClickListener'");
    target.buttonSetModeVoice = view;
    buttonSetModeVoiceView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on at the next main-thread post, so a second tap on any bound view within that window is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button here calls the same method with the tapped view, so the fragment must tell
        // them apart by id.
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'buttonSetModeKeyboard' and method 'onClickListener'");
    target.buttonSetModeKeyboard = view;
    buttonSetModeKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.edittext_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edittext_layout'", RelativeLayout.class);
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    view = Utils.findRequiredView(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal' and method 'onClickListener'");
    // castView checks the view already found against ImageView; the untyped view is what the
    // listener and the field below keep.
    target.iv_emoticons_normal = Utils.castView(view, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'", ImageView.class);
    iv_emoticons_normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked' and method 'onClickListener'");
    target.iv_emoticons_checked = Utils.castView(view, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked'", ImageView.class);
    iv_emoticons_checkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The press-to-speak button gets a field but no click listener.
    target.buttonPressToSpeak = Utils.findRequiredView(source, R.id.btn_press_to_speak, "field 'buttonPressToSpeak'");
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'buttonSend' and method 'onClickListener'");
    target.buttonSend = view;
    buttonSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClickListener'");
    // btnMore must be a Button, while buttonSend and the two mode buttons are kept as plain Views.
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'listView'", ListView.class);
    // The text box receives clicks as well, routed to the same method as the buttons.
    view = Utils.findRequiredView(source, R.id.edit_sendmessage, "field 'mEditTextContent' and method 'onClickListener'");
    // The layout must use MedicineEditTextV2 here, or castView throws.
    target.mEditTextContent = Utils.castView(view, R.id.edit_sendmessage, "field 'mEditTextContent'", MedicineEditTextV2.class);
    mEditTextContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.inputLayout = Utils.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.recordingContainer = Utils.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'btnContainer'", LinearLayout.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    // From here on the views are bound for clicks only: the fragment gets no field for them, so
    // unbind reaches them only through this class's own fields.
    view = Utils.findRequiredView(source, R.id.video_tv, "method 'onClickListener'");
    videoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medication_btn, "method 'onClickListener'");
    medicationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_tv, "method 'onClickListener'");
    albumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_tv, "method 'onClickListener'");
    shootTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_doctor_tv, "method 'onClickListener'");
    promotionDoctorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_service_tv, "method 'onClickListener'");
    promotionServiceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quick_response, "method 'onClickListener'");
    btnQuickResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * Also runs on the main thread; a subclass that overrides it must call through to this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else; on a second call the check throws before
    // the view fields below, already null, could be dereferenced.
    InquiryChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop the view tree; fragment code that runs afterwards
    // must expect these to be null.
    target.mChatState = null;
    target.mInquiryRemind = null;
    target.expressionViewpager = null;
    target.expressionContainer = null;
    target.buttonSetModeVoice = null;
    target.buttonSetModeKeyboard = null;
    target.edittext_layout = null;
    target.more = null;
    target.iv_emoticons_normal = null;
    target.iv_emoticons_checked = null;
    target.buttonPressToSpeak = null;
    target.buttonSend = null;
    target.btnMore = null;
    target.listView = null;
    target.mEditTextContent = null;
    target.inputLayout = null;
    target.recordingContainer = null;
    target.recordingHint = null;
    target.btnContainer = null;
    target.micImage = null;

    // The listeners hold the fragment through the captured target, so each one is removed before
    // its view reference is dropped; a view that outlives this binding then no longer calls into
    // the fragment.
    buttonSetModeVoiceView.setOnClickListener(null);
    buttonSetModeVoiceView = null;
    buttonSetModeKeyboardView.setOnClickListener(null);
    buttonSetModeKeyboardView = null;
    iv_emoticons_normalView.setOnClickListener(null);
    iv_emoticons_normalView = null;
    iv_emoticons_checkedView.setOnClickListener(null);
    iv_emoticons_checkedView = null;
    buttonSendView.setOnClickListener(null);
    buttonSendView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    mEditTextContentView.setOnClickListener(null);
    mEditTextContentView = null;
    videoTvView.setOnClickListener(null);
    videoTvView = null;
    medicationBtnView.setOnClickListener(null);
    medicationBtnView = null;
    albumTvView.setOnClickListener(null);
    albumTvView = null;
    shootTvView.setOnClickListener(null);
    shootTvView = null;
    promotionDoctorTvView.setOnClickListener(null);
    promotionDoctorTvView = null;
    promotionServiceTvView.setOnClickListener(null);
    promotionServiceTvView = null;
    btnQuickResponseView.setOnClickListener(null);
    btnQuickResponseView = null;
  }
}
