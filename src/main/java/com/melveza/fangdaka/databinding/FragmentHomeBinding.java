/*
 * Abstract holder for the home screen: a subclass locates seventeen views, passes them to the
 * protected constructor in the order its parameters list, and implements setClick and setVm. The
 * public final fields give direct access to the banner, the list and the texts. The getters return
 * the protected variables the setters store, which are null until set.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveza.fangdaka.data.entity.CityInfo;
import com.melveza.fangdaka.ui.fragment.home.HomeFragment;
import com.melveza.fangdaka.viewmodel.state.HomeViewModel;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views of the home layout and its two variables, click and vm.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager<CityInfo> banner;

  @NonNull
  public final ImageView ivBackground;

  /**
   * A container rather than a text; it takes a click handler of its own alongside the entry texts.
   */
  @NonNull
  public final LinearLayout layoutMetro;

  @NonNull
  public final RecyclerView rvSell;

  @NonNull
  public final TextView tvBiannianPercent;

  @NonNull
  public final TextView tvCity;

  /**
   * The four entry texts and the search text each receive a click handler from the subclass, not
   * text from a variable.
   */
  @NonNull
  public final TextView tvEntryList;

  @NonNull
  public final TextView tvEntryMap;

  @NonNull
  public final TextView tvEntryRent;

  @NonNull
  public final TextView tvEntrySell;

  @NonNull
  public final TextView tvJiangjiaPercent;

  @NonNull
  public final TextView tvLivingBackDay;

  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvMetroTag;

  @NonNull
  public final TextView tvMetroValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSearch;

  @Bindable
  protected HomeFragment.ClickHandler mClick;

  @Bindable
  protected HomeViewModel mVm;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views must arrive in
   * exactly this parameter order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager<CityInfo> banner, ImageView ivBackground, LinearLayout layoutMetro,
      RecyclerView rvSell, TextView tvBiannianPercent, TextView tvCity, TextView tvEntryList,
      TextView tvEntryMap, TextView tvEntryRent, TextView tvEntrySell, TextView tvJiangjiaPercent,
      TextView tvLivingBackDay, TextView tvMarketValue, TextView tvMetroTag, TextView tvMetroValue,
      TextView tvPrice, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivBackground = ivBackground;
    this.layoutMetro = layoutMetro;
    this.rvSell = rvSell;
    this.tvBiannianPercent = tvBiannianPercent;
    this.tvCity = tvCity;
    this.tvEntryList = tvEntryList;
    this.tvEntryMap = tvEntryMap;
    this.tvEntryRent = tvEntryRent;
    this.tvEntrySell = tvEntrySell;
    this.tvJiangjiaPercent = tvJiangjiaPercent;
    this.tvLivingBackDay = tvLivingBackDay;
    this.tvMarketValue = tvMarketValue;
    this.tvMetroTag = tvMetroTag;
    this.tvMetroValue = tvMetroValue;
    this.tvPrice = tvPrice;
    this.tvSearch = tvSearch;
  }

  /**
   * Abstract so the subclass decides which views a new handler rewires.
   */
  public abstract void setClick(@Nullable HomeFragment.ClickHandler click);

  @Nullable
  public HomeFragment.ClickHandler getClick() {
    return mClick;
  }

  /**
   * The subclass decides whether storing a new model triggers any view update.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }
}
