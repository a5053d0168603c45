/*
 * Abstract base for the house search screen's binding: a concrete subclass finds the nine views
 * and passes them in one constructor call. The fields then stay fixed for the binding's life, and
 * a fragment wires up the search text, filters, total and list through them.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the views of the house search layout: the search field, the filter bar, the total and the
 * list. All are non-null and set once in the constructor.
 */
public abstract class FragmentSearchHouseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTotal;

  /**
   * Nothing here binds the refresh layout's state; callers drive refreshing through this
   * reference.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * The view parameters follow the same order as slots 1 to 9 in the subclass, which casts each
   * slot to the type listed here.
   */
  protected FragmentSearchHouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvSearch, TextView tvPrice, TextView tvMore, TextView tvSort,
      TextView tvSave, TextView tvTotal, SwipeRefreshLayout swipeRefreshLayout,
      SwipeRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvSearch = tvSearch;
    this.tvPrice = tvPrice;
    this.tvMore = tvMore;
    this.tvSort = tvSort;
    this.tvSave = tvSave;
    this.tvTotal = tvTotal;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }
}
