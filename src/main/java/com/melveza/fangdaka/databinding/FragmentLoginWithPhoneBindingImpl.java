/*
 * Binds the phone login layout in both directions. The public constructor scans six views into a
 * seven-slot array and reserves three observable slots. The view model's areaNumber, mobilePhone
 * and verificationCode fields are registered in slots 0 to 2, so a change to any of them sets its
 * dirty bit through onFieldChange and schedules a rebind. executeBindings writes the three values
 * into the views and wires the four click handlers. On a full rebind it also installs text
 * watchers that push edits back through the inverse listeners. Bits 0x8 and 0x10 come from the two
 * setters, and 0x20 comes from invalidateAll.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.login.LoginWithPhoneFragment;
import com.melveza.fangdaka.viewmodel.state.LoginWithPhoneVM;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Shows profileHubViewModel.areaNumber() in tvAreaCode and two-way binds mobilePhone() to etPhone
 * and verificationCode() to etCode.
 */
public class FragmentLoginWithPhoneBindingImpl extends FragmentLoginWithPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLogin, 1);
        sViewsWithIds.put(R.id.etCode, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.tvAreaCode, 4);
        sViewsWithIds.put(R.id.tvBack, 5);
        sViewsWithIds.put(R.id.tvGetCode, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers: user edits go back to the view model's fields
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = () -> {
        // Reads the current view model when the edit happens, so a model set later receives edits
        // without re-creating the listener. With no model, the typed text is dropped.
        LoginWithPhoneVM vm = mProfileHubViewModel;
        if (vm != null) {
            // Writing the field notifies its observers, which re-enters onFieldChange with slot 1
            // and schedules a rebind. setText then gets the same text, and that adapter leaves the
            // view alone when the text is equal.
            vm.mobilePhone().set(TextViewBindingAdapter.getTextString(etPhone));
        }
    };
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = () -> {
        LoginWithPhoneVM vm = mProfileHubViewModel;
        if (vm != null) {
            vm.verificationCode().set(TextViewBindingAdapter.getTextString(etCode));
        }
    };

    public FragmentLoginWithPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginWithPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count: one registration slot each for areaNumber, mobilePhone and
        // verificationCode.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It is the only bit that reinstalls the text
                // watchers.
                mDirtyFlags = 0x20L;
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
        // BR.click goes to setClick, BR.profileHubViewModel goes to setProfileHubViewModel, and
        // any other id returns false.
        if (BR.click == variableId) {
            setClick((LoginWithPhoneFragment.ClickProxy) variable);
        }
        else if (BR.profileHubViewModel == variableId) {
            setProfileHubViewModel((LoginWithPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable LoginWithPhoneFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setProfileHubViewModel(@Nullable LoginWithPhoneVM ProfileHubViewModel) {
        this.mProfileHubViewModel = ProfileHubViewModel;
        synchronized(this) {
            // Bit 0x10 makes executeBindings re-read all three fields from the new model and move
            // the registrations to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.profileHubViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 2: areaNumber, mobilePhone, verificationCode.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LoginWithPhoneFragment.ClickProxy click = mClick;
        final LoginWithPhoneVM vm = mProfileHubViewModel;
        // 0x37 is 0x1 | 0x2 | 0x4 | 0x10 | 0x20, so any field change, a new model or a full rebind
        // refreshes all three texts together. The click bit 0x8 alone skips this block.
        if ((dirtyFlags & 0x37L) != 0) {
            StringObservableField area = vm == null ? null : vm.areaNumber();
            StringObservableField phone = vm == null ? null : vm.mobilePhone();
            StringObservableField code = vm == null ? null : vm.verificationCode();
            // updateRegistration moves slot 0 to the new field and drops the old one. A null field
            // leaves the slot unregistered, so a null model stops all three notifications.
            updateRegistration(0, area);
            updateRegistration(1, phone);
            updateRegistration(2, code);
            // A null model or a null field sets null text.
            TextViewBindingAdapter.setText(this.tvAreaCode, area == null ? null : area.get());
            TextViewBindingAdapter.setText(this.etPhone, phone == null ? null : phone.get());
            TextViewBindingAdapter.setText(this.etCode, code == null ? null : code.get());
        }
        // 0x28 is the click bit 0x8 plus the full-rebind bit 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            this.tvBack.setOnClickListener(click == null ? null : v -> click.navBack());
            // tvAreaCode both shows the area number and, on click, calls selectAreaCode.
            this.tvAreaCode.setOnClickListener(click == null ? null : v -> click.selectAreaCode());
            this.tvGetCode.setOnClickListener(click == null ? null : v -> click.fetchVerificationCode());
            this.btnLogin.setOnClickListener(click == null ? null : v -> click.login());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Installed only on a full rebind, because the listener fields never change. With the
            // three callbacks null, only the inverse listener runs when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileHubViewModel.areaNumber()
        flag 1 (0x2L): profileHubViewModel.mobilePhone()
        flag 2 (0x4L): profileHubViewModel.verificationCode()
        flag 3 (0x8L): click
        flag 4 (0x10L): profileHubViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
