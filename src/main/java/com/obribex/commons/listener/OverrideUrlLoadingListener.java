/*
 * Callback invoked on URL interception and told whether a web view is present.
 */
package com.obribex.commons.listener;

public interface OverrideUrlLoadingListener {

    void onInterceptor(boolean hasWebView);
}
