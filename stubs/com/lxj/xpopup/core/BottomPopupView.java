// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (no registry serves the library): a popup at
// the bottom of the screen, as wide as the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {

  public BottomPopupView(Context context) {
    super(context);
  }
}
