// Stand-in for LoadSir's com.kingja.loadsir.core.LoadSir (no registry serves the library): the default
// set of state callbacks (beginBuilder().addCallback(..).setDefaultCallback(..).commit()) and register(),
// which wraps a view in a LoadService.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

  private static volatile LoadSir loadSir;

  private Builder builder;

  public static LoadSir getDefault() {
    if (loadSir == null) {
      synchronized (LoadSir.class) {
        if (loadSir == null) {
          loadSir = new LoadSir();
        }
      }
    }
    return loadSir;
  }

  private LoadSir() {
    this.builder = new Builder();
  }

  private void setBuilder(Builder builder) {
    this.builder = builder;
  }

  /**
   * The target is cast to View, so an Activity passed here throws ClassCastException in this stub,
   * unlike LoadSir, which wraps the Activity's content view.
   */
  public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener) {
    return new LoadService<>((View) target, onReloadListener, builder);
  }

  public static Builder beginBuilder() {
    return new Builder();
  }

  public static class Builder {

    private final List<Callback> callbacks = new ArrayList<>();

    private Class<? extends Callback> defaultCallback;

    public Builder addCallback(Callback callback) {
      callbacks.add(callback);
      return this;
    }

    public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
      this.defaultCallback = defaultCallback;
      return this;
    }

    List<Callback> getCallbacks() {
      return callbacks;
    }

    Class<? extends Callback> getDefaultCallback() {
      return defaultCallback;
    }

    public void commit() {
      getDefault().setBuilder(this);
    }
  }
}
