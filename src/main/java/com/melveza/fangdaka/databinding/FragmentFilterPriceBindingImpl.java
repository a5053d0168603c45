/*
 * Binds the price filter layout with two-way text. vm.lowestPrice and vm.highestPrice are observed
 * fields in slots 0 and 1, and two inverse listeners write typed text back into them. Setters and
 * field notifications only OR bits into mDirtyFlags and request a rebind; executeBindings takes
 * and clears the bits under the lock, and each mask then decides which texts, clicks or watchers
 * to refresh. A typed character goes from the edit text to the inverse listener, the vm field,
 * onFieldChange and a dirty bit, then back into setText, which leaves the box alone when the text
 * already matches.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.home.search.FilterPriceFragment;
import com.melveza.fangdaka.viewmodel.state.FilterPriceViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentFilterPriceBindingImpl extends FragmentFilterPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_total, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.edt_lowest_price, 4);
        sViewsWithIds.put(R.id.edt_highest_price, 5);
        sViewsWithIds.put(R.id.tv_reset, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers: typing writes the bound back to vm.lowestPrice / vm.highestPrice
    private androidx.databinding.InverseBindingListener edtLowestPriceandroidTextAttrChanged = () -> {
        // Reads mVm at call time, so a watcher attached once keeps following whichever view model
        // is current; with no view model the typed text is dropped.
        FilterPriceViewModel vm = mVm;
        if (vm != null) {
            vm.getLowestPrice().set(TextViewBindingAdapter.getTextString(edtLowestPrice));
        }
    };
    private androidx.databinding.InverseBindingListener edtHighestPriceandroidTextAttrChanged = () -> {
        FilterPriceViewModel vm = mVm;
        if (vm != null) {
            vm.getHighestPrice().set(TextViewBindingAdapter.getTextString(edtHighestPrice));
        }
    };

    public FragmentFilterPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFilterPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: vm.lowestPrice (0) and vm.highestPrice (1).
        super(bindingComponent, root, 2
            , (bindings[1] != null) ? com.melveza.fangdaka.databinding.LayoutToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to no variable but sits in every mask, so alone it reruns every
                // branch, including the one that attaches the text watchers.
                mDirtyFlags = 0x10L;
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
            setClick((FilterPriceFragment.PriceActions) variable);
        }
        else if (BR.vm == variableId) {
            setVm((FilterPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable FilterPriceFragment.PriceActions Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces the change to observers of this binding itself, separately from the view
        // rebind requested next.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setVm(@Nullable FilterPriceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in masks 0x1b, 0x19 and 0x1a, so a new vm re-registers both fields and
            // rewrites both boxes. It is not in 0x14, so the clicks are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 is lowestPrice and maps to 0x1; any other slot can only be highestPrice and
            // maps to 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FilterPriceFragment.PriceActions click = mClick;
        final FilterPriceViewModel vm = mVm;
        String vmLowestPriceGet = null;
        String vmHighestPriceGet = null;
        // 0x1b covers either field, vm and the full refresh, so both fields are read and
        // re-registered together even when only one changed.
        if ((dirtyFlags & 0x1bL) != 0) {
            StringObservableField vmLowestPrice = vm != null ? vm.getLowestPrice() : null;
            StringObservableField vmHighestPrice = vm != null ? vm.getHighestPrice() : null;
            // With a null vm both registrations are dropped and both texts become null, which
            // empties the boxes.
            updateRegistration(0, vmLowestPrice);
            updateRegistration(1, vmHighestPrice);
            vmLowestPriceGet = vmLowestPrice != null ? vmLowestPrice.get() : null;
            vmHighestPriceGet = vmHighestPrice != null ? vmHighestPrice.get() : null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // android:onClick="@{() -> click.onReset()}" and "@{() -> click.onConfirm()}"
            this.tvReset.setOnClickListener(click == null ? null : v -> click.onReset());
            this.tvConfirm.setOnClickListener(click == null ? null : v -> click.onConfirm());
        }
        // For example, typing in the lowest box sets the flags to 0x1. Since 0x1 & 0x19 is
        // nonzero, setText runs but finds the same text and does nothing, while 0x1 & 0x1a is 0,
        // so the highest box is untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            // android:text="@={vm.lowestPrice}"
            TextViewBindingAdapter.setText(this.edtLowestPrice, vmLowestPriceGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // android:text="@={vm.highestPrice}"
            TextViewBindingAdapter.setText(this.edtHighestPrice, vmHighestPriceGet);
        }
        // Only the full-refresh bit attaches the watchers, so they are installed once after
        // invalidateAll rather than on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtLowestPrice, null, null, null, edtLowestPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtHighestPrice, null, null, null, edtHighestPriceandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.lowestPrice
        flag 1 (0x2L): vm.highestPrice
        flag 2 (0x4L): click
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
