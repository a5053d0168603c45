// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (no registry serves the library): a line's entries
// and the line settings the app gives.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

  private Mode mMode = Mode.LINEAR;

  private List<Integer> mCircleColors = new ArrayList<>();

  private float mCircleRadius = 8f;

  private float mCubicIntensity = 0.2f;

  private float mLineWidth = 2.5f;

  private boolean mDrawCircles = true;

  public LineDataSet(List<Entry> yVals, String label) {
    super(yVals, label);
    mCircleColors.add(Color.rgb(140, 234, 255));
  }

  public Mode getMode() {
    return mMode;
  }

  public void setMode(Mode mode) {
    mMode = mode;
  }

  public float getCubicIntensity() {
    return mCubicIntensity;
  }

  public void setCubicIntensity(float intensity) {
    mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
  }

  public float getCircleRadius() {
    return mCircleRadius;
  }

  public void setCircleRadius(float radius) {
    // The radius is stored as given; MPAndroidChart converts it from dp to pixels and ignores
    // radii under 1.
    mCircleRadius = radius;
  }

  public void setCircleColor(int color) {
    mCircleColors = new ArrayList<>();
    mCircleColors.add(color);
  }

  public void setDrawCircles(boolean enabled) {
    mDrawCircles = enabled;
  }

  public float getLineWidth() {
    return mLineWidth;
  }

  public void setLineWidth(float width) {
    // Unlike MPAndroidChart, the clamped width is not converted from dp to pixels afterwards.
    mLineWidth = Math.max(0.2f, Math.min(10f, width));
  }

  public enum Mode {
    LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
  }
}
