// Stand-in for XPopup's com.lxj.xpopup.XPopup (no registry serves the library): the Builder collects the
// settings the app gives and hands them to the popup it builds; only the members the app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

  private XPopup() {
  }

  public static class Builder {

    private final PopupInfo popupInfo = new PopupInfo();

    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) {
      popupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
      return this;
    }

    public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
      popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
      return this;
    }

    public Builder maxHeight(int maxHeight) {
      popupInfo.maxHeight = maxHeight;
      return this;
    }

    public Builder moveUpToKeyboard(Boolean isMoveUpToKeyboard) {
      popupInfo.isMoveUpToKeyboard = isMoveUpToKeyboard;
      return this;
    }

    public Builder setPopupCallback(XPopupCallback xPopupCallback) {
      popupInfo.xPopupCallback = xPopupCallback;
      return this;
    }

    /**
     * Stored but never read in this stub; XPopup uses it to let a bottom popup be dragged down to
     * close.
     */
    public Builder enableDrag(boolean enableDrag) {
      popupInfo.enableDrag = enableDrag;
      return this;
    }

    public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
      popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
      return this;
    }

    /**
     * Stored but never read in this stub; XPopup uses it as the length of the show and dismiss
     * animations.
     */
    public Builder animationDuration(int animationDuration) {
      popupInfo.animationDuration = animationDuration;
      return this;
    }

    public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
        CharSequence confirmBtnText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
        boolean isHideCancel) {
      ConfirmPopupView popupView = new ConfirmPopupView(context);
      popupView.setTitleContent(title, content, null);
      popupView.setCancelText(cancelBtnText);
      popupView.setConfirmText(confirmBtnText);
      popupView.setListener(confirmListener, cancelListener);
      popupView.isHideCancel = isHideCancel;
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
        OnSelectListener selectListener) {
      CenterListPopupView popupView = new CenterListPopupView(context)
          .setStringData(title, data, iconIds)
          .setOnSelectListener(selectListener);
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
        OnSelectListener selectListener) {
      BottomListPopupView popupView = new BottomListPopupView(context)
          .setStringData(title, data, iconIds)
          .setCheckedPosition(checkedPosition)
          .setOnSelectListener(selectListener);
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    /**
     * Only srcView, currentPosition, urls, bgColor and imageLoader reach the popup in this stub;
     * XPopup also applies the infinite paging, placeholder, save button and both listeners.
     */
    public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
        boolean isInfinite, boolean isShowPlaceHolder, int placeholderColor, int placeholderStroke,
        int placeholderRadius, boolean isShowSaveBtn, int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
        XPopupImageLoader imageLoader, OnImageViewerLongPressListener longPressListener) {
      ImageViewerPopupView popupView = new ImageViewerPopupView(context)
          .setSrcView(srcView, currentPosition)
          .setImageUrls(urls)
          .setBgColor(bgColor)
          .setXPopupImageLoader(imageLoader);
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = popupInfo;
      return popupView;
    }
  }
}
