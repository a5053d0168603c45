/*
 * Abstract binding base for the collection screen. It exposes textView as a public field and holds
 * the bindable CollectionVM that the subclass reads when it binds that view's text.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melveza.fangdaka.ui.fragment.collection.CollectionVM;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentCollectionBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this field. executeBindings and the inverse text listener
   * both read it, and each checks for null first.
   */
  @Bindable
  protected CollectionVM mViewModel;

  @NonNull
  public final TextView textView;

  protected FragmentCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView mRecyclerview, SwipeRefreshLayout swipeRefreshLayout, TextView toolbarText,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
