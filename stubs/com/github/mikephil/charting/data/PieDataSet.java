// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (no registry serves the library): the slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

  public PieDataSet(List<PieEntry> yVals, String label) {
    super(yVals, label);
  }
}
