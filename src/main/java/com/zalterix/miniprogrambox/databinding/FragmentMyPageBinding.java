/*
 * Finds the my page layout's views once: a root ConstraintLayout, nine Guidelines, three
 * RelativeLayouts, a LinearLayout, six ImageViews and a TextView, each of the last twenty held in
 * a public final field. Static bind and inflate methods reach the constructor after a tag check on
 * the root, or through DataBindingUtil.inflate when a parent is given. The constructor reads each
 * view from the slot its ID gets in the static block, then marks the binding dirty and requests a
 * rebind. No variables or observed fields exist, so each rebind only resets the dirty flag.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

public class FragmentMyPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Guideline guideH1;
    @NonNull
    public final Guideline guideH2;
    @NonNull
    public final Guideline guideH3;
    @NonNull
    public final Guideline guideH4;
    @NonNull
    public final Guideline guideH5;
    @NonNull
    public final Guideline guideH6;
    @NonNull
    public final Guideline guideH7;
    @NonNull
    public final Guideline guideV1;
    @NonNull
    public final Guideline guideV2;
    @NonNull
    public final ImageView ivCollection;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivHostry;
    @NonNull
    public final RelativeLayout ln1;
    @NonNull
    public final RelativeLayout ln2;
    @NonNull
    public final RelativeLayout ln3;
    @NonNull
    public final LinearLayout lnLogin;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dirty bits guarded by the lock on this: -1 during construction, 1 after invalidateAll, 0
     * after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView mobileLogin;
    @NonNull
    public final ImageView settingIv;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView wxLogin;

    static {
        // Slots follow the order of these puts rather than field names: the nine guides take 1 to
        // 9, ln_login 10, and setting_iv ends at 20, the highest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_h_1, 1);
        sViewsWithIds.put(R.id.guide_h_2, 2);
        sViewsWithIds.put(R.id.guide_h_3, 3);
        sViewsWithIds.put(R.id.guide_h_4, 4);
        sViewsWithIds.put(R.id.guide_h_5, 5);
        sViewsWithIds.put(R.id.guide_h_6, 6);
        sViewsWithIds.put(R.id.guide_h_7, 7);
        sViewsWithIds.put(R.id.guide_v_1, 8);
        sViewsWithIds.put(R.id.guide_v_2, 9);
        sViewsWithIds.put(R.id.ln_login, 10);
        sViewsWithIds.put(R.id.mobile_login, 11);
        sViewsWithIds.put(R.id.wx_login, 12);
        sViewsWithIds.put(R.id.iv_head, 13);
        sViewsWithIds.put(R.id.tv_name, 14);
        sViewsWithIds.put(R.id.ln1, 15);
        sViewsWithIds.put(R.id.iv_collection, 16);
        sViewsWithIds.put(R.id.ln2, 17);
        sViewsWithIds.put(R.id.iv_hostry, 18);
        sViewsWithIds.put(R.id.ln3, 19);
        sViewsWithIds.put(R.id.setting_iv, 20);
    }

    public FragmentMyPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 21 is one more than the top slot 20, so every mapped ID has a place in the array; adding
        // a view means raising it.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.guideH1 = (Guideline) bindings[1];
        this.guideH2 = (Guideline) bindings[2];
        this.guideH3 = (Guideline) bindings[3];
        this.guideH4 = (Guideline) bindings[4];
        this.guideH5 = (Guideline) bindings[5];
        this.guideH6 = (Guideline) bindings[6];
        this.guideH7 = (Guideline) bindings[7];
        this.guideV1 = (Guideline) bindings[8];
        this.guideV2 = (Guideline) bindings[9];
        // Casts are grouped by field name, so slot numbers jump: ivCollection reads 16 while the
        // next field, ivHead, reads 13. Each cast must match the slot given to the same ID in the
        // static block.
        this.ivCollection = (ImageView) bindings[16];
        this.ivHead = (ImageView) bindings[13];
        this.ivHostry = (ImageView) bindings[18];
        this.ln1 = (RelativeLayout) bindings[15];
        this.ln2 = (RelativeLayout) bindings[17];
        this.ln3 = (RelativeLayout) bindings[19];
        this.lnLogin = (LinearLayout) bindings[10];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root tag after mapping leaves it no longer equal to the layout tag that
        // bind checks.
        this.mboundView0.setTag(null);
        this.mobileLogin = (ImageView) bindings[11];
        this.settingIv = (ImageView) bindings[20];
        this.tvName = (TextView) bindings[14];
        this.wxLogin = (ImageView) bindings[12];
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind, so the binding reports pending work until
        // the first executeBindings.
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
            // Resetting to 0 is all a pass does, since no view is tied to a variable or
            // expression.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, and the value is dropped.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, as the 0 passed to the superclass constructor says, so no change
        // ever asks for a rebind.
        return false;
    }

    @NonNull
    public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then has to pass the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_my_page, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, skips the constructor and throws with the tag in the
        // message.
        if ("layout/fragment_my_page_0".equals(view.getTag())) {
            return new FragmentMyPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
