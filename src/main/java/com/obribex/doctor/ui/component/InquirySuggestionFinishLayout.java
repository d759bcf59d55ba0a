/*
 * Shows a diagnosis suggestion with a title, text, pictures and a voice clip. onFinishInflate
 * looks up the child views once and gives the grid a PicForNetAdapter. settitleTextViewTxt sets
 * the title, and setData fills the text, pictures and voice from an EBConclusion. For the voice,
 * setData wraps the audio path in a MsgInfo and hands it to a VoicePlayClickListener set on the
 * voice icon, so taps on the icon reach that listener with that message.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.PicForNetAdapter;
import com.obribex.doctor.ui.entity.EBConclusion;
import com.obribex.doctor.ui.entity.EBPic;
import com.obribex.doctor.ui.listener.VoicePlayClickListener;

import java.util.List;

/**
 * 问诊---诊断建议的layout
 */
public class InquirySuggestionFinishLayout extends LinearLayout implements
        AdapterView.OnItemClickListener {

	/**
	 * Container for the voice icon and length text; setData shows or hides it as a whole.
	 */
	private RelativeLayout voiceLayout;
	ImageView iv_voice;
	private TextView tv_length;
	private Context context;
	private TextView wordTextView;
	private TextView titleTextView;
	private GridView gridView;
	private PicForNetAdapter adapter;

	/**
	 * 构造函数.
	 *
	 * @param context
	 * @param attrs
	 */
	public InquirySuggestionFinishLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	public InquirySuggestionFinishLayout(Context context) {
		super(context);

		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The child lookups need the inflated hierarchy, so settitleTextViewTxt and setData only
		// work after this has run.
		initViews();
	}

	private void initViews() {
		voiceLayout = ((RelativeLayout) findViewById(R.id.voice_input_layout));
		iv_voice = (ImageView) findViewById(R.id.iv_voice);
		tv_length = (TextView) findViewById(R.id.tv_length);
		this.wordTextView = (TextView) findViewById(R.id.word_info);
		this.titleTextView = (TextView) findViewById(R.id.title);
		this.gridView = (GridView) findViewById(R.id.pic_gridview);
		gridView.setOnItemClickListener(this);
		adapter = new PicForNetAdapter(context);
		gridView.setAdapter(adapter);
	}

	/**
	 * 设置标题文字
	 *
	 * @param adapterStr
	 */
	public void settitleTextViewTxt(String adapterStr) {
		titleTextView.setText(adapterStr);
	}

	/**
	 * 数据初始化
	 * @param data
	 */
	public void setData(EBConclusion data) {
        if(data!=null){
            String word = data.getWord();
            if(!TextUtils.isEmpty(word)) {
                wordTextView.setText(word);
                wordTextView.setVisibility(View.VISIBLE);
            }else{
                wordTextView.setVisibility(View.GONE);
            }

            List<EBPic> pics = data.getPicture();
			// Pictures go to the adapter even when null or empty, and the grid's visibility is not
			// changed here.
			adapter.setDatas(pics);
			String audio = data.getAudio();
			if(!TextUtils.isEmpty(audio)) {
				voiceLayout.setVisibility(VISIBLE);

				// Two apostrophes follow the length, so a length of 12 is shown as 12''.
				tv_length.setText(data.getAudioLen() + "''");
				// A new listener is built on each call and replaces the icon's previous click
				// listener, so only the latest audio is bound.
				VoicePlayClickListener voiceListener = new VoicePlayClickListener(null, iv_voice, null, context);
				MsgInfo msgInfo = new MsgInfo();
				VoiceMsgBody msgBody = new VoiceMsgBody();
				msgBody.setVoiceFilePath(audio);
				msgInfo.setBaseMsg(msgBody);
				// The message carries only the audio path and a direct value of 1; no other
				// message fields are set.
				msgInfo.setDirect(1);
				voiceListener.setMessage(msgInfo);
				iv_voice.setOnClickListener(voiceListener);
			}else{
				voiceLayout.setVisibility(GONE);
			}
        }
    }

	/**
	 * Notification that an gridView item with index “position“ has been clicked.
	 *
	 * @param parent   The adapterView where the click action occurs.
	 * @param view     The clicked gridView in adapterView
	 * @param position The position gridView clicked in adpapterView
	 * @param id       The id of gridView which has been clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	public TextView getWordTextView(){
		return wordTextView;
	}

}
