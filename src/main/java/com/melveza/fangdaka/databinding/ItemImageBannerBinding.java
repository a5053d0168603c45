/*
 * Binds a FrameLayout root and one ImageView, found by the id image, and both are fixed when bind
 * runs.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of item_image_banner: one banner image.
 */
public final class ItemImageBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemImageBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if the root is not a FrameLayout or if the view with id image is not
   * an ImageView.
   */
  @NonNull
  public static ItemImageBannerBinding bind(@NonNull View rootView) {
    return new ItemImageBannerBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.image));
  }
}
