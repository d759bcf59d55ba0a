/*
 * Static helpers that recolour views. Each wraps a drawable with DrawableCompat, sets a tint list
 * on it, and puts the result back on the view as its image, background or text cursor; text colour
 * is set directly. Every drawable path goes through the private tintDrawable, which returns null
 * only for a null input. Most methods return quietly when the view, or its background, is null.
 */
package com.obribex.commons.module.skin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TintHelper {
    private static boolean SDK_16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    /**
     * <用于textview><p/>
     */
    public static void tintTextColor(TextView textView, int targetColor) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(targetColor);
    }

    public static void tintDrawable(ImageView mImageView, int sourceDrawableId, int targetColor) {
        if (mImageView == null) {
            return;
        }
        Drawable mDrawable = tintDrawable(mImageView.getContext().getResources().getDrawable(sourceDrawableId)
                , ColorStateList.valueOf(targetColor));
        if (mDrawable != null) {
            mImageView.setImageDrawable(mDrawable);
        }
    }

    /**
     * 适用multstate的drawable,可能需要引用mutate()
     */
    public static void tintDrawableMutate(ImageView mImageView, int sourceDrawableId, int targetColor) {
        // mutate() gives this drawable its own state, so the tint doesn't spread to other
        // drawables loaded from the same resource. Unlike tintDrawable above, a null ImageView
        // throws here.
        Drawable mDrawable = tintDrawable(mImageView.getContext().getResources().getDrawable(sourceDrawableId).mutate()
                , ColorStateList.valueOf(targetColor));
        if (mDrawable != null) {
            mImageView.setImageDrawable(mDrawable);
        }
    }

    public static void tintBackground(View view, int targetColor) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            return;
        }
        // Mutating the current background keeps the tint from reaching other views that share the
        // same drawable state.
        drawable = tintDrawable(drawable.mutate(), ColorStateList.valueOf(targetColor));
        if (drawable == null){
            return;
        }
        // The wrapper from DrawableCompat may be a different object than the original background,
        // so it is set back on the view.
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Works like the int overload, but takes a full ColorStateList, so different view states can
     * get different colours.
     */
    public static void tintBackground(View view, ColorStateList mColorStateList) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            return;
        }
        drawable = tintDrawable(drawable.mutate(), mColorStateList);
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Uses reflection on TextView internals: it reads the cursor resource id from
     * mCursorDrawableRes, then replaces mEditor's mCursorDrawable with tinted copies. Any failure
     * along the way, such as a field that doesn't exist, is caught and printed, and the cursor
     * stays as it was.
     */
    public static void tintCursorDrawable(EditText editText, int targetColor) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int curosrDrawableRes = field.getInt(editText);

            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            // A resource id of 0 or less means no custom cursor drawable is set, so nothing is
            // replaced.
            if (curosrDrawableRes > 0) {
                Drawable cursorDrawable = editText.getContext().getResources().getDrawable(curosrDrawableRes);
                if (cursorDrawable != null) {
                    Drawable mDrawable = tintDrawable(cursorDrawable, ColorStateList.valueOf(targetColor));
                    // The same tinted drawable fills both slots of the two-element array.
                    field.set(editor, new Drawable[]{mDrawable, mDrawable});
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null input. Otherwise it returns a DrawableCompat wrapper, possibly the
     * same object, carrying the tint list, and callers set that back on the view.
     */
    private static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable targetDrawable = null;
        if (drawable != null) {
            targetDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(targetDrawable, colors);
        }
        return targetDrawable;
    }

}
