/*
 * Reports a list item click with its view, data object and position.
 */
package com.obribex.doctor.ui.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view,Object object,int position);
}
