/*
 * Text view whose background is a state list built from two drawables read from XML attributes.
 * The pressed-state drawable is shown while the view is pressed or selected, and the default
 * drawable is shown when it is neither. The single-argument constructor skips this step and keeps
 * the normal background.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obribex.commons.R;

public class CommonSelecterTextView extends AppCompatTextView {
    public CommonSelecterTextView(Context context) {
        super(context);
    }

    public CommonSelecterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonSelecterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_icon_selector);
        // A StateListDrawable shows the first entry whose states match, so the order of entries
        // matters: a view that is pressed but not selected matches the pressed entry before the
        // not-selected one.
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normalDrawable = typedArray.getDrawable(R.styleable.common_icon_selector_common_icon_selector_state_pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, normalDrawable);
        Drawable normalDrawable2 = typedArray.getDrawable(R.styleable.common_icon_selector_common_icon_selector_state_default);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable2);
        // Reads the same attribute as the pressed entry, so the selected and pressed states look
        // alike.
        Drawable normalDrawable3 = typedArray.getDrawable(R.styleable.common_icon_selector_common_icon_selector_state_pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, normalDrawable3);
        setBackgroundDrawable(stateListDrawable);
        // Recycled only after the last getDrawable call, because the array cannot be read once it
        // is recycled.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
