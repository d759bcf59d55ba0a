/*
 * Binds the group-chat activity's view fields to layout views by resource id and releases them
 * again. The constructors fill each field from a root view, and unbind() nulls the same set. The
 * binder refuses a second unbind(), so it must not be reused. The layout must contain every listed
 * id with a matching widget class, or construction throws.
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

import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.R;

public class ChatForGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is cleared by unbind(), and that cleared state is what makes a repeated
   * unbind() throw.
   */
  private ChatForGroupChatActivity target;

  @UiThread
  public ChatForGroupChatActivity_ViewBinding(ChatForGroupChatActivity target) {
    // Passes the decor view so lookups cover the whole window. This needs the activity's content
    // view to be set before the binder is created.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids or wrong widget types throw IllegalStateException with the quoted field
   * description. Fields assigned before the failing line keep their views.
   */
  @UiThread
  public ChatForGroupChatActivity_ViewBinding(ChatForGroupChatActivity target, View source) {
    this.target = target;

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
    // tv_time, mDynamicTv and medicationBtn exist only in this binder, so this activity's layout
    // needs tv_time, dynamic_tv and medication_btn in addition to the shared chat ids.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.inputlayout = Utils.findRequiredView(source, R.id.input_layout, "field 'inputlayout'");
    target.mDynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamic_tv, "field 'mDynamicTv'", TextView.class);
    target.album_tv1 = Utils.findRequiredViewAsType(source, R.id.album_tv1, "field 'album_tv1'", TextView.class);
    target.shoot_tv1 = Utils.findRequiredViewAsType(source, R.id.shoot_tv1, "field 'shoot_tv1'", TextView.class);
    target.btn_quick_response1 = Utils.findRequiredViewAsType(source, R.id.btn_quick_response1, "field 'btn_quick_response1'", TextView.class);
    target.ll_btn_container1 = Utils.findRequiredViewAsType(source, R.id.ll_btn_container1, "field 'll_btn_container1'", LinearLayout.class);
    // The view is cast to Button, so medication_btn must be a Button or a subclass of it.
    target.medicationBtn = Utils.findRequiredViewAsType(source, R.id.medication_btn, "field 'medicationBtn'", Button.class);
  }

  /**
   * Subclasses that override this must call it so the view references below are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatForGroupChatActivity target = this.target;
    // this.target is checked and cleared before the fields are touched, so a second call throws
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Keep the two lists in step when a binding
    // is added or removed.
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
    target.tv_time = null;
    target.inputlayout = null;
    target.mDynamicTv = null;
    target.album_tv1 = null;
    target.shoot_tv1 = null;
    target.btn_quick_response1 = null;
    target.ll_btn_container1 = null;
    target.medicationBtn = null;
  }
}
