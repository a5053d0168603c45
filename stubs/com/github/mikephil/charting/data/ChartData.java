// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData (no registry serves the library): the data sets a
// chart is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MPAndroidChart's ChartData, this stub computes no minimum or maximum values from the
 * given data sets.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

  protected List<T> mDataSets;

  public ChartData(List<T> sets) {
    mDataSets = sets == null ? new ArrayList<>() : sets;
  }

  public List<T> getDataSets() {
    return mDataSets;
  }

  public int getDataSetCount() {
    return mDataSets.size();
  }
}
