// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (no registry serves the library): holds the pie
// settings and the centre text it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends PieRadarChartBase<PieData> {

  private boolean mUsePercentValues = false;

  private boolean mDrawCenterText = true;

  private boolean mDrawHole = true;

  private int mHoleColor = Color.WHITE;

  private float mHoleRadiusPercent = 50f;

  private float mTransparentCircleRadiusPercent = 55f;

  private CharSequence mCenterText = "";

  private float mCenterTextSize = 12f;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PieChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setUsePercentValues(boolean enabled) {
    mUsePercentValues = enabled;
  }

  public void setDrawCenterText(boolean enabled) {
    mDrawCenterText = enabled;
  }

  public void setDrawHoleEnabled(boolean enabled) {
    mDrawHole = enabled;
  }

  /**
   * Kept in a field here; MPAndroidChart sets it on the renderer's hole paint.
   */
  public void setHoleColor(int color) {
    mHoleColor = color;
  }

  public void setHoleRadius(float percent) {
    mHoleRadiusPercent = percent;
  }

  public void setTransparentCircleRadius(float percent) {
    mTransparentCircleRadiusPercent = percent;
  }

  public CharSequence getCenterText() {
    return mCenterText;
  }

  public void setCenterText(CharSequence text) {
    mCenterText = text == null ? "" : text;
  }

  /**
   * Kept unconverted here; MPAndroidChart turns it from dp into pixels.
   */
  public void setCenterTextSize(float sizeSp) {
    mCenterTextSize = sizeSp;
  }
}
