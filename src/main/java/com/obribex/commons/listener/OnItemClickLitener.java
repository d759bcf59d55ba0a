package com.obribex.commons.listener;

import android.view.View;

/**
 * Position-based variant; the interface name is used as spelled.
 */
public interface OnItemClickLitener {

    /**
     * item点击回调
     * @param view
     * @param position
     */
    void onItemClick(View view , int position);
}
