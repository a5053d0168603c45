/*
 * Abstract view holder for the city detail screen: a concrete subclass locates the views and hands
 * them to the protected constructor, which keeps them in public final fields, and it supplies the
 * two setters that store the event handler and the view model. The getters read the protected
 * fields directly, so they return null until something assigns them.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melveza.fangdaka.ui.fragment.home.city.CityDetailFragment;
import com.melveza.fangdaka.viewmodel.state.CityDetailViewModel;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views of the city detail layout and its two variables, eventHandler and viewModel.
 */
public abstract class FragmentCityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Pages carry String items, unlike the home screen banner, whose pages carry CityInfo.
   */
  @NonNull
  public final BannerViewPager<String> banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHouseNum;

  @Bindable
  protected CityDetailFragment.CityDetailListener mEventHandler;

  @Bindable
  protected CityDetailViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the view arguments must arrive in exactly this parameter order.
   */
  protected FragmentCityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, BannerViewPager<String> banner,
      CollapsingToolbarLayout collapsingToolbarLayout, RecyclerView recyclerView, Toolbar toolbar,
      TextView tvHouseNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.banner = banner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvHouseNum = tvHouseNum;
  }

  public abstract void setEventHandler(@Nullable CityDetailFragment.CityDetailListener eventHandler);

  @Nullable
  public CityDetailFragment.CityDetailListener getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable CityDetailViewModel viewModel);

  @Nullable
  public CityDetailViewModel getViewModel() {
    return mViewModel;
  }
}
