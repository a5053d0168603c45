// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (no registry serves the library).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
