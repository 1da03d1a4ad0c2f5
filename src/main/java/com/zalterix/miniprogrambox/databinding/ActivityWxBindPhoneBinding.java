/*
 * Keeps references to the six views of the phone-binding form and its root, found once in the
 * constructor. A static table gives each view id a slot in the mapBindings result; the constructor
 * casts each slot to its field, tags the root with this binding and sets the dirty flag.
 * executeBindings clears the flag under the lock and touches no view, so the fields are the only
 * path by which the form's code reaches these widgets.
 */
package com.zalterix.miniprogrambox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

/**
 * Binding for activity_wx_bind_phone: the phone and code form shown after a WeChat login. No
 * variables.
 */
public class ActivityWxBindPhoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText code;
    @NonNull
    public final TextView jumpBindPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final ImageView returnBtn;
    @NonNull
    public final TextView saveAndLogin;
    @NonNull
    public final TextView sendCode;
    private long mDirtyFlags;

    static {
        // Slot numbers must agree with the constructor's casts: R.id.phone_number at 3 is read as
        // EditText from bindings[3], R.id.send_code at 5 as TextView from bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.return_btn, 1);
        sViewsWithIds.put(R.id.jump_bind_phone, 2);
        sViewsWithIds.put(R.id.phone_number, 3);
        sViewsWithIds.put(R.id.code, 4);
        sViewsWithIds.put(R.id.send_code, 5);
        sViewsWithIds.put(R.id.save_and_login, 6);
    }

    public ActivityWxBindPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until invalidateAll sets the flags to 1.
        this.mDirtyFlags = -1;
        // 7 slots: the root at 0 and the six mapped views at 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.code = (EditText) bindings[4];
        this.jumpBindPhone = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared after mapping and before setRootTag stores the binding, so this order
        // must hold.
        this.mboundView0.setTag(null);
        this.phoneNumber = (EditText) bindings[3];
        this.returnBtn = (ImageView) bindings[1];
        this.saveAndLogin = (TextView) bindings[6];
        this.sendCode = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // After this, hasPendingBindings returns true until executeBindings runs.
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
            // Reads and zeroes the flags in one locked step, so a concurrent invalidateAll either
            // lands before and is cleared, or after and stays pending.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id and value is reported as set, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
