package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header and whose other children are the content. The
 * content starts hidden; show() and hide() (or a click on the header, while enabled) open and close
 * it, and the listener hears each of them.
 */
public class ExpandableLayout extends LinearLayout {

    public interface ExpandableLayoutChangeImp {
        void expandableLayoutShow();

        void expandableLayoutHide();
    }

    private boolean mOpened;
    private ExpandableLayoutChangeImp mListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
        View header = getChildAt(0);
        if (header != null) {
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    if (mOpened) {
                        hide();
                    } else {
                        show();
                    }
                }
            });
        }
    }

    private void applyState() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mOpened ? VISIBLE : GONE);
        }
    }

    public void setOnExpandableLayoutChangeListener(ExpandableLayoutChangeImp listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void show() {
        mOpened = true;
        applyState();
        if (mListener != null) {
            mListener.expandableLayoutShow();
        }
    }

    public void hide() {
        mOpened = false;
        applyState();
        if (mListener != null) {
            mListener.expandableLayoutHide();
        }
    }
}
