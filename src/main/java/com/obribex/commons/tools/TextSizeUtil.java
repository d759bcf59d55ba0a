/*
 * Rescales a single view for the current screen: its text size, its fixed width and height, and
 * its margins are each multiplied by getMinScale, the smaller of the width and height ratios
 * against a 360×640 dp reference screen. Each call multiplies again, so calling it twice on one
 * view scales it twice. Helpers read display metrics, and timeFormat pads small numbers.
 */
package com.obribex.commons.tools;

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

	public static View findLayoutViewById(int layoutId, Activity activity) {
		// The decor view is the root of the window, so the id is looked up anywhere in the
		// activity's layout.
		return findLayoutViewById(layoutId, activity.getWindow().getDecorView());
	}

	public static View findLayoutViewById(int layoutId, View layoutView) {
		Context mContext = layoutView.getContext();
		View mContent = layoutView.findViewById(layoutId);
		float targetScale = getMinScale(mContext);

		if (mContent instanceof TextView) {
			// getTextSize is in pixels, so the new size is set in PX units; setting it in SP would
			// apply the density a second time.
			float size = ((TextView) mContent).getTextSize() * targetScale;
			((TextView) mContent).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		} else if (mContent instanceof Button) {
			float size = ((Button) mContent).getTextSize() * targetScale;
			((Button) mContent).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}

		ViewGroup.LayoutParams params = mContent.getLayoutParams();

		// Only positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants and
		// must stay as they are.
		if (params.height > 0) {
			params.height = (int) (params.height * targetScale);
		}

		if (params.width > 0) {
			params.width = (int) (params.width * targetScale);
		}

		mContent.setLayoutParams(params);
		if (mContent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			setMargin(mContent, 1, mContext);
		} else if (mContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			setMargin(mContent, 0, mContext);
		} else if (mContent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			setMargin(mContent, 2, mContext);
		}

		return mContent;
	}

	/**
	 * type picks the LayoutParams class: 0 for linear, 1 for relative, 2 for frame. All three are
	 * MarginLayoutParams, so the same four margins are scaled.
	 */
	private static void setMargin(View mContent, int type, Context context) {
		ViewGroup.MarginLayoutParams params = null;

		switch (type) {
		case 0:
			params = (LinearLayout.LayoutParams) mContent.getLayoutParams();
			break;
		case 1:
			params = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
			break;
		case 2:
			params = (FrameLayout.LayoutParams) mContent.getLayoutParams();
			break;
		}

		float ratio = TextSizeUtil.getMinScale(context);
		params.setMargins((int) (params.leftMargin * ratio), (int) (params.topMargin * ratio), (int) (params.rightMargin * ratio),
						(int) (params.bottomMargin * ratio));

		mContent.setLayoutParams(params);
	}

	public static int getmWidth(Context cx) {
		return cx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getmHeight(Context cx) {
		return cx.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getmDensity(Context cx) {
		return cx.getResources().getDisplayMetrics().density;
	}

	public static float getmXDensity(Context cx) {
		return cx.getResources().getDisplayMetrics().xdpi / 160;
	}

	public static float getmYDensity(Context cx) {
		return cx.getResources().getDisplayMetrics().ydpi / 160;
	}

	private static final float TARGT_DENSITY = 1.0f;
	private static final float TARGT_WIDTH = 360 * TARGT_DENSITY;
	private static final float TARGT_HEIGHT = 640 * TARGT_DENSITY;

	// scale relative to a 360x640 dp reference screen
	public static float getMinScale(Context cx) {
		// Example: 1080×2160 px at density 3 gives 1080/1080 = 1.0 and 2160/1920 = 1.125, so this
		// returns 1.0 and getMaxScale returns 1.125.
		return Math.min(getmWidth(cx) / (TARGT_WIDTH * getmDensity(cx)), getmHeight(cx) / (TARGT_HEIGHT * getmDensity(cx)));
	}

	public static float getMaxScale(Context cx) {
		return Math.max(getmWidth(cx) / (TARGT_WIDTH * getmDensity(cx)), getmHeight(cx) / (TARGT_HEIGHT * getmDensity(cx)));
	}

	public static String timeFormat(int time){
		// 5 becomes "05", 12 stays "12", and negative numbers get no padding.
		if(time<10&&time>=0){
			return "0"+String.valueOf(time);
		}else {
			return String.valueOf(time);
		}
	}
}
