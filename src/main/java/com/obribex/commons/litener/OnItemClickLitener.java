/*
 * Click callback that passes the clicked view and its integer position.
 */
package com.obribex.commons.litener;

import android.view.View;

public interface OnItemClickLitener {
    public void onItemClick(View view, int position);
}
