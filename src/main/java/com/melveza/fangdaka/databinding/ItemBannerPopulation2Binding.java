/*
 * Wraps an inflated layout in typed fields: five ProgressBar and TextView pairs under a
 * LinearLayout root, each pair sharing a suffix (BlueCollar, Income, NationIncome, WhiteCollar,
 * ZhouIncome). Callers get an instance only through bind, which resolves every child once, and
 * then set each bar and its text through the matching pair of public fields.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of item_banner_population_2: the income page: collar shares and incomes against state and nation.
 */
public final class ItemBannerPopulation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbBlueCollar;

  @NonNull
  public final ProgressBar pbIncome;

  @NonNull
  public final ProgressBar pbNationIncome;

  @NonNull
  public final ProgressBar pbWhiteCollar;

  @NonNull
  public final ProgressBar pbZhouIncome;

  @NonNull
  public final TextView tvBlueCollar;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvNationIncome;

  @NonNull
  public final TextView tvWhiteCollar;

  @NonNull
  public final TextView tvZhouIncome;

  /**
   * The ten child parameters follow alphabetical field order, ProgressBars first and then
   * TextViews. bind must supply its lookups in that same order, because a mix-up among views of
   * one type compiles without complaint.
   */
  private ItemBannerPopulation2Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbBlueCollar,
      @NonNull ProgressBar pbIncome,
      @NonNull ProgressBar pbNationIncome,
      @NonNull ProgressBar pbWhiteCollar,
      @NonNull ProgressBar pbZhouIncome,
      @NonNull TextView tvBlueCollar,
      @NonNull TextView tvIncome,
      @NonNull TextView tvNationIncome,
      @NonNull TextView tvWhiteCollar,
      @NonNull TextView tvZhouIncome) {
    this.rootView = rootView;
    this.pbBlueCollar = pbBlueCollar;
    this.pbIncome = pbIncome;
    this.pbNationIncome = pbNationIncome;
    this.pbWhiteCollar = pbWhiteCollar;
    this.pbZhouIncome = pbZhouIncome;
    this.tvBlueCollar = tvBlueCollar;
    this.tvIncome = tvIncome;
    this.tvNationIncome = tvNationIncome;
    this.tvWhiteCollar = tvWhiteCollar;
    this.tvZhouIncome = tvZhouIncome;
  }

  /**
   * Returns the same root that was passed to bind, declared as LinearLayout so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be the top view of this layout. A root that is not a LinearLayout, or a child
   * whose class differs from its cast, makes this throw ClassCastException.
   */
  @NonNull
  public static ItemBannerPopulation2Binding bind(@NonNull View rootView) {
    return new ItemBannerPopulation2Binding((LinearLayout) rootView,
        (ProgressBar) rootView.findViewById(R.id.pbBlueCollar),
        (ProgressBar) rootView.findViewById(R.id.pbIncome),
        (ProgressBar) rootView.findViewById(R.id.pbNationIncome),
        (ProgressBar) rootView.findViewById(R.id.pbWhiteCollar),
        (ProgressBar) rootView.findViewById(R.id.pbZhouIncome),
        (TextView) rootView.findViewById(R.id.tvBlueCollar),
        (TextView) rootView.findViewById(R.id.tvIncome),
        (TextView) rootView.findViewById(R.id.tvNationIncome),
        (TextView) rootView.findViewById(R.id.tvWhiteCollar),
        (TextView) rootView.findViewById(R.id.tvZhouIncome));
  }
}
