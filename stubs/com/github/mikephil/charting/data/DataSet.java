// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet (no registry serves the library): a data set's entries.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

  protected List<T> mEntries;

  /**
   * Unlike MPAndroidChart's DataSet, the constructor computes no minimum or maximum of the
   * entries.
   */
  public DataSet(List<T> entries, String label) {
    super(label);
    mEntries = entries == null ? new ArrayList<>() : entries;
  }

  public List<T> getEntries() {
    return mEntries;
  }

  @Override
  public int getEntryCount() {
    return mEntries.size();
  }

  @Override
  public T getEntryForIndex(int index) {
    return mEntries.get(index);
  }
}
