package com.obribex.commons.widget.itr;

/**
 * Asked for the next page when a list reaches its end.
 */
public interface EBLoadMore {

    void loadMore();
}
