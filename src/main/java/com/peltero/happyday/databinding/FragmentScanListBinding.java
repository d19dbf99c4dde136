/*
 * Declares the abstract binding for fragment_scan_list. It gives direct access to a RecyclerView,
 * the SwipeRefreshLayout that hosts it, and the vm variable. Both view fields are final and set
 * once in the constructor, from views the subclass finds in the inflated tree. Callers obtain it
 * through the static inflate and bind factories. Each factory passes the fragment_scan_list layout
 * id to ViewDataBinding with the default or a supplied component, and setVm is left to the
 * subclass.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;

/**
 * Base binding for fragment_scan_list: the diary list inside its pull-to-refresh layout.
 */
public abstract class FragmentScanListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;
    /**
     * The refreshing state lives on this view; nothing in this class links it to vm, so the caller
     * must start and stop the indicator.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * The list comes before the refresh layout in this parameter order, so the subclass must pass
     * its views in that sequence.
     */
    protected FragmentScanListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
        , SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        // Returns null until setVm has stored a model.
        return mVm;
    }

    @NonNull
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentScanListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is not yet part of any
        // container.
        return (FragmentScanListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_list, null, false, component);
    }
    @NonNull
    public static FragmentScanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanListBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a tree inflated from fragment_scan_list, because the binding is
        // resolved against that layout id before the cast.
        return (FragmentScanListBinding)bind(component, view, R.layout.fragment_scan_list);
    }
}
