/*
 * Abstract binding for the merge_navigation_bar_module layout, whose root is a NavigationBar view
 * exposed as one field. Every inflate and bind overload resolves through the data binding runtime
 * with that layout id. The shorter overloads first supply the default binding component.
 */
package com.peltero.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.R;
import com.peltero.library.ui.NavigationBar;

public abstract class MergeNavigationBarModuleBinding extends ViewDataBinding {
  /**
   * The layout root itself, which the concrete binding takes from slot 0.
   */
  @NonNull
  public final NavigationBar navigationBar;

  protected MergeNavigationBarModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeNavigationBarModuleBinding>inflateInternal(inflater, R.layout.merge_navigation_bar_module, root, attachToRoot, component);
  }

  @NonNull
  public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root itself.
    return ViewDataBinding.<MergeNavigationBarModuleBinding>inflateInternal(inflater, R.layout.merge_navigation_bar_module, null, false, component);
  }

  public static MergeNavigationBarModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeNavigationBarModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the runtime's result for a view inflated from merge_navigation_bar_module.
    return (MergeNavigationBarModuleBinding)bind(component, view, R.layout.merge_navigation_bar_module);
  }
}
