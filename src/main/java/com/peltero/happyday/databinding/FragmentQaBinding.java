/*
 * Declares the abstract binding for fragment_qa. It holds the binding of a navigation bar included
 * from a library module, a RecyclerView, and the vm variable. The bar is exposed as its own
 * binding object rather than as a view, so callers reach its views through that object's fields.
 * Instances come from the static inflate and bind factories, which give ViewDataBinding the
 * fragment_qa layout id and the default or a supplied component. The subclass implements setVm.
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

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Base binding for fragment_qa: the included navigation bar and the question list.
 */
public abstract class FragmentQaBinding extends ViewDataBinding {

    /**
     * A nested binding, not a view. Its invalidation, pending state and lifecycle owner are
     * separate from this binding's unless the subclass forwards them.
     */
    @NonNull
    public final MergeNavigationBarModuleBinding mergeNavigationBarModule;
    @NonNull
    public final RecyclerView recycle;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * The subclass passes the included binding first and the list second. The two have different
     * types, so a swapped order fails at compile time.
     */
    protected FragmentQaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MergeNavigationBarModuleBinding mergeNavigationBarModule
        , RecyclerView recycle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mergeNavigationBarModule = mergeNavigationBarModule;
        this.recycle = recycle;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        // Returns null until setVm has stored a model.
        return mVm;
    }

    @NonNull
    public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentQaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qa, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached until the
        // caller adds it somewhere.
        return (FragmentQaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qa, null, false, component);
    }
    @NonNull
    public static FragmentQaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQaBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a tree inflated from fragment_qa, because the binding is resolved
        // against that layout id before the cast.
        return (FragmentQaBinding)bind(component, view, R.layout.fragment_qa);
    }
}
