/*
 * Generic click callback that passes the clicked view and its typed entity.
 */
package com.obribex.commons.litener;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(View item, T entity);
}
