// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (no registry serves the library).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

  private XAxisPosition mPosition = XAxisPosition.TOP;

  public XAxisPosition getPosition() {
    return mPosition;
  }

  public void setPosition(XAxisPosition pos) {
    mPosition = pos;
  }

  public enum XAxisPosition {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
  }
}
