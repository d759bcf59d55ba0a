/*
 * Implements the IPhotoView interface by forwarding each call to one zoom attacher bound to the
 * given ImageView. The attacher is made lazily by attacher(); the constructor also posts a task
 * that makes it on the view's message queue, so it exists even if no method is called. Listener
 * setters wrap the interface's listener types into the attacher's own types, and the scale getters
 * and setters map onto the attacher's minimum, medium and maximum scale.
 */
package com.obribex.commons.widget;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.imhuayou.photoview.IPhotoView;
import com.imhuayou.photoview.PhotoViewAttacher;

/**
 * Makes an ImageView zoomable (pinch, double tap, drag) through the served PhotoView attacher, and
 * passes its taps and matrix changes on to the app's listeners.
 * <p>
 * The attacher is made on first use (or just after construction): an AttachView makes its observer
 * in its own constructor; the view itself reports MATRIX, the type the attacher keeps it in and checks.
 */
public class ViewAttachObserver implements IPhotoView {

    private final ImageView mImageView;
    /**
     * One attacher per observer, made by attacher() and never replaced.
     */
    private uk.co.senab.photoview.PhotoViewAttacher mAttacher;

    public ViewAttachObserver(ImageView imageView) {
        mImageView = imageView;
        // Runs later on the view's queue; if a forwarded call has already made the attacher, the
        // task leaves it as it is.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                attacher();
            }
        });
    }

    /**
     * Every forwarding method goes through here, so whichever comes first, the posted task or a
     * call, creates the attacher.
     */
    private uk.co.senab.photoview.PhotoViewAttacher attacher() {
        if (mAttacher == null) {
            mAttacher = new uk.co.senab.photoview.PhotoViewAttacher(mImageView);
        }
        return mAttacher;
    }

    /** Call after the image's drawable changed. */
    public void update() {
        if (attacher() != null) {
            // Makes the attacher recompute its matrix for the new drawable.
            mAttacher.update();
        }
    }

    @Override
    public boolean canZoom() {
        return attacher().canZoom();
    }

    @Override
    public RectF getDisplayRect() {
        return attacher().getDisplayRect();
    }

    @Override
    public float getMinScale() {
        return attacher().getMinimumScale();
    }

    @Override
    public float getMidScale() {
        return attacher().getMediumScale();
    }

    @Override
    public float getMaxScale() {
        return attacher().getMaximumScale();
    }

    @Override
    public float getScale() {
        return attacher().getScale();
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return attacher().getScaleType();
    }

    @Override
    public void setAllowParentInterceptOnEdge(boolean allow) {
        attacher().setAllowParentInterceptOnEdge(allow);
    }

    @Override
    public void setMinScale(float minScale) {
        attacher().setMinimumScale(minScale);
    }

    @Override
    public void setMidScale(float midScale) {
        attacher().setMediumScale(midScale);
    }

    @Override
    public void setMaxScale(float maxScale) {
        attacher().setMaximumScale(maxScale);
    }

    @Override
    public void setOnMatrixChangeListener(final PhotoViewAttacher.OnMatrixChangedListener listener) {
        // Null clears the attacher's listener; otherwise the wrapper passes the display rect
        // through unchanged.
        attacher().setOnMatrixChangeListener(listener == null ? null
                : new uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rect) {
                        listener.onMatrixChanged(rect);
                    }
                });
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Long-click listeners share the platform type, so no wrapper is needed.
        attacher().setOnLongClickListener(listener);
    }

    @Override
    public void setOnPhotoTapListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
        // Bridges the two listener types; tap coordinates and view pass through unchanged, and
        // null clears the attacher's listener.
        attacher().setOnPhotoTapListener(listener == null ? null
                : new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        listener.onPhotoTap(view, x, y);
                    }
                });
    }

    @Override
    public void setOnViewTapListener(final PhotoViewAttacher.OnViewTapListener listener) {
        // Same bridging as the photo tap listener, for taps on the view.
        attacher().setOnViewTapListener(listener == null ? null
                : new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        listener.onViewTap(view, x, y);
                    }
                });
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // the attacher keeps the view in MATRIX itself and refuses it as a display type
        if (scaleType != ImageView.ScaleType.MATRIX) {
            attacher().setScaleType(scaleType);
        }
    }

    @Override
    public void setZoomable(boolean zoomable) {
        attacher().setZoomable(zoomable);
    }

    @Override
    public void zoomTo(float scale, float focalX, float focalY) {
        // Zooms around the given focal point with animation.
        attacher().setScale(scale, focalX, focalY, true);
    }
}
