/*
 * Hook receiving the refresh broadcast intent so the implementer can reload its data.
 */
package com.obribex.commons.listener;

import android.content.Intent;

public interface RefreshCallbackWithIntent {

    /**
     * 刷新数据
     */
    public void refresh(Intent intent);

}
