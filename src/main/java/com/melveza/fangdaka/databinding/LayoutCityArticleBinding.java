/*
 * Exposes the cover ImageView, the title TextView and the LinearLayout groupCheckMore found inside
 * a LinearLayout root. This lets a caller reach both the content and its clickable container
 * without further lookups.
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
 * View binding of layout_city_article: the article's cover and title, tapped as one group.
 */
public final class LayoutCityArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final LinearLayout groupCheckMore;

  @NonNull
  public final TextView titleView;

  private LayoutCityArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverView,
      @NonNull LinearLayout groupCheckMore,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.groupCheckMore = groupCheckMore;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The group is looked up by the id group_check_more, which is spelled with underscores while the
   * field is camel case. Searching the layout for groupCheckMore will therefore not find it.
   */
  @NonNull
  public static LayoutCityArticleBinding bind(@NonNull View rootView) {
    return new LayoutCityArticleBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.coverView),
        (LinearLayout) rootView.findViewById(R.id.group_check_more),
        (TextView) rootView.findViewById(R.id.titleView));
  }
}
