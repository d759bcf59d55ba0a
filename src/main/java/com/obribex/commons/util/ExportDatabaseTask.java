/*
 * Copies the app database named "eb_db" to a fixed file at the external storage root on a
 * background thread. A progress dialog shows meanwhile, and a toast reports the outcome
 * afterwards. onPreExecute and onPostExecute run on the UI thread around doInBackground, so the
 * dialog exists before the copy and is dismissed after it.
 */
package com.obribex.commons.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ExportDatabaseTask extends AsyncTask<Void, Void, String>
{
    /**
     * Used both for the ProgressDialog and the database path, so it must be a context that can
     * show a dialog, such as an Activity.
     */
    Context mContext;
    private ProgressDialog dialog;

    public ExportDatabaseTask(Context context)
    {
        mContext = context;
    }

    @Override
    protected void onPreExecute()
    {
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在导出数据库文件至SD卡，请稍候...");
        dialog.show();
    }

    @Override
    protected String doInBackground(Void... params)
    {
        String result = "";
        // Without mounted external storage nothing is copied and the storage-not-found message is
        // returned.
        if (!Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
        {
            result = "未找到SD卡";
        }
        else
        {
            mContext.getApplicationContext().getFilesDir().getAbsolutePath();
            mContext.getApplicationContext().getPackageResourcePath();
            File dbFile = new File(mContext.getApplicationContext().getDatabasePath("eb_db").getAbsolutePath());
            File fex = new File(Environment.getExternalStorageDirectory(), "comeasybenefitmass.db");
            // The failure message is set in advance, so an IOException from creating or copying
            // the file leaves it as the result.
            result = "导出失败!";
            try
            {
                // createNewFile does nothing when the file already exists. The FileOutputStream in
                // copyFile then truncates it, so a previous export is overwritten.
                fex.createNewFile();
                copyFile(dbFile, fex);
                result = "成功导出数据库文件至SD卡!";
            }
            catch (IOException e)
            {
                Log.e("ExportDatabaseTask", "Database export failed", e);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result)
    {
        // doInBackground always returns a message, so a toast appears in every outcome.
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
    }

    public static void copyFile(File src, File dst) throws IOException
    {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try
        {
            // Transfers from offset 0 for the full source size. Both channels are closed in
            // finally even if the transfer throws.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
        finally
        {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }
}
