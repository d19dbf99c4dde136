/*
 * Gives typed access to fragment_about. The constructor receives the layout's views plus the
 * binding of its included navigation bar layout. The class also keeps a bindable view model slot,
 * read through getVm and written through the abstract setVm. The static inflate and bind methods
 * create or attach the layout and return the generated subclass cast to this type.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Base binding for fragment_about: the app icon, name, version and company texts under the
 * included navigation bar.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgIcon;
    /**
     * This is a binding object for the included layout, not a view; the bar's views are reached
     * through its own fields.
     */
    @NonNull
    public final MergeNavigationBarModuleBinding layoutNavigation;
    @NonNull
    public final TextView tvAppname;
    @NonNull
    public final TextView tvAppversion;
    @NonNull
    public final TextView tvGs;
    @Bindable
    protected BaseViewModel mVm;

    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgIcon
        , MergeNavigationBarModuleBinding layoutNavigation
        , TextView tvAppname
        , TextView tvAppversion
        , TextView tvGs
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.layoutNavigation = layoutNavigation;
        this.tvAppname = tvAppname;
        this.tvAppversion = tvAppversion;
        this.tvGs = tvGs;
    }

    /**
     * The generated subclass implements this and decides what storing the model triggers.
     */
    public abstract void setVm(@Nullable BaseViewModel vm);

    /**
     * Returns the stored model without any rebinding, or null if no model has been set.
     */
    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root, for example as the
        // fragment's view.
        return (FragmentAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, null, false, component);
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
    }
}
