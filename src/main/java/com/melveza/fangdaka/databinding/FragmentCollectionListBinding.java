/*
 * Abstract binding base for the collection list screen. It exposes the swipe recycler view, the
 * refresh layout, the included toolbar binding and a text view, and it holds the bindable
 * CollectionListViewModel.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melveza.fangdaka.viewmodel.state.CollectionListViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentCollectionListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView textView;

  /**
   * setViewModel in the subclass writes this field, and the subclass's text binding and inverse
   * listener read it.
   */
  @Bindable
  protected CollectionListViewModel mViewModel;

  protected FragmentCollectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      LayoutToolbarBinding toolbarBinding, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    // The included toolbar gets its own binding object from the subclass rather than being stored
    // as a plain view.
    this.toolbarBinding = toolbarBinding;
    this.textView = textView;
  }

  /**
   * The subclass uses this to store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable CollectionListViewModel viewModel);
}
