// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (no registry serves the library).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

  @Deprecated
  public String getFormattedValue(float value, AxisBase axis) {
    return getFormattedValue(value);
  }

  public String getFormattedValue(float value) {
    return String.valueOf(value);
  }
}
