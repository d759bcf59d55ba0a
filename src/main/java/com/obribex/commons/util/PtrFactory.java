/*
 * Configures a RecyclerView, a classic pull-to-refresh frame from the in.srain cube library, or
 * both. Every overload fills in defaults and delegates down to the seven-argument
 * initRecyclerPtrFrame, which does all the work. The defaults are a vertical LinearLayoutManager
 * and -1 for "no header color". A null RecyclerView skips the list setup, and a null frame or null
 * context skips the refresh setup.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PtrFactory {

    /**
     * Null list arguments leave only the frame configured. The context must still be non-null, or
     * the frame is skipped as well.
     */
    public static void initPtrFrame(Context context, PtrClassicFrameLayout mPtrFrame, PtrHandler ptrHandler) {
        initRecyclerPtrFrame(context, null, null, null, mPtrFrame, ptrHandler);
    }

    public static void initRecyclerView(Context context, RecyclerView mRecyclerView,
                                        RecyclerView.Adapter adapter) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initRecyclerView(context, mRecyclerView, adapter, mLayoutManager);
    }

    public static void initRecyclerView(Context context, RecyclerView mRecyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The context is replaced with null and the frame is null, so the final overload
        // configures the list only. The context parameter here has no effect.
        initRecyclerPtrFrame(null, mRecyclerView, adapter, layoutManager, null, null);
    }

    public static void initRecyclerPtrFrame(Context context, RecyclerView mRecyclerView,
                                            RecyclerView.Adapter adapter,
                                            PtrClassicFrameLayout mPtrFrame, PtrHandler ptrHandler) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initRecyclerPtrFrame(context, mRecyclerView, adapter, mLayoutManager, mPtrFrame, ptrHandler);
    }

    public static void initRecyclerPtrFrame(Context context,
                                            RecyclerView mRecyclerView,
                                            RecyclerView.Adapter adapter,
                                            PtrClassicFrameLayout mPtrFrame,
                                            int ptRHeadColorResId,
                                            PtrHandler ptrHandler) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initRecyclerPtrFrame(context, mRecyclerView, adapter, mLayoutManager, mPtrFrame, ptRHeadColorResId, ptrHandler);
    }

    /**
     * When isStaggered is true, a two-column vertical staggered grid replaces the linear list.
     */
    public static void initRecyclerPtrFrame(Context context, RecyclerView mRecyclerView, RecyclerView.Adapter adapter, PtrClassicFrameLayout mPtrFrame, PtrHandler ptrHandler,boolean isStaggered) {
        if (!isStaggered) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            initRecyclerPtrFrame(context, mRecyclerView, adapter, mLayoutManager, mPtrFrame, ptrHandler);
        } else {
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            initRecyclerPtrFrame(context, mRecyclerView, adapter, mLayoutManager, mPtrFrame, ptrHandler);
        }
    }

    public static void initRecyclerPtrFrame(Context context, RecyclerView mRecyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager mLayoutManager, PtrClassicFrameLayout mPtrFrame, PtrHandler ptrHandler) {
        // -1 serves as the marker for keeping the header's default background.
        initRecyclerPtrFrame(context, mRecyclerView, adapter, mLayoutManager, mPtrFrame, -1, ptrHandler);
    }

    //添加封装控件
    public static void initRecyclerPtrFrame(Context context,
                                            RecyclerView mRecyclerView,
                                            RecyclerView.Adapter adapter,
                                            RecyclerView.LayoutManager mLayoutManager,
                                            PtrClassicFrameLayout mPtrFrame,
                                            int ptRHeadColorResId,
                                            PtrHandler ptrHandler) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(adapter);
        }
        // Both the frame and the context are required because the header view is built from the
        // context.
        if (mPtrFrame != null && context != null) {
            PtrClassicDefaultHeader ptrClassicHeader2 = new PtrClassicDefaultHeader(context);
            mPtrFrame.setHeaderView(ptrClassicHeader2);
            if (ptRHeadColorResId != -1) {
                // ptRHeadColorResId is a color resource id and is resolved here, not a raw ARGB
                // value.
                ptrClassicHeader2.setBackgroundColor(context.getResources().getColor(ptRHeadColorResId));
            }
            mPtrFrame.setResistance(1.0f);
            // The header stays visible while refreshing and closes over 1200 ms afterwards.
            // Refresh triggers once the pull reaches 1.2 times the header height.
            mPtrFrame.setKeepHeaderWhenRefresh(true);
            // Registering the header as a UI handler lets it receive the frame's pull and refresh
            // state changes.
            mPtrFrame.addPtrUIHandler(ptrClassicHeader2);
            mPtrFrame.setDurationToCloseHeader(1200);
            mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
            ptrClassicHeader2.setLastUpdateTimeRelateObject(context);
            // Without a handler the frame has nothing to ask whether a pull may start or to notify
            // when refresh begins.
            mPtrFrame.setPtrHandler(ptrHandler);
        }

    }
}
