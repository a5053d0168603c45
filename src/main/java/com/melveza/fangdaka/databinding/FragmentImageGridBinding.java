/*
 * Abstract binding for the image grid layout. It holds typed references to the recycler view, the
 * save button and the nested toolbar binding, plus the save handler variable that the subclass
 * setter stores in mClick. Setting the handler through setClick rather than the field is what
 * schedules the listener update.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the image grid layout, its included toolbar and its click variable.
 */
public abstract class FragmentImageGridBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView saveButton;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Null until setClick runs. The subclass reads it once per binding pass when it wires the save
   * button.
   */
  @Bindable
  protected com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment.SaveClickHandler mClick;

  protected FragmentImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView saveButton,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  public abstract void setClick(@Nullable com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment.SaveClickHandler click);

  @Nullable
  public com.melveza.fangdaka.ui.fragment.home.house.ImageGridFragment.SaveClickHandler getClick() {
    return mClick;
  }
}
