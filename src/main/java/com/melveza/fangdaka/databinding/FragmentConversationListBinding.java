/*
 * Abstract binding base for the conversation list layout. Its constructor passes only the binding
 * component, the root and the local field count to ViewDataBinding, and it stores none of the
 * views it receives.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentConversationListBinding extends ViewDataBinding {
  protected FragmentConversationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
