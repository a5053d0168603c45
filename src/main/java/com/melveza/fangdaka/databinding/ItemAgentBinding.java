/*
 * Gives typed access to one agent row's views: bind looks up each view by id under the row's root
 * and keeps them in final fields, and getRoot returns that root for the caller to attach.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of item_agent: an agent's photo, name, licence, company and the WeChat and call buttons.
 */
public final class ItemAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final TextView btnCall;

  /**
   * Private, so bind is the only way to create one.
   */
  private ItemAgentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoto,
      @NonNull TextView tvName,
      @NonNull TextView tvLicense,
      @NonNull TextView tvCompany,
      @NonNull TextView btnWechat,
      @NonNull TextView btnCall) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.tvLicense = tvLicense;
    this.tvCompany = tvCompany;
    this.btnWechat = btnWechat;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ItemAgentBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a row whose root is another type throws
    // ClassCastException; btnWechat and btnCall are looked up as TextViews, so any TextView
    // subclass, a Button included, fits.
    return new ItemAgentBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.ivPhoto),
        (TextView) rootView.findViewById(R.id.tvName),
        (TextView) rootView.findViewById(R.id.tvLicense),
        (TextView) rootView.findViewById(R.id.tvCompany),
        (TextView) rootView.findViewById(R.id.btnWechat),
        (TextView) rootView.findViewById(R.id.btnCall));
  }
}
