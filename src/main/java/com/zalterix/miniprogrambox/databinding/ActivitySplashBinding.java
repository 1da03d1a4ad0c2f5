/*
 * Keeps references to the splash screen's version text, its skip button and the RelativeLayout
 * root, found once in the constructor. mapBindings fills three slots, and the constructor casts
 * each to its field, tags the root with this binding and marks it dirty. The flag goes from
 * pending to cleared without any view being changed.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

/**
 * Binding for activity_splash: the version text and the skip countdown. No variables.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView appCurrentVersion;
    @NonNull
    public final TextView btnJump;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Slot 1 is the version text and slot 2 the skip button; the constructor reads bindings[1]
        // and bindings[2] in that sense.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_current_version, 1);
        sViewsWithIds.put(R.id.btn_jump, 2);
    }

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 3 slots: the root at 0 plus the two mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appCurrentVersion = (TextView) bindings[1];
        this.btnJump = (TextView) bindings[2];
        // The root is a RelativeLayout here, unlike the LinearLayout roots of the other screens,
        // so this cast must follow the layout's root type.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a rebind; when it runs, executeBindings only resets the flag to 0.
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
        // Returns true whatever the id, and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
