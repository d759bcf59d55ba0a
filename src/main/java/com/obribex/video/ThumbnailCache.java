/*
 * Loads video thumbnails into ImageViews, keeping decoded bitmaps in a memory-bounded LRU cache
 * keyed by file path. load serves a cached bitmap at once; otherwise an AsyncTask decodes the
 * thumbnail off the main thread, stores it, and shows it only if the view is still tagged with the
 * same path. A DisplayCallback, when given, replaces the default setImageBitmap call.
 */
package com.obribex.video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

public class ThumbnailCache {
    private LruCache<String, Bitmap> lruCache;

    @SuppressLint("NewApi")
    public ThumbnailCache(){
        // Cache budget is an eighth of the maximum heap, counted in bytes because sizeOf returns
        // byte counts; a 256 MB heap gives 32 MB.
        int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
        lruCache = new LruCache<String, Bitmap>(maxSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, Bitmap value){
                return value.getByteCount();
            }
        };
    }

    private void putBitmap(String key, Bitmap bitmap){
        // Null bitmaps and keys already present are skipped, so the first stored bitmap for a path
        // is kept.
        if (getBitmap(key) == null && bitmap != null) {
            lruCache.put(key, bitmap);
        }
    }

    private Bitmap getBitmap(String key){
        return lruCache.get(key);
    }

    public void load(String filePath, ImageView imageView){
        load(filePath, imageView, null);
    }

    /**
     * 加载视频缩略图
     * @param filePath
     * @param imageView
     * @param callback
     */
    public void load(String filePath, ImageView imageView, DisplayCallback callback){
        // The tag marks which path this view currently wants; the task compares against it before
        // displaying.
        imageView.setTag(filePath);
        Bitmap bitmap = getBitmap(filePath);
        if (bitmap == null) {
            LoadThumbnailTask task = new LoadThumbnailTask(imageView, callback);
            task.execute(filePath);
        }else {
            if (callback != null){
                callback.display(imageView, bitmap);
            }else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 加载视频缩略图的异步任务
     */
    private class LoadThumbnailTask extends AsyncTask<String, Void, Bitmap>{
        private ImageView imageView;
        private DisplayCallback callback;
        private String path;

        LoadThumbnailTask(ImageView imageView, DisplayCallback callback){
            super();
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadThumbnail(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onThumbnailLoaded(bitmap);
        }

        protected Bitmap loadThumbnail(String... params){
            path = params[0];
            // Runs on the background thread; the result may be null if no thumbnail can be made.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (getBitmap(path) == null) {
                putBitmap(path, bitmap);
            }
            return bitmap;
        }

        protected void onThumbnailLoaded(Bitmap bitmap){
            // Recycled views may have been retagged for another path while decoding, so a stale
            // result is not shown, though it stays cached.
            if (bitmap != null && imageView != null && imageView.getTag() != null && imageView.getTag().equals(path)) {
                if (callback == null) {
                    imageView.setImageBitmap(bitmap);
                }else {
                    callback.display(imageView, bitmap);
                }
            }
        }
    }

    public interface DisplayCallback{
        void display(ImageView imageView, Bitmap bitmap);
    }
}
