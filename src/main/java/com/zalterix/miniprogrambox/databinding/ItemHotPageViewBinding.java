/*
 * Holds typed references to a single hot-page card: a CardView root with a background image, an
 * icon and a name label. bind and every inflate overload lead to the constructor, which maps the
 * three child views by id and keeps the CardView itself as a public field. There are no variables
 * or observed fields. The dirty flag marks only whether the scheduled bind pass, which sets no
 * view values, is still to run.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

public class ItemHotPageViewBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to slots 1 to 3 of the bindings array. Slot 0 is the root card.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at construction so a bind counts as pending. 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView hotPageNewBg;
    @NonNull
    public final ImageView hotPageNewIcon;
    @NonNull
    public final TextView hotPageNewName;
    /**
     * Unlike the list-row bindings, the root here is public: it is the CardView in slot 0.
     */
    @NonNull
    public final CardView itemHotPageCardview;

    static {
        sViewsWithIds.put(R.id.hot_page_new_bg, 1);
        sViewsWithIds.put(R.id.hot_page_new_icon, 2);
        sViewsWithIds.put(R.id.hot_page_new_name, 3);
    }

    public ItemHotPageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the three mapped children plus the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        hotPageNewBg = (ImageView) bindings[1];
        hotPageNewIcon = (ImageView) bindings[2];
        hotPageNewName = (TextView) bindings[3];
        itemHotPageCardview = (CardView) bindings[0];
        // Clears the card's layout tag once mapping is done, so bind refuses this view a second
        // time.
        itemHotPageCardview.setTag(null);
        // Stores this binding on the root so DataBindingUtil can retrieve it from the card.
        setRootTag(root);
        // Requests the first executeBindings pass.
        invalidateAll();
    }

    /**
     * The flag is set inside the lock. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings resets the flags.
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
     * Returns true for every variable id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registers 0 observable fields, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock. No view values are written.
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

    @NonNull
    public static ItemHotPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the card and creates this binding. The card is added to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static ItemHotPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHotPageViewBinding>inflate(inflater, com.zalterix.miniprogrambox.R.layout.item_hot_page_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHotPageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then passes the view through bind's tag check.
     */
    @NonNull
    public static ItemHotPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalterix.miniprogrambox.R.layout.item_hot_page_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHotPageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with this layout's marker string is accepted. Otherwise a
     * RuntimeException reports the tag that was found.
     */
    @NonNull
    public static ItemHotPageViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_hot_page_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotPageViewBinding(bindingComponent, view);
    }
}
