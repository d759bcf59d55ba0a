/*
 * Static helpers that load images into Fresco SimpleDraweeView widgets and build Fresco pipeline
 * configurations. The display methods all funnel into disPlays, which sets placeholder and failure
 * drawables, copies the view's scale type, may add a size suffix to image-server URLs and attaches
 * a new controller. Two lazily built configs are cached in static fields, and
 * getOkHttpImagePipelineConfig also records the default avatar and loading drawable ids that later
 * display calls fall back to. fetchImage, isImageDownloaded and getCachedImageOnDisk go through
 * the global Fresco pipeline and its disk caches.
 */
package com.obribex.commons.imagepipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.util.Utils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Sets;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.Locale;
import java.util.Set;

import okhttp3.OkHttpClient;

/***
 * 图片加载工具类
 */
public class ImagePipelineConfigFactory {
    private static final String TAG = "ImagePipelineConfigFact";
    /**
     * Drawable resource id used for the default avatar and as the fallback failure image. It stays
     * 0 until getOkHttpImagePipelineConfig is called with a value.
     */
    private static int userHeadNone = 0;
    /**
     * Drawable resource id used as the placeholder when disPlays gets -1. Like userHeadNone, it is
     * set only once.
     */
    private static int loadingImg = 0;
    /* 硬盘缓存目录 */
    private static final String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";
    /* 缓存Config */
    private static ImagePipelineConfig sImagePipelineConfig;
    /* 缓存OkHttp Config */
    private static ImagePipelineConfig sOkHttpImagePipelineConfig;

    /**
     * Prefix of the image-server URLs that disPlays and disPlayAvatar append size options to.
     */
    private static final String ALI_IMAGE_SERVER = "http://pic.imagehost.example";

    /**
     * Fixed 200 by 200 suffix, in the same width and height form that disPlays builds, appended by
     * disPlayAvatar.
     */
    private static final String IMAGE_SUFFIX = "@200w_200h";

    /**
     * 代码加载 bitmap
     */
    public static void disPlayBitmap(ImageView imageView, Bitmap bitmap) {
        // The cast throws ClassCastException unless the view is a SimpleDraweeView, and the same
        // holds in disPlays.
        SimpleDraweeView drawee = (SimpleDraweeView) imageView;
        GenericDraweeHierarchy draweeHierarchy;
        if (drawee.hasHierarchy()) {
            draweeHierarchy = drawee.getHierarchy();
        } else {
            draweeHierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources()).build();
        }
        draweeHierarchy.setPlaceholderImage(new BitmapDrawable(imageView.getResources(), bitmap), ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * 加载图片
     */

    private static void disPlays(ImageView imageView, String url, int placeholder, int failadId) {
        // A null URL shows the default avatar through a res URI and issues no request. An empty
        // string is not caught here.
        if (null == url) {
            disDefaultPlayAvatar(imageView);
        } else {
            SimpleDraweeView drawee = (SimpleDraweeView) imageView;
            GenericDraweeHierarchy draweeHierarchy;
            // Reuses the view's existing hierarchy if it has one, otherwise builds a default one
            // from the view's resources.
            if (drawee.hasHierarchy()) {
                draweeHierarchy = drawee.getHierarchy();
            } else {
                draweeHierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources()).build();
            }
            // A placeholder of -1 falls back to the stored loadingImg; any other value is taken as
            // a drawable resource id.
            if (placeholder == -1) {
                draweeHierarchy.setPlaceholderImage(imageView.getResources().getDrawable(loadingImg), ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                draweeHierarchy.setPlaceholderImage(imageView.getResources().getDrawable(placeholder), ScalingUtils.ScaleType.CENTER_CROP);
            }
            // In the same way, a failure id of -1 falls back to userHeadNone.
            if (failadId == -1) {
                draweeHierarchy.setFailureImage(imageView.getResources().getDrawable(userHeadNone), ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                draweeHierarchy.setFailureImage(imageView.getResources().getDrawable(failadId), ScalingUtils.ScaleType.CENTER_CROP);
            }
            // Keeps Fresco's scale type in step with the scale type set on the ImageView.
            draweeHierarchy.setActualImageScaleType(getScaleType(imageView));
            drawee.setHierarchy(draweeHierarchy);
            ResizeOptions resizeOptions = null;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Only a concrete positive size produces resize options. MATCH_PARENT (-1),
            // WRAP_CONTENT (-2) and zero leave resizeOptions null and the URL unchanged.
            if (layoutParams != null && layoutParams.height != -1 && layoutParams.width != -1 && layoutParams.height != -2 && layoutParams.width != -2 && layoutParams.height > 0 && layoutParams.width > 0) {
                resizeOptions = new ResizeOptions(layoutParams.width, layoutParams.height);
                if (url.contains(ALI_IMAGE_SERVER) && isHttpSchema(url) && url.lastIndexOf("@") == -1) {
                    String suffix = url;
                    url = String.format(Locale.getDefault(), "%s@%dw_%dh_1l%s"
                            , url, layoutParams.width, layoutParams.height, (suffix.endsWith("png") ? ".png" : ""));
                }
            }
            // Strings containing 'http' are parsed as URIs, and anything else is treated as a
            // local file path.
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(convertStringToUri(url));
            if (resizeOptions != null) {
                imageRequestBuilder.setResizeOptions(resizeOptions);
            }
            ImageRequest build = imageRequestBuilder.build();
            // Passing the old controller lets Fresco reuse it instead of allocating a new one on
            // every bind.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(drawee.getController())
                    .setImageRequest(build)
                    .build();
            drawee.setController(controller);
        }
    }

    /**
     * Maps the Android scale type to Fresco's. MATRIX and any unmatched value fall back to
     * CENTER_CROP.
     */
    private static ScalingUtils.ScaleType getScaleType(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            case MATRIX:
                return ScalingUtils.ScaleType.CENTER_CROP;
            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }

    private static Uri convertStringToUri(String url) {
        return isHttpSchema(url) ? Uri.parse(url) : new Uri.Builder().scheme("file").path(url).build();
    }

    private static boolean isHttpSchema(String url) {
        // Matches 'http' anywhere in the string, so https URLs count, and so does any path that
        // happens to contain that text.
        return url.contains("http");
    }

    private static boolean isAliyunUrl(String url) {
        return url.contains("http://pic");
    }

    public static void disPlay(ImageView imageView, String imageUrl) {
        // Passing -1 for both ids selects loadingImg as the placeholder and userHeadNone as the
        // failure image.
        disPlays(imageView, imageUrl, -1, -1);
    }

    /**
     * Takes height before width and writes them into the view's layout params, creating
     * LinearLayout params if there are none, so that disPlays can derive resize options from them.
     */
    public static void disPlay(ImageView imageView, String imageUrl, int height, int width) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            imageView.setLayoutParams(layoutParams);
        } else {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
        disPlay(imageView, imageUrl);
    }

    /**
     * 加载头像
     */

    public static void disPlayAvatar(ImageView imageView, String url) {
        // Image-server avatar URLs with no existing '@' option get the fixed 200 by 200 suffix. A
        // null URL passes through and shows the default avatar.
        if (url != null && url.startsWith(ALI_IMAGE_SERVER) && url.lastIndexOf("@") == -1) {
            url += IMAGE_SUFFIX;
        }
        disPlays(imageView, url, userHeadNone, userHeadNone);
    }

    /**
     * 用于加载网络图片
     */
    public static void disPlayNormal(ImageView imageView, String url) {
        // Works like disPlayAvatar but never appends a size suffix. userHeadNone serves as both
        // placeholder and failure image.
        disPlays(imageView, url, userHeadNone, userHeadNone);
    }


    public static void disDefaultPlayAvatar(ImageView imageView) {
        // Uses the stored default avatar id, which is 0 if no config call has set it.
        disDefaultPlayAvatar(imageView, userHeadNone);
    }

    public static void disDefaultPlayAvatar(ImageView imageView, int defaultImage) {
        // Shows a local drawable by building a res-scheme URI whose path is the numeric resource
        // id.
        imageView.setImageURI(
                new Uri.Builder().scheme("res").path(
                        String.valueOf(defaultImage)).build());
    }

    /**
     * @return url
     */
    public static String getImageUrl(String imageUrl, int widht, int height) {
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // SettingUtil resolves the stored value to a URL. The match test runs on a lower-cased
        // copy, but the suffix is added to the original string.
        final String resolvedUrl = SettingUtil.getImageUrl(imageUrl);
        final String lowerCaseUrl = resolvedUrl.toLowerCase();
        if (Utils.isTopURL(lowerCaseUrl)) {
            return String.format(Locale.getDefault(), "%s@%dh_%dw%s", resolvedUrl, height, widht, resolvedUrl.endsWith("png") ? ".png" : "");
        }
        return resolvedUrl;
    }

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // The config is built once and cached, so later calls ignore the context they pass.
        if (sImagePipelineConfig == null) {
            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
            configureCaches(configBuilder, context);
            configureLoggingListeners(configBuilder);
            sImagePipelineConfig = configBuilder.build();
        }
        return sImagePipelineConfig;
    }

    /**
     * 获取 ImagePipelineConfig
     *
     * @param userHeadPic users 默认头图片
     */
    public static ImagePipelineConfig getOkHttpImagePipelineConfig(Context context
            , int userHeadPic, int loadingImg) {
        // The config is built once with an OkHttp network fetcher and downsampling enabled. Later
        // calls return the cached config unchanged.
        if (sOkHttpImagePipelineConfig == null) {
            OkHttpClient client = new OkHttpClient();
            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                    .setNetworkFetcher(new OkHttpNetworkFetcher(client))
                    .setDownsampleEnabled(true);
            configureCaches(configBuilder, context);
            configureLoggingListeners(configBuilder);
            sOkHttpImagePipelineConfig = configBuilder.build();
        }
        // The drawable ids are taken only while they are still 0, so the first non-zero values
        // passed win. This runs even when the config is already cached.
        if (userHeadNone == 0) {
            userHeadNone = userHeadPic;
        }
        if (ImagePipelineConfigFactory.loadingImg == 0) {
            ImagePipelineConfigFactory.loadingImg = loadingImg;
        }
        return sOkHttpImagePipelineConfig;
    }


    /**
     * Caps the bitmap memory cache and its eviction queue at a quarter of the maximum heap each,
     * with no limit on entry counts or per-entry size. The disk cache is limited to 40 MB in a
     * named folder under the app's cache directory.
     */
    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        //设置内存缓存大小
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                ConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                ConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        configBuilder
                // Encoded bytes are pooled in Java buffers rather than native memory (Fresco's own
                // setting; what is shown is the same, and it needs no native library)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    // Always returns the same instance, so the memory limits stay fixed for the
                    // life of this config.
                    public MemoryCacheParams get() {
                        return bitmapCacheParams;
                    }
                })
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())//缓存图片基路径
                        .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)//文件夹名
                        .setMaxCacheSize(ConfigConstants.MAX_DISK_CACHE_SIZE)//默认缓存的最大大小。
                        .build());

    }

    /**
     * Sets the request listeners to a set holding only the logging listener.
     */
    private static void configureLoggingListeners(ImagePipelineConfig.Builder configBuilder) {
        Set<RequestListener> listeners = Sets.newHashSet();
        listeners.add(new MyRequestLoggingListener());
        configBuilder.setRequestListeners(listeners);
    }


    public static void fetchImage(String imageUrl, int height, int width, final FPLoadCallback<Bitmap> callback) {
        // A null URL returns at once, and no callback method is invoked.
        if (imageUrl == null) {
            return;
        }
        final Uri uri = convertStringToUri(imageUrl);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resizes only when both sizes are positive. ResizeOptions takes width first, while this
        // method takes height first.
        if (height > 0 && width > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest imageRequest = builder.build();
        // Requests a decoded image from the global pipeline with no caller context.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        // The subscriber runs on the UI-thread executor, so failure and cancel callbacks arrive on
        // the main thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable final Bitmap bitmap) {
                // Null or recycled results are dropped silently, and the callback hears nothing
                // about them.
                if (callback == null || bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // The copy is made here, as the data source releases the bitmap once this returns;
                // a new thread then posts success back to the main thread.
                // A bitmap with a null config is copied as RGB_565.
                Bitmap.Config config = bitmap.getConfig() == null
                        ? Bitmap.Config.RGB_565 :
                        bitmap.getConfig();
                final Bitmap finalBitmap = bitmap.copy(config, bitmap.isMutable());
                // The copy is handed to a new thread, which only checks it and posts success back
                // to the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalBitmap != null && !finalBitmap.isRecycled()) {
                                postResult(finalBitmap, uri, callback);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while posting are printed and otherwise swallowed.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    // The failure cause passed on is null when the data source itself is null.
                    Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
                    callback.onFailure(uri, throwable);
                }
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The base class's cancellation handling runs before the callback is told.
                super.onCancellation(dataSource);
                if (callback != null) {
                    callback.onCancel(uri);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }


    /**
     * check whether the specified Uri was cached already
     */
    public static boolean isImageDownloaded(@Nullable Uri uri) {
        // Checks the encoded-image key in both the main and the small-image disk caches, not the
        // memory caches. A null URI returns false.
        boolean isCached = false;
        if (uri != null) {
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(ImageRequest.fromUri(uri), null);
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey) ||
                    ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                isCached = true;
            }
        }
        return isCached;
    }

    /**
     * Returns the cached file from the main disk cache, otherwise from the small-image cache,
     * otherwise null. The resource is cast to FileBinaryResource, so it must be file-backed.
     */
    public static File getCachedImageOnDisk(Uri uri) {
        File localFile = null;
        if (uri != null) {
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(ImageRequest.fromUri(uri), null);
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                localFile = ((FileBinaryResource) resource).getFile();
            } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                localFile = ((FileBinaryResource) resource).getFile();
            }
        }
        return localFile;
    }

    private static <T> void postResult(final T result, final Uri uri, final FPLoadCallback<T> callback) {
        // Posts to the main looper, so success always runs on the UI thread whatever thread calls
        // this.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(uri, result);
                    }
                });
    }

    /**
     * Callback for fetchImage. success receives the copied bitmap, onFailure receives the cause
     * when one is known, and onCancel receives only the URI.
     */
    public interface FPLoadCallback<T> {
        void success(Uri uri, T result);

        void onFailure(Uri uri, @Nullable Throwable throwable);

        void onCancel(Uri uri);
    }
}
