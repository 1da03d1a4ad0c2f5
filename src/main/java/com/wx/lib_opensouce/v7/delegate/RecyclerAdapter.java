/*
 * Adapts a list of items that report their own item type, passing view holder creation, binding
 * and type lookup to a helper that maps each type to a registered ViewTypeHolder. Holders must be
 * registered before the RecyclerView asks for a type they handle, and the whole registry is
 * emptied when the adapter detaches.
 */
package com.wx.lib_opensouce.v7.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wx.lib_opensouce.v7.BuildRecyclerAdapter;

public class RecyclerAdapter<T extends ViewTypeItem, VH extends RecyclerView.ViewHolder>
        extends BuildRecyclerAdapter<T, VH> {

    /**
     * Owns the type-to-holder registry and hands this adapter to each holder in its callbacks.
     */
    final RecyclerAdapterHelper<T, VH> mHelper = new RecyclerAdapterHelper<>(this);

    @Override
    public VH onCreateItemHolder(ViewGroup parent, int viewType) {
        return mHelper.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mHelper.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mHelper.getItemViewType(getListData(), position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Registrations do not survive detachment, so reattaching needs registerViewType again.
        mHelper.clearHolders();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    //-----------------------------------------------------------------------------
    //  Interface methods
    //-----------------------------------------------------------------------------
    /**
     * Register viewTypeHolder.
     */
    public void registerViewType(ViewTypeHolder<T, VH> viewTypeHolder) {
        mHelper.register(viewTypeHolder);
    }

    /**
     * Unregister viewTypeHolder.
     */
    public void unregisterViewType(int viewType) {
        mHelper.unregister(viewType);
    }

    /**
     * Unregister viewTypeHolder.
     */
    public void unregisterViewType(ViewTypeHolder<T, VH> viewTypeHolder) {
        mHelper.unregister(viewTypeHolder);
    }
}
