/*
 * Replacement for afinal's net.tsz.afinal.FinalBitmap (afinal is not served by any registry; the app
 * used a copy with public mInit and init()). It hands the work to the served Universal Image
 * Loader: the thread count, disk cache folder and size configured here make its configuration,
 * display() loads through it, and the cache calls read and clear its memory and disk caches.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FinalBitmap {

    private static FinalBitmap sInstance;

    private final Context mContext;
    private int mThreadSize = 5;
    private String mDiskCachePath;
    private int mDiskCacheSize = 20 * 1024 * 1024;
    private boolean mRecycleImmediately;
    public boolean mInit;

    private FinalBitmap(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FinalBitmap create(Context context) {
        if (sInstance == null) {
            sInstance = new FinalBitmap(context);
        }
        return sInstance;
    }

    public FinalBitmap configBitmapLoadThreadSize(int size) {
        if (size >= 1) {
            mThreadSize = size;
        }
        return this;
    }

    public FinalBitmap configDiskCachePath(String path) {
        mDiskCachePath = path;
        return this;
    }

    public FinalBitmap configDiskCacheSize(int size) {
        mDiskCacheSize = size;
        return this;
    }

    /** True keeps decoded images out of the memory cache (they are read again from disk). */
    public FinalBitmap configRecycleImmediately(boolean recycleImmediately) {
        mRecycleImmediately = recycleImmediately;
        return this;
    }

    /** Sets up the image loader with the configuration; done once, before the first use. */
    public synchronized void init() {
        if (mInit) {
            return;
        }
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(mContext)
                .threadPoolSize(mThreadSize);
        if (mDiskCachePath != null) {
            try {
                File dir = new File(mDiskCachePath);
                dir.mkdirs();
                builder.diskCache(new LruDiskCache(dir, new HashCodeFileNameGenerator(), mDiskCacheSize));
            } catch (IOException e) {
                builder.diskCacheSize(mDiskCacheSize);
            }
        } else {
            builder.diskCacheSize(mDiskCacheSize);
        }
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(builder.build());
        }
        mInit = true;
    }

    private ImageLoader loader() {
        if (!mInit) {
            init();
        }
        return ImageLoader.getInstance();
    }

    private DisplayImageOptions options(BitmapDisplayConfig config) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(!mRecycleImmediately)
                .cacheOnDisk(true);
        if (config != null) {
            if (config.getLoadingBitmap() != null) {
                builder.showImageOnLoading(new BitmapDrawable(mContext.getResources(), config.getLoadingBitmap()));
            }
            if (config.getLoadfailBitmap() != null) {
                BitmapDrawable failed = new BitmapDrawable(mContext.getResources(), config.getLoadfailBitmap());
                builder.showImageOnFail(failed).showImageForEmptyUri(failed);
            }
            // Only animation type 1 (fade-in) is honoured here; a user-defined animation set on
            // the config is not played, unlike afinal.
            if (config.getAnimationType() == 1) {
                builder.displayer(new FadeInBitmapDisplayer(300));
            }
        }
        return builder.build();
    }

    /** Shows the image at uri in view: as the image of an ImageView, as the background of another view. */
    public void display(final View view, String uri, final BitmapDisplayConfig config) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            loader().displayImage(uri, (ImageView) view, options(config));
            return;
        }
        if (config != null && config.getLoadingBitmap() != null) {
            view.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), config.getLoadingBitmap()));
        }
        loader().loadImage(uri, options(config), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                if (loadedImage != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), loadedImage));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                if (config != null && config.getLoadfailBitmap() != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), config.getLoadfailBitmap()));
                }
            }
        });
    }

    /**
     * imageWidth and imageHeight go into the config, but options() never reads them, so images are
     * not decoded down to that size as afinal's FinalBitmap does.
     */
    public void display(View view, String uri, int imageWidth, int imageHeight, Bitmap loadingBitmap, Bitmap laodfailBitmap) {
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setBitmapWidth(imageWidth);
        config.setBitmapHeight(imageHeight);
        config.setLoadingBitmap(loadingBitmap);
        config.setLoadfailBitmap(laodfailBitmap);
        display(view, uri, config);
    }

    /** A decoded copy of the image at url from the memory cache, or null. */
    public Bitmap getBitmapFromCache(String url) {
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader().getMemoryCache());
        return bitmaps.isEmpty() ? getBitmapFromDiskCache(url) : bitmaps.get(0);
    }

    /** The image at url decoded from the disk cache, or null. */
    public Bitmap getBitmapFromDiskCache(String url) {
        File file = DiskCacheUtils.findInCache(url, loader().getDiskCache());
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Both caches are cleared at once on the calling thread, whereas afinal's clearCache hands
     * this work to a background task.
     */
    public void clearCache() {
        loader().clearMemoryCache();
        loader().clearDiskCache();
    }

    public void clearMemoryCache(String url) {
        MemoryCacheUtils.removeFromCache(url, loader().getMemoryCache());
    }

    public void clearDiskCache(String url) {
        DiskCacheUtils.removeFromCache(url, loader().getDiskCache());
    }

    /** Ends the loads under way. */
    public void closeCache() {
        // This stops the loader's pending and running loads instead of closing the disk cache,
        // which is what afinal's closeCache does.
        if (mInit) {
            ImageLoader.getInstance().stop();
        }
    }

    public void onResume() {
        if (mInit) {
            ImageLoader.getInstance().resume();
        }
    }

    public void onPause() {
        if (mInit) {
            ImageLoader.getInstance().pause();
        }
    }

    public void onDestroy() {
        closeCache();
    }
}
