/*
 * Abstract binding for the map search layout, which holds a single map view passed in by the
 * subclass and kept in a final field.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.MapView;

/**
 * Holds the one view of the map search layout, the map.
 */
public abstract class FragmentMapSearchBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is bound.
   */
  protected FragmentMapSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }
}
