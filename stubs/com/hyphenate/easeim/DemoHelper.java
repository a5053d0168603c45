// Stand-in for the Hyphenate IM SDK's IM demo module's com.hyphenate.easeim.DemoHelper (the IM demo module the app imports, whose SDK
// can't be had here): gives the demo model.
package com.hyphenate.easeim;

import com.hyphenate.easeim.common.model.DemoModel;

public class DemoHelper {

  private static final DemoHelper instance = new DemoHelper();

  private final DemoModel demoModel = new DemoModel();

  private DemoHelper() {
  }

  public static DemoHelper getInstance() {
    return instance;
  }

  public DemoModel getModel() {
    return demoModel;
  }
}
