/*
 * Declares a chainable registry of views to recolour. Each cache method records a view, by id or
 * directly, with an optional resource and returns the registry, and incubatingPalette later
 * applies one colour to every recorded view.
 */
package com.obribex.commons.module.skin;

import android.support.annotation.IdRes;
import android.widget.ImageView;

public interface  IncubatingView {

    IncubatingView cachePaletteView(@IdRes int rid);

    IncubatingView cachePaletteView(@IdRes int rid,int drawableRes);

    IncubatingView cachePaletteView(ImageView targetView,int drawableRes);

    /**
     * @param rid 本身是colorStateList效果
     * @param drawableRes 必须有明确的drawable效果
     */
    IncubatingView cachePaletteBgDrawableView(@IdRes int rid,int drawableRes);

    IncubatingView cachePaletteBgColorView(@IdRes int rid,int colorRes);

    IncubatingView cachePaletteBgColorView(@IdRes int rid);

    void incubatingPalette(int color);

}
