package com.obribex.commons.widget.textviewwheelview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The wheel of the pop-up pickers. It sizes itself for the kind of text it shows (digits, Chinese
 * text or other text) and takes the gap before its label from setLABEL_OFFSET.
 */
public class LiteWheelView extends WheelView {

    private boolean isNum = true;
    private boolean isChinese;

    public LiteWheelView(Context context) {
        super(context);
    }

    public LiteWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The items are numbers. */
    public void setNum(boolean isNum) {
        this.isNum = isNum;
        requestLayout();
    }

    /** The items are Chinese text, whose characters are wider than digits. */
    public void setChinese(boolean isChinese) {
        this.isChinese = isChinese;
        requestLayout();
    }

    /** Gap in pixels between the items and the label. */
    public void setLABEL_OFFSET(int offset) {
        labelOffset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    protected float measureCharWidth(Paint paint) {
        if (isChinese) {
            return paint.measureText("中");
        }
        return paint.measureText(isNum ? "0" : "W");
    }
}
