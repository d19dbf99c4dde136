/*
 * Binds adp_fragment, a page layout that holds a single image view. The static methods inflate or
 * attach the layout and return the generated subclass, whose constructor hands that image view up
 * to this class.
 */
package com.peltero.happyday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.happyday.R;

/**
 * Base binding for adp_fragment, one full-screen page of the big image pager.
 */
public abstract class AdpFragmentBinding extends ViewDataBinding {

    /**
     * Found by id shape_imgview in slot 1 of the subclass's bindings array. It is final, so it
     * refers to the same view for the life of the binding.
     */
    @NonNull
    public final ImageView shapeImgview;

    /**
     * AdpFragmentBindingImpl passes 0 observed fields here, along with the view from slot 1 after
     * casting it to ImageView.
     */
    protected AdpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView shapeImgview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapeImgview = shapeImgview;
    }

    @NonNull
    public static AdpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AdpFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adp_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static AdpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root view has no parent until a
        // caller adds it.
        return (AdpFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adp_fragment, null, false, component);
    }
    @NonNull
    public static AdpFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses the binding of a view inflated from adp_fragment; the cast assumes that layout.
        return (AdpFragmentBinding)bind(component, view, R.layout.adp_fragment);
    }
}
