/*
 * A text view that copies any non-empty text into a SpannableStringBuilder, lets EmojiconHandler
 * add emoji spans sized to mEmojiconSize, and shows the result. init fixes that size from the
 * emojiconSize attribute or the text size, then sets the text again so it is processed with that
 * size.
 */
package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * Composite widget consisting of an {@link TextView} and automatic Smiley replacement.
 *
 */
public class EmojiconTextView extends AppCompatTextView {
    private int mEmojiconSize;

    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * attrs is null only from the one-argument constructor, where the emoji size is simply the
     * current text size.
     */
    private void init(AttributeSet attrs) {
        if(attrs==null){
            mEmojiconSize= (int) getTextSize();
        } else {
            TypedArray a= getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize= (int)a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            a.recycle();
        }
        // Ensure we are redrawing with the correct size
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text passes straight through. The superclass constructor can call this
        // before init, while mEmojiconSize is still zero.
        if(text!=null&&text.length()!=0){
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, mEmojiconSize);
            super.setText(builder, type);
        }else{
            super.setText(text, type);
        }
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        // Text already shown keeps its old emoji size until setText is called again.
        mEmojiconSize = pixels;
    }
}
