/*
 * Wraps a LinearLayout root that holds a single RecyclerView, houseListView, which bind finds once
 * by id.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of layout_city_choice_house: the horizontal list of chosen houses.
 */
public final class LayoutCityChoiceHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView houseListView;

  private LayoutCityChoiceHouseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView houseListView) {
    this.rootView = rootView;
    this.houseListView = houseListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the view is bound here. The layout manager and adapter are left for the caller to set on
   * houseListView before it can show any items.
   */
  @NonNull
  public static LayoutCityChoiceHouseBinding bind(@NonNull View rootView) {
    return new LayoutCityChoiceHouseBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.houseListView));
  }
}
