/*
 * Declares the views and view-model slot for the fragment_big_img layout: a ViewPager2, a
 * LineIndicatorView and an included navigation-bar binding. The static inflate and bind methods
 * build the binding; overloads without a component pass the default DataBindingComponent. The
 * concrete subclass returned by inflateInternal or bind supplies setVm.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.ui.widget.LineIndicatorView;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public abstract class FragmentBigImgBinding extends ViewDataBinding {

    @NonNull
    public final LineIndicatorView indicatorView;
    @NonNull
    public final MergeNavigationBarModuleBinding layoutNavigation;
    @NonNull
    public final ViewPager2 viewPage;
    /**
     * Written only through a subclass's setVm; getVm returns the last value set, or null before
     * any.
     */
    @Bindable
    protected BaseViewModel mVm;

    /**
     * The subclass passes its observable-slot count and the views it unpacked from the bindings
     * array, in this parameter order.
     */
    protected FragmentBigImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LineIndicatorView indicatorView
        , MergeNavigationBarModuleBinding layoutNavigation
        , ViewPager2 viewPage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.layoutNavigation = layoutNavigation;
        this.viewPage = viewPage;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentBigImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBigImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBigImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_big_img, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBigImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBigImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root view
        // itself.
        return (FragmentBigImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_big_img, null, false, component);
    }
    @NonNull
    public static FragmentBigImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBigImgBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view that was already inflated from fragment_big_img.
        return (FragmentBigImgBinding)bind(component, view, R.layout.fragment_big_img);
    }
}
