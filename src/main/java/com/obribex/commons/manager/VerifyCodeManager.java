/*
 * Builds a ContentObserver whose change callbacks run on a VerifyCodeHandler made for the given
 * activity and callback, and each change sends message 0 to that handler. A null activity or
 * callback gives null. This method only builds the observer and does not register it.
 */
package com.obribex.commons.manager;

import android.app.Activity;
import android.database.ContentObserver;

import com.obribex.commons.listener.VerifyCodeCallback;
import com.obribex.commons.task.VerifyCodeHandler;

public class VerifyCodeManager {
    public ContentObserver createContentObserverInstance(Activity mActivity, VerifyCodeCallback mVerifyCodeCallback) {
        ContentObserver mContentObserver = null;
        if (mActivity != null && mVerifyCodeCallback != null) {
            final VerifyCodeHandler mVerifyCodeHandler = new VerifyCodeHandler(mActivity, mVerifyCodeCallback);
            mContentObserver = new ContentObserver(mVerifyCodeHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    mVerifyCodeHandler.sendEmptyMessage(0);
                }
            };
        }
        return mContentObserver;
    }
}
