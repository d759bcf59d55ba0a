/*
 * Back button whose click either goes to a listener stored by setOnClickListener or finishes the
 * hosting Activity. Before finishing, it sets a result only if setResultCode was called, and it
 * hides the keyboard afterwards.
 */
package com.obribex.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.obribex.commons.R;
import com.obribex.commons.manager.ConfigManager;

public class BtnBack extends Button {

    View.OnClickListener mOnClickListener;
    Context context;
    /**
     * No result is set before finishing unless setResultCode was called.
     */
    int resultCode = -1;
    boolean resultCodeSet = false;

    public BtnBack(Context context) {
        super(context);
        this.context = context;
    }

    public BtnBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BtnBack(Context context, AttributeSet attrs, int defStyle) {
        // The defStyle argument is ignored, and R.attr.buttonStyle is always passed instead.
        super(context, attrs, R.attr.buttonStyle);
        this.context = context;
    }

    @Override
    public boolean performClick() {
        // The stored listener is called directly rather than registered with the platform view.
        // The base performClick still runs after it.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
        } else if (context != null) {
            // This branch needs an Activity context, or the cast throws ClassCastException.
            if (resultCodeSet) {
                ((Activity) context).setResult(resultCode);
            }
            ((Activity) context).finish();
            ConfigManager.hideTheKeyboard(context, this);
            return true;
        }
        return super.performClick();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        this.resultCodeSet = true;
    }
}
