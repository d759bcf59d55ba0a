package com.qihoo.appstore.common.download.task;

/**
 * A small replacement of the 360 update SDK's UpdateTask: a downloaded update of one app.
 */
public class UpdateTask {
    public String packageName;
    public String appName;
    public String version;
    public String filePath;
}
