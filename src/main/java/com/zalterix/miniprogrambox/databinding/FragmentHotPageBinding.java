/*
 * Finds the hot page's root NestedScrollView, title TextView and two RecyclerViews once, exposing
 * the title and both lists as final fields. Each static entry point either delegates to
 * DataBindingUtil.inflate with a parent, or inflates with no parent and checks the root's tag in
 * bind before calling the constructor. Construction maps views by slot, clears the root tag,
 * records the binding on the root and requests a rebind. The rebind pass has nothing to bind and
 * just resets the dirty flag.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

public class FragmentHotPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView hotPageEverydayRv;
    @NonNull
    public final RecyclerView hotPageRv;
    @NonNull
    public final TextView hotPageTitle;
    @NonNull
    private final NestedScrollView mboundView0;
    private long mDirtyFlags;

    static {
        // Slot numbers fix which array index each cast in the constructor reads: hot_page_rv goes
        // to 2, so hotPageRv takes bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_page_title, 1);
        sViewsWithIds.put(R.id.hot_page_rv, 2);
        sViewsWithIds.put(R.id.hot_page_everyday_rv, 3);
    }

    public FragmentHotPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 4 covers the root at 0 and the three IDs at 1 to 3; the count must stay one
        // above the highest slot index.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.hotPageEverydayRv = (RecyclerView) bindings[3];
        this.hotPageRv = (RecyclerView) bindings[2];
        this.hotPageTitle = (TextView) bindings[1];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flags to 1 under the lock and calling requestRebind outside it keeps the
        // lock from being held while the rebind is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set before invalidateAll runs
            // in the constructor.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hot_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach false applies no parent layout params and leaves
        // the returned root unattached.
        return bind(inflater.inflate(R.layout.fragment_hot_page, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHotPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_hot_page_0".equals(view.getTag())) {
            return new FragmentHotPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
