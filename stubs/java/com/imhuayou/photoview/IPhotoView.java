/*
 * Replacement for com.imhuayou.photoview.IPhotoView (a repackaged copy of an old PhotoView), which no
 * registry serves: the zoomable-image calls the app's AttachView and ViewAttachObserver implement.
 */
package com.imhuayou.photoview;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public interface IPhotoView {

    boolean canZoom();

    RectF getDisplayRect();

    float getMinScale();

    float getMidScale();

    float getMaxScale();

    float getScale();

    ImageView.ScaleType getScaleType();

    void setAllowParentInterceptOnEdge(boolean allow);

    void setMinScale(float minScale);

    void setMidScale(float midScale);

    void setMaxScale(float maxScale);

    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    void setScaleType(ImageView.ScaleType scaleType);

    void setZoomable(boolean zoomable);

    void zoomTo(float scale, float focalX, float focalY);
}
