/*
 * Writes a result string and/or throwable to the Android error log, but only while
 * RestClientManager reports debug mode.
 */
package com.obribex.commons.rest.impl;

import android.text.TextUtils;
import android.util.Log;

import com.obribex.commons.rest.RestClientManager;

public class DefaultLogHandler implements LogHandler {

    private static final String TAG = DefaultLogHandler.class.getSimpleName();

    @Override
    public void handler(String result,Throwable throwable) {
        if (RestClientManager.isDebug()){
            // Nothing is logged when the message is null or empty and there is also no throwable.
            if(!TextUtils.isEmpty(result) || throwable!=null){
               Log.e(TAG,result,throwable);
            }
        }
    }
}
