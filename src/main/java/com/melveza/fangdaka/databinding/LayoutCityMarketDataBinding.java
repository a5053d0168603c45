/*
 * Binds ten TextViews under a LinearLayout root: titleView, emptyValueView, priceView,
 * priceMomView, priceYoyView, rentMomView, rentYoyView, daysOnMarketView, inventoryView and
 * soldView. bind resolves each once, and the caller writes every figure as text into its field.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of layout_city_market_data: the month's market figures.
 */
public final class LayoutCityMarketDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysOnMarketView;

  @NonNull
  public final TextView emptyValueView;

  @NonNull
  public final TextView inventoryView;

  @NonNull
  public final TextView priceMomView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView priceYoyView;

  @NonNull
  public final TextView rentMomView;

  @NonNull
  public final TextView rentYoyView;

  @NonNull
  public final TextView soldView;

  @NonNull
  public final TextView titleView;

  /**
   * Every parameter is a TextView and they run in alphabetical order, so the compiler cannot catch
   * a swap between any two of them. bind must keep its lookups aligned with this list, or a figure
   * will appear in the wrong place.
   */
  private LayoutCityMarketDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysOnMarketView,
      @NonNull TextView emptyValueView,
      @NonNull TextView inventoryView,
      @NonNull TextView priceMomView,
      @NonNull TextView priceView,
      @NonNull TextView priceYoyView,
      @NonNull TextView rentMomView,
      @NonNull TextView rentYoyView,
      @NonNull TextView soldView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.daysOnMarketView = daysOnMarketView;
    this.emptyValueView = emptyValueView;
    this.inventoryView = inventoryView;
    this.priceMomView = priceMomView;
    this.priceView = priceView;
    this.priceYoyView = priceYoyView;
    this.rentMomView = rentMomView;
    this.rentYoyView = rentYoyView;
    this.soldView = soldView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with ClassCastException if the root is not a LinearLayout, or if any of the ten ids
   * belongs to a view that is not a TextView.
   */
  @NonNull
  public static LayoutCityMarketDataBinding bind(@NonNull View rootView) {
    return new LayoutCityMarketDataBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.daysOnMarketView),
        (TextView) rootView.findViewById(R.id.emptyValueView),
        (TextView) rootView.findViewById(R.id.inventoryView),
        (TextView) rootView.findViewById(R.id.priceMomView),
        (TextView) rootView.findViewById(R.id.priceView),
        (TextView) rootView.findViewById(R.id.priceYoyView),
        (TextView) rootView.findViewById(R.id.rentMomView),
        (TextView) rootView.findViewById(R.id.rentYoyView),
        (TextView) rootView.findViewById(R.id.soldView),
        (TextView) rootView.findViewById(R.id.titleView));
  }
}
