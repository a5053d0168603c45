/*
 * Concrete binding for the image grid layout. The constructors map the root, recycler view, save
 * button and included toolbar from the view tree. setClick or setVariable(BR.click, ...) records
 * the handler and marks bit 0x1, and executeBindings, run after requestRebind, attaches or clears
 * the save button's listener. Dirty bits are touched both by setters and by the binding pass, so
 * every read or write of mDirtyFlags happens under this object's lock.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;

public class FragmentImageGridBindingImpl extends FragmentImageGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        // This id points at an included layout's root view, which the private constructor wraps
        // with LayoutToolbarBinding.bind.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentImageGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at index 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentImageGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , LayoutToolbarBinding.bind((View) bindings[3])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It overwrites rather than ORs, because a full rebind
                // already covers the click bit.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than BR.click, so the caller can tell the variable does
        // not belong to this layout. An object of the wrong type for BR.click fails at the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment.SaveClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment.SaveClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // The OR keeps any bit already pending. notifyPropertyChanged then tells this
            // binding's observers that click changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        // Read into a local once, so the lambda captures the handler from this pass and not a
        // later setClick value.
        final com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment.SaveClickHandler click = mClick;
        // 0x3 is the click bit 0x1 plus the full-rebind bit 0x2. For example, after setClick alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the listener is replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:onClick="@{() -> click.saveImages()}"; a null click clears it.
            this.saveButton.setOnClickListener(click == null ? null : v -> click.saveImages());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
