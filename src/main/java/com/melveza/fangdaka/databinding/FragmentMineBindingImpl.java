/*
 * Keeps the mine page in step with vm and click through one dirty-flag word. setVm, setClick,
 * invalidateAll and changes in vm's four observable fields each set a bit and request a rebind;
 * executeBindings later reads and clears the word and redoes only the groups whose mask it hits.
 * The text work reads the fields and re-registers listeners on them in slots 0 to 3, so a later
 * field change comes back through onFieldChange as that slot's bit. The listener work rebuilds the
 * seven click listeners from the current click.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.ui.fragment.mine.MineFragment;
import com.melveza.fangdaka.viewmodel.state.MineViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Shows vm's user name and three collection counts; the name, the avatar, the four collection
 * entries and the logout button call click.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLogout, 1);
        sViewsWithIds.put(R.id.ivUserPhoto, 2);
        sViewsWithIds.put(R.id.tvArticleCollection, 3);
        sViewsWithIds.put(R.id.tvArticleLike, 4);
        sViewsWithIds.put(R.id.tvCityCollection, 5);
        sViewsWithIds.put(R.id.tvCityLike, 6);
        sViewsWithIds.put(R.id.tvHouseCollection, 7);
        sViewsWithIds.put(R.id.tvProductCollection, 8);
        sViewsWithIds.put(R.id.tvSavedSearch, 9);
        sViewsWithIds.put(R.id.tvUserName, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable local fields, matching the updateRegistration slots 0 to 3 used in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers, including the all-ones mDirtyFlags, run before this body, so
        // invalidateAll here narrows the word to 0x40, a full-rebind bit that both masks in
        // executeBindings contain.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x40, which
                // on its own already selects both the text and the listener work.
                mDirtyFlags = 0x40L;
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

    /**
     * Routes by the ids in BR; an id this layout does not declare returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((MineFragment.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable MineFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 hits only mask 0x50, so a new click rebuilds the listeners and leaves the
            // texts alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setVm(@Nullable MineViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 meets mask 0x6f but not 0x50, so a new vm refreshes the four texts and
            // their registrations while the listeners stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3: userNameField, productCollectionField, cityCollectionField,
        // articleCollectionField.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                    // Slot to bit: a change in cityCollectionField, slot 2, sets 1L << 2 = 0x4,
                    // which mask 0x6f catches on the next pass.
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
            // Copy, then clear under the lock, so a setter running during the pass sets its bits
            // again and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read the variables once so both groups use the same values even if a setter swaps them
        // mid-pass.
        final MineFragment.ProxyClick click = mClick;
        final MineViewModel vm = mVm;
        if ((dirtyFlags & 0x6fL) != 0) {
            StringObservableField name = vm == null ? null : vm.getUserNameField();
            StringObservableField product = vm == null ? null : vm.getProductCollectionField();
            StringObservableField city = vm == null ? null : vm.getCityCollectionField();
            StringObservableField article = vm == null ? null : vm.getArticleCollectionField();
            // Registering also drops the listener left on a previous vm's field in the same slot,
            // and a null field just clears the slot.
            updateRegistration(0, name);
            updateRegistration(1, product);
            updateRegistration(2, city);
            updateRegistration(3, article);
            TextViewBindingAdapter.setText(this.tvUserName, name == null ? null : name.get());
            TextViewBindingAdapter.setText(this.tvProductCollection, product == null ? null : product.get());
            TextViewBindingAdapter.setText(this.tvCityCollection, city == null ? null : city.get());
            TextViewBindingAdapter.setText(this.tvArticleCollection, article == null ? null : article.get());
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Name and avatar share login; tvCityLike and tvArticleLike open the city and article
            // collections, while tvCityCollection and tvArticleCollection only show counts.
            this.tvUserName.setOnClickListener(click == null ? null : v -> click.login());
            this.ivUserPhoto.setOnClickListener(click == null ? null : v -> click.login());
            this.tvHouseCollection.setOnClickListener(click == null ? null : v -> click.houseCollection());
            this.tvCityLike.setOnClickListener(click == null ? null : v -> click.cityCollection());
            this.tvArticleLike.setOnClickListener(click == null ? null : v -> click.articleCollection());
            this.tvSavedSearch.setOnClickListener(click == null ? null : v -> click.savedSearch());
            this.btnLogout.setOnClickListener(click == null ? null : v -> click.logout());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userNameField
        flag 1 (0x2L): vm.productCollectionField
        flag 2 (0x4L): vm.cityCollectionField
        flag 3 (0x8L): vm.articleCollectionField
        flag 4 (0x10L): click
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
