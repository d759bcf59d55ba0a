/*
 * Shows a voice-message bubble with a duration label and an icon, and plays the clip when tapped.
 * The constructors inflate the layout into this view and apply an optional background. setData
 * builds the message that playback needs. The click handler first calls any listener given through
 * addOnClickListener, then, only once setData has run, tags the icon with that message and hands
 * it to VoicePlayerUtil.
 */
package com.obribex.commons.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.util.VoicePlayerUtil;

@SuppressLint("HandlerLeak")
public class CustomVoiceView extends LinearLayout {

    private TextView voice_tv;
    private ImageView voice_iv;
    private Context context;
    private String fileUrl;
    private int length;
    private LinearLayout layoutVoice;
    private View.OnClickListener mOnClickListener;
    /**
     * Null until setData runs, so a tap before then only reaches the external listener and plays
     * nothing.
     */
    MsgInfo message;

    private View view;

    public CustomVoiceView(Context context) {
        super(context);
        this.context = context;
        initLayout(null);
    }

    public CustomVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout(attrs);
    }

    public CustomVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attributeSet) {
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search the inflated content.
        view = LayoutInflater.from(context).inflate(R.layout.custom_voiceview,this);
        voice_tv = (TextView) view.findViewById(R.id.voice_tv);
        voice_iv = (ImageView) view.findViewById(R.id.voice_icon);
        layoutVoice = (LinearLayout)view.findViewById(R.id.layout_voice);
        //------ 解析属性 ------//
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomVoiceView);
        // -1 is the value returned when the attribute is absent, so the inner bubble keeps its
        // layout background unless one is given.
        int backgroundId = typedArray.getResourceId(R.styleable.CustomVoiceView_custom_voice_view_background, -1);
        if(backgroundId != -1){
            layoutVoice.setBackgroundResource(backgroundId);
        }
        typedArray.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListener != null){
                    mOnClickListener.onClick(view);
                }
                if(message != null) {
                    // The message reaches the player only as the icon's tag, since VoicePlayerUtil
                    // is given just the context and the icon.
                    voice_iv.setTag(message);
                    VoicePlayerUtil.onStartVoicePlay(context, voice_iv,null);
                }
            }
        });
    }

    public void setData(int length,String fileUrl){
        // Shows the length in the form 12'' for a length of 12.
        voice_tv.setText(String.format("%d''",length));
        this.length = length;
        this.fileUrl = fileUrl;
        message = new MsgInfo();
        VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
        voiceMsgBody.setTime(this.length);
        voiceMsgBody.setVoiceFilePath(fileUrl);
        message.setBodyForBaseMsg(voiceMsgBody);
        message.setType(9);
        message.setDirect(1);
    }

    public void addOnClickListener(View.OnClickListener onClickListener){
        // Holds a single listener: a later call replaces the earlier one, and null stops
        // forwarding.
        mOnClickListener = onClickListener;
    }
}
