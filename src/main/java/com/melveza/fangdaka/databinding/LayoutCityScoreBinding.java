/*
 * Binds ten views under a LinearLayout root: the score TextView, the FrameLayout background, and
 * eight TextViews named activity, commute, cost, crimeSafety, health, job, publicSchool and
 * weather. bind finds each one once and stores it in a final field.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of layout_city_score: the overall grade on its coloured card and the eight category grades.
 */
public final class LayoutCityScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView commute;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView crimeSafety;

  @NonNull
  public final TextView health;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView publicSchool;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView weather;

  /**
   * Parameters follow alphabetical order, which puts the FrameLayout background second among nine
   * TextViews. Misplacing background would fail to compile, but a swap between two TextViews would
   * compile and show a grade in the wrong slot.
   */
  private LayoutCityScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activity,
      @NonNull FrameLayout background,
      @NonNull TextView commute,
      @NonNull TextView cost,
      @NonNull TextView crimeSafety,
      @NonNull TextView health,
      @NonNull TextView job,
      @NonNull TextView publicSchool,
      @NonNull TextView score,
      @NonNull TextView weather) {
    this.rootView = rootView;
    this.activity = activity;
    this.background = background;
    this.commute = commute;
    this.cost = cost;
    this.crimeSafety = crimeSafety;
    this.health = health;
    this.job = job;
    this.publicSchool = publicSchool;
    this.score = score;
    this.weather = weather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Besides the root cast, the background lookup throws ClassCastException if the view with that
   * id is not a FrameLayout. Every other lookup throws the same way if its view is not a TextView.
   */
  @NonNull
  public static LayoutCityScoreBinding bind(@NonNull View rootView) {
    return new LayoutCityScoreBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.activity),
        (FrameLayout) rootView.findViewById(R.id.background),
        (TextView) rootView.findViewById(R.id.commute),
        (TextView) rootView.findViewById(R.id.cost),
        (TextView) rootView.findViewById(R.id.crimeSafety),
        (TextView) rootView.findViewById(R.id.health),
        (TextView) rootView.findViewById(R.id.job),
        (TextView) rootView.findViewById(R.id.publicSchool),
        (TextView) rootView.findViewById(R.id.score),
        (TextView) rootView.findViewById(R.id.weather));
  }
}
