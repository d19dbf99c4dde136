/*
 * Declares the abstract binding for the fragment_psd layout. It exposes the old-password field,
 * the two new-password fields and the confirm view as final fields, and the constructor sets each
 * of them once. A concrete subclass takes those views from the inflated tree and implements setVm.
 * Callers reach it through the static inflate and bind factories, which pass the fragment_psd
 * layout id to ViewDataBinding with the default or a given component.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;

/**
 * Base binding for fragment_psd: the old password, the new one twice, and the confirm button.
 */
public abstract class FragmentPsdBinding extends ViewDataBinding {

    /**
     * Typed as a TextView rather than a Button, so any click handling is attached to it as to a
     * plain view.
     */
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final EditText tvPsdNew;
    @NonNull
    public final EditText tvPsdNew2;
    @NonNull
    public final EditText tvPsdOld;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * Views are matched by position, not by id, so a subclass must pass them in this exact order.
     * The three EditText parameters share one type, so swapping two of them still compiles but
     * cross-wires the old and new password fields.
     */
    protected FragmentPsdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnConfirm
        , EditText tvPsdNew
        , EditText tvPsdNew2
        , EditText tvPsdOld
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvPsdNew = tvPsdNew;
        this.tvPsdNew2 = tvPsdNew2;
        this.tvPsdOld = tvPsdOld;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        // Returns null until setVm has stored a model.
        return mVm;
    }

    @NonNull
    public static FragmentPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentPsdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_psd, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPsdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must attach the returned root
        // itself.
        return (FragmentPsdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_psd, null, false, component);
    }
    @NonNull
    public static FragmentPsdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPsdBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from fragment_psd; otherwise the lookup
        // against this layout id will not yield this type.
        return (FragmentPsdBinding)bind(component, view, R.layout.fragment_psd);
    }
}
