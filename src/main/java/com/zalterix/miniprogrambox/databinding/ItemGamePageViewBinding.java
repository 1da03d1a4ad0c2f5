/*
 * Wraps one game list row, built on a LinearLayout root, and exposes its thirteen inner views as
 * fields: rank marker and rank text, icon, name, description, five star images, score, open button
 * and installed label. Every inflate overload reaches the constructor, either through
 * DataBindingUtil or through bind. The constructor collects the views into a slot array via
 * mapBindings and the static id table, tags the root with this binding, and schedules a bind. The
 * bind pass only clears the dirty flags, so the fields are the whole useful surface.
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

public class ItemGamePageViewBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index. Slot 0 is the root, so the entries fill slots 1 to 13 and the array
     * needs 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets all bits so a bind is pending from the start. invalidateAll sets 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView itemGamePageStar1;
    @NonNull
    public final ImageView itemGamePageStar2;
    @NonNull
    public final ImageView itemGamePageStar3;
    @NonNull
    public final ImageView itemGamePageStar4;
    @NonNull
    public final ImageView itemGamePageStar5;
    @NonNull
    public final TextView itemMiniboxGameDesc;
    @NonNull
    public final ImageView itemMiniboxGameIcon;
    @NonNull
    public final TextView itemMiniboxGameInstalled;
    @NonNull
    public final TextView itemMiniboxGameName;
    @NonNull
    public final ImageView itemMiniboxGameOpenBtn;
    @NonNull
    public final TextView itemMiniboxGameRank;
    @NonNull
    public final ImageView itemMiniboxGameRank3;
    @NonNull
    public final TextView itemMiniboxGameScore;
    /**
     * Root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.item_minibox_game_rank3, 1);
        sViewsWithIds.put(R.id.item_minibox_game_rank, 2);
        sViewsWithIds.put(R.id.item_minibox_game_icon, 3);
        sViewsWithIds.put(R.id.item_minibox_game_name, 4);
        sViewsWithIds.put(R.id.item_minibox_game_desc, 5);
        sViewsWithIds.put(R.id.item_game_page_star1, 6);
        sViewsWithIds.put(R.id.item_game_page_star2, 7);
        sViewsWithIds.put(R.id.item_game_page_star3, 8);
        sViewsWithIds.put(R.id.item_game_page_star4, 9);
        sViewsWithIds.put(R.id.item_game_page_star5, 10);
        sViewsWithIds.put(R.id.item_minibox_game_score, 11);
        sViewsWithIds.put(R.id.item_minibox_game_open_btn, 12);
        sViewsWithIds.put(R.id.item_minibox_game_installed, 13);
    }

    public ItemGamePageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: 13 ids from sViewsWithIds plus the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        itemGamePageStar1 = (ImageView) bindings[6];
        itemGamePageStar2 = (ImageView) bindings[7];
        itemGamePageStar3 = (ImageView) bindings[8];
        itemGamePageStar4 = (ImageView) bindings[9];
        itemGamePageStar5 = (ImageView) bindings[10];
        itemMiniboxGameDesc = (TextView) bindings[5];
        itemMiniboxGameIcon = (ImageView) bindings[3];
        itemMiniboxGameInstalled = (TextView) bindings[13];
        itemMiniboxGameName = (TextView) bindings[4];
        itemMiniboxGameOpenBtn = (ImageView) bindings[12];
        itemMiniboxGameRank = (TextView) bindings[2];
        itemMiniboxGameRank3 = (ImageView) bindings[1];
        itemMiniboxGameScore = (TextView) bindings[11];
        mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag after the views are found. Passing this view to bind again
        // then throws.
        mboundView0.setTag(null);
        // Keeps this binding on the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    /**
     * Only the flag write is inside the synchronized block. requestRebind is called after the lock
     * is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has run once since the last invalidateAll.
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
     * Returns true for any variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields were registered (0 in the constructor), so there is never a change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, which makes hasPendingBindings false. No view
     * values are set.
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
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static ItemGamePageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the row and returns this binding. attachToRoot decides whether the
     * row is added to root.
     */
    @NonNull
    public static ItemGamePageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGamePageViewBinding>inflate(inflater, com.zalterix.miniprogrambox.R.layout.item_game_page_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGamePageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated with no parent, so the row has no layout params from a container. bind then checks
     * its tag.
     */
    @NonNull
    public static ItemGamePageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalterix.miniprogrambox.R.layout.item_game_page_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGamePageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not this layout's marker, including a row the constructor has
     * already bound, with a RuntimeException that shows the current tag.
     */
    @NonNull
    public static ItemGamePageViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_game_page_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGamePageViewBinding(bindingComponent, view);
    }
}
