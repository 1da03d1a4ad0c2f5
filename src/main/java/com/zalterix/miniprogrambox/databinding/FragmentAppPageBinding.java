/*
 * Keeps references to a fragment's TabLayout, its ViewPager and the LinearLayout root, found once
 * in the constructor. mapBindings returns three slots, which the constructor casts to these fields
 * before tagging the root with this binding and marking it dirty. No data is bound, so the
 * fragment's own code must connect the tabs to the pager through these fields.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalterix.miniprogrambox.R;

/**
 * Binding for fragment_app_page: the rank tabs and their pager. No variables.
 */
public class FragmentAppPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout appPageTablayout;
    @NonNull
    public final ViewPager appPageViewpager;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // The tab layout takes slot 1 and the pager slot 2; the constructor reads those indices
        // with the matching casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_page_tablayout, 1);
        sViewsWithIds.put(R.id.app_page_viewpager, 2);
    }

    public FragmentAppPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All flag bits set until invalidateAll below narrows them to 1.
        this.mDirtyFlags = -1;
        // 3 slots: the root at 0 and the two mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appPageTablayout = (TabLayout) bindings[1];
        this.appPageViewpager = (ViewPager) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Cleared after mapping so setRootTag can store this binding as the root's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a rebind; with no bound values, executeBindings only clears the flag.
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed field exists to report a change.
        return false;
    }
}
