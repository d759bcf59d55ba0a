package com.obribex.commons.widget.zxshizhefei.mvc;

import android.view.View;

/**
 * Makes the views an MVCHelper shows in place of its list while it loads, fails or has no data,
 * and at the end of the list while it loads more.
 */
public interface ILoadViewFactory {

    ILoadView madeLoadView();

    /** Shown in place of the list (the helper's switch view). */
    interface ILoadView {
        /** switchView is the view to stand in for; a click on the stand-in calls onClickRefresh. */
        void init(View switchView, View.OnClickListener onClickRefresh);

        void showLoading();

        void showFail(Exception e);

        void showEmpty(int drawableRes, String text);

        /** Shows the list again. */
        void restore();
    }

    /** The state of loading the next page. */
    interface ILoadMoreView {
        void showNormal();

        void showLoading();

        void showNomore();

        void showFail(Exception e);
    }
}
