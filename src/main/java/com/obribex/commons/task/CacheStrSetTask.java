/*
 * Writes content to a cache file named by the MD5 of cacheName at UI_LOW priority, AES-encrypting
 * it first unless isEncrypt is false. CacheStrGetTask reads the same path back and must be told
 * the same encryption choice.
 */
package com.obribex.commons.task;

import android.text.TextUtils;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.util.EncryptAesUtils;
import com.obribex.commons.util.MD5Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

/**
 * 保存String Cache 的Task
 */
public class CacheStrSetTask<T> extends Task<Object, Object, Void> {
    private String cacheName;
    private String content;
    boolean isEncrypt = true;

    public CacheStrSetTask(String cacheName, String content, boolean isEncrypt) {
        setPriority(TaskPriority.UI_LOW);
        this.cacheName = cacheName;
        this.content = content;
        this.isEncrypt = isEncrypt;
    }

    @Override
    protected Void doInBackground(Object... params) {
        // Null or empty content skips the write, so an existing cache file for this name is left
        // as it was rather than cleared.
        if(!TextUtils.isEmpty(content)) {
            String cacheFileName = CacheFileUtils.getCacheStrPath(MD5Utils.md5(cacheName));
            if(!isEncrypt) {
                CacheFileUtils.saveErrorStr(cacheFileName, content);
            } else {
                CacheFileUtils.saveErrorStr(cacheFileName, EncryptAesUtils.encrypt("@cache_key_placeholder", content));
            }
        }


        return null;
    }
}
