/*
 * Binds a LinearLayout root to an MPAndroidChart LineChart and two TextViews, titleView and
 * trendView. bind is the only entry point and resolves all three once.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melveza.fangdaka.R;

/**
 * View binding of layout_city_analyze: title, price and rent trend text, and the five-year price chart.
 */
public final class LayoutCityAnalyzeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView trendView;

  /**
   * The two TextView parameters come after the chart in alphabetical order. Swapping titleView and
   * trendView would compile but exchange the text the caller writes into them.
   */
  private LayoutCityAnalyzeBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lineChart,
      @NonNull TextView titleView,
      @NonNull TextView trendView) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.titleView = titleView;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root other than a LinearLayout, or a view of the wrong class under any of the three ids,
   * makes the casts throw ClassCastException.
   */
  @NonNull
  public static LayoutCityAnalyzeBinding bind(@NonNull View rootView) {
    return new LayoutCityAnalyzeBinding((LinearLayout) rootView,
        (LineChart) rootView.findViewById(R.id.lineChart),
        (TextView) rootView.findViewById(R.id.titleView),
        (TextView) rootView.findViewById(R.id.trendView));
  }
}
