// Stand-in for XPopup's com.lxj.xpopup.impl.CenterListPopupView (no registry serves the library): a title
// and a list of texts, built in code; a tap tells the OnSelectListener the position and text, then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {

  private CharSequence title;

  private String[] data;

  private OnSelectListener selectListener;

  private int checkedPosition = -1;

  public CenterListPopupView(Context context) {
    super(context);
  }

  /**
   * iconIds is ignored in this stub, so rows show text only, unlike XPopup, which draws each icon
   * beside its text.
   */
  public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
    this.title = title;
    this.data = data;
    return this;
  }

  public CenterListPopupView setCheckedPosition(int position) {
    this.checkedPosition = position;
    return this;
  }

  public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    View list = createListView(this, title, data, checkedPosition, selectListener);
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.WHITE);
    background.setCornerRadius(15 * getResources().getDisplayMetrics().density);
    list.setBackground(background);
    addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  /** The title and the rows, shared with BottomListPopupView. */
  static View createListView(BasePopupView popupView, CharSequence title, String[] data, int checkedPosition,
      OnSelectListener selectListener) {
    Context context = popupView.getContext();
    int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView tvTitle = new TextView(context);
    tvTitle.setTextSize(18);
    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
    tvTitle.setTextColor(Color.parseColor("#121212"));
    tvTitle.setGravity(Gravity.CENTER);
    tvTitle.setPadding(padding, padding, padding, padding);
    tvTitle.setText(title);
    tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    layout.addView(tvTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    ScrollView scrollView = new ScrollView(context);
    LinearLayout rows = new LinearLayout(context);
    rows.setOrientation(LinearLayout.VERTICAL);
    for (int i = 0; data != null && i < data.length; i++) {
      final int position = i;
      TextView row = new TextView(context);
      row.setTextSize(15);
      row.setTextColor(position == checkedPosition ? Color.parseColor("#2E7CF6") : Color.parseColor("#121212"));
      row.setGravity(Gravity.CENTER);
      row.setPadding(padding, padding, padding, padding);
      row.setText(data[i]);
      row.setOnClickListener(v -> {
        if (selectListener != null) {
          selectListener.onSelect(position, data[position]);
        }
        if (checkedPosition != -1) {
          for (int j = 0; j < rows.getChildCount(); j++) {
            ((TextView) rows.getChildAt(j)).setTextColor(
                j == position ? Color.parseColor("#2E7CF6") : Color.parseColor("#121212"));
          }
        }
        if (popupView.popupInfo.autoDismiss) {
          popupView.dismiss();
        }
      });
      rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    scrollView.addView(rows);
    layout.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    return layout;
  }
}
