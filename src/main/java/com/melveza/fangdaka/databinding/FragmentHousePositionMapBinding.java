/*
 * Abstract binding for a layout whose root holds a back button and a map view. The concrete
 * subclass finds these views and passes them up, and both final fields are set once in the
 * constructor.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the map and the back button of the position map layout.
 */
public abstract class FragmentHousePositionMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final com.mapbox.maps.MapView mapView;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The subclass passes
   * 0 because nothing here is observed.
   */
  protected FragmentHousePositionMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backButton,
      com.mapbox.maps.MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.mapView = mapView;
  }
}
