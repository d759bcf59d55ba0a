/*
 * Extends the micro classroom chat fragment with its own layout and adapter, a toggle between
 * typing and press-to-speak voice input, and a live participant count. A click on voice_iv flips
 * the input mode. Touches on press_speak_tv drive a lazily created RecordingVoiceDialog: a press
 * starts recording, a drag reports the finger height, and a release or cancel stops it. A finished
 * recording is sent through mGroupChatService and appended with addMessage. Incoming messages for
 * the same info list that carry the read-count key update the participant text, and getInstance
 * places the video detail in the fragment arguments.
 */
package com.obribex.commons.module.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.module.video.adapter.DMicroClassroomRVAdapter;
import com.obribex.commons.module.video.adapter.MicroClassroomRVAdapter;
import com.obribex.commons.module.voice.RecordingVoiceDialog;

import java.util.Locale;

public class DMicroClassRoomFragment extends MicroClassRoomFragment implements View.OnTouchListener {

    private TextView mParticipateTv;
    /**
     * Created on the first touch of the speak button, so it stays null until then; onDestroy
     * checks for that.
     */
    private RecordingVoiceDialog mRecordingVoiceDialog;
    private TextView mPressToSpeak;

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_chat_room_doc_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecordingVoiceDialog != null) {
            mRecordingVoiceDialog.onDestroy();
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mPressToSpeak = (TextView) findTargetView(R.id.press_speak_tv);
        mParticipateTv = (TextView) findTargetView(R.id.participant_tv);
        findTargetView(R.id.voice_iv).setOnClickListener(this);
        findTargetView(R.id.press_speak_tv).setOnTouchListener(this);

        // The first count comes from the detail's readNum, or 0 when there is no detail; later
        // updates come from onReceiveMsg.
        mParticipateTv.setText(String.format(Locale.getDefault(), "%d+人参与", mVideoDetail != null ? mVideoDetail.readNum : 0));
    }

    @Override
    protected void showTipView() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.voice_iv) {
            ImageView setModeBtn = (ImageView) v;
            // The button's tag holds the mode, and true means voice input is showing. A null tag
            // counts as typing mode, so the first tap switches to voice.
            if (setModeBtn.getTag() != null && (Boolean) setModeBtn.getTag()) {
                setModeBtn.setTag(false);
                setViewVisible(mContentEt, View.VISIBLE);
                setViewVisible(mPressToSpeak, View.GONE);
                // Back in typing mode, the send button reappears only when the text box already
                // holds text.
                setViewVisible(mSendBtn, !TextUtils.isEmpty(mContentEt.getText().toString()) ? View.VISIBLE : View.GONE);
                setModeBtn.setImageDrawable(getResources().getDrawable(R.drawable.chatting_setmode_voice_btn_normal));
            } else {
                setModeBtn.setTag(true);
                setViewVisible(mSendBtn, View.GONE);
                setViewVisible(mContentEt, View.GONE);
                setViewVisible(mPressToSpeak, View.VISIBLE);
                setModeBtn.setImageDrawable(getResources().getDrawable(R.drawable.chatting_setmode_keyboard_btn_normal));

                // Entering voice mode also closes the soft keyboard tied to the text box's window.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    protected MicroClassroomRVAdapter getRVAdapter() {
        // The adapter is given the current user id and this fragment.
        return new DMicroClassroomRVAdapter(mContext, SettingUtil.getUserId(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only the speak button is handled, and the dialog is created on its first touch.
        if(v.getId() == R.id.press_speak_tv){
            if(mRecordingVoiceDialog == null){
                mRecordingVoiceDialog = new RecordingVoiceDialog();
            }
            float currY = motionEvent.getY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    // A press starts recording; the callback fires later with the saved file path
                    // and length.
                    mRecordingVoiceDialog.recording(getActivity(), new RecordingVoiceDialog.Callback() {
                        @Override
                        public void success(String filePath, long duration) {
                            // The check runs when the callback fires, not when recording starts,
                            // so a fragment that was detached in the meantime sends nothing.
                            if(!isDetached()){
                                Log.i("MicroClassRoomFragment", "success: file-->" + filePath + "\ntime-->" + duration);
                                // The length is divided by 1000 with integer division, so 2500
                                // becomes 2; the returned MsgInfo is then shown locally through
                                // addMessage.
                                MsgInfo msgInfo = mGroupChatService.sendVoiceMessage(mContext, mInfoListId, filePath, duration / 1000, DMicroClassRoomFragment.this);
                                addMessage(msgInfo);
                            }
                        }
                    });
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    // Release and cancel both stop the recording.
                    mRecordingVoiceDialog.stopRecording();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setPressed(true);
                    // The finger height within the view is clamped at 0, so a finger above the top
                    // edge (a negative y such as -40) reports 0.
                    mRecordingVoiceDialog.adjustRecordingStatus((int) Math.max(0, currY));
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling also runs.
        return false;
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        super.onReceiveMsg(msgInfo);
        // Only messages for this fragment's info list whose senderClientKey is the read-count
        // constant change the text; for those messages, the message type field carries the count.
        if (msgInfo != null && msgInfo.infoListId != null && msgInfo.infoListId.equals(mInfoListId)) {
            if (msgInfo.senderClientKey != null && msgInfo.senderClientKey.equals(MsgInfoExplain.MICRO_READ_NUM_CHANGED_TYPE)) {
                Integer num = msgInfo.getMsgType();
                if (num != null) {
                    mParticipateTv.setText(String.format(Locale.getDefault(), "%d人参与", num));
                }
            }
        }
    }

    /**
     * Stores the detail as a Serializable under the key "MicroClassRoomFragment" in the new
     * fragment's arguments.
     */
    public static DMicroClassRoomFragment getInstance(MicroVideoDetail detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MicroClassRoomFragment", detail);
        DMicroClassRoomFragment fragment = new DMicroClassRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
