// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (no registry serves the library): the
// settings of charts with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

  protected YAxis mAxisLeft = new YAxis();

  protected YAxis mAxisRight = new YAxis();

  protected int mMaxVisibleCount = 100;

  protected boolean mDrawGridBackground = false;

  private boolean mDragEnabled = true;

  private boolean mScaleXEnabled = true;

  private boolean mScaleYEnabled = true;

  private boolean mPinchZoomEnabled = false;

  public BarLineChartBase(Context context) {
    super(context);
  }

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public YAxis getAxisLeft() {
    return mAxisLeft;
  }

  public YAxis getAxisRight() {
    return mAxisRight;
  }

  public void setMaxVisibleValueCount(int count) {
    mMaxVisibleCount = count;
  }

  public void setDrawGridBackground(boolean enabled) {
    mDrawGridBackground = enabled;
  }

  public boolean isDragEnabled() {
    return mDragEnabled;
  }

  public void setDragEnabled(boolean enabled) {
    mDragEnabled = enabled;
  }

  public void setScaleEnabled(boolean enabled) {
    mScaleXEnabled = enabled;
    mScaleYEnabled = enabled;
  }

  public void setPinchZoom(boolean enabled) {
    mPinchZoomEnabled = enabled;
  }
}
