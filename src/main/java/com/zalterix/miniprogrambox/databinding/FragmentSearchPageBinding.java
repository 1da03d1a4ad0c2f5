/*
 * Finds the search page's root LinearLayout, title TextView, EditText and RecyclerView once,
 * holding the last three in public final fields. Static inflate and bind methods lead to the
 * constructor, either through DataBindingUtil.inflate when a parent is passed or through bind's
 * check of the root's tag. Construction maps each view by slot, marks the binding dirty and
 * requests a rebind; with no variables or observed fields, the rebind pass only clears that mark.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

public class FragmentSearchPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView searchPageRv;
    @NonNull
    public final EditText searchPageSearchEt;
    @NonNull
    public final TextView searchPageTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; every access holds the lock on this.
     */
    private long mDirtyFlags;

    static {
        // Each ID's slot here is the index the constructor casts from, e.g. search_page_search_et
        // at 2 becomes searchPageSearchEt.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_page_title, 1);
        sViewsWithIds.put(R.id.search_page_search_et, 2);
        sViewsWithIds.put(R.id.search_page_rv, 3);
    }

    public FragmentSearchPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The 4 is the slot count: root at 0 plus three IDs at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is cast and its tag cleared before the other fields are set; after this the
        // root's tag no longer equals the one bind accepts.
        this.mboundView0.setTag(null);
        this.searchPageRv = (RecyclerView) bindings[3];
        this.searchPageSearchEt = (EditText) bindings[2];
        this.searchPageTitle = (TextView) bindings[1];
        setRootTag(root);
        // Resets the -1 from construction to the single bit 1 and schedules the first pass.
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Copying and zeroing inside the lock keeps a concurrent invalidateAll from being lost
            // between the read and the clear.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always true, whatever the id; the value is not kept.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout resource and the optional component on, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_search_page, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without exactly this tag, null included, never reaches the constructor and makes
        // this throw.
        if ("layout/fragment_search_page_0".equals(view.getTag())) {
            return new FragmentSearchPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
