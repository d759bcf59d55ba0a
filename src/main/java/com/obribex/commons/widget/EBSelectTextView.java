/*
 * A TextView that flips its selected state on each click and shows one of two drawables above its
 * text to match. Both drawables are read once from XML attributes in init. The overridden
 * setSelected swaps them, so selection set in code updates the icon as well.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obribex.commons.R;

public class EBSelectTextView extends TextView {

    private Drawable selectedDrawable;
    private Drawable defaultDrawable;

    public EBSelectTextView(Context context) {
        this(context, null);
    }

    public EBSelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // If an attribute is absent, its drawable is null, and that state shows no top icon.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EBSelectTextView);
        selectedDrawable = typedArray.getDrawable(R.styleable.EBSelectTextView_selectedDrawable);
        defaultDrawable = typedArray.getDrawable(R.styleable.EBSelectTextView_defaultDrawable);
        typedArray.recycle();
        setCompoundDrawablesWithIntrinsicBounds(null, defaultDrawable, null, null);
        // The view is made clickable and focusable here, so performClick runs on taps even if the
        // layout does not set these.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public boolean performClick() {
        // Selection is toggled before super.performClick, so an attached OnClickListener already
        // sees the new state through isSelected().
        if (isSelected()) {
            setSelected(false);
        } else {
            setSelected(true);
        }
        return super.performClick();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setCompoundDrawablesWithIntrinsicBounds(null, selectedDrawable, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, defaultDrawable, null, null);
        }
    }
}
