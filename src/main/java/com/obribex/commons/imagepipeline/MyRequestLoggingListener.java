package com.obribex.commons.imagepipeline;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.request.ImageRequest;

public class MyRequestLoggingListener extends RequestLoggingListener {

    @Override
    public synchronized void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        super.onRequestFailure(request, requestId, throwable, isPrefetch);
        // Throwable.toString is the bare class name only when there is no message, so the
        // class name is compared instead. Clearing the memory caches frees
        // decoded bitmaps.
        if (throwable.getClass().getName().equals("com.facebook.imagepipeline.common.TooManyBitmapsException")) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            if (imagePipeline != null) {
                imagePipeline.clearMemoryCaches();
            }
        }

    }
}
