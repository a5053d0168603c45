/*
 * Abstract holder for the price filter screen: a subclass finds the views, passes them to the
 * protected constructor in a fixed order, and implements setClick and setVm. The getters only
 * return the protected fields those setters fill, so both are null until a setter runs.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveza.fangdaka.ui.fragment.home.search.FilterPriceFragment;
import com.melveza.fangdaka.viewmodel.state.FilterPriceViewModel;

/**
 * Binding for the price filter layout: the two bounds are bound both ways to the view model, reset
 * and confirm call the click actions.
 */
public abstract class FragmentFilterPriceBinding extends ViewDataBinding {
  /**
   * The included toolbar is held as its own binding, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText edtLowestPrice;

  @NonNull
  public final EditText edtHighestPrice;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvConfirm;

  @Bindable
  protected FilterPriceFragment.PriceActions mClick;

  @Bindable
  protected FilterPriceViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
   */
  protected FragmentFilterPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbar, TextView tvTotal, RecyclerView recyclerView,
      EditText edtLowestPrice, EditText edtHighestPrice, TextView tvReset, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvTotal = tvTotal;
    this.recyclerView = recyclerView;
    this.edtLowestPrice = edtLowestPrice;
    this.edtHighestPrice = edtHighestPrice;
    this.tvReset = tvReset;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setClick(@Nullable FilterPriceFragment.PriceActions click);

  @Nullable
  public FilterPriceFragment.PriceActions getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable FilterPriceViewModel vm);

  @Nullable
  public FilterPriceViewModel getVm() {
    return mVm;
  }
}
