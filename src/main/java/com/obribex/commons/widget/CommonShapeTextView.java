/*
 * Text view that draws its own rounded, stroked background from XML attributes instead of from a
 * shape resource. init reads the corner radii, the stroke, and fill colors for the default,
 * selected and disabled looks, and turns each look into a GradientDrawable. It then installs
 * either the default drawable alone or a state list that uses the default as its catch-all. Theme
 * colors serve as fallbacks when the matching state flag is set, and getGd exposes the default
 * drawable so it can be adjusted later.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.StateSet;

import com.obribex.commons.R;

public class CommonShapeTextView extends AppCompatTextView {

    /**
     * Stays null when the one-argument constructor is used, because that path never calls init.
     */
    GradientDrawable defaultDrawable;
    public CommonShapeTextView(Context context) {
        super(context);
    }

    public CommonShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_shape);
        // Each corner falls back to this radius, so corners_radius 8px with only topLeftRadius set
        // to 0 gives corners of 0, 8, 8 and 8.
        int cornerPx = typedArray.getDimensionPixelSize(R.styleable.common_shape_corners_radius,0);

        int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.common_shape_corners_topLeftRadius,cornerPx);

        int topRightRadius =  typedArray.getDimensionPixelSize(R.styleable.common_shape_corners_topRightRadius,cornerPx);

        int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.common_shape_corners_bottomLeftRadius,cornerPx);

        int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.common_shape_corners_bottomRightRadius,cornerPx);

        // These flags change only a fallback color: with defaultState true and no solid_color, the
        // fill comes from the theme's colorAccent.
        boolean selectedState = typedArray.getBoolean(R.styleable.common_shape_selectedState,false);
        boolean disabledState = typedArray.getBoolean(R.styleable.common_shape_disabledState,false);
        boolean defaultState = typedArray.getBoolean(R.styleable.common_shape_defaultState,false);

        // Color.WHITE serves as the "not set" marker for all colors below
        int defaultSolidColor = typedArray.getColor(R.styleable.common_shape_solid_color, defaultState?getThemeAttrColor(context, R.attr.colorAccent):Color.WHITE);

        // With no stroke_color the stroke is skipped even if stroke_width is set, because the
        // white fallback means no stroke is drawn.
        int defaultStrokeColor = typedArray.getColor(R.styleable.common_shape_stroke_color,Color.WHITE);
        int defaultStroke = typedArray.getDimensionPixelSize(R.styleable.common_shape_stroke_width,0);
        defaultDrawable = getGradientDrawable(defaultSolidColor,defaultStrokeColor,defaultStroke,cornerPx,topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius);

        int selectedSolidColor = typedArray.getColor(R.styleable.common_shape_solid_selected_color, selectedState?getThemeAttrColor(context, R.attr.colorAccent_selected):Color.WHITE);

        // The selected stroke inherits the default stroke color, and one stroke width is shared by
        // every state.
        int selectedStrokeColor = typedArray.getColor(R.styleable.common_shape_stroke_selected_color,defaultStrokeColor);
        int selectedStroke = defaultStroke;

        int disabledSolidColor = typedArray.getColor(R.styleable.common_shape_solid_disable_color, disabledState?getThemeAttrColor(context, R.attr.colorAccent_disabled):Color.WHITE);

        // Neither extra look is set, so a plain drawable is enough. An explicit white selected or
        // disabled color also lands here, behaving as if it were unset.
        if (selectedSolidColor == Color.WHITE && disabledSolidColor == Color.WHITE) {
            setBackgroundDrawable(defaultDrawable);
        } else {
            int disableStrokeColor = defaultStrokeColor;
            int disableStroke = defaultStroke;

            int pressedStrokeColor = selectedStrokeColor;
            int pressedStroke = defaultStroke;

            StateListDrawable stateListDrawable = new StateListDrawable();

            // Added first so a disabled view keeps its disabled look even when it is also selected
            // or pressed.
            if (disabledSolidColor != Color.WHITE) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, getGradientDrawable(disabledSolidColor, disableStrokeColor, disableStroke,cornerPx,topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius));
            }

            if (selectedSolidColor != Color.WHITE) {
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, getGradientDrawable(selectedSolidColor, selectedStrokeColor, selectedStroke,cornerPx,topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius));
            }

            // isClickable reflects the XML clickable attribute at construction time, and changing
            // clickability later does not rebuild the state list. The pressed look reuses the
            // selected fill and stroke color.
            if (isClickable() && selectedSolidColor != Color.WHITE) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getGradientDrawable(selectedSolidColor, pressedStrokeColor, pressedStroke,cornerPx,topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius));
            }

            // The wild card matches every state, so it must stay last, or it would hide every
            // entry added after it.
            stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
            setBackgroundDrawable(stateListDrawable);
        }
        typedArray.recycle();

    }

    /**
     * Uses a single radius when all four corners equal cornerSize. Otherwise it builds the
     * eight-value array of x/y radius pairs in top-left, top-right, bottom-right, bottom-left
     * order, giving [0,0,8,8,8,8,8,8] for the earlier example.
     */
    private GradientDrawable getGradientDrawable(@ColorInt int solidColor, @ColorInt int strokeColor, int strokeWidth, int cornerSize, int topLeftRadius,int topRightRadius,int bottomLeftRadius, int bottomRightRadius) {
        GradientDrawable gradientDrawable = getGradientDrawable(solidColor, strokeColor, strokeWidth);
        if (topLeftRadius==cornerSize&&topRightRadius==cornerSize&&bottomLeftRadius==cornerSize&&bottomRightRadius==cornerSize) {
            gradientDrawable.setCornerRadius(cornerSize);
        } else {
            float[] corner = new float[8];
            corner[0] = corner[1] = topLeftRadius;
            corner[2] = corner[3] = topRightRadius;
            corner[4] = corner[5] = bottomRightRadius;
            corner[6] = corner[7] = bottomLeftRadius;
            gradientDrawable.setCornerRadii(corner);
        }

        return gradientDrawable;
    }

    private GradientDrawable getGradientDrawable(@ColorInt int solidColor, @ColorInt int strokeColor, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A white fill color is never applied, so the drawable is left with no fill color rather
        // than a white one.
        if (solidColor!=Color.WHITE) {
            gradientDrawable.setColor(solidColor);
        }

        if (strokeColor!=Color.WHITE) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        return gradientDrawable;
    }

    public GradientDrawable getGd(){
        return defaultDrawable;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * Resolves the attribute from the context's theme and returns 0 when the theme lacks it; the
     * array is recycled in either case.
     */
    @ColorInt
    private static int getThemeAttrColor(Context context, @AttrRes int colorAttr) {
        TypedArray array = context.obtainStyledAttributes(null, new int[]{
                colorAttr
        });
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

}
