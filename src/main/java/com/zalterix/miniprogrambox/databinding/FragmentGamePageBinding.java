/*
 * Finds the game page's root LinearLayout, title TextView, TabLayout and ViewPager once and holds
 * them as final fields. Inflate overloads that take a parent go through DataBindingUtil.inflate.
 * The rest inflate without a parent and must pass bind's tag check before the constructor runs.
 * The constructor fills the fields from the static slot table, marks the binding dirty and
 * requests a rebind; with no variables or observed fields, that rebind only clears the flag.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

public class FragmentGamePageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout gamePageTablayout;
    @NonNull
    public final TextView gamePageTitle;
    @NonNull
    public final ViewPager gamePageViewpager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits, read and written only under the lock on this; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags;

    static {
        // Each layout ID maps to its slot in the bindings array; slot 0 is the root, found by its
        // layout tag, so slots start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_page_title, 1);
        sViewsWithIds.put(R.id.game_page_tablayout, 2);
        sViewsWithIds.put(R.id.game_page_viewpager, 3);
    }

    public FragmentGamePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills 4 slots, one more than the highest index 3 in sViewsWithIds; a new view ID needs
        // both a larger count and its own cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gamePageTablayout = (TabLayout) bindings[2];
        this.gamePageTitle = (TextView) bindings[1];
        this.gamePageViewpager = (ViewPager) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's tag is cleared, bind's tag check no longer matches this view, so calling
        // bind on it again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the -1 above for the dirty bit 1, so hasPendingBindings reports true until
        // executeBindings has run.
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
            // Clearing the flags is the whole pass, since no view has an expression to write.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGamePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGamePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_game_page, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGamePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGamePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Putting the literal first turns a null tag into false, which reaches the throw instead
        // of a NullPointerException.
        if ("layout/fragment_game_page_0".equals(view.getTag())) {
            return new FragmentGamePageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
