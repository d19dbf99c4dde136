/*
 * Declares the views and view-model slot for the fragment_countdown layout. The layout holds an
 * AppBarLayout with a ConstraintLayout and three card text views, a TabLayout, a
 * SwipeRefreshLayout, a RecyclerView and an included navigation-bar binding. The static inflate
 * overloads inflate R.layout.fragment_countdown, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component pass the default DataBindingComponent, and the
 * concrete subclass supplies setVm.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public abstract class FragmentCountdownBinding extends ViewDataBinding {

    /**
     * Public final fields are filled once by the constructor from the subclass's bindings array
     * and never reassigned.
     */
    @NonNull
    public final AppBarLayout appbarlayout;
    @NonNull
    public final TextView cardDay;
    @NonNull
    public final TextView cardDayDir;
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final ConstraintLayout layoutAppBarFirst;
    @NonNull
    public final MergeNavigationBarModuleBinding navigationBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Written only through a subclass's setVm; getVm returns the last value set, or null before
     * any.
     */
    @Bindable
    protected BaseViewModel mVm;

    /**
     * The subclass passes its observable-slot count and its unpacked views in this parameter
     * order, so a change to the order must be made in both places.
     */
    protected FragmentCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarlayout
        , TextView cardDay
        , TextView cardDayDir
        , TextView cardTitle
        , ConstraintLayout layoutAppBarFirst
        , MergeNavigationBarModuleBinding navigationBar
        , RecyclerView recycler
        , SwipeRefreshLayout swiperefreshlayout
        , TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.cardDay = cardDay;
        this.cardDayDir = cardDayDir;
        this.cardTitle = cardTitle;
        this.layoutAppBarFirst = layoutAppBarFirst;
        this.navigationBar = navigationBar;
        this.recycler = recycler;
        this.swiperefreshlayout = swiperefreshlayout;
        this.tabLayout = tabLayout;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, cast to this type.
        return (FragmentCountdownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_countdown, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving placement of the root view to the
        // caller.
        return (FragmentCountdownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_countdown, null, false, component);
    }
    @NonNull
    public static FragmentCountdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCountdownBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view that was already inflated from fragment_countdown.
        return (FragmentCountdownBinding)bind(component, view, R.layout.fragment_countdown);
    }
}
