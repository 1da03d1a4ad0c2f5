/*
 * Callback for an item click, given the adapter, the clicked view and position.
 */
package com.wx.lib_opensouce.v7.encapsulation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(final RecyclerView.Adapter adapter, final View view, int position);
}
