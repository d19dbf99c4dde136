/*
 * Abstract binding for the user-info layout: it holds the views found by id, the nested
 * navigation-bar binding and the bindable view model mVm, which getVm returns and a subclass's
 * setVm sets. Every static inflate and bind method goes through ViewDataBinding with
 * R.layout.fragment_user_info and casts the result, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltero.happyday.R;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Base binding for fragment_user_info: the avatar with its camera button, the nickname and code
 * fields, the phone row and the included navigation bar.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final EditText codeContent;
    @NonNull
    public final ImageView imgCamara;
    @NonNull
    public final EditText nameContent;
    /**
     * This is a binding of its own rather than a view, so the bar's views are reached through its
     * fields.
     */
    @NonNull
    public final MergeNavigationBarModuleBinding navigationBar;
    @NonNull
    public final TextView phoneContent;
    @NonNull
    public final ShapeableImageView shapeImgview;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPhone;
    /**
     * Nothing in this class writes it, so it stays null until a subclass's setVm stores a model.
     */
    @Bindable
    protected BaseViewModel mVm;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass can track; the views are stored exactly as passed, so a caller must give them in
     * the parameter order.
     */
    protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText codeContent
        , ImageView imgCamara
        , EditText nameContent
        , MergeNavigationBarModuleBinding navigationBar
        , TextView phoneContent
        , ShapeableImageView shapeImgview
        , TextView tvCode
        , TextView tvNickname
        , TextView tvPhone
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeContent = codeContent;
        this.imgCamara = imgCamara;
        this.nameContent = nameContent;
        this.navigationBar = navigationBar;
        this.phoneContent = phoneContent;
        this.shapeImgview = shapeImgview;
        this.tvCode = tvCode;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
    }

    /**
     * Abstract, so the implementation decides what storing a new model marks dirty and rebinds.
     */
    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, as with LayoutInflater.
        return (FragmentUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root view is unattached
        // and the caller must add it.
        return (FragmentUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
    }
    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from fragment_user_info instead of inflating a new one.
        return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
    }
}
