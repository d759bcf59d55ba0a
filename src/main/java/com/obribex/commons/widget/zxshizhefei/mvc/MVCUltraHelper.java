/*
 * Adapts a PtrFrameLayout to IRefreshView so that MVCHelper can drive it. The frame's content is
 * the list watched for its end, and the frame itself is the view that load views replace. The
 * frame's pull events reach the helper through a PtrHandler.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * An MVCHelper over an ultra pull-to-refresh frame: pulling the frame refreshes, and the frame's
 * content is the list.
 */
public class MVCUltraHelper<DATA> extends MVCHelper<DATA> {

    public MVCUltraHelper(PtrFrameLayout ptrFrameLayout) {
        super(new RefreshView(ptrFrameLayout));
    }

    public MVCUltraHelper(PtrFrameLayout ptrFrameLayout, ILoadViewFactory.ILoadView loadView,
                          ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(new RefreshView(ptrFrameLayout), loadView, loadMoreView);
    }

    private static class RefreshView implements IRefreshView {
        private final PtrFrameLayout mPtrFrame;

        RefreshView(PtrFrameLayout ptrFrame) {
            mPtrFrame = ptrFrame;
        }

        @Override
        public View getContentView() {
            return mPtrFrame.getContentView();
        }

        @Override
        public View getSwitchView() {
            // The whole frame, header included, is what the load views hide.
            return mPtrFrame;
        }

        @Override
        public void showRefreshing() {
            // After a pull the frame is already refreshing, so only refreshes started in code show
            // the header. If that triggers onRefresh again, MVCHelper.refresh returns early
            // because isRefreshing is already set.
            if (!mPtrFrame.isRefreshing()) {
                mPtrFrame.autoRefresh(true);
            }
        }

        @Override
        public void showRefreshComplete() {
            mPtrFrame.refreshComplete();
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
            // Each call replaces the frame's handler, so only the last listener set is called.
            mPtrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // without a listener (after destory) the frame is not pulled
                    return onRefreshListener != null
                            && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
            });
        }
    }
}
