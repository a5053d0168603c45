/*
 * The root view and the toolbar field are the same object, so getRoot() and toolbar return one
 * Toolbar.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the included toolbar (layout_toolbar): the toolbar is itself the root.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * No lookup by id happens here. Any Toolbar passed in is accepted and stored in both fields, and
   * a root of another class throws ClassCastException.
   */
  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    return new LayoutToolbarBinding((Toolbar) rootView, (Toolbar) rootView);
  }
}
