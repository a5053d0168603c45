// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnCancelListener (no registry serves the library).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {

  void onCancel();
}
