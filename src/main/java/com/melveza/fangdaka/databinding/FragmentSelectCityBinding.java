/*
 * Abstract base that stores five text views handed in by its subclass; nothing is bound by
 * expression, so callers set text and clicks through the public fields.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the five metros of the city picker.
 */
public abstract class FragmentSelectCityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAldge;

  @NonNull
  public final TextView tvCitylist;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvKtv;

  @NonNull
  public final TextView tvNhl;

  /**
   * The parameter order matches slots 1 to 5 in the subclass's sViewsWithIds.
   */
  protected FragmentSelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAldge, TextView tvCitylist, TextView tvDeadline, TextView tvKtv, TextView tvNhl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAldge = tvAldge;
    this.tvCitylist = tvCitylist;
    this.tvDeadline = tvDeadline;
    this.tvKtv = tvKtv;
    this.tvNhl = tvNhl;
  }
}
