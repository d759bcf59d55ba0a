package com.obribex.commons.common.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child view by id and remembers it in the parent's tag, so a reused row looks each view up once.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = view.getTag() instanceof SparseArray ? (SparseArray<View>) view.getTag() : null;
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
}
