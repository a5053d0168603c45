/*
 * Abstract base for the metro report layout's binding: it stores the two views a concrete subclass
 * passes in and declares no variables, so a fragment reads tvTitle and feeds pages of ranking
 * lists to bannerRanking itself.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.data.response.MetroDetailResp;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

/**
 * Holds the two views of the metro report layout: its title and the banner of ranking pages.
 */
public abstract class FragmentMetroDetailBinding extends ViewDataBinding {
  /**
   * Each banner page is one ArrayList of rankings, not a single ranking.
   */
  @NonNull
  public final BannerViewPager<ArrayList<MetroDetailResp.Ranking>> bannerRanking;

  @NonNull
  public final TextView tvTitle;

  protected FragmentMetroDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager<ArrayList<MetroDetailResp.Ranking>> bannerRanking, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRanking = bannerRanking;
    this.tvTitle = tvTitle;
  }
}
