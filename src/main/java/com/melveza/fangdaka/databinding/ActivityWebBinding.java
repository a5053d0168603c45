/*
 * Exposes the web page's included toolbar, as its own LayoutToolbarBinding, and the LinearLayout
 * that holds the page, as final fields set once by the constructor.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the web page layout: the included toolbar and the page's container.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout webContainer;

  /**
   * ActivityWebBindingImpl passes the toolbar already wrapped by LayoutToolbarBinding.bind.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding includeToolbar, LinearLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.webContainer = webContainer;
  }
}
