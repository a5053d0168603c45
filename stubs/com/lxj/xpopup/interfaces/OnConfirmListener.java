// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnConfirmListener (no registry serves the library).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {

  void onConfirm();
}
