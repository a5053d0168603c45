/*
 * Binds the home layout. A static id table places seventeen views plus the root in an
 * eighteen-slot array, and the constructor hands them to the base class and forces a first bind.
 * Only the click handler drives any view: setting it ORs 0x1 into mDirtyFlags and requests a
 * rebind, and executeBindings later wires or clears eight click listeners. No observable field is
 * registered, so data changes never reach these views through this class.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.home.HomeFragment;
import com.melveza.fangdaka.viewmodel.state.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's slot in the bindings array, and the casts in the private
        // constructor depend on them; slot 0 is the root.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.ivBackground, 2);
        sViewsWithIds.put(R.id.layoutMetro, 3);
        sViewsWithIds.put(R.id.rvSell, 4);
        sViewsWithIds.put(R.id.tvBiannianPercent, 5);
        sViewsWithIds.put(R.id.tvCity, 6);
        sViewsWithIds.put(R.id.tvEntryList, 7);
        sViewsWithIds.put(R.id.tvEntryMap, 8);
        sViewsWithIds.put(R.id.tvEntryRent, 9);
        sViewsWithIds.put(R.id.tvEntrySell, 10);
        sViewsWithIds.put(R.id.tvJiangjiaPercent, 11);
        sViewsWithIds.put(R.id.tvLivingBackDay, 12);
        sViewsWithIds.put(R.id.tvMarketValue, 13);
        sViewsWithIds.put(R.id.tvMetroTag, 14);
        sViewsWithIds.put(R.id.tvMetroValue, 15);
        sViewsWithIds.put(R.id.tvPrice, 16);
        sViewsWithIds.put(R.id.tvSearch, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which never marks anything dirty.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager<com.melveza.fangdaka.data.entity.CityInfo>) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass wires the click listeners even if no click
        // handler has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable and sits in mask 0x5 together with the click bit.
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
        // Unknown ids return false; vm is accepted but only stored.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((HomeFragment.ClickHandler) variable);
        }
        else if (BR.vm == variableId) {
            setVm((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable HomeFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x1 lands in mask 0x5, so the next pass rewires all eight clicks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Stores the model without setting a dirty bit or requesting a rebind. executeBindings never
     * reads it, so the 0x2 bit in the mapping is never set.
     */
    public void setVm(@Nullable HomeViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no notification can change the flags.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HomeFragment.ClickHandler click = mClick;
        // 0x5 is the click bit 0x1 plus the full-refresh bit 0x4; vm's 0x2 is outside it.
        if ((dirtyFlags & 0x5L) != 0) {
            // android:onClick="@{() -> click.onXxxClick()}" on each entry; a null click clears them.
            this.tvSearch.setOnClickListener(click == null ? null : v -> click.onSearchClick());
            this.tvCity.setOnClickListener(click == null ? null : v -> click.onCityAreaClick());
            this.tvEntryMap.setOnClickListener(click == null ? null : v -> click.onMapClick());
            this.tvEntryRent.setOnClickListener(click == null ? null : v -> click.onRentClick());
            // layoutMetro is the only container among the targets; the other seven are texts.
            this.layoutMetro.setOnClickListener(click == null ? null : v -> click.onMetroClick());
            this.tvEntrySell.setOnClickListener(click == null ? null : v -> click.onSellClick());
            this.tvMetroTag.setOnClickListener(click == null ? null : v -> click.onMetroTagClick());
            this.tvEntryList.setOnClickListener(click == null ? null : v -> click.onListClick());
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
