// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (no registry serves the library): a renderer, so
// the stand-in only holds the data and settings it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

  protected T mData;

  protected boolean mTouchEnabled = true;

  protected boolean mHighLightPerTapEnabled = true;

  protected Description mDescription = new Description();

  protected Legend mLegend = new Legend();

  protected XAxis mXAxis = new XAxis();

  protected IMarker mMarker;

  private String mNoDataText = "No chart data available.";

  public Chart(Context context) {
    super(context);
  }

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Chart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Empty in this stub, so child views are never placed; MPAndroidChart's Chart lays each child
   * out with the chart's own left, top, right and bottom.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
  }

  public T getData() {
    return mData;
  }

  public void setData(T data) {
    mData = data;
    invalidate();
  }

  public Description getDescription() {
    return mDescription;
  }

  public Legend getLegend() {
    return mLegend;
  }

  public XAxis getXAxis() {
    return mXAxis;
  }

  public IMarker getMarker() {
    return mMarker;
  }

  public void setMarker(IMarker marker) {
    mMarker = marker;
  }

  public void setTouchEnabled(boolean enabled) {
    mTouchEnabled = enabled;
  }

  public void setHighlightPerTapEnabled(boolean enabled) {
    mHighLightPerTapEnabled = enabled;
  }

  public void setNoDataText(String text) {
    mNoDataText = text;
  }
}
