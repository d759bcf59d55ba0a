/*
 * Keeps separate collections of views found under one root view, and incubatingPalette tints each
 * collection through TintHelper. Text views get a new text colour, background views get a
 * background tint, and image views get a freshly loaded, tinted image. The cache methods must run
 * before incubatingPalette to have any effect. The maps are keyed by view, so registering a view
 * again replaces its earlier resource, while the text-view list keeps duplicates.
 */
package com.obribex.commons.module.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class IncubatingViewImpl implements IncubatingView{

    private View mRootView;
    private Context mContext;

    public IncubatingViewImpl(View rootView) {
        mRootView = rootView;
        mContext = mRootView.getContext();
    }

    private List<TextView> mPaletteTextViews = new ArrayList<>();
    private List<View> mPaletteDefaultColorViews = new ArrayList<>();
    /**
     * Maps each background view to a colour resource id, or to -2, which means tint with the
     * palette colour itself.
     */
    private HashMap<View, Integer> mPaletteColorViews = new HashMap<>();
    private HashMap<View, Integer> mPaletteDrawableViews = new HashMap<>();
    private HashMap<ImageView, Integer> mPaletteImageViews = new HashMap<>();


    /**
     * This cast is unchecked: the caller's target type decides V, so a mismatch surfaces where the
     * result is assigned or cast, not inside this method.
     */
    protected <V extends View> V findTargetView(@IdRes int rid) {
        return (V) (mRootView.findViewById(rid));
    }

    @Override
    public IncubatingView cachePaletteView(@IdRes int rid) {
        View targetView = findTargetView(rid);
        // An id that doesn't resolve, or resolves to something other than a TextView, is ignored.
        if (targetView != null && targetView instanceof TextView) {
            mPaletteTextViews.add((TextView)targetView);
        }
        return this;
    }

    @Override
    public IncubatingView cachePaletteView(ImageView targetView,int drawableRes) {
        if (targetView != null) {
            mPaletteImageViews.put(targetView, drawableRes);
        }
        return this;
    }

    @Override
    public IncubatingView cachePaletteView(@IdRes int rid,int drawableRes) {
        // A view with this id that isn't an ImageView throws ClassCastException here; a missing id
        // passes null on, and the overload above ignores it.
        ImageView targetView = (ImageView) findTargetView(rid);
        return cachePaletteView(targetView,drawableRes);
    }

    @Override
    public IncubatingView cachePaletteBgDrawableView(@IdRes int rid,int res) {
        View targetView = findTargetView(rid);
        if (targetView != null) {
            mPaletteDrawableViews.put(targetView,res);
        }
        return this;
    }

    @Override
    public IncubatingView cachePaletteBgColorView(@IdRes int rid, int colorRes) {
        View targetView = findTargetView(rid);
        if (targetView != null) {
            mPaletteColorViews.put(targetView,colorRes);
        }
        return this;
    }

    @Override
    public IncubatingView cachePaletteBgColorView(@IdRes int rid) {
        // The -2 is the marker that incubatingPalette reads as "use the palette colour" instead of
        // loading a resource.
        return cachePaletteBgColorView(rid,-2);
    }

    @Override
    public void incubatingPalette(int color) {
        // A colour of -1 returns before any view is touched.
        if (color == -1) return;

        for (View v : mPaletteDefaultColorViews) {
            TintHelper.tintBackground(v, ColorStateList.valueOf(color));
        }

        Set<View> colorViews = mPaletteColorViews.keySet();
        for (View v : colorViews) {
            // For example, a view cached through the single-argument overload holds -2 and gets a
            // plain tint of color. Any other value is loaded as a ColorStateList resource, and the
            // palette colour is then not used for that view.
            int colorRes = mPaletteColorViews.get(v);
            if (colorRes != -2) {
                TintHelper.tintBackground(v, mContext.getResources().getColorStateList(colorRes));
            }else{
                TintHelper.tintBackground(v, color);
            }
        }

        Set<View> drawableViews = mPaletteDrawableViews.keySet();
        for (View v : drawableViews) {
            int drawableRes = mPaletteDrawableViews.get(v);
            // Resetting the background from the stored resource before tinting means each call
            // starts from that drawable, not from whatever the view currently shows.
            v.setBackgroundDrawable(mContext.getResources().getDrawable(drawableRes));
            TintHelper.tintBackground(v, ColorStateList.valueOf(color));
        }

        for (TextView v : mPaletteTextViews) {
            TintHelper.tintTextColor(v,color);
        }

        Set<ImageView> imageViews = mPaletteImageViews.keySet();
        for (ImageView v : imageViews) {
            // TintHelper reloads and mutates each image from its resource, so the tint stays off
            // other drawables loaded from the same resource.
            TintHelper.tintDrawableMutate(v, mPaletteImageViews.get(v), color);
        }

    }
}
