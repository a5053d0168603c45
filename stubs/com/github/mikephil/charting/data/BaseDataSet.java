// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BaseDataSet (no registry serves the library): a data set's
// label, colours and drawing switches.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

  protected List<Integer> mColors = new ArrayList<>();

  private String mLabel = "DataSet";

  protected boolean mDrawValues = true;

  protected boolean mDrawIcons = true;

  public BaseDataSet(String label) {
    mColors.add(Color.rgb(140, 234, 255));
    mLabel = label;
  }

  public List<Integer> getColors() {
    return mColors;
  }

  public int getColor() {
    return mColors.get(0);
  }

  public void setColors(List<Integer> colors) {
    mColors = colors;
  }

  public void setColor(int color) {
    // Swaps in a new list; the library instead clears and reuses the current one, even a list
    // passed to setColors.
    mColors = new ArrayList<>();
    mColors.add(color);
  }

  public String getLabel() {
    return mLabel;
  }

  public void setDrawValues(boolean enabled) {
    mDrawValues = enabled;
  }

  public void setDrawIcons(boolean enabled) {
    mDrawIcons = enabled;
  }
}
