// Stand-in for LoadSir's com.kingja.loadsir.core.LoadService (no registry serves the library): puts a
// LoadLayout in the registered view's place and switches between the view and the state views.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

public class LoadService<T> {

  private final LoadLayout loadLayout;

  LoadService(View target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
    ViewGroup parent = (ViewGroup) target.getParent();
    ViewGroup.LayoutParams params = target.getLayoutParams();
    int index = 0;
    if (parent != null) {
      index = parent.indexOfChild(target);
      parent.removeView(target);
    }
    loadLayout = new LoadLayout(target.getContext(), onReloadListener);
    loadLayout.setupSuccessLayout(new SuccessCallback(target, target.getContext(), onReloadListener));
    if (parent != null) {
      parent.addView(loadLayout, index, params);
    }
    List<Callback> callbacks = builder.getCallbacks();
    for (Callback callback : callbacks) {
      loadLayout.setupCallback(callback);
    }
    Class<? extends Callback> defaultCallback = builder.getDefaultCallback();
    if (defaultCallback != null) {
      // Runs at once on the main thread; the library posts showing the default state through a
      // Handler, so it runs after the constructor.
      loadLayout.showCallback(defaultCallback);
    }
  }

  public void showSuccess() {
    loadLayout.showCallback(SuccessCallback.class);
  }

  public void showCallback(Class<? extends Callback> callback) {
    loadLayout.showCallback(callback);
  }

  public LoadLayout getLoadLayout() {
    return loadLayout;
  }

  public Class<? extends Callback> getCurrentCallback() {
    return loadLayout.getCurrentCallback();
  }

  public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
    loadLayout.setCallBack(callback, transport);
    return this;
  }
}
