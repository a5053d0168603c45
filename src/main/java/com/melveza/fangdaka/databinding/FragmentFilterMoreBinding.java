/*
 * Abstract binding base for the filter screen. It exposes two text views, a recycler view and the
 * included toolbar binding, and it holds a bindable FilterMoreListener. The abstract setters let
 * callers supply the listener and a FilterMoreViewModel without knowing the subclass.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveza.fangdaka.ui.fragment.home.search.FilterMoreFragment;
import com.melveza.fangdaka.viewmodel.state.FilterMoreViewModel;

public abstract class FragmentFilterMoreBinding extends ViewDataBinding {
  /**
   * Set through setListener, and kept protected so the subclass can read it when it binds or
   * handles events.
   */
  @Bindable
  protected FilterMoreFragment.FilterMoreListener mListener;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included toolbar is stored as its own binding object rather than as a single view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  protected FragmentFilterMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout linearLayout,
      RecyclerView recyclerView, LayoutToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Callers use this to provide the listener. Null is allowed by the annotation.
   */
  public abstract void setListener(@Nullable FilterMoreFragment.FilterMoreListener listener);

  /**
   * The view model is passed to the subclass, which decides where to keep it. Null is allowed by
   * the annotation.
   */
  public abstract void setViewModel(@Nullable FilterMoreViewModel viewModel);
}
