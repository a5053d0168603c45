/*
 * Concrete binding for the login layout. The public constructor scans the root and five ids into a
 * six-slot array, and the private one casts the slots into the typed fields and requests a full
 * rebind. setClick marks bit 0x1 and schedules a rebind. executeBindings then attaches handler
 * lambdas to the Google, WeChat and phone buttons, or clears them when click is null. The check
 * box and tvConfirm get no listeners here.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.login.LoginFragment;
import com.melveza.fangdaka.viewmodel.state.LoginViewModel;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnGoogleLogin, 1);
        sViewsWithIds.put(R.id.btnPhoneLogin, 2);
        sViewsWithIds.put(R.id.btnWechatLogin, 3);
        sViewsWithIds.put(R.id.checkBox, 4);
        // Each id maps to the slot the private constructor casts: 1 to 3 are buttons, 4 is the
        // check box and 5 is the confirmation text.
        sViewsWithIds.put(R.id.tvConfirm, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot 0 plus the five listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it replaces any pending bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch is by id: BR.click goes to setClick, BR.vm goes to setVm, and anything else
        // returns false.
        if (BR.click == variableId) {
            setClick((LoginFragment.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable LoginFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is the click flag. The OR keeps other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setVm(@Nullable LoginViewModel Vm) {
        // Only stores the value: it sets no dirty bit and requests no rebind, so executeBindings
        // is not scheduled by this call.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means bits set by a later setter are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Captured once, so all three lambdas call the same handler from this pass.
        final LoginFragment.ProxyClick click = mClick;
        // Mask 0x5 is the click bit 0x1 plus the full-rebind bit 0x4. The vm bit 0x2 is not in the
        // mask, so that bit alone would not touch the listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            // android:onClick="@{() -> click.onXxxClick()}" on each button; a null click clears them.
            this.btnGoogleLogin.setOnClickListener(click == null ? null : v -> click.onLoginClick());
            this.btnWechatLogin.setOnClickListener(click == null ? null : v -> click.onWechatLoginClick());
            this.btnPhoneLogin.setOnClickListener(click == null ? null : v -> click.onRegisterClick());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
