/*
 * Abstract base for the name change screen's binding: a subclass passes in the save button, the
 * text field and a nested binding for the included toolbar. The subclass also implements the two
 * variable setters so it can mark them dirty and rebind.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.ui.fragment.mine.ModifyNameFragment;
import com.melveza.fangdaka.viewmodel.state.ModifyNameViewModel;

/**
 * Holds the views of the name change layout and its two variables, click and vm.
 */
public abstract class FragmentModifyNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText textField;

  /**
   * A binding of its own for the included toolbar layout, so the toolbar's views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @Bindable
  protected ModifyNameFragment.ProxyClick mClick;

  @Bindable
  protected ModifyNameViewModel mVm;

  protected FragmentModifyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, EditText textField, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.textField = textField;
    this.toolbar = toolbar;
  }

  public abstract void setClick(@Nullable ModifyNameFragment.ProxyClick click);

  /**
   * Returns the last value given to setClick, or null before any.
   */
  @Nullable
  public ModifyNameFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ModifyNameViewModel vm);

  @Nullable
  public ModifyNameViewModel getVm() {
    return mVm;
  }
}
