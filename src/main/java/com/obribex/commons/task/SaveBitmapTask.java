/*
 * Saves a bitmap under bitName through CacheFileUtils.saveBitmapToSdcard at UI_TOP priority, then
 * notifies the listener.
 */
package com.obribex.commons.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obribex.commons.datacache.CacheFileUtils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

public class SaveBitmapTask<T> extends Task<Object, Object, Void> {
    private String              bitName;
    private Bitmap              bitmap;
    private SaveBitmapListener  saveBitmapListener;

    public SaveBitmapTask(String bitName, Bitmap bitmap, SaveBitmapListener saveBitmapListener) {
        setPriority(TaskPriority.UI_TOP);
        this.saveBitmapListener = saveBitmapListener;
        this.bitName = bitName;
        this.bitmap = bitmap;
    }

    @Override
    protected Void doInBackground(Object... params) {
        // A null bitmap or an empty name skips the save, yet onPostExecute still calls saveOk, so
        // that callback does not confirm that a file was written.
        if (bitmap != null && !TextUtils.isEmpty(bitName))
            CacheFileUtils.saveBitmapToSdcard(bitName, bitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (saveBitmapListener != null) {
            saveBitmapListener.saveOk();
        }
    }

    public interface SaveBitmapListener {
        void saveOk();
    }
}
