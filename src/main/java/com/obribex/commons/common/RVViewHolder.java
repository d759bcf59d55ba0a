/*
 * RecyclerView holder that looks up child views of its item by id, caches each one found in a
 * SparseArray, and offers chainable setters that each return this. Every setter resolves its view
 * through findTargetView and quietly does nothing when the id is absent from the item layout.
 * Image URLs are passed to one static loader shared by all holders, which is DefaultImageLoader
 * until setImageLoaderInterface replaces it.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RVViewHolder extends RecyclerView.ViewHolder {

    public View getItemView() {
        return mItemView;
    }

    private View mItemView;
    /**
     * Maps view ids to views already found; only successful lookups are stored.
     */
    private final SparseArray<View> mViewSparseArray;

    /**
     * Static, so a loader set through setImageLoaderInterface applies to every holder, including
     * ones already created.
     */
    private static ImageLoaderInterface mImageLoaderInterface = new DefaultImageLoader();

    public RVViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        mViewSparseArray = new SparseArray<View>();
    }

    public View getView(@IdRes int id) {
        return findTargetView(id);
    }

    public RVViewHolder setTextViewText(@IdRes int id, String text) {
        // Null or empty text clears the view, so a recycled row does not keep its earlier text.
        TextView textView = findTargetView(id);
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
        return this;
    }

    public RVViewHolder setTextSize(@IdRes int id, int size) {
        TextView textView = findTargetView(id);
        if (textView != null) {
            textView.setTextSize(size);
        }
        return this;
    }

    /**
     * Empty or null text leaves the view unchanged, text and colour alike, unlike the two-argument
     * form, which clears it; a recycled row can then keep its previous values.
     */
    public RVViewHolder setTextViewText(@IdRes int id, String text, int textColor) {
        if (!TextUtils.isEmpty(text)) {
            TextView textView = findTargetView(id);
            if (textView != null) {
                textView.setText(text);
                textView.setTextColor(textColor);
            }
        }
        return this;
    }

    /**
     * Same rule as above: with empty text, neither the text nor the size is changed.
     */
    public RVViewHolder setTextViewTextSize(@IdRes int id, String text, int textSize) {
        if (!TextUtils.isEmpty(text)) {
            TextView textView = findTargetView(id);
            if (textView != null) {
                textView.setText(text);
                textView.setTextSize(textSize);
            }
        }
        return this;
    }

    public RVViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        View target = findTargetView(id);
        if (target != null) {
            target.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * false makes the view INVISIBLE, so it still takes up its space; setViewGoneOrVisible removes
     * it from the layout instead.
     */
    public RVViewHolder setViewVisible(@IdRes int id, boolean isVisible) {
        View target = findTargetView(id);
        if (target != null) {
            target.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    /**
     * true hides the view and frees its space (GONE); false shows it.
     */
    public RVViewHolder setViewGoneOrVisible(@IdRes int id, boolean isGone) {
        View target = findTargetView(id);
        if (target != null) {
            target.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public RVViewHolder setProgressBarMaxValue(@IdRes int id, int maxValue) {
        ProgressBar target = findTargetView(id);
        if (target != null) {
            target.setMax(maxValue);
        }
        return this;
    }

    public RVViewHolder setProgressBarValue(@IdRes int id, int value) {
        ProgressBar target = findTargetView(id);
        if (target != null) {
            target.setProgress(value);
        }
        return this;
    }

    public RVViewHolder setViewBackground(@IdRes int id, @ColorInt int value) {
        View target = findTargetView(id);
        if (target != null) {
            target.setBackgroundColor(value);
        }
        return this;
    }

    /**
     * Changes the view's selected state only; its checked state stays as it is.
     */
    public RVViewHolder setCheckBoxSelected(@IdRes int id, boolean selected) {
        CheckBox target = findTargetView(id);
        if (target != null) {
            target.setSelected(selected);
        }
        return this;
    }

    public RVViewHolder setImageViewRes(@IdRes int id, @DrawableRes int src) {
        ImageView target = findTargetView(id);
        if (target != null) {
            target.setImageResource(src);
        }
        return this;
    }

    public RVViewHolder setImageViewBitmap(@IdRes int id, Bitmap bitmap) {
        ImageView target = findTargetView(id);
        if (target != null) {
            target.setImageBitmap(bitmap);
        }
        return this;
    }

    public RVViewHolder displayImageView(@IdRes int id, String url, Context context) {
        ImageView target = findTargetView(id);
        if (target != null) {
            // The url is passed on as is; how a null or empty url is handled is up to the
            // installed loader.
            mImageLoaderInterface.load(target, url, context);
        }
        return this;
    }
    public RVViewHolder displayImageViewAvatar(@IdRes int id, String url, Context context) {
        ImageView target = findTargetView(id);
        if (target != null) {
            mImageLoaderInterface.loadAvatar(target, url, context);
        }
        return this;
    }

    public RVViewHolder setImageViewScaleType(@IdRes int id, ImageView.ScaleType type) {
        ImageView target = findTargetView(id);
        if (target != null) {
            target.setScaleType(type);
        }
        return this;
    }

    /**
     * 若不设置，默认使用ImageLoadManager
     *
     * @param interfce
     */
    public static void setImageLoaderInterface(ImageLoaderInterface interfce) {
        // A null loader is ignored, keeping the current one.
        if (interfce != null) {
            mImageLoaderInterface = interfce;
        }
    }

    /**
     * a interface of image loader
     */
    public interface ImageLoaderInterface {
        void load(ImageView imageView, String url, Context context);

        void loadAvatar(ImageView imageView, String url, Context context);
    }


    public RVViewHolder setViewSelected(@IdRes int id, boolean selected) {
        View target = findTargetView(id);
        if (target != null) {
            target.setSelected(selected);
        }
        return this;
    }


    public <V extends View> V findTargetView(@IdRes int id) {
        View view = mViewSparseArray.get(id);
        if (view == null) {
            // A miss searches the item view, and an id not in the layout is searched again on
            // every call, since null is not cached.
            view = mItemView.findViewById(id);
            if (view != null) {
                mViewSparseArray.put(id, view);
            }
        }
        // The cast is unchecked here, and the caller's target type is checked at its assignment.
        // Asking for a TextView with the id of an ImageView therefore throws ClassCastException
        // there.
        return (V) view;
    }

}
