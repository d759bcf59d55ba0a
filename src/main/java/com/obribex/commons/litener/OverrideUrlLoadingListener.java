/*
 * Callback that delivers a single boolean flag through onInterceptor.
 */
package com.obribex.commons.litener;

public interface OverrideUrlLoadingListener {
    public void onInterceptor(boolean hasOverrid);
}
