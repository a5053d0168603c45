/*
 * Abstract binding for the login layout. It holds typed references to three login buttons, a check
 * box and a confirmation text, plus two variables, click and vm. The subclass supplies the
 * setters. The getters only return the stored fields, so each value reads back null until its
 * setter has run.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.ui.fragment.login.LoginFragment;
import com.melveza.fangdaka.viewmodel.state.LoginViewModel;

/**
 * Holds the views of the login layout and its two variables, click and vm.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoogleLogin;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final Button btnWechatLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Handler whose methods the subclass attaches to the login buttons. Null means those buttons get
   * no listener.
   */
  @Bindable
  protected LoginFragment.ProxyClick mClick;

  /**
   * Held for the layout. getVm returns whatever setVm last stored.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * The arguments follow the subclass's bindings array: slots 1 to 3 are the buttons, 4 is the
   * check box and 5 is the confirmation text.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoogleLogin, Button btnPhoneLogin, Button btnWechatLogin, CheckBox checkBox,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.checkBox = checkBox;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setClick(@Nullable LoginFragment.ProxyClick click);

  @Nullable
  public LoginFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }
}
