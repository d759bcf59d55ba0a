/*
 * Wraps a platform PopupWindow around a layout that a subclass supplies and that is inflated in
 * the constructor, with a transparent, focusable background that can later be dimmed. The show
 * methods find a parent or anchor view, show the window, and then start a show animation on a view
 * the subclass picks by id. dismiss() instead plays a dismiss animation on the whole popup view,
 * and the window only closes when that animation ends. A flag, cleared by the animation end and by
 * the platform dismiss listener, stops repeated dismiss calls from stacking up. Subclasses supply
 * the layout and animation view ids, and may override the animations and the window style.
 */
package com.obribex.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.widget.animation.AnimationProvider;

/**
 * pop父类，封装一些基础操作
 */

public abstract class BasePopupWindow {

    /**
     * One show animation object is shared by every popup instance; the default dismiss animation is
     * built anew for each dismiss. A subclass that overrides the provide methods gets its own
     * animation instead.
     */
    private static Animation DEFAULT_SHOW_ANIMATION = AnimationProvider.buildDefaultShowAnimation();
    private static Animation DEFAULT_DISMISS_ANIMATION = AnimationProvider.buildDefaultDismissAnimation();

    private PopupWindow mPopupWindow;
    private View mPopupView;
    protected RVViewHolder mRVViewHolder;
    protected Context mContext;
    /**
     * Guards dismiss() against re-entry while the dismiss animation is still running. The platform
     * dismiss listener clears it once the window closes.
     */
    private boolean mPopupWindowDismissing = false;

    /**
     * Attached in dismiss() to whichever dismiss animation runs, so the window closes only after
     * that animation has finished.
     */
    private Animation.AnimationListener mDismissAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Dismissing the window runs the dismiss listener, which also clears the flag.
            mPopupWindow.dismiss();
            mPopupWindowDismissing = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public BasePopupWindow(Context context) {
        this(context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * provideInflateLayoutRes() and provideAnimationStyle() are called while this base constructor
     * runs, so a subclass's versions run before its own fields are set and must not depend on
     * them. mContext is assigned first because inflation reads it.
     */
    public BasePopupWindow(Context context, int width, int height) {
        this.mContext = context;
        mPopupView = inflatePopupWindowView();
        mPopupView.setFocusableInTouchMode(true);
        mRVViewHolder = new RVViewHolder(mPopupView);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        // Opaque black with alpha 0 starts fully transparent, and setBackgroundAlpha later changes
        // this same drawable.
        ColorDrawable background = new ColorDrawable(0xFF000000);
        background.setAlpha(0);
        mPopupWindow.setBackgroundDrawable(background);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A click on the root dismisses the window directly, without the dismiss animation.
        mRVViewHolder.setOnClickListener(R.id.parent_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setAnimationStyle(provideAnimationStyle());
        // A window closed by the root click or by an outside touch also comes through here, so the
        // flag is reset and the root's animation is stopped on those paths too.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupView.clearAnimation();
                mPopupWindowDismissing = false;
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Scales alpha from 0..1 to 0..255 and truncates, so 0.5 gives 127. Values outside 0..1
        // are not clamped here.
        mPopupWindow.getBackground().setAlpha((int) (255 * alpha));
    }

    /**
     * 提供一个实例化窗口视图的方法。
     *
     * @return
     */
    private View inflatePopupWindowView() {
        return LayoutInflater.from(mContext).inflate(provideInflateLayoutRes(), null);
    }

    /**
     * 提供视图资源（实例化视图需要）。
     *
     * @return
     */
    protected abstract int provideInflateLayoutRes();

    /**
     * 提供响应动画的主视图，这样就可以给主视图执行动画效果。
     * provide the view resource of animation.you make the view be animated through the view.
     *
     * @return the animation view resource of PopupWindow
     */
    protected abstract int provideAnimationViewRes();

    /**
     * 提供动画样式。
     *
     * @return the animation style of PopupWindow
     */
    protected int provideAnimationStyle() {
        return R.style.PopupAnimationFade;
    }


    public void showAtLocation(int viewRes) {
        showAtLocation(viewRes, 0, 0);
    }

    public void showAtLocation(int viewRes, int x, int y) {
        showAtLocation(viewRes, Gravity.START | Gravity.TOP, x, y);
    }

    /**
     * The id is looked up through the Activity, so mContext must be an Activity or the cast throws
     * ClassCastException. An id that is not found passes null on to the platform call.
     */
    public void showAtLocation(int viewRes, int gravity, int x, int y) {
        showAtLocation((View) ((Activity) mContext).findViewById(viewRes), gravity, x, y);
    }

    public void showAtLocation(View parent) {
        showAtLocation(parent, 0, 0);
    }

    public void showAtLocation(View parent, int x, int y) {
        showAtLocation(parent, Gravity.START | Gravity.TOP, x, y);
    }

    /**
     * The show animation starts only after the window has been shown.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        startPopupViewAnimationShow();
    }

    public void showAsDropDown(int anchorViewRes) {
        showAsDropDown(anchorViewRes, 0, 0);
    }

    public void showAsDropDown(int anchorViewRes, int xoff, int yoff) {
        showAsDropDown(anchorViewRes, xoff, yoff, Gravity.START | Gravity.TOP);
    }

    public void showAsDropDown(int anchorViewRes, int xoff, int yoff, int gravity) {
        showAsDropDown((View) ((Activity) mContext).findViewById(anchorViewRes), xoff, yoff, gravity);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.START | Gravity.TOP);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The overload that takes gravity exists only from API 19 on. Earlier releases drop the
        // gravity argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        startPopupViewAnimationShow();
    }

    /**
     * Centers the popup on the Activity's content view. With a context that is not an Activity it
     * does nothing, and unlike the other show methods it starts no show animation.
     */
    public void showPopupWindow() {
        if (mContext instanceof Activity) {
            mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 隐藏pop
     */
    public void dismiss() {
        // A second call while the dismiss animation is running is ignored until the flag is
        // cleared.
        if (!mPopupWindowDismissing) {
            // Clears any animation still on the root view before the dismiss animation replaces
            // it.
            mPopupView.clearAnimation();
            mPopupWindowDismissing = true;
            Animation animation = provideDismissAnimation();
            if (animation == null) {
                animation = AnimationProvider.buildDefaultDismissAnimation();
            }
            mPopupView.startAnimation(animation);
            animation.setAnimationListener(mDismissAnimationListener);
        }
    }

    private void startPopupViewAnimationShow() {
        // The view is found by the subclass's id in the inflated layout. If it is absent, the
        // popup shows without any animation.
        View animationView = mRVViewHolder.getView(provideAnimationViewRes());
        if (animationView != null) {
            Animation animation = provideShowAnimation();
            // When provideShowAnimation returns null, the shared default instance is used.
            animationView.startAnimation(animation == null ? DEFAULT_SHOW_ANIMATION : animation);
        }
    }

    protected Animation provideShowAnimation() {
        return null;
    }

    protected Animation provideDismissAnimation() {
        return null;
    }


    protected void setOnClickListener(View.OnClickListener listener, View views) {
        views.setOnClickListener(listener);
    }

    /**
     * Applies one listener to each given view. With no views, nothing is set.
     */
    protected void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Set the click listener on the views with the given ids.
     *
     * @param ids the view ids.
     */
    protected void setOnClickListener(View.OnClickListener listener, int... ids) {
        // Each id is resolved through the view holder against the inflated popup layout.
        for (int id : ids) {
            mRVViewHolder.setOnClickListener(id, listener);
        }
    }

    protected void setOnClickListener(View.OnClickListener listener, int id) {
        mRVViewHolder.setOnClickListener(id, listener);
    }
}
