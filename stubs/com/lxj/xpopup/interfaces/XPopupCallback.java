// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (no registry serves the library):
// the popup's lifecycle as BasePopupView reports it.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {

  void onCreated(BasePopupView popupView);

  void beforeShow(BasePopupView popupView);

  void onShow(BasePopupView popupView);

  void beforeDismiss(BasePopupView popupView);

  void onDismiss(BasePopupView popupView);

  boolean onBackPressed(BasePopupView popupView);
}
