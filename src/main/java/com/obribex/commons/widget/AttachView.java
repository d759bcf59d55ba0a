/*
 * Wraps an ImageView so that zoom, scale limits and tap listeners all go to a ViewAttachObserver,
 * while the view itself always keeps MATRIX scaling. Each image setter calls update() on the
 * observer after the new image is set. A scale type requested before the observer exists is held
 * in mPendingScaleType and passed on at the end of the constructor.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.imhuayou.photoview.IPhotoView;
import com.imhuayou.photoview.PhotoViewAttacher;

/**
 * ImageView that forwards every IPhotoView call (getScaleType aside) to a ViewAttachObserver, which
 * owns the zoom state and the image matrix.
 */
public class AttachView extends ImageView implements IPhotoView {
    private ViewAttachObserver mAttachObserver;
    /**
     * Filled when ImageView's constructor calls the overridden setScaleType before mAttachObserver
     * is assigned. Because this field has no initializer, that value survives until the
     * constructor body reads it.
     */
    private ScaleType mPendingScaleType;

    public AttachView(Context context) {
        this(context, null);
    }

    public AttachView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * The view's own scale type is set through super so it bypasses the override below, which
     * would pass it to the observer.
     */
    public AttachView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        mAttachObserver = new ViewAttachObserver(this);

        if (null != mPendingScaleType) {
            setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    public ViewAttachObserver getAttachObserver() {
        return mAttachObserver;
    }

    /**
     * Takes the observer from the caller instead of building one for this view.
     */
    public AttachView(Context context, AttributeSet attr, int defStyle, ViewAttachObserver observer) {
        super(context, attr, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        mAttachObserver = observer;

        if (null != mPendingScaleType) {
            setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    @Override
    public boolean canZoom() {
        return mAttachObserver.canZoom();
    }

    @Override
    public RectF getDisplayRect() {
        return mAttachObserver.getDisplayRect();
    }

    @Override
    public float getMinScale() {
        return mAttachObserver.getMinScale();
    }

    @Override
    public float getMidScale() {
        return mAttachObserver.getMidScale();
    }

    @Override
    public float getMaxScale() {
        return mAttachObserver.getMaxScale();
    }

    @Override
    public float getScale() {
        return mAttachObserver.getScale();
    }

    @Override
    public ScaleType getScaleType() {
        // the view's own type, MATRIX, which the attacher checks it keeps; the display type is the observer's
        return super.getScaleType();
    }

    @Override
    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        mAttachObserver.setAllowParentInterceptOnEdge(allowParentInterceptOnEdge);
    }

    @Override
    public void setMinScale(float minScale) {
        mAttachObserver.setMinScale(minScale);
    }

    @Override
    public void setMidScale(float midScale) {
        mAttachObserver.setMidScale(midScale);
    }

    @Override
    public void setMaxScale(float maxScale) {
        mAttachObserver.setMaxScale(maxScale);
    }

    /**
     * The null check is needed because ImageView's constructor can set an image before
     * mAttachObserver is assigned.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (null != mAttachObserver) {
            mAttachObserver.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (null != mAttachObserver) {
            mAttachObserver.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (null != mAttachObserver) {
            mAttachObserver.update();
        }
    }

    @Override
    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        mAttachObserver.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mAttachObserver.setOnLongClickListener(listener);
    }

    @Override
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttachObserver.setOnPhotoTapListener(listener);
    }

    @Override
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttachObserver.setOnViewTapListener(listener);
    }

    /**
     * Calls before the observer exists are held in mPendingScaleType and passed on when the
     * constructor finishes.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (null != mAttachObserver) {
            mAttachObserver.setScaleType(scaleType);
        } else {
            mPendingScaleType = scaleType;
        }
    }

    @Override
    public void setZoomable(boolean zoomable) {
        mAttachObserver.setZoomable(zoomable);
    }

    @Override
    public void zoomTo(float scale, float focalX, float focalY) {
        mAttachObserver.zoomTo(scale, focalX, focalY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Passes events straight to ImageView; no gesture handling happens in this class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
