/*
 * Abstract binding for the image list layout. It holds typed references to the recycler view, the
 * show-all text and a toolbar view, plus the navigate handler variable kept in mClick. The
 * subclass setClick stores the handler and schedules the rebind that wires showAll.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the image list layout and its click variable.
 */
public abstract class FragmentImageListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView showAll;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until setClick runs. The subclass reads it once per binding pass when it attaches the
   * showAll listener.
   */
  @Bindable
  protected com.melveza.fangdaka.ui.fragment.home.house.ImageListFragment.NavigateHandler mClick;

  protected FragmentImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView showAll,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.showAll = showAll;
    this.toolbar = toolbar;
  }

  public abstract void setClick(@Nullable com.melveza.fangdaka.ui.fragment.home.house.ImageListFragment.NavigateHandler click);

  @Nullable
  public com.melveza.fangdaka.ui.fragment.home.house.ImageListFragment.NavigateHandler getClick() {
    return mClick;
  }
}
