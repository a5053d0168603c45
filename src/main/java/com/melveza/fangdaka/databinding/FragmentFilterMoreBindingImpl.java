/*
 * Binds the filter-more layout. A static id table tells mapBindings where each view lands in an
 * eight-slot array, and the constructor hands those views to the base class and forces a first
 * full bind. Setters and field notifications only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and reruns only the view
 * updates whose masks they hit. The view model's title is the one observed field, so its changes
 * reach the title text without a new setViewModel call.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.home.search.FilterMoreFragment;
import com.melveza.fangdaka.viewmodel.state.FilterMoreViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentFilterMoreBindingImpl extends FragmentFilterMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the numbers here are array indices, so the casts in the private
        // constructor must use the same ones.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.linear_layout, 5);
        sViewsWithIds.put(R.id.tv_reset, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Reset and confirm are kept here because they receive their click listeners in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentFilterMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFilterMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.title (0).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (bindings[1] != null) ? com.melveza.fangdaka.databinding.LayoutToolbarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks everything dirty so the first pass sets the title and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no variable but is part of both masks, 0xd and 0xa, so setting it
                // alone makes every branch run.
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
            setListener((FilterMoreFragment.FilterMoreListener) variable);
        }
        else if (BR.vm == variableId) {
            setViewModel((FilterMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable FilterMoreFragment.FilterMoreListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 hits only mask 0xa, so a new listener rewires the two clicks without re-reading
            // the title.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setViewModel(@Nullable FilterMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in mask 0xd, so a new view model re-reads its title and moves the
            // registration to that model's field.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Nullable
    private FilterMoreViewModel mViewModel;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count. Because slot 0 is the only registered field, bit
        // 0x1 is set without looking at localFieldId.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while views update set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FilterMoreFragment.FilterMoreListener listener = mListener;
        final FilterMoreViewModel viewModel = mViewModel;
        String viewModelTitleGet = null;
        // For example, after setListener alone the flags are 0x2, and 0x2 & 0xd is 0, so the title
        // is skipped; after setViewModel they are 0x4 and this branch runs.
        if ((dirtyFlags & 0xdL) != 0) {
            StringObservableField viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
            // Drops observation of any previous title field and starts observing this one; with a
            // null view model it just stops observing.
            updateRegistration(0, viewModelTitle);
            viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            // android:text="@{viewModel.title}"
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // android:onClick="@{() -> listener.onReset()}" and "@{() -> listener.onConfirm()}"
            this.mboundView6.setOnClickListener(listener == null ? null : v -> listener.onReset());
            this.mboundView7.setOnClickListener(listener == null ? null : v -> listener.onConfirm());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
