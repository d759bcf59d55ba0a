/*
 * Creates unselected Wrapper instances for a single item or a whole list, keeping the list order.
 */
package com.obribex.commons.entity.wrapper;

import java.util.ArrayList;
import java.util.List;

public class WrapperUtil<T> {

    public Wrapper<T> wrapper(T data) {
        return new Wrapper<>(data);
    }

    /**
     * 批量进行Data转Wrapper<Data>
     */
    public List<Wrapper<T>> wrappers(List<T> list) {

        final List<Wrapper<T>> wrappers;
        // Null or empty input returns null, not an empty list, so callers must check for null
        // before iterating.
        if (list != null && list.size() > 0) {
            wrappers = new ArrayList<>(list.size());
            for (final T data : list) {
                wrappers.add(new Wrapper<>(data));
            }
        } else {
            wrappers = null;
        }
        return wrappers;
    }

}
