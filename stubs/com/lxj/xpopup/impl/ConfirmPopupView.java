// Stand-in for XPopup's com.lxj.xpopup.impl.ConfirmPopupView (no registry serves the library): title,
// content and cancel/confirm buttons, built in code; confirm calls its listener and dismisses, cancel too.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

  private OnCancelListener cancelListener;

  private OnConfirmListener confirmListener;

  private CharSequence title;

  private CharSequence content;

  private CharSequence cancelText;

  private CharSequence confirmText;

  public boolean isHideCancel = false;

  public ConfirmPopupView(Context context) {
    super(context);
  }

  public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
    this.confirmListener = confirmListener;
    return this;
  }

  /**
   * The hint argument is dropped in this stub, while the library's class stores it for its input
   * subclass.
   */
  public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
    this.title = title;
    this.content = content;
    return this;
  }

  public ConfirmPopupView setCancelText(CharSequence cancelText) {
    this.cancelText = cancelText;
    return this;
  }

  public ConfirmPopupView setConfirmText(CharSequence confirmText) {
    this.confirmText = confirmText;
    return this;
  }

  /**
   * Views are built in code here with fixed colours and sizes, whereas the library's class
   * inflates them from its own layout resource.
   */
  @Override
  protected void onCreate() {
    super.onCreate();
    float density = getResources().getDisplayMetrics().density;
    int padding = (int) (20 * density);
    LinearLayout layout = new LinearLayout(getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(padding, padding, padding, padding / 2);
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.WHITE);
    background.setCornerRadius(15 * density);
    layout.setBackground(background);

    TextView tvTitle = new TextView(getContext());
    tvTitle.setTextSize(18);
    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
    tvTitle.setTextColor(Color.parseColor("#121212"));
    tvTitle.setGravity(Gravity.CENTER);
    tvTitle.setText(title);
    tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    layout.addView(tvTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    TextView tvContent = new TextView(getContext());
    tvContent.setTextSize(15);
    tvContent.setTextColor(Color.parseColor("#121212"));
    tvContent.setPadding(0, padding / 2, 0, padding / 2);
    tvContent.setText(content);
    tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    layout.addView(tvContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    LinearLayout buttons = new LinearLayout(getContext());
    buttons.setGravity(Gravity.END);
    TextView tvCancel = button(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, Color.parseColor("#666666"));
    tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
    tvCancel.setOnClickListener(v -> {
      if (cancelListener != null) {
        cancelListener.onCancel();
      }
      dismiss();
    });
    TextView tvConfirm = button(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, Color.parseColor("#2E7CF6"));
    tvConfirm.setOnClickListener(v -> {
      if (confirmListener != null) {
        confirmListener.onConfirm();
      }
      if (popupInfo.autoDismiss) {
        dismiss();
      }
    });
    buttons.addView(tvCancel);
    buttons.addView(tvConfirm);
    layout.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  private TextView button(CharSequence text, int color) {
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    TextView button = new TextView(getContext());
    button.setTextSize(16);
    button.setTextColor(color);
    button.setPadding(padding, padding, padding, padding);
    button.setText(text);
    return button;
  }
}
