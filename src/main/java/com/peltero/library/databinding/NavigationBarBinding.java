/*
 * Abstract binding for the navigation_bar layout, exposing four text views: back, title, right and
 * right2. All inflate and bind overloads end in the data binding runtime with the navigation_bar
 * layout id. The shorter overloads first add the default binding component.
 */
package com.peltero.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.R;

public abstract class NavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView llloginsdkNavBack;

  @NonNull
  public final TextView llloginsdkNavRight;

  @NonNull
  public final TextView llloginsdkNavRight2;

  @NonNull
  public final TextView llloginsdkNavTitle;

  /**
   * Takes the views in back, right, right2, title order, which differs from their slot numbers in
   * the concrete binding.
   */
  protected NavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView llloginsdkNavBack, TextView llloginsdkNavRight, TextView llloginsdkNavRight2,
      TextView llloginsdkNavTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llloginsdkNavBack = llloginsdkNavBack;
    this.llloginsdkNavRight = llloginsdkNavRight;
    this.llloginsdkNavRight2 = llloginsdkNavRight2;
    this.llloginsdkNavTitle = llloginsdkNavTitle;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and reuses the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<NavigationBarBinding>inflateInternal(inflater, R.layout.navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<NavigationBarBinding>inflateInternal(inflater, R.layout.navigation_bar, null, false, component);
  }

  public static NavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime result for a view inflated from navigation_bar.
    return (NavigationBarBinding)bind(component, view, R.layout.navigation_bar);
  }
}
