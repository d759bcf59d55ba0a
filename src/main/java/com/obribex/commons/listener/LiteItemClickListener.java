/*
 * Item click callback passing position, view, data, and a view type typed like the data.
 */
package com.obribex.commons.listener;

import android.view.View;

public interface LiteItemClickListener<T> {

    void itemClick(final int position, View view, final T data, final T viewType);
}
