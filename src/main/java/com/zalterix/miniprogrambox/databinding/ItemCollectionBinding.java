/*
 * Gives typed access to the views of one collection row under a LinearLayout root: icon, name,
 * description, five star images, score, an open button and an installed label. Inflating or
 * binding a view leads to the constructor, which looks up all eleven views in one mapBindings pass
 * keyed by the static id table. The row has no bound variables or observed fields. The dirty flags
 * only record whether the scheduled bind pass has run yet.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

public class ItemCollectionBinding extends ViewDataBinding {
    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to a slot in the bindings array. Slots 1 to 11 are used here because slot
     * 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 so that hasPendingBindings is true before invalidateAll runs. After that it is 1
     * while a bind is pending and 0 once one has run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView itemMiniboxSearchDesc;
    @NonNull
    public final ImageView itemMiniboxSearchIcon;
    @NonNull
    public final TextView itemMiniboxSearchInstalled;
    @NonNull
    public final TextView itemMiniboxSearchName;
    @NonNull
    public final ImageView itemMiniboxSearchOpenBtn;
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
    /**
     * The root LinearLayout, which is slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.item_minibox_search_icon, 1);
        sViewsWithIds.put(R.id.item_minibox_search_name, 2);
        sViewsWithIds.put(R.id.item_minibox_search_desc, 3);
        sViewsWithIds.put(R.id.item_search_page_star1, 4);
        sViewsWithIds.put(R.id.item_search_page_star2, 5);
        sViewsWithIds.put(R.id.item_search_page_star3, 6);
        sViewsWithIds.put(R.id.item_search_page_star4, 7);
        sViewsWithIds.put(R.id.item_search_page_star5, 8);
        sViewsWithIds.put(R.id.item_minibox_search_score, 9);
        sViewsWithIds.put(R.id.item_minibox_search_open_btn, 10);
        sViewsWithIds.put(R.id.item_minibox_search_installed, 11);
    }

    public ItemCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the 11 mapped ids plus the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        itemMiniboxSearchDesc = (TextView) bindings[3];
        itemMiniboxSearchIcon = (ImageView) bindings[1];
        itemMiniboxSearchInstalled = (TextView) bindings[11];
        itemMiniboxSearchName = (TextView) bindings[2];
        itemMiniboxSearchOpenBtn = (ImageView) bindings[10];
        itemMiniboxSearchScore = (TextView) bindings[9];
        itemSearchPageStar1 = (ImageView) bindings[4];
        itemSearchPageStar2 = (ImageView) bindings[5];
        itemSearchPageStar3 = (ImageView) bindings[6];
        itemSearchPageStar4 = (ImageView) bindings[7];
        itemSearchPageStar5 = (ImageView) bindings[8];
        mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so a second bind on this view is
        // rejected by the tag check.
        mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flag while holding the lock, then releases it before requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings resets the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is reported as set, and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor passes 0 observable fields, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending state under the lock. The row has no bound values to write.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds the binding. The row joins root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCollectionBinding>inflate(inflater, com.zalterix.miniprogrambox.R.layout.item_collection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated without a parent, then checked and wrapped by bind.
     */
    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalterix.miniprogrambox.R.layout.item_collection, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view's tag must equal this layout's marker string. If it does not, for example on a row
     * this class already bound, a RuntimeException names the tag that was found.
     */
    @NonNull
    public static ItemCollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCollectionBinding(bindingComponent, view);
    }
}
