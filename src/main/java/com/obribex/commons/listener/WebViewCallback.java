/*
 * Web view event callbacks for title text, loading start and finish, and video full-screen
 * toggling.
 */
package com.obribex.commons.listener;

public interface WebViewCallback {

    void callBackWithTitle(String description);

    void onLoadingStart();

    void onLoadingFinish();

    void onVideoFullScreen(boolean fullScreen);
}
