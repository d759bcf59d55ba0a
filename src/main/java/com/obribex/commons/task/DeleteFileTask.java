/*
 * Deletes filePath through CacheFileUtils.delAllFile in the background step at UI_LOW priority,
 * with no result and no callback.
 */
package com.obribex.commons.task;

import com.obribex.commons.datacache.CacheFileUtils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

public class DeleteFileTask<T> extends Task<Object, Object, Void> {

    private String filePath;

    public DeleteFileTask(String filePath) {
        setPriority(TaskPriority.UI_LOW);
        this.filePath = filePath;
    }

    @Override
    protected Void doInBackground(Object... params) {
        CacheFileUtils.delAllFile(filePath);
        return null;
    }
}
