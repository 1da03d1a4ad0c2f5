/*
 * Keeps references to the game detail page's screenshot list, description, owner, category and
 * date texts, QR code view and LinearLayout root, found once in the constructor. A static table
 * gives each view id a slot in the mapBindings result, and the constructor casts each slot to its
 * field. No values are bound; the code that uses this page fills the views and the list's adapter
 * through the fields.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.customview.MyPhotoView;

/**
 * Binding for layout_game_info_detail_page: the detail page included by activity_game_detail:
 * screenshots, description, owner, category, date and QR code. No variables.
 */
public class LayoutGameInfoDetailPageBinding extends ViewDataBinding {
    /**
     * This layout itself includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView gameInfoDetailRv;
    @NonNull
    public final TextView infoDetailDesc;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView owner;
    /**
     * Typed as MyPhotoView, the app's own view class, so the layout's qrcode view must be of that
     * type or the constructor's cast fails.
     */
    @NonNull
    public final MyPhotoView qrcode;
    @NonNull
    public final TextView services;
    @NonNull
    public final TextView updateDate;
    private long mDirtyFlags;

    static {
        // Slots 1 to 6 must match the constructor's casts, e.g. R.id.qrcode at 6 is read from
        // bindings[6] as MyPhotoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_info_detail_rv, 1);
        sViewsWithIds.put(R.id.info_detail_desc, 2);
        sViewsWithIds.put(R.id.owner, 3);
        sViewsWithIds.put(R.id.services, 4);
        sViewsWithIds.put(R.id.update_date, 5);
        sViewsWithIds.put(R.id.qrcode, 6);
    }

    public LayoutGameInfoDetailPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 7 slots: the root at 0 and the six mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.gameInfoDetailRv = (RecyclerView) bindings[1];
        this.infoDetailDesc = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Cleared after mapping and before setRootTag stores this binding, so the order must hold.
        this.mboundView0.setTag(null);
        this.owner = (TextView) bindings[3];
        this.qrcode = (MyPhotoView) bindings[6];
        this.services = (TextView) bindings[4];
        this.updateDate = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // After this, hasPendingBindings returns true until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroes the flags in one locked step with the read, so a racing invalidateAll is not
            // lost.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
