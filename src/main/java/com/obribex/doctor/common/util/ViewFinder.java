/*
 * Finds child views by id. findCachedView stores found views in a SparseArray kept as the parent's
 * tag, so repeat calls skip findViewById.
 */
package com.obribex.doctor.common.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findCachedView(View view, int id) {
        // The view's tag must be unset or this cache; a tag of any other class makes this cast
        // throw.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
    public static <T extends View> T findView(View view, int id) {
        return (T)view.findViewById(id);
    }
}
