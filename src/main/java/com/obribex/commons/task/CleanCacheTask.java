/*
 * Prunes the voice cache directory when TaskManager reports that a clean is needed and an SD card
 * is present. doClean first deletes files in the voice root that have no database record. It then
 * walks the recorded caches in list order, deleting each file and its record until enough space is
 * freed and the file count is within TaskManager.MAX_VOICE_CACHE_COUNT, or until the list runs
 * out. isFileInList decides the orphan case by exact absolute-path match against each record's
 * voice path.
 */
package com.obribex.commons.task;

import android.content.Context;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBVoiceCache;
import com.obribex.commons.datacache.CacheFileUtils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.List;

/**
 * 清空缓存的Task
 */
public class CleanCacheTask<T> extends Task<Object, Object, Void> {

    private static String TAG = "CleanCacheTask";

    private Context context;

    public CleanCacheTask(Context context) {
        setPriority(TaskPriority.UI_LOW);
        this.context = context;
    }

    @Override
    protected Void doInBackground(Object... params) {
        if (TaskManager.getInstance(context).isNeedCleanCache() && CacheFileUtils.isSDCardAvaiable()) { // 需要清理缓存
            doClean();
        }
        return null;
    }

    private void doClean() {
        EBDBManager dbManager = EBDBManager.getInstance(context);
        List<EBVoiceCache> caches = dbManager.queryIHYVoiceCaches();
        String rootCachePath = CacheFileUtils.getVoiceCacheRootPath();
        File rootFile = new File(rootCachePath);
        File[] rootFileArray = rootFile.listFiles();
        if (rootFileArray == null || rootFileArray.length == 0) {
            return;
        }
        // count tracks the files that remain after orphans are removed; for example, 120 files
        // with 5 orphans leave 115, and with a maximum of 100, needDeleteCount becomes 15.
        int count = rootFileArray.length;
        // 文件不在数据库记录中的话，删除文件
        for (int i = 0; i < rootFileArray.length; i++) {
            File file = rootFileArray[i];
            if (!isFileInList(caches, file.getAbsolutePath())) {
                CacheFileUtils.deleteLocalCacheImage(file);
                count--;
            }
        }
        // Either target can be zero or negative, for example when free space already exceeds the
        // minimum, and that condition then counts as met. The loop keeps deleting while either
        // target is still unmet.
        int needFreeSpace = TaskManager.MIN_SDCARD_CACHE_SPACE - CacheFileUtils.freeSpaceOnSd();
        int needDeleteCount = count - TaskManager.MAX_VOICE_CACHE_COUNT;
        float currentFreeSpace = 0;
        int hasDeleteCount = 0;
        int index = 0;
        long deleteSize = 0;
        int size = caches.size();

        while (currentFreeSpace < needFreeSpace || hasDeleteCount < needDeleteCount) {
            if (index >= size) {
                break;
            }
            EBVoiceCache cache = caches.get(index);
            File file = new File(cache.getVoicePath());
            if (file != null) {
                deleteSize += file.length();
                // 更新状态
                currentFreeSpace = CacheFileUtils.getFileSizeForMB(deleteSize);
                index++;
                hasDeleteCount++;
                CacheFileUtils.deleteLocalCacheImage(file);
                // 在数据库中删除记录
                dbManager.deleteIHYVoiceCache(cache);
            }

        }
    }


    /**
     * 判断文件是否在数据库记录中
     */
    private boolean isFileInList(List<EBVoiceCache> dataList, String filePath) {
        boolean isInList = false;
        for (int i = 0, size = dataList.size(); i < size; i++) {
            String dbFilePath = dataList.get(i).getVoicePath();
            // The match is exact string equality, so a recorded path written in a different form
            // does not match, and that file is treated as an orphan.
            if (dbFilePath.equals(filePath)) {
                isInList = true;
                break;
            }
        }
        return isInList;
    }
}
