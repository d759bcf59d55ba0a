/*
 * Wires the follow-up chat activity's view fields to views in its layout and clears them again. A
 * constructor looks up each view by resource id under a root view and writes it straight into the
 * activity's field, so those fields cannot be private in the activity. unbind() reverses this by
 * nulling every field the constructor set. It may run only once per binder, and the fields hold
 * views only between construction and unbind().
 */
package com.obribex.doctor.ui.activity;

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
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.R;

public class ChatForFollowupActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and set back to null by
   * unbind(), which uses that null as its already-unbound marker.
   */
  private ChatForFollowupActivity target;

  @UiThread
  public ChatForFollowupActivity_ViewBinding(ChatForFollowupActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window. The content view must already be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException naming the quoted field when the id is
   * absent under source. The AsType variant also throws when the view is not of the given class.
   * One missing or mistyped view aborts the binding, and fields assigned before it stay set.
   */
  @UiThread
  public ChatForFollowupActivity_ViewBinding(ChatForFollowupActivity target, View source) {
    this.target = target;

    // Fields filled by plain findRequiredView are typed View and are not cast, so any widget type
    // in the layout satisfies them.
    target.recordingContainer = Utils.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'listView'", ListView.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.edit_sendmessage, "field 'mEditTextContent'", MedicineEditTextV2.class);
    target.buttonSetModeKeyboard = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'buttonSetModeKeyboard'");
    target.buttonSetModeVoice = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'buttonSetModeVoice'");
    target.buttonSend = Utils.findRequiredView(source, R.id.btn_send, "field 'buttonSend'");
    target.buttonPressToSpeak = Utils.findRequiredView(source, R.id.btn_press_to_speak, "field 'buttonPressToSpeak'");
    target.expressionViewpager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'expressionViewpager'", ViewPager.class);
    target.expressionContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'expressionContainer'", LinearLayout.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'btnContainer'", LinearLayout.class);
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    target.iv_emoticons_normal = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'", ImageView.class);
    target.iv_emoticons_checked = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked'", ImageView.class);
    target.edittext_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edittext_layout'", RelativeLayout.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    // titleBar and video_tv1 are bound here but not by the group-chat binder, so this activity's
    // layout must provide title_bar and video_tv1.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.inputlayout = Utils.findRequiredView(source, R.id.input_layout, "field 'inputlayout'");
    target.ll_btn_container1 = Utils.findRequiredViewAsType(source, R.id.ll_btn_container1, "field 'll_btn_container1'", LinearLayout.class);
    target.album_tv1 = Utils.findRequiredViewAsType(source, R.id.album_tv1, "field 'album_tv1'", TextView.class);
    target.shoot_tv1 = Utils.findRequiredViewAsType(source, R.id.shoot_tv1, "field 'shoot_tv1'", TextView.class);
    target.video_tv1 = Utils.findRequiredViewAsType(source, R.id.video_tv1, "field 'video_tv1'", TextView.class);
    target.btn_quick_response1 = Utils.findRequiredViewAsType(source, R.id.btn_quick_response1, "field 'btn_quick_response1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing this.target, so a second unbind() finds null
    // and throws instead of running again.
    ChatForFollowupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set. A field added there must be added here too, or
    // the activity keeps its reference to that view after unbind().
    target.recordingContainer = null;
    target.micImage = null;
    target.recordingHint = null;
    target.listView = null;
    target.mEditTextContent = null;
    target.buttonSetModeKeyboard = null;
    target.buttonSetModeVoice = null;
    target.buttonSend = null;
    target.buttonPressToSpeak = null;
    target.expressionViewpager = null;
    target.expressionContainer = null;
    target.btnContainer = null;
    target.more = null;
    target.iv_emoticons_normal = null;
    target.iv_emoticons_checked = null;
    target.edittext_layout = null;
    target.btnMore = null;
    target.titleBar = null;
    target.inputlayout = null;
    target.ll_btn_container1 = null;
    target.album_tv1 = null;
    target.shoot_tv1 = null;
    target.video_tv1 = null;
    target.btn_quick_response1 = null;
  }
}
