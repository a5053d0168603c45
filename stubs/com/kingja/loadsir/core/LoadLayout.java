// Stand-in for LoadSir's com.kingja.loadsir.core.LoadLayout (no registry serves the library): the
// FrameLayout that takes the registered view's place and holds it together with one state view at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

  private static final int CALLBACK_CUSTOM_INDEX = 1;

  private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();

  private final Context context;

  private final Callback.OnReloadListener onReloadListener;

  private Class<? extends Callback> preCallback;

  private Class<? extends Callback> curCallback;

  public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
    super(context);
    this.context = context;
    this.onReloadListener = onReloadListener;
  }

  public void setupSuccessLayout(Callback callback) {
    addCallback(callback);
    View successView = callback.getRootView();
    successView.setVisibility(View.INVISIBLE);
    addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    curCallback = SuccessCallback.class;
  }

  public void setupCallback(Callback callback) {
    Callback cloneCallback = callback.copy();
    cloneCallback.setCallback(null, context, onReloadListener);
    addCallback(cloneCallback);
  }

  private void addCallback(Callback callback) {
    if (!callbacks.containsKey(callback.getClass())) {
      callbacks.put(callback.getClass(), callback);
    }
  }

  public void showCallback(final Class<? extends Callback> callback) {
    if (!callbacks.containsKey(callback)) {
      throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callback.getSimpleName()));
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
      showCallbackView(callback);
    } else {
      post(() -> showCallbackView(callback));
    }
  }

  public Class<? extends Callback> getCurrentCallback() {
    return curCallback;
  }

  private void showCallbackView(Class<? extends Callback> status) {
    if (preCallback != null) {
      if (preCallback == status) {
        return;
      }
      callbacks.get(preCallback).onDetach();
    }
    if (getChildCount() > 1) {
      removeViewAt(CALLBACK_CUSTOM_INDEX);
    }
    SuccessCallback successCallback = (SuccessCallback) callbacks.get(SuccessCallback.class);
    if (status == SuccessCallback.class) {
      successCallback.show();
    } else {
      Callback callback = callbacks.get(status);
      successCallback.showWithCallback(callback.getSuccessVisible());
      View rootView = callback.getRootView();
      addView(rootView);
      callback.onAttach(context, rootView);
    }
    preCallback = status;
    curCallback = status;
  }

  public void setCallBack(Class<? extends Callback> callback, Transport transport) {
    if (transport == null) {
      return;
    }
    if (!callbacks.containsKey(callback)) {
      throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callback.getSimpleName()));
    }
    transport.order(context, callbacks.get(callback).obtainRootView());
  }
}
