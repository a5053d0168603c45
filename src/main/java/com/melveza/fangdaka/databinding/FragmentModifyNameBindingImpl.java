/*
 * Runs a two-way loop on vm.userNameField. executeBindings copies the field into textField and
 * watches it in slot 0, and the inverse listener, attached to the field's text watcher, writes
 * each edit back. Setters, field changes and invalidateAll set bits in mDirtyFlags; each pass
 * clears the word and only redoes the groups it hits, so the watcher is attached only on passes
 * that carry the full-rebind bit.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.mine.ModifyNameFragment;
import com.melveza.fangdaka.viewmodel.state.ModifyNameViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Two-way binds vm.userNameField to textField; the save button calls click.save().
 */
public class FragmentModifyNameBindingImpl extends FragmentModifyNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSave, 1);
        sViewsWithIds.put(R.id.textField, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers: user edits go back to vm.userNameField
    private androidx.databinding.InverseBindingListener textFieldandroidTextAttrChanged = () -> {
        // The listener reads mVm when the text changes, not when it was built, so it writes to the
        // current vm; with no vm, the edit stays only in the view.
        ModifyNameViewModel vm = mVm;
        if (vm != null) {
            // A changed value notifies the field's observers, which comes back as a slot 0 change
            // and a rebind that copies the same text into textField.
            vm.getUserNameField().set(TextViewBindingAdapter.getTextString(textField));
        }
    };

    public FragmentModifyNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentModifyNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (bindings[3] != null) ? com.melveza.fangdaka.databinding.LayoutToolbarBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks of executeBindings, so a full invalidate also
                // reattaches the text watcher.
                mDirtyFlags = 0x8L;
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
        if (BR.click == variableId) {
            setClick((ModifyNameFragment.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((ModifyNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ModifyNameFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setVm(@Nullable ModifyNameViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 hits only mask 0xd: a new vm refreshes the text and moves the slot 0 watch,
            // while the button listener and the text watcher stay.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is watched, and only notifications carrying BR._all, which an
        // ObservableField sends when it is set, mark the text dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set by a setter during the pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ModifyNameFragment.ProxyClick click = mClick;
        final ModifyNameViewModel vm = mVm;
        if ((dirtyFlags & 0xdL) != 0) {
            StringObservableField name = vm == null ? null : vm.getUserNameField();
            updateRegistration(0, name);
            TextViewBindingAdapter.setText(this.textField, name == null ? null : name.get());
        }
        // Mask 0xa means click changed or a full rebind is due; with no click, the save button
        // loses its listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnSave.setOnClickListener(click == null ? null : v -> click.save());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The three nulls leave the before, on and after text callbacks unset;
            // textFieldandroidTextAttrChanged alone handles edits.
            TextViewBindingAdapter.setTextWatcher(this.textField, null, null, null, textFieldandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userNameField
        flag 1 (0x2L): click
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
