/*
 * Generic item click callback that passes the index, the clicked view, and old and new values.
 */
package com.obribex.commons.litener;

import android.view.View;

/**
 * 快捷item 监听
 *
 */
public interface LiteItemClickListener<T> {
    public void itemClick(int idx, View view, T oldObj, T newObj);
}
