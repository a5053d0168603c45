// Stand-in for LoadSir's com.kingja.loadsir.callback.Callback (no registry serves the library): one state
// view (loading, error, empty ...) of a LoadLayout, inflated from onCreateView(); a click on it calls the
// reload listener unless onReloadEvent takes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Callback implements Serializable {

  private transient View rootView;

  private transient Context context;

  private transient OnReloadListener onReloadListener;

  private boolean successViewVisible;

  public Callback() {
  }

  Callback(View view, Context context, OnReloadListener onReloadListener) {
    this.rootView = view;
    this.context = context;
    this.onReloadListener = onReloadListener;
  }

  public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
    this.rootView = view;
    this.context = context;
    this.onReloadListener = onReloadListener;
    return this;
  }

  public View getRootView() {
    int resId = onCreateView();
    if (resId == 0 && rootView != null) {
      return rootView;
    }
    // Only inflation builds the view; the library first tries onBuildView and calls onViewCreate
    // after, hooks this stub lacks.
    if (rootView == null) {
      rootView = View.inflate(context, onCreateView(), null);
    }
    rootView.setOnClickListener(v -> {
      if (onReloadEvent(context, rootView)) {
        return;
      }
      if (onReloadListener != null) {
        onReloadListener.onReload(v);
      }
    });
    return rootView;
  }

  protected boolean onReloadEvent(Context context, View view) {
    return false;
  }

  public boolean getSuccessVisible() {
    return successViewVisible;
  }

  public void setSuccessVisible(boolean visible) {
    this.successViewVisible = visible;
  }

  public View obtainRootView() {
    if (rootView == null) {
      rootView = View.inflate(context, onCreateView(), null);
    }
    return rootView;
  }

  public Callback copy() {
    ByteArrayOutputStream bao = new ByteArrayOutputStream();
    try (ObjectOutputStream oos = new ObjectOutputStream(bao)) {
      oos.writeObject(this);
      oos.flush();
      try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray()))) {
        return (Callback) ois.readObject();
      }
    } catch (IOException | ClassNotFoundException e) {
      // Failure throws here; the library prints the stack trace and returns null.
      throw new IllegalStateException(e);
    }
  }

  protected abstract int onCreateView();

  public void onAttach(Context context, View view) {
  }

  public void onDetach() {
  }

  public interface OnReloadListener extends Serializable {
    void onReload(View v);
  }
}
