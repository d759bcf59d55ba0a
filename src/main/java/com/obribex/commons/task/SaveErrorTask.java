/*
 * Turns a Throwable into a crash report file in the log directory at UI_LOW priority. The
 * background step prints the exception and then each cause in its chain into one string. It adds
 * device details and the app version name, then saves the text under a file named by the current
 * second. Nothing is reported back to the caller.
 */
package com.obribex.commons.task;

import android.content.Context;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.DeviceInfo;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存错误信息的task
 */
public class SaveErrorTask<T> extends Task<Object, Object, Void> {

    /**
     * Names have one-second resolution, so two reports made within the same second get the same
     * file name.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    private Throwable ex;
    private Context   context;

    public SaveErrorTask(Context context, Throwable ex) {
        setPriority(TaskPriority.UI_LOW);
        this.context = context;
        this.ex = ex;
    }

    @Override
    protected Void doInBackground(Object... params) {

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // printStackTrace already prints the cause chain, so each cause appears again here, after
        // the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        // Closing the PrintWriter first flushes the printed traces, so the StringWriter holds the
        // complete text before it is read.
        String result = writer.toString();
        String time = formatter.format(new Date());
        String fileName = time + ".txt";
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

        CacheFileUtils.saveErrorStr(filePath, errorStr.toString());
        return null;
    }

}
