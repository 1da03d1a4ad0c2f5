/*
 * Keeps references to one search result row: an icon, a name, five star images, a score text and
 * the LinearLayout root, found once in the constructor. A static table assigns each view id a slot
 * in the mapBindings result, and the constructor casts each slot to its field. Nothing is bound to
 * the views, so callers set the icon, name, stars and score through the public fields. Each row
 * has its own instance and its own dirty flag.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

/**
 * Binding for item_search_page_view: one search result row: icon, name, five stars and score. No
 * variables.
 */
public class ItemSearchPageViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Fields are declared by name, not by slot: the score is declared third but sits in slot 8,
     * after the five stars.
     */
    @NonNull
    public final ImageView itemMiniboxSearchIcon;
    @NonNull
    public final TextView itemMiniboxSearchName;
    @NonNull
    public final TextView itemMiniboxSearchScore;
    @NonNull
    public final ImageView itemSearchPageStar1;
    @NonNull
    public final ImageView itemSearchPageStar2;
    @NonNull
    public final ImageView itemSearchPageStar3;
    @NonNull
    public final ImageView itemSearchPageStar4;
    @NonNull
    public final ImageView itemSearchPageStar5;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Slots run icon 1, name 2, stars 3 to 7 in order, score 8; each must match the index cast
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_minibox_search_icon, 1);
        sViewsWithIds.put(R.id.item_minibox_search_name, 2);
        sViewsWithIds.put(R.id.item_search_page_star1, 3);
        sViewsWithIds.put(R.id.item_search_page_star2, 4);
        sViewsWithIds.put(R.id.item_search_page_star3, 5);
        sViewsWithIds.put(R.id.item_search_page_star4, 6);
        sViewsWithIds.put(R.id.item_search_page_star5, 7);
        sViewsWithIds.put(R.id.item_minibox_search_score, 8);
    }

    public ItemSearchPageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 9 slots: the root at 0 plus the eight mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.itemMiniboxSearchIcon = (ImageView) bindings[1];
        this.itemMiniboxSearchName = (TextView) bindings[2];
        this.itemMiniboxSearchScore = (TextView) bindings[8];
        // Star n reads slot n + 2, e.g. star 1 from bindings[3] and star 5 from bindings[7].
        this.itemSearchPageStar1 = (ImageView) bindings[3];
        this.itemSearchPageStar2 = (ImageView) bindings[4];
        this.itemSearchPageStar3 = (ImageView) bindings[5];
        this.itemSearchPageStar4 = (ImageView) bindings[6];
        this.itemSearchPageStar5 = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Cleared after mapping so setRootTag can put this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a rebind that, through executeBindings, only clears the flag.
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
            // Zeroed under the lock, so hasPendingBindings then returns false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change is reported.
        return false;
    }
}
