package com.obribex.commons.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * A screen that shows one picture, growing it out of the place on the previous screen where it was
 * tapped. startWithScaleElementActivity passes the picture's url and that place; the subclass loads
 * the picture (onLoadingPicture) and hands the bitmap to the target, which puts it in the subclass's
 * image view (getAnimaedImageView) and grows the view from that place to its own.
 */
public abstract class BaseScaleElementAnimaActivity<T extends ImageView> extends EBBaseActivity {

    public static final String EXTRA_IMAGE_URL = "img_url";
    public static final String EXTRA_START_RECT = "start_rect";
    /** Whether a long press offers to save the picture (read by the subclass). */
    public static final String EXTRA_SHOW_SAVE = "BOOLEAN0";
    private static final long ANIMATION_DURATION = 300;

    /** Receives the loaded picture. */
    public interface SimpleTarget {
        void onResourceReady(Bitmap bitmap);
    }

    public static void startWithScaleElementActivity(Activity activity, String imageUrl, Rect startRect, Class<?> cls) {
        startWithScaleElementActivity(activity, imageUrl, startRect, false, cls);
    }

    public static void startWithScaleElementActivity(Activity activity, String imageUrl, Rect startRect,
                                                     boolean showSaveOption, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_START_RECT, startRect);
        intent.putExtra(EXTRA_SHOW_SAVE, showSaveOption);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** Loads the picture at imageUrl and gives it to target (on any thread). */
    protected abstract void onLoadingPicture(SimpleTarget target, String imageUrl);

    /** The view the picture is shown in. */
    protected abstract T getAnimaedImageView();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onLoadingPicture(new SimpleTarget() {
            @Override
            public void onResourceReady(final Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T view = getAnimaedImageView();
                        if (view != null && !isFinishing()) {
                            view.setImageBitmap(bitmap);
                            growFromStartRect(view);
                        }
                    }
                });
            }
        }, getIntent().getStringExtra(EXTRA_IMAGE_URL));
    }

    /** Scales and moves view from the tapped place (if one was passed) to where it is laid out. */
    private void growFromStartRect(final T view) {
        final Rect start = getIntent().getParcelableExtra(EXTRA_START_RECT);
        if (start == null || start.isEmpty()) {
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                Rect end = new Rect();
                if (!view.getGlobalVisibleRect(end) || end.isEmpty()) {
                    return true;
                }
                view.setPivotX(0);
                view.setPivotY(0);
                view.setScaleX((float) start.width() / end.width());
                view.setScaleY((float) start.height() / end.height());
                view.setTranslationX(start.left - end.left);
                view.setTranslationY(start.top - end.top);
                view.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                        .setDuration(ANIMATION_DURATION).start();
                return true;
            }
        });
    }
}
