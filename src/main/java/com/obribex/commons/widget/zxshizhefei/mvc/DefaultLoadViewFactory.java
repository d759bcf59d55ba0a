/*
 * Each load view from madeLoadView swaps its switch view for one lazily made grey TextView. That
 * view goes into the same parent at the same index, with the same layout params. restore removes
 * the text and shows the switch view again.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * Load views that put a centred text (with a picture above it for "no data") where the list was.
 */
public class DefaultLoadViewFactory implements ILoadViewFactory {

    @Override
    public ILoadView madeLoadView() {
        return new SwitchLoadView();
    }

    static class SwitchLoadView implements ILoadView {
        private View mSwitchView;
        private TextView mTipView;
        private View.OnClickListener mOnClickRefresh;

        @Override
        public void init(View switchView, View.OnClickListener onClickRefresh) {
            mSwitchView = switchView;
            mOnClickRefresh = onClickRefresh;
        }

        private void show(int drawableRes, CharSequence text, boolean clickToRefresh) {
            // Without a ViewGroup parent there is nowhere to insert the text, so nothing changes.
            if (mSwitchView == null || !(mSwitchView.getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) mSwitchView.getParent();
            if (mTipView == null) {
                mTipView = new TextView(mSwitchView.getContext());
                mTipView.setGravity(Gravity.CENTER);
                mTipView.setTextColor(Color.GRAY);
            }
            mTipView.setText(text);
            // Puts the picture above the text. A value of 0, as showLoading and showFail pass,
            // shows no picture.
            mTipView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            // Only the fail and empty states take a click to refresh; loading clears both the
            // listener and clickability.
            mTipView.setOnClickListener(clickToRefresh ? mOnClickRefresh : null);
            mTipView.setClickable(clickToRefresh);
            // The tip view is made once and added only while it is detached, so repeated show
            // calls reuse it rather than stacking copies. Inserting it at the switch view's index
            // pushes the switch view one place later.
            if (mTipView.getParent() == null) {
                parent.addView(mTipView, parent.indexOfChild(mSwitchView), mSwitchView.getLayoutParams());
            }
            mSwitchView.setVisibility(View.GONE);
        }

        @Override
        public void showLoading() {
            if (mSwitchView != null) {
                show(0, mSwitchView.getContext().getString(R.string.mvc_loading), false);
            }
        }

        @Override
        public void showFail(Exception e) {
            if (mSwitchView != null) {
                show(0, mSwitchView.getContext().getString(R.string.mvc_load_fail), true);
            }
        }

        @Override
        public void showEmpty(int drawableRes, String text) {
            if (mSwitchView != null) {
                // A null text falls back to the default empty string.
                show(drawableRes, text != null ? text : mSwitchView.getContext().getString(R.string.mvc_empty), true);
            }
        }

        @Override
        public void restore() {
            if (mTipView != null && mTipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTipView.getParent()).removeView(mTipView);
            }
            if (mSwitchView != null) {
                mSwitchView.setVisibility(View.VISIBLE);
            }
        }
    }
}
