/*
 * Keeps references to the settings screen's version, protocol and logout text views and its root,
 * found once in the constructor through mapBindings. The constructor fills the fields, tags the
 * root with this binding and marks it dirty. executeBindings only clears that mark, because no
 * data is written into these views.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

/**
 * Binding for activity_setting: the version, protocol and logout rows. No variables.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView logout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView protocol;
    @NonNull
    public final TextView tvVersion;
    private long mDirtyFlags;

    static {
        // Slots 1 to 3 must match the indices the constructor reads, e.g. R.id.logout at 3 becomes
        // bindings[3], cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 1);
        sViewsWithIds.put(R.id.protocol, 2);
        sViewsWithIds.put(R.id.logout, 3);
    }

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every flag bit; invalidateAll at the end of the constructor narrows it to 1.
        this.mDirtyFlags = -1;
        // 4 slots: the root at 0 and the three mapped rows.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.logout = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared here and replaced by setRootTag below; reversing them would
        // wipe the stored binding.
        this.mboundView0.setTag(null);
        this.protocol = (TextView) bindings[2];
        this.tvVersion = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, the constructor's -1 or invalidateAll's 1, counts as pending.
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
        // No field is observed, so no change can make the binding dirty this way.
        return false;
    }
}
