/*
 * Holds direct references to the views of one app list row (icon, text fields, five star images,
 * rank markers and an open button) under a LinearLayout root. The static inflate and bind methods
 * are the entry points, and each ends in the constructor. The constructor finds every view once
 * through mapBindings, using the id table filled in the static block, and then requests a first
 * bind. The dirty-flag methods only track whether a bind is pending, because executeBindings
 * writes no values to the views.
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

public class ItemAppPageViewBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these entries fill slots 1 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a bind is pending from construction. invalidateAll sets it to
     * 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView itemAppPageStar1;
    @NonNull
    public final ImageView itemAppPageStar2;
    @NonNull
    public final ImageView itemAppPageStar3;
    @NonNull
    public final ImageView itemAppPageStar4;
    @NonNull
    public final ImageView itemAppPageStar5;
    @NonNull
    public final TextView itemMiniboxAppDesc;
    @NonNull
    public final ImageView itemMiniboxAppIcon;
    @NonNull
    public final TextView itemMiniboxAppInstalled;
    @NonNull
    public final TextView itemMiniboxAppName;
    @NonNull
    public final ImageView itemMiniboxAppOpenBtn;
    @NonNull
    public final TextView itemMiniboxAppRank;
    @NonNull
    public final ImageView itemMiniboxAppRank3;
    @NonNull
    public final TextView itemMiniboxAppScore;
    /**
     * The row's root LinearLayout, which mapBindings places in slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.item_minibox_app_rank3, 1);
        sViewsWithIds.put(R.id.item_minibox_app_rank, 2);
        sViewsWithIds.put(R.id.item_minibox_app_icon, 3);
        sViewsWithIds.put(R.id.item_minibox_app_name, 4);
        sViewsWithIds.put(R.id.item_minibox_app_desc, 5);
        sViewsWithIds.put(R.id.item_app_page_star1, 6);
        sViewsWithIds.put(R.id.item_app_page_star2, 7);
        sViewsWithIds.put(R.id.item_app_page_star3, 8);
        sViewsWithIds.put(R.id.item_app_page_star4, 9);
        sViewsWithIds.put(R.id.item_app_page_star5, 10);
        sViewsWithIds.put(R.id.item_minibox_app_score, 11);
        sViewsWithIds.put(R.id.item_minibox_app_open_btn, 12);
        sViewsWithIds.put(R.id.item_minibox_app_installed, 13);
    }

    public ItemAppPageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count: the 13 id entries in sViewsWithIds plus the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        itemAppPageStar1 = (ImageView) bindings[6];
        itemAppPageStar2 = (ImageView) bindings[7];
        itemAppPageStar3 = (ImageView) bindings[8];
        itemAppPageStar4 = (ImageView) bindings[9];
        itemAppPageStar5 = (ImageView) bindings[10];
        itemMiniboxAppDesc = (TextView) bindings[5];
        itemMiniboxAppIcon = (ImageView) bindings[3];
        itemMiniboxAppInstalled = (TextView) bindings[13];
        itemMiniboxAppName = (TextView) bindings[4];
        itemMiniboxAppOpenBtn = (ImageView) bindings[12];
        itemMiniboxAppRank = (TextView) bindings[2];
        itemMiniboxAppRank3 = (ImageView) bindings[1];
        itemMiniboxAppScore = (TextView) bindings[11];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped. A later bind on this same view
        // then fails the tag check in bind.
        mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * The lock covers only the flag write. requestRebind runs after it is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has reset the flags to 0.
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
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registers 0 observable fields, so no field change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock, which makes hasPendingBindings return false
     * afterwards. No view values are set.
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
     * Same as the four-argument form, using DataBindingUtil's default component.
     */
    @NonNull
    public static ItemAppPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates the binding. When attachToRoot is true, the
     * row is added to root.
     */
    @NonNull
    public static ItemAppPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAppPageViewBinding>inflate(inflater, com.zalterix.miniprogrambox.R.layout.item_app_page_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAppPageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the row gets no layout params from a container. The result then
     * passes through bind and its tag check.
     */
    @NonNull
    public static ItemAppPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalterix.miniprogrambox.R.layout.item_app_page_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAppPageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag is this layout's marker string. A view from another layout, or
     * one this class has already bound (its tag cleared by the constructor), throws a
     * RuntimeException that includes the tag it found.
     */
    @NonNull
    public static ItemAppPageViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_app_page_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppPageViewBinding(bindingComponent, view);
    }
}
