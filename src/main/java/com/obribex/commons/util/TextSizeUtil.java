/*
 * Scales views found in a layout so that a design drawn for a 360×640 dp screen keeps its
 * proportions on the real display. getMinScale compares the screen's width and height in dp
 * against 360 and 640 and takes the smaller ratio. findLayoutViewById then multiplies text size,
 * positive fixed width and height, and margins by that ratio. The margin step uses setMargin,
 * chosen by the view's layout-param type.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextSizeUtil {

    public static View findLayoutViewById(int id, Activity activity) {
        return findLayoutViewById(id, activity.getWindow().getDecorView());
    }

    public static int getWidth(Context cxt) {
        return cxt.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context cxt) {
        return cxt.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context cxt) {
        return cxt.getResources().getDisplayMetrics().density;
    }

    public static float getXDensity(Context cxt) {
        // 160 dpi is Android's baseline density, so the result is the physical x density on the
        // same scale as density.
        return cxt.getResources().getDisplayMetrics().xdpi / 160f;
    }

    public static float getYDensity(Context cxt) {
        return cxt.getResources().getDisplayMetrics().ydpi / 160f;
    }

    /**
     * 获取缩放比例
     */

    public static float getMinScale(Context cxt) {
        // For example, 1080×2160 px at density 2.75 gives 1080/990 ≈ 1.09 and 2160/1760 ≈ 1.23, so
        // the scale is 1.09. This keeps the layout inside both screen dimensions.
        return Math.min(getWidth(cxt) / (360.0f * getDensity(cxt)), getHeight(cxt) / (640.0f * getDensity(cxt)));
    }

    public static float getMaxScale(Context cxt) {
        return Math.max(getWidth(cxt) / (360.0f * getDensity(cxt)), getHeight(cxt) / (640.0f * getDensity(cxt)));
    }

    /**
     * Each call scales the view again from its current values, so calling it twice for the same
     * view compounds the scale. The id must resolve under parent, because the layout params are
     * read without a null check.
     */
    public static View findLayoutViewById(int id, View parent) {
        final Context context = parent.getContext();
        float scale = getMinScale(context);
        View view = parent.findViewById(id);
        // Text size is read in pixels and written back in pixels, so the scale applies directly.
        if (view instanceof Button) {
            ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Button) view).getTextSize()
                    * scale);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize()
                    * scale);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only fixed sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative and 0 is kept,
        // so all three are left unchanged.
        if (lp.height > 0) {
            lp.height = (int) (lp.height * scale);
        }
        if (lp.width > 0) {
            lp.width = (int) (lp.width * scale);
        }
        view.setLayoutParams(lp);

        // Margins are scaled only for relative, linear and frame layout params. Views under any
        // other parent keep their margins.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            setMargin(view, (byte) 1, context);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            setMargin(view, (byte) 0, context);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            setMargin(view, (byte) 2, context);
        }
        return view;
    }

    /**
     * 根据父Layout类型缩放view的边距
     *
     * @param shower
     * @param parent 父Layout方式定义如下
     *               0:linearlayout 1：relativelayout 2：framelayout
     */
    private static void setMargin(View shower, int parent, Context context) {
        // The parent code must match the real layout-param class, or the cast fails. Codes outside
        // 0 to 2 leave lp null, and nothing changes.
        ViewGroup.MarginLayoutParams lp = null;
        switch (parent) {
            case 0:
                lp = (LinearLayout.LayoutParams) shower.getLayoutParams();
                break;
            case 1:
                lp = (RelativeLayout.LayoutParams) shower.getLayoutParams();
                break;
            case 2:
                lp = (FrameLayout.LayoutParams) shower.getLayoutParams();
                break;
            default:
                break;
        }
        if (lp != null) {
            lp.setMargins((int) (lp.leftMargin * getMinScale(context)),
                    (int) (lp.topMargin * getMinScale(context)),
                    (int) (lp.rightMargin * getMinScale(context)),
                    (int) (lp.bottomMargin * getMinScale(context)));
            shower.setLayoutParams(lp);
        }
    }

}
