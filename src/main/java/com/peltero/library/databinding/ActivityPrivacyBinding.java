/*
 * Abstract binding for the activity_privacy layout, holding the included navigation bar binding
 * and a frame container. Every inflate and bind overload ends in the data binding runtime with
 * that layout id. The shorter forms first supply the default binding component, and the runtime
 * returns the concrete subclass.
 */
package com.peltero.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.R;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  /**
   * A binding of the included navigation bar layout rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final MergeNavigationBarModuleBinding navigationBar;

  /**
   * Frame container looked up by the privacy_content id.
   */
  @NonNull
  public final FrameLayout privacyContent;

  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarModuleBinding navigationBar, FrameLayout privacyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.privacyContent = privacyContent;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that both paths share one inflate route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from activity_privacy and casts the result to this
    // type.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
