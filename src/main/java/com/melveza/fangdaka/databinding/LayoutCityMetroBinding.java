/*
 * Holds the LinearLayout root, a FrameLayout groupMetro, an ImageView and a TextView nameView, all
 * resolved once by bind. The container is kept as its own field, separate from the picture and the
 * name, so a listener can be set on groupMetro alone.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of layout_city_metro: the metro's picture and name, tapped as one group.
 */
public final class LayoutCityMetroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout groupMetro;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  private LayoutCityMetroBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout groupMetro,
      @NonNull ImageView imageView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.groupMetro = groupMetro;
    this.imageView = imageView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * groupMetro is looked up by the id group_metro. The field is camel case while the id uses
   * underscores, so a search for one spelling will not find the other.
   */
  @NonNull
  public static LayoutCityMetroBinding bind(@NonNull View rootView) {
    return new LayoutCityMetroBinding((LinearLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.group_metro),
        (ImageView) rootView.findViewById(R.id.imageView),
        (TextView) rootView.findViewById(R.id.nameView));
  }
}
