// Stand-in for LoadSir's com.kingja.loadsir.callback.SuccessCallback (no registry serves the library): the
// registered target view itself, shown by LoadService.showSuccess().
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public class SuccessCallback extends Callback {

  public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
    super(view, context, onReloadListener);
  }

  @Override
  protected int onCreateView() {
    return 0;
  }

  public void show() {
    obtainRootView().setVisibility(View.VISIBLE);
  }

  public void showWithCallback(boolean successVisible) {
    obtainRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
  }
}
