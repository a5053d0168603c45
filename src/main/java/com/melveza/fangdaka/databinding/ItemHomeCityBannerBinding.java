/*
 * Holds a FrameLayout root with an ImageView and the two TextViews nameCN and nameEN. All three
 * are looked up once by bind and exposed as final fields for the caller to fill.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of item_home_city_banner: the city image and its two names.
 */
public final class ItemHomeCityBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameCN;

  @NonNull
  public final TextView nameEN;

  private ItemHomeCityBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView nameCN, @NonNull TextView nameEN) {
    this.rootView = rootView;
    this.image = image;
    this.nameCN = nameCN;
    this.nameEN = nameEN;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a FrameLayout, or the first cast throws ClassCastException. The
   * three children are found by the ids image, nameCN and nameEN.
   */
  @NonNull
  public static ItemHomeCityBannerBinding bind(@NonNull View rootView) {
    return new ItemHomeCityBannerBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.image),
        (TextView) rootView.findViewById(R.id.nameCN),
        (TextView) rootView.findViewById(R.id.nameEN));
  }
}
