/*
 * Exposes the main screen's nav host and bottom navigation as final fields, filled once by the
 * constructor that ActivityMainBindingImpl calls with the views it found in the layout.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the nav host and the bottom tabs of the main screen.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * _localFieldCount is the count of observed fields, which ActivityMainBindingImpl passes as 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }
}
