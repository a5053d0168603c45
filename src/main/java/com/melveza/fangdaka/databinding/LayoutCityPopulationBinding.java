/*
 * Holds a LinearLayout root, a BannerViewPager typed to Population items and a separate
 * IndicatorView, each found once by bind. The binding itself does not connect the indicator to the
 * pager.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;
import com.melveza.fangdaka.data.entity.Population;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * View binding of layout_city_population: the population pages and their indicator.
 */
public final class LayoutCityPopulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView bannerIndicator;

  @NonNull
  public final BannerViewPager<Population> populationBanner;

  private LayoutCityPopulationBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView bannerIndicator,
      @NonNull BannerViewPager<Population> populationBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.populationBanner = populationBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The pager is cast to the raw BannerViewPager type and then assigned to a
   * BannerViewPager<Population> parameter. Because this conversion is unchecked, the element type
   * is not verified at runtime, and the items later given to the pager have to be Population
   * objects.
   */
  @NonNull
  public static LayoutCityPopulationBinding bind(@NonNull View rootView) {
    return new LayoutCityPopulationBinding((LinearLayout) rootView,
        (IndicatorView) rootView.findViewById(R.id.bannerIndicator),
        (BannerViewPager) rootView.findViewById(R.id.populationBanner));
  }
}
