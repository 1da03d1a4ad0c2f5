/*
 * Contract for one view type: it names the integer type it handles for an adapter, creates the
 * ViewHolder for it, and binds a position.
 */
package com.wx.lib_opensouce.v7.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ViewTypeHolder<T extends ViewTypeItem, VH extends RecyclerView.ViewHolder> {
    int getItemViewType(RecyclerAdapter<T, VH> adapter);

    VH onCreateViewHolder(RecyclerAdapter<T, VH> adapter, ViewGroup parent);

    void onBindViewHolder(RecyclerAdapter<T, VH> adapter, int position, @NonNull VH holder);
}
