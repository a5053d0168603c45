// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (no registry serves the library): a popup
// as wide as the screen at its top, over a shadow.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Nothing is added to BasePopupView in this stub, while the library's class places itself against
 * its anchor view and shades the rest.
 */
public class PartShadowPopupView extends BasePopupView {

  public PartShadowPopupView(Context context) {
    super(context);
  }
}
