// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (no registry serves the library).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<IPieDataSet> {

  public PieData(IPieDataSet dataSet) {
    super(new ArrayList<>(Collections.singletonList(dataSet)));
  }
}
