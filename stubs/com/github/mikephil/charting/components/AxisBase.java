// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (no registry serves the library): the axis
// settings the app gives; the stand-in chart draws no axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

  protected boolean mDrawGridLines = true;

  protected float mGranularity = 1.0f;

  protected int mLabelCount = 6;

  protected ValueFormatter mAxisValueFormatter;

  public void setDrawGridLines(boolean enabled) {
    mDrawGridLines = enabled;
  }

  public float getGranularity() {
    return mGranularity;
  }

  public void setGranularity(float granularity) {
    mGranularity = granularity;
  }

  public int getLabelCount() {
    return mLabelCount;
  }

  /**
   * Kept as given here; MPAndroidChart clamps to 2 through 25, so 40 reads back 25 there.
   */
  public void setLabelCount(int count) {
    mLabelCount = count;
  }

  public ValueFormatter getValueFormatter() {
    return mAxisValueFormatter;
  }

  public void setValueFormatter(ValueFormatter f) {
    mAxisValueFormatter = f;
  }
}
