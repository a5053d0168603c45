/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, an
 * MPAndroidChart PieChart, and four ProgressBar and TextView pairs matched by their Asian, Black,
 * Hispanic and White suffixes. The static bind method is the only way to build an instance, and it
 * looks every child up once by id, so the public final fields never follow later changes to the
 * hierarchy.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.melveza.fangdaka.R;

/**
 * View binding of item_banner_population_1: the race page: pie chart, shares and bars.
 */
public final class ItemBannerPopulation1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAsian;

  @NonNull
  public final ProgressBar pbBlack;

  @NonNull
  public final ProgressBar pbHispanic;

  @NonNull
  public final ProgressBar pbWhite;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvAsian;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvHispanic;

  @NonNull
  public final TextView tvWhite;

  /**
   * Parameters run in alphabetical order of field name, and bind passes its lookups in exactly
   * that order. Four ProgressBar and four TextView parameters share a type, so swapping two of
   * them would still compile yet wire a field to the wrong view.
   */
  private ItemBannerPopulation1Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbAsian,
      @NonNull ProgressBar pbBlack,
      @NonNull ProgressBar pbHispanic,
      @NonNull ProgressBar pbWhite,
      @NonNull PieChart pieChart,
      @NonNull TextView tvAsian,
      @NonNull TextView tvBlack,
      @NonNull TextView tvHispanic,
      @NonNull TextView tvWhite) {
    this.rootView = rootView;
    this.pbAsian = pbAsian;
    this.pbBlack = pbBlack;
    this.pbHispanic = pbHispanic;
    this.pbWhite = pbWhite;
    this.pieChart = pieChart;
    this.tvAsian = tvAsian;
    this.tvBlack = tvBlack;
    this.tvHispanic = tvHispanic;
    this.tvWhite = tvWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind expects the root of this layout, already inflated. Casting it to LinearLayout throws
   * ClassCastException for any other root type, and each child cast throws the same way if the
   * view under that id has a different class.
   */
  @NonNull
  public static ItemBannerPopulation1Binding bind(@NonNull View rootView) {
    return new ItemBannerPopulation1Binding((LinearLayout) rootView,
        (ProgressBar) rootView.findViewById(R.id.pbAsian),
        (ProgressBar) rootView.findViewById(R.id.pbBlack),
        (ProgressBar) rootView.findViewById(R.id.pbHispanic),
        (ProgressBar) rootView.findViewById(R.id.pbWhite),
        (PieChart) rootView.findViewById(R.id.pieChart),
        (TextView) rootView.findViewById(R.id.tvAsian),
        (TextView) rootView.findViewById(R.id.tvBlack),
        (TextView) rootView.findViewById(R.id.tvHispanic),
        (TextView) rootView.findViewById(R.id.tvWhite));
  }
}
