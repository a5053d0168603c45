/*
 * Gives typed access to twelve views under a LinearLayout root: six ProgressBar and TextView pairs
 * sharing a suffix. They fall into two groups of three: Education, NationEducation and
 * ZhouEducation, and Unemployment, NationUnemployment and ZhouUnemployment. Instances come only
 * from bind, which searches the root once per id and stores the results in final fields, so a
 * caller fills each bar and its text through the matching pair.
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
 * View binding of item_banner_population_3: the education page: degree and unemployment rates against state and nation.
 */
public final class ItemBannerPopulation3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbEducation;

  @NonNull
  public final ProgressBar pbNationEducation;

  @NonNull
  public final ProgressBar pbNationUnemployment;

  @NonNull
  public final ProgressBar pbUnemployment;

  @NonNull
  public final ProgressBar pbZhouEducation;

  @NonNull
  public final ProgressBar pbZhouUnemployment;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvNationEducation;

  @NonNull
  public final TextView tvNationUnemployment;

  @NonNull
  public final TextView tvUnemployment;

  @NonNull
  public final TextView tvZhouEducation;

  @NonNull
  public final TextView tvZhouUnemployment;

  /**
   * Arguments appear in alphabetical field order, which interleaves the two groups (pbEducation,
   * pbNationEducation, pbNationUnemployment, pbUnemployment and so on). bind lists its lookups in
   * the same sequence. Six parameters share each type, so a misordered argument would compile and
   * silently point a field at the wrong view.
   */
  private ItemBannerPopulation3Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbEducation,
      @NonNull ProgressBar pbNationEducation,
      @NonNull ProgressBar pbNationUnemployment,
      @NonNull ProgressBar pbUnemployment,
      @NonNull ProgressBar pbZhouEducation,
      @NonNull ProgressBar pbZhouUnemployment,
      @NonNull TextView tvEducation,
      @NonNull TextView tvNationEducation,
      @NonNull TextView tvNationUnemployment,
      @NonNull TextView tvUnemployment,
      @NonNull TextView tvZhouEducation,
      @NonNull TextView tvZhouUnemployment) {
    this.rootView = rootView;
    this.pbEducation = pbEducation;
    this.pbNationEducation = pbNationEducation;
    this.pbNationUnemployment = pbNationUnemployment;
    this.pbUnemployment = pbUnemployment;
    this.pbZhouEducation = pbZhouEducation;
    this.pbZhouUnemployment = pbZhouUnemployment;
    this.tvEducation = tvEducation;
    this.tvNationEducation = tvNationEducation;
    this.tvNationUnemployment = tvNationUnemployment;
    this.tvUnemployment = tvUnemployment;
    this.tvZhouEducation = tvZhouEducation;
    this.tvZhouUnemployment = tvZhouUnemployment;
  }

  /**
   * Hands back the root given to bind; the LinearLayout return type narrows the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each findViewById searches the root and its descendants for the id. The cast that follows
   * throws ClassCastException if the found view has another class, and the root cast throws the
   * same way when the root is not a LinearLayout.
   */
  @NonNull
  public static ItemBannerPopulation3Binding bind(@NonNull View rootView) {
    return new ItemBannerPopulation3Binding((LinearLayout) rootView,
        (ProgressBar) rootView.findViewById(R.id.pbEducation),
        (ProgressBar) rootView.findViewById(R.id.pbNationEducation),
        (ProgressBar) rootView.findViewById(R.id.pbNationUnemployment),
        (ProgressBar) rootView.findViewById(R.id.pbUnemployment),
        (ProgressBar) rootView.findViewById(R.id.pbZhouEducation),
        (ProgressBar) rootView.findViewById(R.id.pbZhouUnemployment),
        (TextView) rootView.findViewById(R.id.tvEducation),
        (TextView) rootView.findViewById(R.id.tvNationEducation),
        (TextView) rootView.findViewById(R.id.tvNationUnemployment),
        (TextView) rootView.findViewById(R.id.tvUnemployment),
        (TextView) rootView.findViewById(R.id.tvZhouEducation),
        (TextView) rootView.findViewById(R.id.tvZhouUnemployment));
  }
}
