/*
 * Holds direct references to the twelve views of the registration form and its root, all found
 * once in the constructor. A static table gives each view id a slot in the array that mapBindings
 * returns, and the constructor casts each slot to its field. The dirty flag is set in the
 * constructor and cleared by executeBindings, and no view values are written in between. Callers
 * use the public fields to read input and attach listeners.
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
 * Binding for activity_register_account: the registration form and the agreement toggle. No
 * variables.
 */
public class ActivityRegisterAccountBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, so mapBindings has nothing nested to
     * bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings result; slot 0 belongs to the root, which
     * has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText code;
    @NonNull
    public final LinearLayout deal;
    @NonNull
    public final ImageView dealSel;
    @NonNull
    public final ImageView dealUnsel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText nickname;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final EditText psw;
    @NonNull
    public final EditText pswConfirm;
    @NonNull
    public final TextView registerBtn;
    @NonNull
    public final ImageView returnBtn;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final TextView userDeal;
    /**
     * Nonzero means a rebind is pending; every read and write below happens under this object's
     * lock.
     */
    private long mDirtyFlags;

    static {
        // Each slot here must match the index the constructor casts: R.id.code goes to 3 and
        // bindings[3] is cast to EditText, so changing one side alone gives a field the wrong view
        // or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.return_btn, 1);
        sViewsWithIds.put(R.id.phone_number, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.send_code, 4);
        sViewsWithIds.put(R.id.psw, 5);
        sViewsWithIds.put(R.id.psw_confirm, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.deal, 8);
        sViewsWithIds.put(R.id.deal_unsel, 9);
        sViewsWithIds.put(R.id.deal_sel, 10);
        sViewsWithIds.put(R.id.user_deal, 11);
        sViewsWithIds.put(R.id.register_btn, 12);
    }

    public ActivityRegisterAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which agrees with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 13 slots: the root at 0 plus the twelve mapped ids at 1 to 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.code = (EditText) bindings[3];
        this.deal = (LinearLayout) bindings[8];
        this.dealSel = (ImageView) bindings[10];
        this.dealUnsel = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after the mapping has used it; setRootTag then stores this binding
        // on the root, so the two steps must keep this order.
        this.mboundView0.setTag(null);
        this.nickname = (EditText) bindings[7];
        this.phoneNumber = (EditText) bindings[2];
        this.psw = (EditText) bindings[5];
        this.pswConfirm = (EditText) bindings[6];
        this.registerBtn = (TextView) bindings[12];
        this.returnBtn = (ImageView) bindings[1];
        this.sendCode = (TextView) bindings[4];
        this.userDeal = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: after this, hasPendingBindings returns true; once executeBindings sets the
            // flags to 0 it returns false.
            this.mDirtyFlags = 1;
        }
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
        // Returns true for every id and value and stores neither.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
