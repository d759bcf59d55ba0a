/*
 * Contract for a refresh view: it exposes content and switch views, toggles the refreshing
 * indicator and reports user refreshes to OnRefreshListener.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.view.View;

/**
 * 自定义View需要实现该接口，支持该库的功能 <p/>
 */
public interface IRefreshView {

    View getContentView();

    View getSwitchView();

    void showRefreshing();

    void showRefreshComplete();

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    interface OnRefreshListener {
        void onRefresh();
    }
}
