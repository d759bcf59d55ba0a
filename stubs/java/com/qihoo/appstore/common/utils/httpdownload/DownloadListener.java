package com.qihoo.appstore.common.utils.httpdownload;

/**
 * A small replacement of the 360 update SDK's DownloadListener: a download's progress reports.
 */
public interface DownloadListener {
    boolean onStart(DownloadTask task);

    int onError(DownloadTask task);

    int onFinish(DownloadTask task, boolean upLimit);
}
