package com.qihoo.appstore.common.download;

import com.qihoo.appstore.common.utils.httpdownload.DownloadListener;
import com.qihoo.appstore.common.utils.httpdownload.DownloadTask;

/**
 * A stand-in for the 360 update SDK's DownloadManager: the app store's download servers are not
 * reachable here, so every download reports an error and nothing is saved.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, String savePath, DownloadListener listener) {
        if (listener != null) {
            listener.onError(new DownloadTask(url, savePath));
        }
    }
}
