/*
 * Abstract binding for the phone login layout. It holds typed references to the login button, the
 * phone and code inputs and three text views. It also holds two variables: a click proxy and a
 * LoginWithPhoneVM named profileHubViewModel. The subclass implements both setters, and the
 * getters just return the stored fields.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.ui.fragment.login.LoginWithPhoneFragment;
import com.melveza.fangdaka.viewmodel.state.LoginWithPhoneVM;

/**
 * Holds the views of the phone login layout and its two variables, click and profileHubViewModel.
 */
public abstract class FragmentLoginWithPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Source of the four click handlers the subclass attaches. Null means those views get no
   * listener.
   */
  @Bindable
  protected LoginWithPhoneFragment.ClickProxy mClick;

  /**
   * Owner of the observable fields that fill the area code, phone and code views and that receive
   * the user's edits.
   */
  @Bindable
  protected LoginWithPhoneVM mProfileHubViewModel;

  /**
   * The view arguments follow slots 1 to 6 of the subclass's bindings array, in the same order as
   * the ids there.
   */
  protected FragmentLoginWithPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, EditText etCode, EditText etPhone,
      TextView tvAreaCode, TextView tvBack, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvAreaCode = tvAreaCode;
    this.tvBack = tvBack;
    this.tvGetCode = tvGetCode;
  }

  public abstract void setClick(@Nullable LoginWithPhoneFragment.ClickProxy click);

  @Nullable
  public LoginWithPhoneFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setProfileHubViewModel(@Nullable LoginWithPhoneVM profileHubViewModel);

  @Nullable
  public LoginWithPhoneVM getProfileHubViewModel() {
    return mProfileHubViewModel;
  }
}
