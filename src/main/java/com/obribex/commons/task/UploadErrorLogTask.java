/*
 * Builds an error report and uploads it at UI_LOW priority. The background step assembles the same
 * device details and stack-trace text as SaveErrorTask, with otherInfo in front of the trace. It
 * saves the report to a file named by the current day, passing true as the extra flag, and returns
 * that path. onPostExecute then uploads the path with UploadFileAction.
 */
package com.obribex.commons.task;

import android.content.Context;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.DeviceInfo;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.util.Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存并上传错误日志的task
 */
public class UploadErrorLogTask<T> extends Task<Object, Object, String> {

    /**
     * Day-level format, so every report from one day uses the same name, yyyy-MM-ddErrorLog.txt,
     * and the time line records only the day.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private Throwable ex;
    private Context   context;
    private String    otherInfo;

    public UploadErrorLogTask(Context context, Throwable ex, String otherInfo) {
        setPriority(TaskPriority.UI_LOW);
        this.context = context;
        this.ex = ex;
        this.otherInfo = otherInfo;
    }

    @Override
    protected String doInBackground(Object... params) {

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        // otherInfo is joined directly to the stack text with no separator; a null otherInfo
        // becomes the text "null".
        String result = otherInfo + writer.toString();
        String time = formatter.format(new Date());
        String fileName = time + "ErrorLog.txt";
        StringBuffer errorStr = new StringBuffer();
        // 手机信息
        DeviceInfo deviceInfo = Utils.getDeviceInfo(context);
        errorStr.append("\n" + "sdkVersion：" + deviceInfo.sdkVersion)
                .append("\n" + "manufacturer：" + deviceInfo.manufacturer)
                .append("\n" + "model：" + deviceInfo.model).append("\n" +
                "version" + ConfigManager.getVersionName(context))
                .append("\n" + "errorStr：" + result)
                .append("\n" + "time：" + time);

        String filePath = CacheFileUtils.getLogPath(fileName);

        // The returned path is the only thing onPostExecute receives, so the upload targets
        // exactly the file written here.
        CacheFileUtils.saveErrorStr(filePath, errorStr.toString(), true);
        return filePath;
    }

    @Override
    protected void onPostExecute(String filePath) {
        // Both callbacks are empty, so the upload outcome is discarded: a failure is neither
        // retried nor reported.
        UploadFileAction<String> uploadFileAction = new UploadFileAction<String>(context, filePath, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result, String msgDesc) {
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
        uploadFileAction.uploadFile();
    }
}
