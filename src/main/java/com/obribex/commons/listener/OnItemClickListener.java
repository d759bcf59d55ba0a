/*
 * Generic item click callback giving the clicked view and the object bound to it.
 */
package com.obribex.commons.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view,T object);
}
