/*
 * Keeps a map from integer view type to ViewTypeHolder and routes adapter calls through it: the
 * item's getItemType picks the view type, that type picks the holder that builds the ViewHolder,
 * and the ViewHolder's own type picks the holder that binds it. Register and unregister return
 * this so calls can be chained.
 */
package com.wx.lib_opensouce.v7.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerAdapterHelper<T extends ViewTypeItem, VH extends RecyclerView.ViewHolder> {

    public final RecyclerAdapter<T, VH> mAdapter;
    /**
     * Keyed by the value each holder returns from getItemViewType for the adapter, with at most
     * one holder per key.
     */
    final SparseArray<ViewTypeHolder<T, VH>> mHolders = new SparseArray<>();

    public RecyclerAdapterHelper(RecyclerAdapter<T, VH> adapter) {
        mAdapter = adapter;
    }

    public RecyclerAdapterHelper<T, VH> register(@NonNull ViewTypeHolder<T, VH> viewTypeHolder) {
        return register(viewTypeHolder, false);
    }

    public RecyclerAdapterHelper<T, VH> register(@NonNull ViewTypeHolder<T, VH> viewTypeHolder, boolean allowReplacingHolder) {
        int viewType = viewTypeHolder.getItemViewType(mAdapter);

        // Registering a second holder for a taken type fails fast unless replacing is allowed, in
        // which case put overwrites the old one.
        if (!allowReplacingHolder && mHolders.get(viewType) != null) {
            throw new IllegalArgumentException("An ViewTypeHolder is already registered for the viewType = "
                    + viewType
                    + ". Already registered AdapterDelegate is "
                    + mHolders.get(viewType)
            );
        }

        mHolders.put(viewType, viewTypeHolder);
        return this;
    }

    public RecyclerAdapterHelper<T, VH> unregister(@NonNull ViewTypeHolder<T, VH> viewTypeHolder) {
        int viewType = viewTypeHolder.getItemViewType(mAdapter);
        ViewTypeHolder<T, ?> holder = mHolders.get(viewType);
        // Removes the entry only if it is this exact instance, so a different holder that took
        // over the same type stays registered.
        if (holder != null && holder == viewTypeHolder) {
            mHolders.remove(viewType);
        }
        return this;
    }

    public RecyclerAdapterHelper<T, VH> unregister(int viewType) {
        mHolders.remove(viewType);
        return this;
    }

    public RecyclerAdapterHelper<T, VH> clearHolders() {
        mHolders.clear();
        return this;
    }

    public int getItemViewType(@NonNull List<T> items, int position) {
        ViewTypeItem item = items.get(position);
        // A null item yields type -1, which then needs a holder registered under -1 or
        // onCreateViewHolder throws.
        if (item == null) {
            return -1;
        } else {
            return item.getItemType();
        }
    }

    @NonNull
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewTypeHolder<T, VH> holder = mHolders.get(viewType);
        if (holder == null) {
            throw new NullPointerException("No ViewTypeHolder registered for ViewType " + viewType);
        }

        VH vh = holder.onCreateViewHolder(mAdapter, parent);
        if (vh == null) {
            throw new NullPointerException("ViewHolder returned from " + holder + " for ViewType =" + viewType + " is null!");
        }
        return vh;
    }

    public void onBindViewHolder(@NonNull VH vh, int position) {
        // Looks up by vh.getItemViewType, the type the holder was created for, rather than
        // re-reading the item at position.
        ViewTypeHolder<T, VH> holder = mHolders.get(vh.getItemViewType());
        if (holder == null) {
            throw new NullPointerException("No ViewTypeHolder registered for ViewType " + vh.getItemViewType());
        }

        holder.onBindViewHolder(mAdapter, position, vh);
    }

    public void onBindViewHolder(@NonNull VH vh, int position, List<Object> payloads) {
        ViewTypeHolder<T, VH> holder = mHolders.get(vh.getItemViewType());
        if (holder == null) {
            throw new NullPointerException("No ViewTypeHolder registered for ViewType " + vh.getItemViewType());
        }
    }
}
