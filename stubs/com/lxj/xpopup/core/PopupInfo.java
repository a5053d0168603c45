// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (no registry serves the library): the settings
// XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
  public Boolean isDismissOnBackPressed = true;
  public Boolean isDismissOnTouchOutside = true;
  public Boolean autoDismiss = true;
  public Boolean hasShadowBg = true;
  public Boolean isMoveUpToKeyboard = true;
  public boolean enableDrag = true;
  public boolean isDestroyOnDismiss = false;
  public int maxHeight;
  public int animationDuration = -1;
  public XPopupCallback xPopupCallback;
}
