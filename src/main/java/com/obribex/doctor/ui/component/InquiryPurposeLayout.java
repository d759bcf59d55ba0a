/*
 * Shows the purpose of an inquiry as text, a voice clip and a picture grid, all found in the
 * inflated layout. onFinishInflate looks up the three child views once and attaches a
 * PicForNetAdapter to the grid. setData then fills each part from an EBConclusion and shows or
 * hides it depending on whether that part has content. The getters hand the child views to callers
 * that need to change them directly.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.PicForNetAdapter;
import com.obribex.doctor.ui.entity.EBConclusion;
import com.obribex.doctor.ui.entity.EBPic;

import java.util.List;

/**
 * 问诊---问诊意图的layout
 */
public class InquiryPurposeLayout extends LinearLayout implements
        AdapterView.OnItemClickListener {

    /**
     * Kept for creating the adapter in initViews.
     */
    private Context context;
    private CustomVoiceView voice_info;
    private TextView wordTextView;
    private GridView gridView;
    private PicForNetAdapter adapter;

    /**
     * 构造函数.
     *
     * @param context
     * @param attrs
     */
    public InquiryPurposeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public InquiryPurposeLayout(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only after XML inflation, so the lookups happen here. A layout built
        // with a constructor alone keeps these fields null, and setData would then throw a
        // NullPointerException.
        initViews();
    }

    private void initViews() {
        this.voice_info = (CustomVoiceView) findViewById(R.id.voice_info);
        this.wordTextView = (TextView) findViewById(R.id.word_info);
        this.gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);
        // One adapter is created here and reused; setData only replaces its data.
        adapter = new PicForNetAdapter(context);
        gridView.setAdapter(adapter);
    }

    public GridView getGridView() {
        return gridView;
    }

    public TextView getWordTextView() {
        return wordTextView;
    }

    public CustomVoiceView getVoice_info() {
        return voice_info;
    }

    /**
     * 数据初始化
     * @param data
     */
    public void setData(EBConclusion data) {
        // A null conclusion leaves every child view as it was.
        if(data!=null){
            String word = data.getWord();
            if(!TextUtils.isEmpty(word)) {
                wordTextView.setText(word);
                wordTextView.setVisibility(View.VISIBLE);
            }else{
                wordTextView.setVisibility(View.GONE);
            }
            String audio = data.getAudio();
            if(!TextUtils.isEmpty(audio)) {
                // The voice view gets the clip length together with the audio path.
                voice_info.setData(data.getAudioLen(),audio);
                voice_info.setVisibility(View.VISIBLE);
            }else{
                voice_info.setVisibility(View.GONE);
            }
            List<EBPic> pics = data.getPicture();
            // A null or empty list only hides the grid; the adapter keeps whatever pictures it
            // held before.
            if(pics != null && !pics.isEmpty()) {
                adapter.setDatas(pics);
                // Tells the grid to redraw with the new pictures.
                adapter.notifyDataSetChanged();
                gridView.setVisibility(View.VISIBLE);
            }else{
                gridView.setVisibility(View.GONE);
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
}
