// Stand-in for XPopup's com.lxj.xpopup.util.SmartGlideImageLoader (no registry serves the library): loads a
// viewer page with Glide, showing the given drawable while loading and on error.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

  private final int errImg;

  public SmartGlideImageLoader(int errImg) {
    this.errImg = errImg;
  }

  @Override
  public void loadImage(int position, Object uri, ImageView imageView) {
    Glide.with(imageView).load(uri).placeholder(errImg).error(errImg).into(imageView);
  }
}
