/*
 * Finds child views by id. hold caches results in a SparseArray stored as the parent view's tag,
 * while find always does a fresh lookup.
 */
package com.obribex.commons.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 稳定高效的View绑定器
 */
public class ViewFindUtils {

    public static <T extends View> T hold(View view, int id) {

        // The view's tag must be unset or already this cache. Any other tag object makes the cast
        // fail.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();

        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }

        View childView = holder.get(id);
        // A failed lookup stores null, which reads as a miss the next time, so ids that are not
        // present are searched again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
