/*
 * Resolves a video URL to a local file if one was cached before; otherwise it answers with the URL
 * and starts a background download. For a non-empty URL the callback is called once,
 * synchronously, with either FILE and an absolute path or URL and the original URL. The download
 * callback only updates the SettingUtil entry that maps the query-less URL to a file name under
 * the video cache root. mCachingKey holds the file names currently being fetched, so the same name
 * is not downloaded twice at once.
 */
package com.obribex.commons.model;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Cache {

    public interface VideoCacheCallback {
        void onSuccess(CacheType cacheType, String url);
    }

    public static enum CacheType {
        URL, FILE
    }

    /**
     * Shared by all calls. A name stays here from the start of its download until FileService
     * reports back.
     */
    private static final List<String> mCachingKey = new ArrayList<String>();

    public static void cacheVideo(Context context, String url, VideoCacheCallback callback) {

        if (!TextUtils.isEmpty(url)) {

            String trimedUrl = Utils.replaceUrl(url).trim();

            // Dropping the query lets URLs that differ only in their parameters share one key, so
            // a/v.mp4?t=1 and a/v.mp4?t=2 both map to a/v.mp4.
            if (trimedUrl.contains("?")) {
                trimedUrl = trimedUrl.substring(0, trimedUrl.indexOf("?"));
            }

            final String cacheKey = trimedUrl;
            final String cachedFileName = SettingUtil.getString(cacheKey);
            if (!TextUtils.isEmpty(cachedFileName)) {
                String path = CacheFileUtils.getVideoCacheRootPath();
                File file = new File(path, cachedFileName);
                // If the recorded file is gone or is a directory, control falls through to the URL
                // answer and a new download.
                if (!file.isDirectory() && file.exists()) {
                    callback.onSuccess(CacheType.FILE, file.getAbsolutePath());
                    return;
                }
            }
            callback.onSuccess(CacheType.URL, url);

            // The file name is cut from the untrimmed original URL with its query, so a/v.mp4?t=1
            // is saved as v.mp4?t=1. A URL without a slash is answered but not downloaded.
            int index = url.lastIndexOf("/");
            String fileName = null;
            if (index != -1) {
                fileName = url.substring(index + 1);
            } else {
                return;
            }

            if (fileName != null && !mCachingKey.contains(fileName)) {

                String fullFileName = CacheFileUtils.getVideoCacheRootPath() + File.separator + fileName;

                mCachingKey.add(fileName);

                final String fileNameFinal = fileName;

                FileService.downloadFile(context, url, fullFileName, new VideoCacheCallback() {
                    @Override
                    public void onSuccess(CacheType cacheType, String url) {
                        mCachingKey.remove(fileNameFinal);
                        if (cacheType == CacheType.FILE) {
                            // On success the key points to the downloaded name. On failure the
                            // name is blanked, so the next call downloads again.
                            SettingUtil.setString(cacheKey, fileNameFinal);
                        } else if (cacheType == CacheType.URL) {
                            SettingUtil.setString(cacheKey, "");
                        }
                    }
                });
            }
        }
    }


}
