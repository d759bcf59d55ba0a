/*
 * Wraps one FinalBitmap loader in a process-wide singleton, configured once with three loader
 * threads, a 30 MB disk cache under the images cache path, and immediate recycling. The display
 * and load methods push a URL into an ImageView through that loader, using one of two display
 * configs built on first use. The general config uses the loading resource as its placeholder, and
 * the avatar config is 150x150 with the avatar resource. Static helpers add size and quality
 * suffixes to image URLs, and calculateInSampleSize picks a decode scale. release tears down the
 * loader and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.obribex.commons.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 图片加载管理类
 */
@SuppressLint("Wakelock")
public class ImageLoadManager {
    private final static String ALI_IMAGE_SERVER = "http://pic.yibenjiankang.com";
    private final static String IMAGE_SUFFIX = "@150w";
    /**
     * 1024 * 1024 * 30 = 31,457,280 bytes.
     */
    private final static int diskCacheSize = 1024 * 1024 * 30;// 磁盘缓存空间大小
    private FinalBitmap imageLoader;
    private int loadingBgResId;/*加载显示图片id*/
    private int avatarBgResId;/*头像默认显示图片id*/
    private Context context;
    private static ImageLoadManager mInstance;
    private BitmapDisplayConfig displayConfig;
    private BitmapDisplayConfig avatarDisplayConfig;
    /**
     * Placeholder decoded once from loadingBgResId and shared by the general display config and
     * the sized disPlay overload. Once it is decoded, later setLoadingBgResId calls no longer
     * change it, so set the resource id before the first display.
     */
    private Bitmap bitmap;

    public static ImageLoadManager getInstance(Context context) {
         /* 如果并发很少可以不加同步锁也行但是全局会有很多都需要用到这里加上同步锁保证不会出现重复创建的问题*/
        if (null == mInstance) {
            synchronized (ImageLoadManager.class) {
                if (null == mInstance) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold an activity alive.
                    mInstance = new ImageLoadManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public ImageLoadManager(Context context) {
        this.context = context;
        initFinalBitmap();
    }
    public void setLoadingBgResId(int loadingBgResId){
        this.loadingBgResId = loadingBgResId;
    }
    public void setAvatarBgResId(int avatarBgResId){
        this.avatarBgResId = avatarBgResId;
    }
    private void initFinalBitmap() {
        imageLoader = FinalBitmap.create(context);
        /*限制图片下载的线程池数量,不配置默认为5*/
        imageLoader.configBitmapLoadThreadSize(3);
        /*配置图片缓存路径*/
        imageLoader.configDiskCachePath(CacheFileUtils.getCacheImagePath(".caches/.images"));
        /*配置磁盘缓存空间大小*/
        imageLoader.configDiskCacheSize(diskCacheSize);
        /*缓存图片回收方式,默认图片被从内存清理后只余存于深存(sdcard)中,则从深存中加载,true直接从网络加载*/
        imageLoader.configRecycleImmediately(true);
    }
    public void cleanCache(){
        imageLoader.clearCache();
    }

    public void clearMemoryCache(String url){
        if(!TextUtils.isEmpty(url)){
            try {
                imageLoader.clearMemoryCache(url);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void onResume() {
        imageLoader.onResume();
    }

    public void onPause() {
        imageLoader.onPause();
    }

    public void onDestroy() {
        imageLoader.onDestroy();
    }

    /**
     * Destroys and closes the loader and nulls it, then clears the singleton only if it still
     * points at this object, so a stale instance cannot wipe a newer one. Afterwards getBitMap,
     * getBitMapFromDiskCache and cleanBitmap return null or do nothing, while the display methods
     * still expect a live loader.
     */
    public void release(){
        onDestroy();
        imageLoader.closeCache();
        imageLoader = null;
        synchronized (ImageLoadManager.class) {
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
    public void cleanBitmap(String url){
        if(!TextUtils.isEmpty(url)&&imageLoader != null) {
            imageLoader.clearMemoryCache(url);
            imageLoader.clearDiskCache(url);
        }
    }

    public Bitmap getBitMap(String url) {
        if(!TextUtils.isEmpty(url)&&imageLoader != null) {
            // Initialises the loader on demand before its cache is read.
            if (!imageLoader.mInit) {
                imageLoader.init();
            }
            return imageLoader.getBitmapFromCache(url);
        }
        return null;
    }

    public Bitmap getBitMapFromDiskCache(String url) {
        if(!TextUtils.isEmpty(url)&&imageLoader != null) {
            if (!imageLoader.mInit) {
                imageLoader.init();
            }
            return imageLoader.getBitmapFromDiskCache(url);
        }
        return null;
    }

    public void disPlay(ImageView imageView, String imageUrl) {
        disPlay(imageView, imageUrl, getBitmapDisplayConfig());
    }
    public void disPlayAvatar(ImageView imageView, String imageUrl) {
        // Adds the 150-pixel width suffix only to URLs on the configured image server that have no
        // '@' yet. For example, a path ending in a.jpg becomes a.jpg@150w, while a.jpg@200p is
        // left as it is.
        if (imageUrl!=null&&imageUrl.startsWith(ALI_IMAGE_SERVER)&&imageUrl.lastIndexOf("@")==-1){
            imageUrl+=IMAGE_SUFFIX;
        }
        LogUtil.i("DoctorNewDetails2",imageUrl+"-->mExtraObject");
        disPlay(imageView, imageUrl, getAvatarDisplayConfig());
    }
    public void disPlay(ImageView imageView, String imageUrl, BitmapDisplayConfig config) {
        LogUtil.e("ImageLoadManager", "imageUrl------>" + (imageUrl));
        // An empty URL shows the avatar resource directly, even on this general display path, and
        // the loader is not used.
        if(TextUtils.isEmpty(imageUrl)){
            imageView.setImageResource(avatarBgResId);
        }else {
            imageLoader.display(imageView, imageUrl, config);
        }
    }
    public void disPlay(ImageView imageView, String imageUrl, int imageWidth, int imageHeight) {
        // Unlike the three-argument overload, this one passes the URL through
        // SettingUtil.getImageUrl before display, and one placeholder bitmap serves for both
        // loading and failure.
        LogUtil.e("ImageLoadManager", "imageUrl------>" + SettingUtil.getImageUrl(imageUrl));
        if(bitmap==null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), loadingBgResId);
        }
        if(TextUtils.isEmpty(imageUrl)){
            imageView.setImageResource(avatarBgResId);
        }else {
            imageLoader.display(imageView, SettingUtil.getImageUrl(imageUrl), imageWidth, imageHeight, bitmap, bitmap);
        }
    }
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), loadingBgResId);
            }
            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }
    /**
     * Built only once, so changing avatarBgResId after the first avatar display does not update
     * this config's placeholders. The empty-URL branch of disPlay, however, reads the field each
     * time.
     */
    private BitmapDisplayConfig getAvatarDisplayConfig() {
        if (avatarDisplayConfig == null) {
            avatarDisplayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), avatarBgResId);
            avatarDisplayConfig.setBitmapHeight(150);
            avatarDisplayConfig.setBitmapWidth(150);
            avatarDisplayConfig.setLoadingBitmap(bitmap);
            avatarDisplayConfig.setLoadfailBitmap(bitmap);
            avatarDisplayConfig.setAnimationType(0);
        }
        return avatarDisplayConfig;
    }
    public void loadImage(ImageView imageView, String imageUrl, BitmapDisplayConfig config){
        disPlay(imageView, imageUrl,config);
    }

    public void loadImage(ImageView imageView, String imageUrl){
        disPlay(imageView, imageUrl);
    }

    public void disPlay(View view, String imageUrl, BitmapDisplayConfig config) {
        imageLoader.display(view,SettingUtil.getImageUrl(imageUrl),config);
    }

    public void loadAvatarImage(ImageView imageView, String imageUrl){
        disPlayAvatar(imageView, imageUrl);
    }

    public static String getImageUrl(String src, int width, int height) {
        String url = "";
        if (!TextUtils.isEmpty(src)) {
            url = SettingUtil.getImageUrl(src);
            // The size suffix is added only when Utils.isTopURL accepts the lowercased URL. With
            // width 300 and height 200 the result is url@200h_300w_2e, and an empty src gives an
            // empty string.
            if (Utils.isTopURL(url.toLowerCase())) {
                url = String.format("%s@%dh_%dw_2e", url, height, width);
            }
        }
        return url;
    }

    public static String getImageUrl(String src, int width) {
        String url = "";
        if (!TextUtils.isEmpty(src)) {
            // For example, src with width 50 becomes src@50p.
            url = String.format("%s@%dp", src, width);
        }
        return url;
    }

    /**
     * The arguments come as height then width, but the suffix lists width first, so (src, 200,
     * 300, 80) gives src@300w_200h_80q.
     */
    public static String getImageUrl(String src, int height, int width, int quality) {
        String url = "";
        if (!TextUtils.isEmpty(src)) {
            url = String.format("%s@%dw_%dh_%dq", src, width, height, quality);
        }
        return url;
    }
    /**
     * Returns the largest power of two that keeps both halved dimensions above the requested size.
     * A source 1000 wide and 2000 high, asked for 100x200, has halves 500 and 1000. These pass the
     * check at 1, 2 and 4, and the loop stops at 8 because 1000/8 = 125 is not above 200, so 8 is
     * returned. A source no larger than the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
