/*
 * Binds the city detail layout's views to typed fields and sends taps on tvHouseNum to the event
 * handler's navigateToCity. The constructor maps the view tree into a seven-slot array, passes
 * those views to the superclass, creates the click listener and marks the binding dirty.
 * executeBindings then attaches that listener. setEventHandler only stores the handler, and the
 * click callback reads mEventHandler at tap time. Setters and executeBindings share the bits in
 * mDirtyFlags and guard them by synchronizing on this.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.OnClickListener;
import com.melveza.fangdaka.BR;
import com.melveza.fangdaka.R;

/**
 * Binds the city detail layout and is itself the click callback target, so clicks on tvHouseNum
 * arrive in _internalCallbackOnClick with source id 1.
 */
public class FragmentCityDetailBindingImpl extends FragmentCityDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Each value is a slot in the array filled by mapBindings. Slot 0 is the root layout and
        // slot 1 is tvHouseNum, so the mapped ids start at 2.
        viewIdMap.put(R.id.appbar, 2);
        viewIdMap.put(R.id.collapsingToolbarLayout, 3);
        viewIdMap.put(R.id.banner, 4);
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.recyclerView, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public FragmentCityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 7 covers the root at 0, tvHouseNum at 1 and the five mapped ids at 2 through
        // 6. mapBindings has to run inside the chained call because its result is needed before
        // super() can take the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private FragmentCityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable object is registered, so onFieldChange has nothing to
        // mark dirty. Each cast takes the view from its viewIdMap slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.zhpan.bannerview.BannerViewPager) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings read to find these views, then setRootTag links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.tvHouseNum.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only bit 0x4. That is the bit
                // executeBindings tests before it attaches the click listener.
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
        // Ids other than vm and click return false, which tells the caller the variable was not
        // taken.
        if (BR.vm == variableId) {
            setViewModel((com.melveza.fangdaka.viewmodel.state.CityDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setEventHandler((com.melveza.fangdaka.ui.fragment.home.city.CityDetailFragment.CityDetailListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melveza.fangdaka.viewmodel.state.CityDetailViewModel ViewModel) {
    }
    @Override
    public void setEventHandler(@Nullable com.melveza.fangdaka.ui.fragment.home.city.CityDetailFragment.CityDetailListener EventHandler) {
        // Bit 0x2 is set here, but executeBindings never tests it. The handler still takes effect
        // because the click callback reads mEventHandler when each tap arrives.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // raises new bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and again
        // after each later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvHouseNum.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melveza.fangdaka.ui.fragment.home.city.CityDetailFragment.CityDetailListener eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // If no handler is set, a tap does nothing and does not throw.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.navigateToCity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
