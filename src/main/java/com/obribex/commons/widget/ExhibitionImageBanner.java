package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.ViewFindUtils;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * Banner whose Integer items are each shown through disDefaultPlayAvatar. It has no title text and
 * no indicator.
 */
public class ExhibitionImageBanner extends BaseBanner<Integer, ExhibitionImageBanner> {

    public ExhibitionImageBanner(Context context) {
        this(context, null, 0);
    }

    public ExhibitionImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExhibitionImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void onTitleSlect(TextView tv, int position) {  }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.item_simple_drawee_view_layout, null);
        ImagePipelineConfigFactory.disDefaultPlayAvatar((ImageView) ViewFindUtils.find(inflate,R.id.simple_dv_iv),list.get(position));
        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    private int mDownY;
    private int mDownX;

    private boolean isNoScroll() {
        // Expects list to be set. A single item means there is nothing to page to.
        return list.size() == 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNoScroll()) {
            // With a single item, swallow moves and only pass through taps
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = (int) ev.getY();
                    mDownX = (int) ev.getX();
                    return super.dispatchTouchEvent(ev);
                case MotionEvent.ACTION_MOVE:
                    // Dropping moves keeps a single page from being dragged.
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int dx = (int) Math.abs(mDownX - ev.getX());
                    int dy = (int) Math.abs(mDownY - ev.getY());
                    // A cancel is always passed on. An up within 10px of the down point on both
                    // axes counts as a tap and is passed on. Example: down at (100,50), up at
                    // (108,55) gives dx 8 and dy 5, so it passes.
                    if (ev.getAction() == MotionEvent.ACTION_CANCEL || (dx < 10 && dy < 10)) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // Larger drift turns the up into a cancel, so no click fires.
                    int action = ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(ev);
                    ev.setAction(action);
                    return handled;
            }
            // Other actions, such as extra pointers, pass through unchanged.
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
