/*
 * Abstract base for the mine page binding: it keeps ten non-null views passed in by a concrete
 * subclass and the two bindable variables. Their setters are left abstract so the subclass can
 * mark them dirty and schedule a rebind, while the getters return whatever was last set, or null
 * until then.
 */
package com.melveza.fangdaka.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.ui.fragment.mine.MineFragment;
import com.melveza.fangdaka.viewmodel.state.MineViewModel;

/**
 * Holds the views of the mine layout and its two variables, click and vm.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final TextView tvArticleCollection;

  @NonNull
  public final TextView tvArticleLike;

  @NonNull
  public final TextView tvCityCollection;

  @NonNull
  public final TextView tvCityLike;

  @NonNull
  public final TextView tvHouseCollection;

  @NonNull
  public final TextView tvProductCollection;

  @NonNull
  public final TextView tvSavedSearch;

  @NonNull
  public final TextView tvUserName;

  /**
   * Handler for the page's taps; when it is null, FragmentMineBindingImpl removes the click
   * listeners.
   */
  @Bindable
  protected MineFragment.ProxyClick mClick;

  /**
   * Supplies the user name and collection count fields that the subclass displays; when it is
   * null, those texts are blanked.
   */
  @Bindable
  protected MineViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass may watch.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogout, ImageView ivUserPhoto, TextView tvArticleCollection,
      TextView tvArticleLike, TextView tvCityCollection, TextView tvCityLike,
      TextView tvHouseCollection, TextView tvProductCollection, TextView tvSavedSearch,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.ivUserPhoto = ivUserPhoto;
    this.tvArticleCollection = tvArticleCollection;
    this.tvArticleLike = tvArticleLike;
    this.tvCityCollection = tvCityCollection;
    this.tvCityLike = tvCityLike;
    this.tvHouseCollection = tvHouseCollection;
    this.tvProductCollection = tvProductCollection;
    this.tvSavedSearch = tvSavedSearch;
    this.tvUserName = tvUserName;
  }

  /**
   * Implementations store the value in mClick and request a rebind rather than touching views
   * directly.
   */
  public abstract void setClick(@Nullable MineFragment.ProxyClick click);

  @Nullable
  public MineFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same contract as setClick, for mVm.
   */
  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return mVm;
  }
}
