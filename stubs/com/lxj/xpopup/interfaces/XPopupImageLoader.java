// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupImageLoader (no registry serves the library):
// how the image viewer fills a page.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {

  void loadImage(int position, Object uri, ImageView imageView);
}
