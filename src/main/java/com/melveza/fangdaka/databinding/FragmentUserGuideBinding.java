/*
 * Abstract base that keeps the nested binding of the included toolbar, the only view a fragment
 * reaches through it.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the included toolbar of the user guide.
 */
public abstract class FragmentUserGuideBinding extends ViewDataBinding {
  /**
   * The toolbar's views are reached as this binding's own fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  protected FragmentUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
