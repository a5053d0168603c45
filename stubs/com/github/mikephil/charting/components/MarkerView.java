// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.MarkerView (no registry serves the library): a
// RelativeLayout holding the given layout, refreshed with the highlighted entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {

  private MPPointF mOffset = new MPPointF();

  private WeakReference<Chart> mWeakChart;

  public MarkerView(Context context, int layoutResource) {
    super(context);
    View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
    inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
  }

  public void setChartView(Chart chart) {
    mWeakChart = new WeakReference<>(chart);
  }

  public Chart getChartView() {
    return mWeakChart == null ? null : mWeakChart.get();
  }

  @Override
  public MPPointF getOffset() {
    return mOffset;
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }
}
