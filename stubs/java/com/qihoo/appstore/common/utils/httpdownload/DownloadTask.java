package com.qihoo.appstore.common.utils.httpdownload;

/**
 * A small replacement of the 360 update SDK's DownloadTask: one download and where it is saved.
 */
public class DownloadTask {
    public String url;
    public String savePath;

    public DownloadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }
}
