/*
 * Declares the abstract binding for fragment_user. It exposes one ImageView and twelve TextViews
 * of the profile page as final fields, plus the vm variable as a bindable property. The subclass
 * hands every view to the constructor in the exact order of its parameter list, and the fields
 * never change after that. Instances come from the static inflate and bind factories, which give
 * ViewDataBinding the fragment_user layout id and either the default or a supplied binding
 * component. setVm is implemented by the subclass.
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

/**
 * Base binding for fragment_user: the profile header (avatar, name, code, points) and the rows
 * of the profile page.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgUser;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvEdt;
    @NonNull
    public final TextView tvJifen;
    @NonNull
    public final TextView tvLoginout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvQa;
    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvUserCode;
    @NonNull
    public final TextView tvXieyi;
    @NonNull
    public final TextView tvZhengce;
    @NonNull
    public final TextView tvZhuxiao;
    @Bindable
    protected BaseViewModel mVm;

    /**
     * After the field count come thirteen views, and every one except imgUser is a TextView. An
     * argument in the wrong position therefore still compiles, and the mistake only shows at
     * runtime as text or clicks landing on the wrong row.
     */
    protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgUser
        , TextView tvAbout
        , TextView tvEdt
        , TextView tvJifen
        , TextView tvLoginout
        , TextView tvName
        , TextView tvPhone
        , TextView tvQa
        , TextView tvQq
        , TextView tvUserCode
        , TextView tvXieyi
        , TextView tvZhengce
        , TextView tvZhuxiao
        ) {
        // The parent constructor runs before the fields are assigned, so the view fields are still
        // null while ViewDataBinding sets itself up.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgUser = imgUser;
        this.tvAbout = tvAbout;
        this.tvEdt = tvEdt;
        this.tvJifen = tvJifen;
        this.tvLoginout = tvLoginout;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvQa = tvQa;
        this.tvQq = tvQq;
        this.tvUserCode = tvUserCode;
        this.tvXieyi = tvXieyi;
        this.tvZhengce = tvZhengce;
        this.tvZhuxiao = tvZhuxiao;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        // Returns null until setVm has stored a model, so callers must check before reading from
        // it.
        return mVm;
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must attach the returned root
        // to a container before it is shown.
        return (FragmentUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user, null, false, component);
    }
    @NonNull
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from fragment_user. The binding is resolved
        // against that layout id, and a root from another layout will not yield this type.
        return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
    }
}
