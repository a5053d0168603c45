/*
 * Abstract holder for the house detail screen: a subclass passes six located views to the
 * protected constructor in its parameter order and implements setHandler and setClickProxy. The
 * variable named handler holds a HouseDetailViewModel, and clickProxy holds a
 * HouseDetailFragment.ClickProxy. The getters return what the setters stored, which is null until
 * then.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the house detail layout and its two variables, handler and clickProxy.
 */
public abstract class FragmentHouseDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.TextView isVirtual;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView textDays;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Image pages carry String items, the same item type as the city detail banner.
   */
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager<java.lang.String> vpImages;

  @Bindable
  protected com.melveza.fangdaka.viewmodel.state.HouseDetailViewModel mHandler;

  @Bindable
  protected com.melveza.fangdaka.ui.fragment.home.house.HouseDetailFragment.ClickProxy mClickProxy;

  /**
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentHouseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.TextView isVirtual,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView textDays,
      androidx.appcompat.widget.Toolbar toolbar,
      com.zhpan.bannerview.BannerViewPager<java.lang.String> vpImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.isVirtual = isVirtual;
    this.recyclerView = recyclerView;
    this.textDays = textDays;
    this.toolbar = toolbar;
    this.vpImages = vpImages;
  }

  /**
   * Abstract so the subclass decides how a new value is stored and announced.
   */
  public abstract void setHandler(@Nullable com.melveza.fangdaka.viewmodel.state.HouseDetailViewModel handler);

  @Nullable
  public com.melveza.fangdaka.viewmodel.state.HouseDetailViewModel getHandler() {
    return mHandler;
  }

  public abstract void setClickProxy(@Nullable com.melveza.fangdaka.ui.fragment.home.house.HouseDetailFragment.ClickProxy clickProxy);

  @Nullable
  public com.melveza.fangdaka.ui.fragment.home.house.HouseDetailFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }
}
