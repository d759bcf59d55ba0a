/*
 * An EditText that reruns EmojiconHandler.addEmojis on its own editable after every text change,
 * sizing emoji images to mEmojiconSize. That size comes from the emojiconSize attribute, or
 * defaults to the text size in pixels.
 */
package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obribex.commons.R;

/**
 * Composite widget consisting of an {@link EditText} and automatic Smiley replacement
 */
public class EmojiconEditText extends EditText {
    private int mEmojiconSize;

    public EmojiconEditText(Context context) {
        super(context);
        mEmojiconSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a= getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        // getDimension returns pixels, which are cast down to int.
        mEmojiconSize= (int)a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        a.recycle();
        // Ensure we are redrawing with the correct size
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        // Runs on every change, including any made during the superclass constructor, when
        // mEmojiconSize is still zero.
        EmojiconHandler.addEmojis(getContext(), getText(), mEmojiconSize);
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        // Only text changed afterwards uses the new size; spans already in the text are not
        // rebuilt here.
        mEmojiconSize = pixels;
    }
}
