/*
 * Shows a doctor's offline conclusion as optional text, a picture grid and an optional voice clip.
 * Child views are looked up once in onFinishInflate, so setData must only be called on an inflated
 * instance after that point. The text and voice parts are hidden when their source value is empty,
 * and the picture list goes straight to the grid's adapter.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.PicForNetAdapter;
import com.obribex.doctor.ui.entity.EBConclusion;

public class DoctorOffLineDetailLayout extends LinearLayout {
    private CustomVoiceView voice_info;
    private GridView gridView;
    private PicForNetAdapter adapter;
    private TextView wordTextView;
    private Context context;

    public DoctorOffLineDetailLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public DoctorOffLineDetailLayout(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Looks up the children by id in the inflated layout and attaches a fresh adapter to the grid,
     * which setData later fills.
     */
    private void initViews(){
        voice_info = (CustomVoiceView) findViewById(R.id.voice_info);
        wordTextView = (TextView) findViewById(R.id.word_info);
        gridView = (GridView) findViewById(R.id.pic_gridview);
        adapter = new PicForNetAdapter(context);
        gridView.setAdapter(adapter);
    }

    /**
     * A null conclusion returns early and leaves whatever was shown before.
     */
    public void setData(EBConclusion eb_conclusion){
        if (eb_conclusion == null)
            return;

        String word = eb_conclusion.getWord();
        if (!TextUtils.isEmpty(word)){
            wordTextView.setText(word);
            wordTextView.setVisibility(VISIBLE);
        }else {
            wordTextView.setVisibility(GONE);
        }

        // The picture list is passed as is; how an empty or null list is shown is up to
        // PicForNetAdapter.
        adapter.setDatas(eb_conclusion.getPicture());

        String audio = eb_conclusion.getAudio();
        if (!TextUtils.isEmpty(audio)){
            // The audio length is passed together with the audio value, and the voice view is
            // shown only when that value is non-empty.
            voice_info.setData(eb_conclusion.getAudioLen(),audio);
            voice_info.setVisibility(VISIBLE);
        }else {
            voice_info.setVisibility(GONE);
        }
    }

}
