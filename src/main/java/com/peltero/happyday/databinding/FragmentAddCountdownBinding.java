/*
 * Declares the countdown editor's binding. It keeps final references to the layout's views and the
 * included navigation bar binding, and holds the bound view model in mVm. Its static inflate and
 * bind entry points all resolve against the fragment_add_countdown layout, and a subclass supplies
 * the views through the protected constructor and implements setVm.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public abstract class FragmentAddCountdownBinding extends ViewDataBinding {
  public final EditText edtTitile;

  public final ImageView imgType;

  @Bindable
  protected BaseViewModel mVm;

  public final MergeNavigationBarModuleBinding navigationBar;

  public final TextView tvDate;

  public final TextView tvDateValue;

  public final TextView tvDay;

  public final TextView tvDayValue;

  public final TextView tvNotify;

  public final ToggleButton tvNotifyValue;

  public final TextView tvRepeat;

  public final TextView tvRepeatValue;

  public final TextView tvTop;

  public final ToggleButton tvTopValue;

  public final TextView tvType;

  public final TextView tvTypeValue;

  /**
   * Views arrive in this fixed parameter order, not layout order, so a subclass must map each view
   * slot to its parameter position.
   */
  protected FragmentAddCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtTitile, ImageView imgType, MergeNavigationBarModuleBinding navigationBar,
      TextView tvDate, TextView tvDateValue, TextView tvDay, TextView tvDayValue,
      TextView tvNotify, ToggleButton tvNotifyValue, TextView tvRepeat, TextView tvRepeatValue,
      TextView tvTop, ToggleButton tvTopValue, TextView tvType, TextView tvTypeValue) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTitile = edtTitile;
    this.imgType = imgType;
    this.navigationBar = navigationBar;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvDay = tvDay;
    this.tvDayValue = tvDayValue;
    this.tvNotify = tvNotify;
    this.tvNotifyValue = tvNotifyValue;
    this.tvRepeat = tvRepeat;
    this.tvRepeatValue = tvRepeatValue;
    this.tvTop = tvTop;
    this.tvTopValue = tvTopValue;
    this.tvType = tvType;
    this.tvTypeValue = tvTypeValue;
  }

  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    // Returns whatever setVm last stored, which may be null.
    return mVm;
  }

  @NonNull
  public static FragmentAddCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; with attachToRoot
    // true, the view is also added to root.
    return ViewDataBinding.<FragmentAddCountdownBinding>inflateInternal(inflater, R.layout.fragment_add_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<FragmentAddCountdownBinding>inflateInternal(inflater, R.layout.fragment_add_countdown, null, false, component);
  }

  public static FragmentAddCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for view, and the result is cast to this
    // type.
    return (FragmentAddCountdownBinding)bind(component, view, R.layout.fragment_add_countdown);
  }
}
