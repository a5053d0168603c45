// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (no registry serves the library): the popup is a
// FrameLayout holding the inflated getImplLayoutId() layout, shown in a full-screen Dialog over a shadow;
// onCreate runs once before the first showing, onShow after each show(), onDismiss after each dismiss(),
// and the XPopupCallback hears the same, as in the library.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

  public PopupInfo popupInfo = new PopupInfo();

  private Dialog dialog;

  private FrameLayout shadowLayout;

  private boolean isCreated;

  private boolean isShow;

  public BasePopupView(Context context) {
    super(context);
  }

  protected int getImplLayoutId() {
    return 0;
  }

  protected void onCreate() {
  }

  protected void onShow() {
  }

  protected void onDismiss() {
  }

  public boolean isShow() {
    return isShow;
  }

  public BasePopupView show() {
    if (isShow) {
      return this;
    }
    if (!isCreated) {
      isCreated = true;
      if (getImplLayoutId() != 0) {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
      }
      onCreate();
      XPopupCallback callback = popupInfo.xPopupCallback;
      if (callback != null) {
        callback.onCreated(this);
      }
    }
    if (dialog == null) {
      createDialog();
    }
    XPopupCallback callback = popupInfo.xPopupCallback;
    if (callback != null) {
      callback.beforeShow(this);
    }
    // The dialog appears with no animation in this stub, unlike XPopup, which animates the popup
    // and its shadow in.
    dialog.show();
    isShow = true;
    onShow();
    if (callback != null) {
      callback.onShow(this);
    }
    return this;
  }

  public void dismiss() {
    if (!isShow) {
      return;
    }
    isShow = false;
    XPopupCallback callback = popupInfo.xPopupCallback;
    if (callback != null) {
      callback.beforeDismiss(this);
    }
    dialog.dismiss();
    onDismiss();
    if (callback != null) {
      callback.onDismiss(this);
    }
    if (popupInfo.isDestroyOnDismiss) {
      destroy();
    }
  }

  public void destroy() {
    if (shadowLayout != null) {
      shadowLayout.removeView(this);
    }
    shadowLayout = null;
    dialog = null;
    popupInfo.xPopupCallback = null;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (popupInfo.maxHeight > 0) {
      int height = MeasureSpec.getSize(heightMeasureSpec);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(
          MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? popupInfo.maxHeight
              : Math.min(height, popupInfo.maxHeight), MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private void createDialog() {
    shadowLayout = new FrameLayout(getContext());
    shadowLayout.setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
    shadowLayout.setOnClickListener(v -> {
      if (popupInfo.isDismissOnTouchOutside) {
        dismiss();
      }
    });
    // clicks inside the popup stay inside it
    setClickable(true);
    shadowLayout.addView(this, popupLayoutParams());
    dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
    dialog.setContentView(shadowLayout);
    dialog.setCancelable(false);
    dialog.setOnKeyListener((d, keyCode, event) -> {
      if (keyCode != KeyEvent.KEYCODE_BACK) {
        return false;
      }
      if (event.getAction() == KeyEvent.ACTION_UP) {
        XPopupCallback callback = popupInfo.xPopupCallback;
        boolean handled = callback != null && callback.onBackPressed(this);
        if (!handled && popupInfo.isDismissOnBackPressed) {
          dismiss();
        }
      }
      return true;
    });
    Window window = dialog.getWindow();
    if (window != null) {
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      if (popupInfo.isMoveUpToKeyboard) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      }
    }
  }

  private FrameLayout.LayoutParams popupLayoutParams() {
    int match = ViewGroup.LayoutParams.MATCH_PARENT;
    int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
    if (this instanceof FullScreenPopupView || this instanceof ImageViewerPopupView) {
      return new FrameLayout.LayoutParams(match, match);
    } else if (this instanceof BottomPopupView) {
      return new FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM);
    } else if (this instanceof PartShadowPopupView) {
      return new FrameLayout.LayoutParams(match, wrap, Gravity.TOP);
    }
    return new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER);
  }
}
