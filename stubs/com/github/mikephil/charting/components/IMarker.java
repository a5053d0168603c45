// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.IMarker (no registry serves the library): what a
// chart asks of the view it shows at a highlighted value.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

  MPPointF getOffset();

  void refreshContent(Entry e, Highlight highlight);
}
