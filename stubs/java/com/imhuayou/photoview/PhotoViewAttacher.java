/*
 * Replacement for com.imhuayou.photoview.PhotoViewAttacher (an old PhotoView copy no registry
 * serves): only its listener interfaces are used by the app. The zooming itself is done by the
 * served uk.co.senab.photoview.PhotoViewAttacher, which the app's ViewAttachObserver wraps.
 */
package com.imhuayou.photoview;

import android.graphics.RectF;
import android.view.View;

public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
