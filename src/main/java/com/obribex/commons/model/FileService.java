/*
 * Downloads a URL to a given file path through ReqManager and reports the result through a
 * Cache.VideoCacheCallback. It reports FILE when a result file arrives and URL when the request
 * fails, and in both cases it passes back the requested URL rather than the saved path.
 */
package com.obribex.commons.model;

import android.content.Context;

import com.obribex.commons.protocol.ReqManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class FileService {
    static void downloadFile(Context context, final String url, String filePath, final Cache.VideoCacheCallback cacheCallback) {
        ReqManager.getInstance(context).loadFile(url, filePath, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // A success that carries no result file sends no callback, so Cache keeps that
                // name in its in-progress list.
                if (responseInfo != null && responseInfo.result != null) {
                    cacheCallback.onSuccess(Cache.CacheType.FILE, url);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                cacheCallback.onSuccess(Cache.CacheType.URL, url);
            }
        });
    }
}
