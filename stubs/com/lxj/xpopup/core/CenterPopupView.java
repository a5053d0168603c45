// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (no registry serves the library): a popup in
// the middle of the screen, at most 80% of its width wide.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

  public CenterPopupView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * .8f);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    super.onMeasure(MeasureSpec.makeMeasureSpec(width == 0 ? maxWidth : Math.min(width, maxWidth),
        MeasureSpec.AT_MOST), heightMeasureSpec);
  }
}
