/*
 * Binds a LinearLayout root to a single MPAndroidChart LineChart named chart, found once by bind.
 * Data and styling are applied through that field.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melveza.fangdaka.R;

/**
 * View binding of layout_city_weather: the monthly temperature chart.
 */
public final class LayoutCityWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  private LayoutCityWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout and the view with id chart must be a LineChart; otherwise a
   * cast throws ClassCastException.
   */
  @NonNull
  public static LayoutCityWeatherBinding bind(@NonNull View rootView) {
    return new LayoutCityWeatherBinding((LinearLayout) rootView,
        (LineChart) rootView.findViewById(R.id.chart));
  }
}
