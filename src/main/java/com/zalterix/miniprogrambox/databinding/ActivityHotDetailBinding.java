/*
 * Looks up the header image, web view, scroll container and bottom-bar views of the layout once,
 * at construction, and exposes them as final fields for the activity to fill and wire up; no
 * values are bound, so a rebind only resets the dirty flag.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.customview.CustomScrollView;

/**
 * Binding for activity_hot_detail: the scrolling header image and web page, and the bottom bar. No
 * variables.
 */
public class ActivityHotDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout hotDetailBottomLayout;
    @NonNull
    public final ImageView hotDetailIcon;
    @NonNull
    public final TextView hotDetailName;
    @NonNull
    public final ImageView hotDetailTopBg;
    @NonNull
    public final WebView hotDetailWebview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final CustomScrollView outScrollLayout;
    @NonNull
    public final ImageView returnBtn;
    @NonNull
    public final View webviewBlankBottom;
    private long mDirtyFlags;

    static {
        // Each entry maps a view id to its slot in the array mapBindings returns: eight ids take
        // slots 1 to 8 and the root takes slot 0, hence the 9 slots below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.out_scroll_layout, 1);
        sViewsWithIds.put(R.id.hot_detail_top_bg, 2);
        sViewsWithIds.put(R.id.hot_detail_webview, 3);
        sViewsWithIds.put(R.id.webview_blank_bottom, 4);
        sViewsWithIds.put(R.id.return_btn, 5);
        sViewsWithIds.put(R.id.hot_detail_bottom_layout, 6);
        sViewsWithIds.put(R.id.hot_detail_icon, 7);
        sViewsWithIds.put(R.id.hot_detail_name, 8);
    }

    public ActivityHotDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the view tree from root and fills the slots; each cast below must match the type
        // of the view with that id in the layout, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.hotDetailBottomLayout = (LinearLayout) bindings[6];
        this.hotDetailIcon = (ImageView) bindings[7];
        this.hotDetailName = (TextView) bindings[8];
        this.hotDetailTopBg = (ImageView) bindings[2];
        this.hotDetailWebview = (WebView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The scroll container is this app's CustomScrollView, so the activity can attach a scroll
        // listener to it.
        this.outScrollLayout = (CustomScrollView) bindings[1];
        this.returnBtn = (ImageView) bindings[5];
        this.webviewBlankBottom = (View) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later runs executeBindings.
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
            // True from construction or invalidateAll until the next executeBindings resets the
            // flags to 0.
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
