/*
 * Pairs a RecyclerView, rvRanking, with the title TextView tvTitle under a LinearLayout root. bind
 * resolves both once and configures neither.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melveza.fangdaka.R;

/**
 * View binding of layout_ranking: one ranking page, its title and its list.
 */
public final class LayoutRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final TextView tvTitle;

  private LayoutRankingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRanking,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvRanking = rvRanking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root other than a LinearLayout throws ClassCastException at the first cast. The list still
   * needs a layout manager and an adapter from the caller.
   */
  @NonNull
  public static LayoutRankingBinding bind(@NonNull View rootView) {
    return new LayoutRankingBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rvRanking),
        (TextView) rootView.findViewById(R.id.tvTitle));
  }
}
