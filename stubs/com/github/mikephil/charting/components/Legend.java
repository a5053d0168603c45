// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (no registry serves the library).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
