// Stand-in for XPopup's com.lxj.xpopup.impl.BottomListPopupView (no registry serves the library): a title
// and a list of texts at the bottom of the screen, the checked one marked; a tap tells the OnSelectListener
// the position and text, then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

  private CharSequence title;

  private String[] data;

  private OnSelectListener selectListener;

  private int checkedPosition = -1;

  public BottomListPopupView(Context context) {
    super(context);
  }

  /**
   * iconIds is ignored in this stub; XPopup shows each icon beside its row.
   */
  public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
    this.title = title;
    this.data = data;
    return this;
  }

  public BottomListPopupView setCheckedPosition(int position) {
    this.checkedPosition = position;
    return this;
  }

  public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    View list = CenterListPopupView.createListView(this, title, data, checkedPosition, selectListener);
    list.setBackgroundColor(Color.WHITE);
    addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }
}
