/*
 * Keeps downloaded image bytes in a disk-only cache and decodes them back to bitmaps on request.
 * doBitmapCacheAction downloads a URL on a new background thread and writes the bytes to the cache
 * with the URL as key. getFromDisk later reads those bytes through a pooled buffer and decodes
 * them. The two paths share only the BitmapCache instance, and nothing ties a read to a finished
 * download, so a read made right after doBitmapCacheAction can still return null.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obribex.commons.util.LogUtil;

import net.tsz.afinal.bitmap.core.BitmapCache;
import net.tsz.afinal.bitmap.core.BytesBufferPool;
import net.tsz.afinal.bitmap.download.SimpleDownloader;
import net.tsz.afinal.utils.Utils;

public class ImageCacheManager {

    //缓存图片的对象
    private BitmapCache mBitmapCache;
    private BytesBufferPool mBytesBufferPool;

    // 下载器
    private SimpleDownloader mSimpleDownloader;

    private static ImageCacheManager mImageCacheManager;

    /**
     * Lazily creates one shared instance with double-checked locking. The cache directory is
     * resolved from the context given on the first call, and contexts passed on later calls are
     * ignored.
     */
    public static ImageCacheManager getInstance(Context context){
        if (null == mImageCacheManager) {
            synchronized (ImageCacheManager.class) {
                if (null == mImageCacheManager) {
                    mImageCacheManager = new ImageCacheManager(context);
                }
            }
        }
        return mImageCacheManager;
    }

    public ImageCacheManager(Context context) {
        String cacheUrl = Utils.getDiskCacheDir(context, "operationCache") .getAbsolutePath();
        BitmapCache.ImageCacheParams cacheParams = new BitmapCache.ImageCacheParams(cacheUrl);
        // 1024 * 1000 = 1,024,000 bytes of disk space for cached image data.
        cacheParams.setDiskCacheSize(1024 * 1000);

        // 只启用磁盘缓存
        cacheParams.setRecycleImmediately(true);
        cacheParams.diskCacheEnabled = true;
        cacheParams.memoryCacheEnabled = false;
        // 对缓存类设置参数
        mBitmapCache = new BitmapCache(cacheParams);
        // 字节缓冲池，这里缓冲池大小设置的比较小
        mBytesBufferPool = new BytesBufferPool(1, 1024 * 200);
        // 新建下载器
        mSimpleDownloader = new SimpleDownloader();
    }

    public Bitmap getFromDisk(String url){
        // The buffer borrowed here is handed back in the finally block, so the pool gets it back
        // on a hit, on a miss, or when decoding throws.
        BytesBufferPool.BytesBuffer buffer = mBytesBufferPool.get();
        try {
            if (mBitmapCache.getImageData(url, buffer)) {
                int len = buffer.length - buffer.offset;
                if (len > 0) {
                    return BitmapFactory.decodeByteArray(buffer.data, buffer.offset, buffer.length);
                }
            }
        } finally {
            mBytesBufferPool.recycle(buffer);
        }
        return null;
    }
    private void addToDiskCache(String url, byte[] data) {
        mBitmapCache.addToDiskCache(url, data);
    }
    public void doBitmapCacheAction(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 下载图片数据并存到磁盘缓存中
                byte[] data = mSimpleDownloader.download(url);
                if(data!=null&&data.length>0) {
                    LogUtil.i("doBitmapCacheAction","run: data : " +data[0]);
                }
                addToDiskCache(url, data);
            }
        }).start();
    }
}
